/*
 * Shows one month page of the trainee's lesson calendar: a grid of day cells above the list of
 * lessons for the selected day. positionInvalidate loads the page's days from the schedule
 * presenter into monthInfoList. Drawing each grid cell asks the presenter for that date's lessons
 * and stores them on the day. itemClick, or drawing a selected today cell, then copies the chosen
 * day's stored lessons into scheduleList for the lower list. After a cancel or restore, the
 * MonthView callbacks change scheduleList in place and redraw both lists.
 */
package com.taltalin.trainee.schedule.ui.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.base.autolayout.AutoFrameLayout;
import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.uikit.roundview.RoundViewDelegate;
import com.tlf.basic.utils.InflaterUtils;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.interactor.IRecordsInteractor;
import com.taltalin.trainee.plan.interactor.impl.RecordsInteractorImpl;
import com.taltalin.trainee.plan.ui.activity.TrainBookActivity;
import com.taltalin.trainee.schedule.bean.MonthInfoBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.bean.ScheduleTrainerBean;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.TrainerSelectActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = 16)
public class MonthPager extends AutoFrameLayout implements MonthView, ScheduleView{
    private Context mContext;
    private View view;
    /**
     * These views are filled by ButterKnife.bind in init and are null before it runs.
     */
    @BindView(R.id.month_grid)
    MyGridView monthGrid;
    @BindView(R.id.day_schedule_list)
    MyListView dayScheduleList;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    private ISchedulePresenter schedulePresenter;

    private IRecordsInteractor recordsInteractor;

    private AbsCommonAdapter<MonthInfoBean> monthGridAdapter;

    /**
     * Days of the page's month. The grid adapter holds this same list, so it is changed in place
     * and never replaced.
     */
    private List<MonthInfoBean> monthInfoList;

    private AbsCommonAdapter<ScheduleBean> daySchedulAdapter;

    /**
     * Day whose lessons are listed. The lesson rows read its week name and date, so it must be set
     * before the lesson list is drawn.
     */
    private MonthInfoBean selectDay;

    /**
     * Lessons of the selected day. The lesson adapter shares this list, and the cancel and restore
     * callbacks change it by index.
     */
    private List<ScheduleBean> scheduleList;

    /**
     * Time-slot labels. A lesson's start_time and end_time are indexes into this array.
     */
    private String[] date_value;

    public boolean isFrist =true;

    /**
     * Page index, which HealthDateUtils.getPageMonth turns into the month to load.
     */
    private int position;

    public MonthPager(Context context, int position) {
        super(context);
        mContext =context;
        this.position =position;
        // The page passes itself to the presenter twice, so that it gets both the month callbacks
        // and the schedule callbacks.
        schedulePresenter =new SchedulePresenterImpl(context,this, this);
        recordsInteractor =new RecordsInteractorImpl();
        monthInfoList =new ArrayList<>();
        init();
    }

    /**
     * Called once from the constructor. It inflates and binds the layout before the adapters are
     * built, because both adapters and their callbacks use the bound views.
     */
    public void init(){
        view = InflaterUtils.inflate(mContext, R.layout.schedule_month_page_item);
        ButterKnife.bind(this,view);
        addView(view);
        scheduleList = new ArrayList<>();
        date_value = ResUtils.getStringArray(R.array.work_schedule_date);

        monthGridAdapter = new AbsCommonAdapter<MonthInfoBean>(mContext, R.layout.schedule_activity_month_gird_item, monthInfoList) {
            @Override
            protected void convert(AbsViewHolder holder, MonthInfoBean itemBean, final int position) {
                RoundTextView day = holder.getView(R.id.day);
                final RoundTextView hour_count = holder.getView(R.id.hour_count);
                RoundViewDelegate hourDelegate =hour_count.getDelegate();
                day.setText(itemBean.getDay() + "");
                // With no logged-in user the day gets a null lesson list, so no count badge is
                // shown and selecting the day lists nothing.
                List<ScheduleBean> schedule =null;
                if (BaseApplication.user!=null){
                    schedule = schedulePresenter.getSchedule(itemBean.getDate());
                }
                // The lessons are stored on the day, so setScheduleList can read them later
                // without asking the presenter again.
                itemBean.setScheduleList(schedule);
                if (!ListUtils.isEmpty(schedule)) {
                    hour_count.setVisibility(VISIBLE);
                    // The badge colour tells past days with lessons apart from today and later
                    // days.
                    if (DateAncillaryTools.isPassDate(itemBean.getDate())) {
                        hourDelegate.setBackgroundColor(ResUtils.getColor(R.color.theme_font_d_color));
                    } else {
                        hourDelegate.setBackgroundColor(ResUtils.getColor(R.color.theme_orange_color));
                    }
                }else {
                    hour_count.setVisibility(INVISIBLE);
                }
                // Cells that pad the grid with days of the next or previous month hide both the
                // day number and the badge, even if lessons were found.
                if (itemBean.isBefore_month()||itemBean.isAfter_month()){
                    day.setVisibility(INVISIBLE);
                    hour_count.setVisibility(INVISIBLE);
                } else {
                    day.setVisibility(VISIBLE);
                }
                if (DateAncillaryTools.isToday(itemBean.getDate())&&!itemBean.isAfter_month()&&!itemBean.isBefore_month()) {
                    // Drawing today's cell while it is selected also reloads the day's schedule
                    // list.
                    if (itemBean.isDay_click()) {
                        clickStyle(day);
                        setScheduleList(position);
                    } else{
                        todayStyle(day);
                    }
                } else {
                    if (itemBean.isDay_click()) {
                        clickStyle(day);
                    } else{
                        defultStyle(day);
                    }
                }
                // The cell's position is captured, so a tap selects that exact day.
                holder.setOnClickListener(R.id.item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(true,position);
                    }
                });
            }
        };
        monthGrid.setAdapter(monthGridAdapter);
        daySchedulAdapter =new AbsCommonAdapter<ScheduleBean>(mContext,R.layout.schedule_day_item,scheduleList) {
            @Override
            protected void convert(AbsViewHolder holder, final ScheduleBean itemBean, final int position) {
                RoundTextView cancel =holder.getView(R.id.cancel);
                TextView cancelDesc =holder.getView(R.id.cancel_desc);
                holder.setText(R.id.name,itemBean.getCard_name());
                holder.setText(R.id.trainer_name,itemBean.getTrainer_name());
                TextView desc =holder.getView(R.id.desc);
                // The end label is taken from the slot after end_time. For example, start_time 3
                // and end_time 4 print date_value[3] + "-" + date_value[5].
                desc.setText(DateAncillaryTools.dateToChinese(itemBean.getDate())+" "+selectDay.getWeek().replace("星期","周")+" "+date_value[itemBean.getStart_time()]+"-"+date_value[itemBean.getEnd_time()+1]);
                // A cancel button is shown only for a lesson on a day that is not past and whose
                // record_id is -2. All other lessons show a text about the trainer's evaluation.
                if (!DateAncillaryTools.isPassDate(selectDay.getDate())&&itemBean.getRecord_id()==-2){
                    desc.setTextColor(ResUtils.getColor(R.color.theme_font_orange_color));
                    holder.getView(R.id.image_tag).setBackground(ResUtils.getDrawable(R.mipmap.schedule_check_pressed_icon));
                    cancelDesc.setVisibility(GONE);
                    cancel.setVisibility(VISIBLE);
                    // Statuses 0, 1 and 2 each get their own button label. For any other status
                    // the button keeps the text of the recycled row.
                    if (itemBean.getStatus()==0) {
                        cancel.setText("取消课程");
                        cancel.setEnabled(true);
                    }else if (itemBean.getStatus()==1){
                        cancel.setText("恢复取消");
                        cancel.setEnabled(true);
                    }else if (itemBean.getStatus()==2){
                        cancel.setText("确认取消");
                        cancel.setEnabled(true);
                    }
                }else {
                    holder.getView(R.id.image_tag).setBackground(ResUtils.getDrawable(R.mipmap.schedule_check_normal_icon));
                    cancel.setVisibility(GONE);
                    cancelDesc.setVisibility(VISIBLE);
                    desc.setTextColor(ResUtils.getColor(R.color.theme_font_d_color));
                    // A record_id of zero or more means an evaluation exists. This same test
                    // decides whether tapping the row opens details.
                    if (itemBean.getRecord_id()>=0){
                        cancelDesc.setText("教练已评价,点击反馈");
                    }else if (itemBean.getRecord_id()<0){
                        cancelDesc.setText("教练未评价");
                    }
                }
                // The button hands the row position and the lesson to the presenter.
                // cancelSchedule and recoverSchedule later use that position to index
                // scheduleList.
                cancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        schedulePresenter.cancelSchedul(position,itemBean);
                    }
                });
                holder.setOnClickListener(R.id.item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      if (itemBean.getRecord_id()>=0){
                          details(itemBean);
                      }
                    }
                });
            }
        };
        dayScheduleList.setAdapter(daySchedulAdapter);
    }

    /**
     * Opens TrainBookActivity on the lesson's card ("bean") with the lesson's record ("recordsBean", a one-item
     * list as the book reads it); before the first sync no record is stored and the book loads the card's lessons.
     */
    public void details(ScheduleBean scheduleBean) {
        // The lookup uses the lesson's trainee, card and record ids. If no record is found, the
        // map carries only the card.
        RecordsBean itemBean =recordsInteractor.findFinishRecords(scheduleBean.getTrainee_id(),scheduleBean.getCard_id(),scheduleBean.getRecord_id());
        Map<String,Object> map =new HashMap<>();
        CardBean cardBean =new CardBean();
        cardBean.setMy_id(scheduleBean.getCard_id());
        cardBean.setCourse_name(scheduleBean.getCard_name());
        map.put("bean",cardBean);
        if (itemBean != null) {
            map.put("recordsBean",new ArrayList<>(Collections.singletonList(itemBean)));
        }
        StartActUtils.start(mContext, TrainBookActivity.class,map);
    }

    /**
     * todayStyle outlines the day in orange, clickStyle fills it with orange, and defultStyle
     * shows a plain white cell.
     */
    public void todayStyle(RoundTextView day){
        day.getDelegate().setStrokeColor(ResUtils.getColor(R.color.theme_orange_color));
        day.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.theme_white_color));
        day.setTextColor(ResUtils.getColor(R.color.theme_orange_color));
    }
    public void defultStyle(RoundTextView day){
        day.getDelegate().setStrokeColor(ResUtils.getColor(R.color.theme_white_color));
        day.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.theme_white_color));
        day.setTextColor(ResUtils.getColor(R.color.theme_black_color));
    }

    public void clickStyle(RoundTextView day){
        day.getDelegate().setStrokeColor(ResUtils.getColor(R.color.theme_orange_color));
        day.getDelegate().setBackgroundColor(ResUtils.getColor(R.color.theme_orange_color));
        day.setTextColor(ResUtils.getColor(R.color.theme_white_color));
    }

    /**
     * Every day is unselected first, so at most one day is marked. With isClick false no day stays
     * marked, but the day at position is still listed below.
     */
    public void itemClick(boolean isClick,int position){
        if (!ListUtils.isEmpty(monthInfoList)) {
            for (MonthInfoBean bean : monthInfoList) {
                bean.setDay_click(false);
            }
        }
        if (isClick) {
            monthInfoList.get(position).setDay_click(true);
        }
        monthGridAdapter.notifyDataSetChanged();
        setScheduleList(position);
    }

    /**
     * Reads only the lessons stored on the day during the last grid draw. A day that has not been
     * drawn yet lists nothing.
     */
    private void setScheduleList(int position) {
        selectDay =monthInfoList.get(position);
        scheduleList.clear();
        // This local list shadows the field, so the field is cleared and refilled rather than
        // replaced, which keeps the adapter's reference valid.
        List<ScheduleBean> scheduleList =monthInfoList.get(position).getScheduleList();
        if (!ListUtils.isEmpty(scheduleList)) {
            this.scheduleList.addAll(scheduleList);
        }
        if (this.scheduleList.size()>0){
            iv_empty.setVisibility(GONE);
            dayScheduleList.setVisibility(VISIBLE);
            daySchedulAdapter.notifyDataSetChanged();
        }else {
            iv_empty.setVisibility(VISIBLE);
            dayScheduleList.setVisibility(GONE);
        }
    }

    /**
     * Switches the page to another month. The lower list is emptied at once, and the grid data is
     * replaced only if the presenter returns days, so an empty result leaves the previous month in
     * the grid.
     */
    public void positionInvalidate(int position){
        this.position =position;
        scheduleList.clear();
        iv_empty.setVisibility(VISIBLE);
        dayScheduleList.setVisibility(GONE);
        List<MonthInfoBean> list =schedulePresenter.getMonthInfo(HealthDateUtils.getPageMonth(position));
        if (!ListUtils.isEmpty(list)){
            monthInfoList.clear();
            monthInfoList.addAll(list);
            monthGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloading data is the same work as switching the page, so this just delegates.
     */
    public void refreshData(int position){
        positionInvalidate(position);
    }

    /**
     * The body is empty, so the page ignores month data pushed through this callback.
     */
    @Override
    public void invalidate(List<MonthInfoBean> mList) {

    }

    /**
     * Status 0 (not yet cancelled) turns into status 1 in place, and status 2 removes the row. Any
     * other status leaves the list unchanged but still redraws it.
     */
    @Override
    public void cancelSchedule(int pos, ScheduleBean updateBean) {
        if (updateBean.getStatus()==0){
            scheduleList.get(pos).setStatus(1);
        }else if (updateBean.getStatus()==2){
            scheduleList.remove(pos);
        }
        // The grid reloads the days' bookings, which a later tap on the day lists.
        monthGridAdapter.notifyDataSetChanged();
        if (scheduleList.size()>0){
            daySchedulAdapter.notifyDataSetChanged();
            iv_empty.setVisibility(GONE);
            dayScheduleList.setVisibility(VISIBLE);
        }else {
            iv_empty.setVisibility(VISIBLE);
            dayScheduleList.setVisibility(GONE);
        }
    }

    /**
     * Only status 1 is turned back into 0. The list is then redrawn whatever the status was.
     */
    @Override
    public void recoverSchedule(int position, ScheduleBean bean) {
        if (bean.getStatus()==1) {
            scheduleList.get(position).setStatus(0);
        }
        monthGridAdapter.notifyDataSetChanged();
        if (scheduleList.size()>0){
            daySchedulAdapter.notifyDataSetChanged();
            iv_empty.setVisibility(GONE);
            dayScheduleList.setVisibility(VISIBLE);
        }else {
            iv_empty.setVisibility(VISIBLE);
            dayScheduleList.setVisibility(GONE);
        }
    }

    /**
     * Returns the live list that the grid uses, so callers that change it change what the grid
     * shows.
     */
    public List<MonthInfoBean> getMonthInfoList() {
        return monthInfoList;
    }

    /**
     * An empty or null trainer list shows a toast. Otherwise the list is handed to
     * TrainerSelectActivity under the key "list".
     */
    @Override
    public void getTrainerAndCard(List<ScheduleTrainerBean> trainerList) {
        if (ListUtils.isEmpty(trainerList)){
            ToastUtils.show(mContext,R.string.schedule_not_trainer);
        }else {
            Map<String,Object> map =new HashMap<>();
            map.put("list", trainerList);
            StartActUtils.start(mContext, TrainerSelectActivity.class,map);
        }
    }

    /**
     * Current vertical scroll offset of the page's scroll view, in pixels.
     */
    public int getScrollDistance(){
        return scrollView.getScrollY();
    }
}
