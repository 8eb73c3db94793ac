/*
 * Drives a screen for booking a series of lessons at once: it loads a multiple-order bean from the
 * schedule presenter, lets the user pick daily or weekly repetition, an end date and time slots,
 * then hands the choice back to the presenter to submit. The bean's frequency tag is shared state:
 * 1 means every day and 2 means every week, and the toggle buttons, the button styling and commit
 * all read it. initData must run before init, because init builds both grid adapters over the
 * lists that initData fills. The presenter reports success through addSucceed, which posts an
 * event and closes the host activity.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.backcall.BottomPopupBackCall;
import com.taltalin.common.bean.BottomPopupOptionsBean;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.common.presenter.IBottomPopupPresenter;
import com.taltalin.common.presenter.impl.BottomPopupPresenterImpl;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.adapter.TimeAdapter;
import com.taltalin.trainee.schedule.backcall.WorkTimeItemBackCall;
import com.taltalin.trainee.schedule.bean.ScheduleMultipleAddBean;
import com.taltalin.trainee.schedule.bean.ScheduleRepetitionBean;
import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.view.AddView;
import com.taltalin.uikit.gridview.LineGridView;
import com.taltalin.uikit.gridview.NoneScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ScheduleAddMultipleFragment extends Fragment implements WorkTimeItemBackCall, AddView {

    public static final String TAG = ScheduleAddMultipleFragment.class.getSimpleName();

    @BindView(R.id.every_week)
    TextView everyWeek;
    @BindView(R.id.every_day)
    TextView everyDay;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.week_grid)
    NoneScrollGridView weekGrid;
    @BindView(R.id.hour_conut)
    TextView hourConut;
    @BindView(R.id.time_grid)
    LineGridView timeGrid;
    @BindView(R.id.tv_save)
    RoundTextView tv_save;

    /**
     * Latest end date the user may pick. It is set once from the bean's initial end date and
     * serves as the upper bound in endDateClick.
     */
    private String maxEndDate;
    /**
     * Backing list of the time grid. TimeAdapter holds this same instance, so endDateClick clears
     * and refills it in place rather than replacing it.
     */
    private List<ScheduleTimeBean> scheduleTimeList;
    /**
     * New list holding the same element objects as the bean's repetition list, so toggling a flag
     * here also changes the bean's entries.
     */
    private List<ScheduleRepetitionBean> repetitionWeekList;
    private ScheduleMultipleAddBean scheduleMultipleAddBean;

    private ISchedulePresenter schedulePresenter;
    private IBottomPopupPresenter popupPresenter;
    private AbsCommonAdapter<ScheduleRepetitionBean> weekAdapter;
    private TimeAdapter timeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment_multiple_add, container, false);
        // Binding must come first, because initData writes to date and hourConut straight away.
        ButterKnife.bind(this, view);
        schedulePresenter = new SchedulePresenterImpl(getActivity(), this);
        popupPresenter = new BottomPopupPresenterImpl(getActivity());
        // initData has to run before init, or the adapters built in init would receive null lists.
        initData();
        init();
        return view;
    }

    public void initData() {
        scheduleMultipleAddBean = schedulePresenter.getMultipleOrderData();
        //初始化的时候计算排课结束日期的所有排课时间
        scheduleTimeList = schedulePresenter.getEndDateAllScheduleTime(DateAncillaryTools.dateToStandard(scheduleMultipleAddBean.getEnd_date()));
        repetitionWeekList = new ArrayList<ScheduleRepetitionBean>();
        repetitionWeekList.addAll(scheduleMultipleAddBean.getRepetitionList());
        maxEndDate = scheduleMultipleAddBean.getEnd_date();
        // Styles the two frequency buttons to match the bean's starting tag before any click.
        changeFrequencyStyle();
        date.setText(scheduleMultipleAddBean.getEnd_date());
        // Lessons left on the host activity's card. For example, 20 total minus 8 used shows 12.
        // The cast in getSupperActivity means this fragment must be hosted by ScheduleAddActivity.
        int count = getSupperActivity().getCardBean().getTotal_lessons() - getSupperActivity().getCardBean().getUsed_lessons();
        hourConut.setText(String.format(ResUtils.getStr(R.string.schedule_hour_conut), count + ""));
    }

    public void init() {
        // Each week item shows white text on the selected background or orange text on the normal
        // one, and a tap toggles that day through changeWeekStyle.
        weekAdapter = new AbsCommonAdapter<ScheduleRepetitionBean>(getActivity(), R.layout.schedule_multiple_add_week_itme, repetitionWeekList) {
            @Override
            protected void convert(AbsViewHolder holder, final ScheduleRepetitionBean itemBean, final int position) {
                TextView item = (TextView) holder.getView(R.id.week);
                item.setText(itemBean.getWeek());
                if (itemBean.isSelect()) {
                    item.setTextColor(Color.parseColor("#ffffff"));
                    item.setBackground(ResUtils.getDrawable(R.drawable.schedule_week_button_corners_bg));
                } else {
                    item.setTextColor(Color.parseColor("#ff7e36"));
                    item.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_mormal));
                }
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, so it indexes
                        // repetitionWeekList directly.
                        changeWeekStyle(position);
                    }
                });
            }
        };
        weekGrid.setAdapter(weekAdapter);
        // The fragment passes itself as the WorkTimeItemBackCall that the adapter queries about
        // each slot.
        timeAdapter = new TimeAdapter(getActivity(), this, scheduleTimeList);
        timeGrid.setAdapter(timeAdapter);
    }

    @OnClick(R.id.tv_save)
    public void save(View view) {
        commit();
    }

    @OnClick(R.id.every_week)
    public void everyWeekClick(View v) {
        // Acts only when switching away from daily, so tapping weekly again does nothing.
        if (scheduleMultipleAddBean.getFrequency_tag() == 1) {
            scheduleMultipleAddBean.setFrequency_tag(2);
            changeFrequencyStyle();
            List<ScheduleRepetitionBean> selectList = getSelectWeek();
            if (ListUtils.isEmpty(selectList)) {
                // With no day chosen, the first entry is preselected so that weekly mode starts
                // with one day set.
                repetitionWeekList.get(0).setSelect(true);
            }
            // Chosen time slots are dropped whenever the frequency changes.
            timeAdapter.removeAllSelect();
            weekAdapter.notifyDataSetChanged();
            weekGrid.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.every_day)
    public void everyDayClick(View v) {
        if (scheduleMultipleAddBean.getFrequency_tag() == 2) {
            scheduleMultipleAddBean.setFrequency_tag(1);
            changeFrequencyStyle();
            // Hides the week grid but leaves the day flags untouched. In daily mode commit sends
            // the whole repetitionWeekList anyway.
            weekGrid.setVisibility(View.GONE);
            timeAdapter.removeAllSelect();
        }
    }

    @OnClick(R.id.date)
    public void endDateClick(View v) {
        // Opens a date picker seeded with the shown date. The pick is checked against three bounds
        // in order and accepted only if it passes all of them.
        popupPresenter.datePopup("结束日期", date.getText().toString(), new BottomPopupBackCall() {
            @Override
            public void optionsSelectListener(BottomPopupOptionsBean options) {
                // Going by the toast texts, 1 from equalsDate means the pick is later and -1 means
                // earlier. A pick beyond three months ahead, past maxEndDate, or before today
                // shows a toast and keeps the old date.
                if (DateAncillaryTools.equalsDate(DateAncillaryTools.dateToStandard(options.getOptions1()), CalendarUtils.getCurrentNextDate(3)) == 1) {
                    ToastUtils.show(getActivity(), "只能约三个月之内的课程");
                } else if (DateAncillaryTools.equalsDate(DateAncillaryTools.dateToStandard(options.getOptions1()), DateAncillaryTools.dateToStandard(maxEndDate)) == 1) {
                    ToastUtils.show(getActivity(), "结束日期不能超过教练的出勤结束日期");
                } else if (DateAncillaryTools.equalsDate(DateAncillaryTools.dateToStandard(options.getOptions1()), CalendarUtils.getCurrtDate()) == -1) {
                    ToastUtils.show(getActivity(), "结束日期不能小于当前时间");
                } else {
                    date.setText(options.getOptions1());
                    // The old slots are cleared even when the new lookup comes back empty; the
                    // grid is refreshed either way.
                    scheduleTimeList.clear();
                    List<ScheduleTimeBean> scheduleTime = schedulePresenter.getEndDateAllScheduleTime(DateAncillaryTools.dateToStandard(options.getOptions1()));
                    if (!ListUtils.isEmpty(scheduleTime)) {
                        scheduleTimeList.addAll(scheduleTime);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Toggles the day at pos. Selecting the last unselected day switches the screen to daily mode:
     * everyDayClick changes the tag, then every day flag is cleared. For example, with six of
     * seven days set, tapping the seventh leaves none selected and the tag at 1.
     */
    private void changeWeekStyle(int pos) {
        if (!ListUtils.isEmpty(repetitionWeekList)) {
            boolean select = repetitionWeekList.get(pos).isSelect();
            if (select) {
                repetitionWeekList.get(pos).setSelect(!select ? true : false);
            } else {
                repetitionWeekList.get(pos).setSelect(!select ? true : false);
                boolean selectAllWeek = isSelectAllWeek();
                if (selectAllWeek) {
                    everyDayClick(null);
                    removeAllSelect();
                }
            }
            // Redrawn after either branch so the colors follow the flags.
            weekAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false at the first unselected entry and true if none is found.
     */
    private boolean isSelectAllWeek() {
        if (!ListUtils.isEmpty(repetitionWeekList)) {
            for (ScheduleRepetitionBean forBean : repetitionWeekList) {
                if (!forBean.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /*
     * 方法说明：提交排课
     * 返回值：void
     */
    public void commit() {
        // Only the last selected slot is passed on. With 9:00 and 10:00 chosen, only whichever
        // comes last in getSelectScheduleTime's order is sent.
        List<ScheduleTimeBean> selectScheduleTime = timeAdapter.getSelectScheduleTime();
        if (ListUtils.isEmpty(selectScheduleTime)) {
            ToastUtils.show(getActivity(), R.string.schedule_empty_time);
        } else {
            // Daily mode sends every week entry regardless of flags, and weekly mode sends only
            // the selected ones. The end date is read back from the label and converted the same
            // way as in initData.
            if (scheduleMultipleAddBean.getFrequency_tag() == 1) {
                schedulePresenter.getAddMultipleSchedule(getSupperActivity().getCardBean(), repetitionWeekList, DateAncillaryTools.dateToStandard(date.getText().toString()),
                        selectScheduleTime.get(selectScheduleTime.size() - 1));
            } else {
                schedulePresenter.getAddMultipleSchedule(getSupperActivity().getCardBean(), getSelectWeek(), DateAncillaryTools.dateToStandard(date.getText().toString()),
                        selectScheduleTime.get(selectScheduleTime.size() - 1));
            }
        }
    }

    /**
     * Builds a fresh list of the selected entries in list order. The entry objects themselves are
     * shared, not new.
     */
    private List<ScheduleRepetitionBean> getSelectWeek() {
        List<ScheduleRepetitionBean> selectList = new ArrayList<ScheduleRepetitionBean>();
        if (!ListUtils.isEmpty(repetitionWeekList)) {
            for (ScheduleRepetitionBean forBean : repetitionWeekList) {
                if (forBean.isSelect()) {
                    selectList.add(forBean);
                }
            }
        }
        return selectList;
    }

    /**
     * Clears every day flag, and redraws nothing. Callers such as changeWeekStyle refresh the grid
     * themselves.
     */
    private void removeAllSelect() {
        if (!ListUtils.isEmpty(repetitionWeekList)) {
            for (ScheduleRepetitionBean bean : repetitionWeekList) {
                bean.setSelect(false);
            }
        }
    }

    private void changeFrequencyStyle() {
        // The active mode gets white text on the pressed background, and the other mode gets
        // orange text on the normal background.
        if (scheduleMultipleAddBean.getFrequency_tag() == 1) {
            everyDay.setTextColor(Color.parseColor("#ffffff"));
            everyDay.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_pressed));
            everyWeek.setTextColor(Color.parseColor("#ff7e36"));
            everyWeek.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_mormal));
        } else {
            everyWeek.setTextColor(Color.parseColor("#ffffff"));
            everyWeek.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_pressed));
            everyDay.setTextColor(Color.parseColor("#ff7e36"));
            everyDay.setBackground(ResUtils.getDrawable(R.drawable.schedule_multiple_button_corners_bg_mormal));
        }
    }

    /**
     * Answers to TimeAdapter's slot checks: this fragment returns true only for isWorkingTime and
     * false for the other four, whatever the slot.
     */
    @Override
    public boolean isWorkingTime(int pos, ScheduleTimeBean obj) {
        return true;
    }

    @Override
    public boolean isPastEndDate(int pos, ScheduleTimeBean obj) {
        return false;
    }

    @Override
    public boolean isRestDate(int pos, ScheduleTimeBean obj) {
        return false;
    }

    @Override
    public boolean isOnleave(int pos, ScheduleTimeBean obj) {
        return false;
    }

    @Override
    public boolean isCurrtPastTime(int pos, ScheduleTimeBean obj) {
        return false;
    }

    /**
     * Plain cast of the host; it throws ClassCastException if the fragment is attached to any
     * other activity.
     */
    public ScheduleAddActivity getSupperActivity() {
        return (ScheduleAddActivity) getActivity();
    }

    //-------------------------------和AddView接口相关的方法----------------------------------------------------------------------------

    @Override
    public void addSucceed() {
        // The success event is posted before the activity is finished.
        EventBus.getDefault().post(new BaseEventbusParams(BaseEventbusParams.SCHEDULE_ADD_SUCCEE));
        ToastUtils.show(getActivity(), R.string.order_succee);
        StartActUtils.finish(getActivity());
    }
}
