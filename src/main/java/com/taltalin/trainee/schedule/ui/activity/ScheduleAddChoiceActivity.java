/*
 * Lets the user pick a start and end time for one new booking and sends it to the schedule
 * presenter. The day comes from the schedule cell that was tapped. onCreate reads the cell and the
 * card from the intent, builds maps from time label to value, and fills in the date, the title and
 * default times. Bottom popups change either time, checking each choice against the clock when the
 * day is today, and the end time against the start. Saving checks everything again and calls the
 * presenter; its addSucceed callback saves a local record, posts two EventBus events and closes
 * the screen.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.backcall.BottomPopupBackCall;
import com.taltalin.common.bean.BottomPopupOptionsBean;
import com.taltalin.common.presenter.IBottomPopupPresenter;
import com.taltalin.common.presenter.impl.BottomPopupPresenterImpl;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.bean.AreaSource;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.bean.SelectAreaDataBean;
import com.taltalin.trainee.schedule.bean.TableViewClickBean;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.view.AddView;
import com.taltalin.trainee.schedule.utils.TableUtils;
import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加排课的时间选择
 **/

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN) public
class ScheduleAddChoiceActivity extends BaseActionBarActivity implements AddView {
    @BindView(R.id.start_time) TextView startTimeTxt;
    @BindView(R.id.end_time) TextView endTimeTxt;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.time_title) TextView time_title;
    /**
     * The tapped table cell from the "tableBean" extra; its date, weekday, time label and row
     * index drive every value on this screen, so it must be present.
     */
    TableViewClickBean clickBean;
    private IBottomPopupPresenter popupPresenter;
    private SchedulePresenterImpl schedulePresenter;
    private CardBean cardBean;
    /**
     * Kept as fields because addOrder sets them and addSucceed later copies them into the saved
     * ScheduleBean.
     */
    private int start_time;
    private int end_time;
    /**
     * Map each time label to a number; startTime takes its numbers from one resource array and
     * endTime from another, so one label can map to different values in the two maps.
     */
    private HashMap<String, Integer> startTime;
    private HashMap<String, Integer> endTime;

    /**
     * setContentView must come before ButterKnife.bind, and bind, setTime and the presenters must
     * all be ready before initData and any popup touch the views or maps.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_activity_add_choice);
        clickBean = getIntent().getParcelableExtra("tableBean");
        cardBean = getIntent().getParcelableExtra("cardBean");
        initActionBar();
        // The action bar option runs the same addOrder path as the save button.
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override public void onClick(View v, ActionBarOptViewTagLevel viewTag) {
                addOrder();
            }
        });
        ButterKnife.bind(this);
        popupPresenter = new BottomPopupPresenterImpl(this);
        schedulePresenter = new SchedulePresenterImpl(mContext, this);
        setTime();
        initData();
    }

    /**
     * Pairs each label with the value at the same index in both int arrays, so both arrays must be
     * at least as long as the key array or the loop throws.
     */
    public void setTime() {
        endTime = new HashMap<>();
        startTime = new HashMap<>();
        int[] startArry = ResUtils.getIntArray(R.array.schedule_time_table_value_2);
        int[] endTimeArray = ResUtils.getIntArray(R.array.schedule_time_table_value);
        String[] stringArray = ResUtils.getStringArray(R.array.schedule_time_table_key);
        for (int i = 0; i < stringArray.length; i++) {
            endTime.put(stringArray[i], endTimeArray[i]);
            startTime.put(stringArray[i], startArry[i]);
        }
    }

    private void initData() {
        // Joins the Chinese-formatted date with the weekday, in which "星期" is shortened to "周".
        date.setText(DateAncillaryTools.dateToChinese(clickBean.getAreaBean().getScheduleWeekBean().getDate()) + " "
                + clickBean.getAreaBean().getScheduleWeekBean().getWeek().replace("星期", "周"));
        // "yyyy年MM月dd日..." gives "MM月dd日" without the month's leading zero, e.g. "9月05日", "10月05日".
        time_title.setText(date.getText().toString().substring(5, 11).replaceFirst("^0", ""));
        // The default start is the tapped cell's own time label.
        startTimeTxt.setText(clickBean.getAreaBean().getTableInfoBean().getTimeValue());
        // Below row 30 the default end is the AreaSource entry keyed by the row plus 18, so row 10
        // reads key "28"; otherwise it is the last entry, key endSize-1.
        if((clickBean.getAreaBean().getTableInfoBean().getRowIndex() < 30)) {
            endTimeTxt.setText(((SelectAreaDataBean) AreaSource.getInstance().getSource()
                    .get((clickBean.getAreaBean().getTableInfoBean().getRowIndex() + 16 + 2)+"")).getTimeArea());
        } else {
            endTimeTxt.setText(((SelectAreaDataBean) AreaSource.getInstance().getSource().get((AreaSource.endSize-1)+"")).getTimeArea());
        }
    }

    @OnClick({ R.id.saveBtn,R.id.start_layout, R.id.end_layout }) public void getOpt(View view) {
        switch (view.getId()) {
        case R.id.start_layout:
            // Offers every time label and preselects the current start text.
            popupPresenter.singlePopup(Arrays.asList(ResUtils.getStringArray(R.array.schedule_time_table_key)),"开始时间" ,startTimeTxt.getText().toString(),new BottomPopupBackCall() {
                        @Override public void optionsSelectListener(BottomPopupOptionsBean options) {
                            // Only for today: doToday shows the start-overtime toast and returns
                            // true when the chosen time has already passed, and then the label is
                            // not written here.
                            if(isToday()){// 判断是否为当天
                                if(!doToday(options.getOptions1(),R.string.schedule_activity_start_overtime)) { // 当前时间比开始时间早
                                    startTimeTxt.setText(options.getOptions1());
                                }
                            } else {
                                startTimeTxt.setText(options.getOptions1());
                            }
                            // Whatever the branch above did, the chosen time is joined to the cell
                            // date and parsed again; if now is later, a second toast is shown,
                            // otherwise the label is written.
                            try {
                                long currt = System.currentTimeMillis();
                                String dateStr = clickBean.getAreaBean().getScheduleWeekBean().getDate() + " " + options.getOptions1();
                                long orderTime = DateAncillaryTools.stringToLong(dateStr, ResUtils.getStr(R.string.common_select_show_date_format_minute));
                                if (currt > orderTime ){
                                    ToastUtils.show(mContext, ResUtils.getStr(R.string.schedule_activity_start_time_overtime));
                                } else {
                                    startTimeTxt.setText(options.getOptions1());
                                }
                            } catch(Exception e) {
                                // A parse failure is only logged and leaves the start text as the
                                // branch above set it.
                                e.printStackTrace();
                            }
                        }

            });
            break;
        case R.id.end_layout:
            popupPresenter.singlePopup(Arrays.asList(ResUtils.getStringArray(R.array.schedule_time_table_key)),"结束时间" ,endTimeTxt.getText().toString(),new BottomPopupBackCall() {
                        @Override public void optionsSelectListener(BottomPopupOptionsBean options) {
                            try{
                                if(isToday()) { // 判断是否为当天
                                    // On today a passed end time stops here with a toast.
                                    // Otherwise both the chosen end and the current start are
                                    // looked up in the endTime map, and an end equal to or before
                                    // the start is rejected; picking the start's own label gives
                                    // equal values and fails.
                                    if(!doToday(options.getOptions1(),R.string.schedule_activity_end_overtime)) { // 判断当前时间是否大于结束时间
                                        // 如果结束时间不大于开始时间
                                        if(endTime.get(options.getOptions1())<=endTime.get(startTimeTxt.getText().toString())) {
                                            ToastUtils
                                                    .show(mContext, ResUtils.getStr(R.string.schedule_activity_start_time_error));
                                            return;
                                        }
                                        endTimeTxt.setText(options.getOptions1());
                                    }
                                    // Returns so the same end-after-start check below is not run a
                                    // second time for today.
                                    return;
                                }
                                // 如果结束时间不大于开始时间
                                if(endTime.get(options.getOptions1())<=endTime.get(startTimeTxt.getText().toString())) {
                                    // Days other than today skip the clock check and only compare
                                    // end with start.
                                    ToastUtils.show(mContext, ResUtils.getStr(R.string.schedule_activity_start_time_error));
                                    return;
                                }
                                endTimeTxt.setText(options.getOptions1());
                            }catch (Exception e){
                                // A start text that is not a key yields null, and unboxing it
                                // throws; this catch logs it, leaving the end text as it was.
                                e.printStackTrace();
                            }
                        }
            });
            break;
        case R.id.saveBtn:
            addOrder();
            break;
        default:
            break;
        }
    }

    /**
     * Checks run in order: empty start, empty end, times already passed today, start after end.
     * The first failure shows its toast and stops.
     */
    private void addOrder() {
        if(StringUtils.isEmpty(startTimeTxt.getText().toString())){
            ToastUtils.show(mContext,getString(R.string.schedule_activity_start_time_is_empty));
            return;
        }
        if(StringUtils.isEmpty(endTimeTxt.getText().toString())){
            ToastUtils.show(mContext,getString(R.string.schedule_activity_end_is_empty));
            return;
        }
        // Because of short-circuiting, a passed start time stops the check before the end is
        // tested, so only one overtime toast appears.
        if(isToday() && (doToday(startTimeTxt.getText().toString(),R.string.schedule_activity_start_overtime) ||doToday(endTimeTxt.getText().toString(),R.string.schedule_activity_end_overtime))){
            return;
        }
        // Start is looked up in startTime and end in endTime; only a strictly greater start is
        // rejected, so equal values pass.
        if(startTime.get(startTimeTxt.getText().toString()) > endTime.get(endTimeTxt.getText().toString())){
            ToastUtils.show(mContext, ResUtils.getStr(R.string.schedule_activity_start_time_error2));
            return;
        }
        String date = clickBean.getAreaBean().getScheduleWeekBean().getDate();
        // The boolean tells getTableTimeKey whether the label is a start (true) or an end (false).
        start_time = TableUtils.getInstance().getTableTimeKey(startTimeTxt.getText().toString(),true);
        end_time = TableUtils.getInstance().getTableTimeKey(endTimeTxt.getText().toString(),false);
        schedulePresenter.getAddSingleSchedule(cardBean, date, start_time, end_time);
    }

    private boolean isToday(){
        // Formats now with the same date pattern the cell's date must use, since the match is a
        // plain string comparison.
        String currtDate = DateAncillaryTools.longToString(System.currentTimeMillis(),ResUtils.getStr(R.string.common_select_show_date_format_two));
        return StringUtils.isEquals(clickBean.getAreaBean().getScheduleWeekBean().getDate(),currtDate);
    }
    /***
     * @param time  被比较的时间
     * @param showResId   显示信息的id
     * */
    private boolean doToday(String time, int showResId){
        // Returns true and shows the given message when now is later than the cell date plus time.
        // For example, choosing "09:00" after 9:00 that day returns true.
        boolean reselt = false;
        long currt = System.currentTimeMillis();
        String dateStr = clickBean.getAreaBean().getScheduleWeekBean().getDate() + " " + time;
        long orderTime = DateAncillaryTools.stringToLong(dateStr, ResUtils.getStr(R.string.common_select_show_date_format_minute));
        if (currt > orderTime ){
            ToastUtils
                    .show(mContext, ResUtils.getStr(showResId));
           reselt=true;
        }
        return reselt;
    }

    /**
     * Saves a local copy of the booking: a random UUID, trainer and trainee data from the card,
     * the current user's nickname, and the start_time and end_time that addOrder stored.
     */
    @Override public void addSucceed() {
        ToastUtils.show(mContext, "预约成功");
        ScheduleBean bean = new ScheduleBean();
        bean.setUuid(UUID.randomUUID()+"");
        bean.setTrainer_name(cardBean.getTrainer_name());
        bean.setTrainer_id(cardBean.getTrainer_id());
        bean.setTrainee_id(cardBean.getTrainee_id());
        bean.setTrainee_name(BaseApplication.user.getNick_name());
        bean.setCard_id(cardBean.getMy_id());
        bean.setCard_name(cardBean.getCourse_name());
        bean.setRecord_id(-2);
        bean.setDate(clickBean.getAreaBean().getScheduleWeekBean().getDate());
        bean.setStart_time( start_time);
        bean.setEnd_time(end_time);
        bean.setStatus(0);
        bean.setData_type(2);
        // The record is saved before either event is posted, and both events are posted before the
        // activity finishes.
        bean.save();
        // 发送添加课程成功的通知
        MyEventBusInfo info = new MyEventBusInfo();
        info.setType("add_new_schedule");
        EventBus.getDefault().post(info);
        MyEventBusInfo refreshInfo = new MyEventBusInfo();
        refreshInfo.setType("goto_refresh");
        EventBus.getDefault().post(refreshInfo);
        StartActUtils.finish(mContext);
    }
}
