/*
 * Shows a grid of week days and, under it, a grid of time slots for the selected day, both filled
 * through the schedule presenter. Tapping a day that is not a leave day moves the selection,
 * refills the shared scheduleTimeList in place and refreshes the time grid. TimeAdapter asks this
 * fragment, through the WorkTimeItemBackCall methods, how to treat each slot, and every answer
 * reads the date of selectBean, which the week adapter records while binding the selected row. The
 * header shows the lessons left on the host activity's card, and a successful add posts an
 * EventBus event, shows a toast and closes the activity.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.adapter.TimeAdapter;
import com.taltalin.trainee.schedule.backcall.WorkTimeItemBackCall;
import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.view.AddView;
import com.taltalin.uikit.gridview.LineGridView;
import com.taltalin.uikit.gridview.NoneScrollGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ScheduleAddSingleFragment extends Fragment implements WorkTimeItemBackCall, AddView {
    public static final String TAG = ScheduleAddSingleFragment.class.getSimpleName();

    @BindView(R.id.week_grid)
    NoneScrollGridView weekGrid;
    @BindView(R.id.hour_conut)
    TextView hourConut;
    @BindView(R.id.time_grid)
    LineGridView timeGrid;
    private AbsCommonAdapter<ScheduleWeekBean> weekAdapter;
    private ISchedulePresenter schedulePresenter;
    private List<ScheduleWeekBean> scheduleList;
    private List<ScheduleTimeBean> scheduleTimeList;
    private TimeAdapter timeAdapter;
    /**
     * Assigned only inside the week adapter's convert when a selected row is bound, so it stays
     * null until the grid has drawn a selected day; the slot callbacks dereference it.
     */
    private ScheduleWeekBean selectBean;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment_single_add, container, false);
        ButterKnife.bind(this, view);
        schedulePresenter = new SchedulePresenterImpl(getActivity(), this);
        scheduleList = schedulePresenter.getScheduleWeek();
        // Today's slots load first, and this list object is the one handed to TimeAdapter in init,
        // so later day changes must clear and refill it rather than assign a new list.
        scheduleTimeList = schedulePresenter.getDateAllScheduleTime(CalendarUtils.getCurrtDate());
        init();
        return view;
    }

    public void init() {
        // Lessons left are total minus used: with 10 total and 3 used the text gets "7". Appending
        // "" turns the number into the string the format argument expects.
        hourConut.setText(String.format(ResUtils.getStr(R.string.schedule_hour_conut),
                getSupperActivity().getCardBean().getTotal_lessons() - getSupperActivity().getCardBean().getUsed_lessons() + ""));
        weekAdapter = new AbsCommonAdapter<ScheduleWeekBean>(getActivity(), R.layout.schedule_week_list, scheduleList) {
            @Override
            protected void convert(AbsViewHolder holder, ScheduleWeekBean itemBean, int position) {
                holder.setText(R.id.week, itemBean.getWeek());
                holder.setText(R.id.date, itemBean.getDay() + "/" + itemBean.getMonth());
                TextView date = holder.getView(R.id.date);
                LinearLayout item = holder.getView(R.id.item);
                if (itemBean.isSelect()) {
                    // This is where the selection becomes visible to the slot callbacks, so
                    // selectBean tracks whichever selected row was bound most recently.
                    selectBean = itemBean;
                    item.setBackground(ResUtils.getDrawable(R.drawable.schedule_week_button_corners_bg));
                    date.setVisibility(View.VISIBLE);
                } else {
                    item.setBackground(ResUtils.getDrawable(android.R.color.transparent));
                    date.setVisibility(View.GONE);
                }

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A leave day is rejected before anything changes, so the previous
                        // selection and its slots stay on screen.
                        boolean onleave = schedulePresenter.isOnleave(itemBean.getDate());
                        if (onleave) {
                            ToastUtils.show(mContext, R.string.schedule_onleave);
                        } else {
                            // Clears every day's flag and sets only the tapped one, then redraws
                            // the week grid so the highlight and selectBean move.
                            checkWeekChange(position);
                            // The list is cleared before the lookup, so a day with no slots shows
                            // an empty grid.
                            scheduleTimeList.clear();
                            //开班时间
                            List<ScheduleTimeBean> scheduleTime = schedulePresenter
                                    .getDateAllScheduleTime(itemBean.getDate());
                            // A null or empty result leaves the list empty, and the notify below
                            // then shows no slots.
                            if (!ListUtils.isEmpty(scheduleTime)) {
                                scheduleTimeList.addAll(scheduleTime);
                            }
                            timeAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        weekGrid.setAdapter(weekAdapter);
        // The click listener above reads the timeAdapter field, which is only set here, so it
        // relies on taps arriving after init has finished.
        timeAdapter = new TimeAdapter(getActivity(), this, scheduleTimeList);
        timeGrid.setAdapter(timeAdapter);
    }

    /**
     * Keeps exactly one day selected; position must be a valid index into scheduleList.
     */
    public void checkWeekChange(int position) {
        if (!ListUtils.isEmpty(scheduleList)) {
            for (ScheduleWeekBean bean : scheduleList) {
                bean.setSelect(false);
            }
        }
        scheduleList.get(position).setSelect(true);
        weekAdapter.notifyDataSetChanged();
    }

    /**
     * When the card's expire time passes the current-date check, it reads the slots chosen in the
     * time grid and shows an empty-selection toast if there are none; otherwise it shows the
     * past-date toast.
     */
    public void commit() {
        if (DateAncillaryTools.equalsCurrDate(getSupperActivity().getCardBean().getExpire_time())) {
            List<ScheduleTimeBean> selectScheduleTime = timeAdapter.getSelectScheduleTime();
            if (ListUtils.isEmpty(selectScheduleTime)) {
                ToastUtils.show(getActivity(), R.string.schedule_empty_time);
            }
        } else {
            ToastUtils.show(getActivity(), R.string.task_tag_past_date);
        }
    }

    /**
     * Casts the host, so this fragment must be attached to a ScheduleAddActivity or a
     * ClassCastException follows.
     */
    public ScheduleAddActivity getSupperActivity() {
        return ((ScheduleAddActivity) getActivity());
    }

    /**
     * The slot callbacks ignore pos and judge every slot by the selected day's date; only this one
     * and isCurrtPastTime also look at the slot itself.
     */
    @Override
    public boolean isWorkingTime(int pos, ScheduleTimeBean obj) {
        return schedulePresenter.isWorkingTimeByDate(selectBean.getDate(), obj.getStart_time());
    }

    @Override
    public boolean isPastEndDate(int pos, ScheduleTimeBean obj) {
        return schedulePresenter.isPastEndDate(selectBean.getDate());
    }

    @Override
    public boolean isRestDate(int pos, ScheduleTimeBean obj) {
        return schedulePresenter.isRestDate(selectBean.getDate());
    }

    @Override
    public boolean isOnleave(int pos, ScheduleTimeBean obj) {
        return schedulePresenter.isOnleave(selectBean.getDate());
    }

    @Override
    public boolean isCurrtPastTime(int pos, ScheduleTimeBean obj) {
        // True only when the selected day is today and comparing the string "date time" of the
        // slot against the present returns -1.
        return DateAncillaryTools.isToday(selectBean.getDate())
                && DateAncillaryTools.equalsCurrDateSize(selectBean.getDate() + " " + obj.getTime()) == -1;
    }

    @Override
    public void addSucceed() {
        // The event is posted before the activity finishes, so subscribers hear of the new booking
        // even though this screen closes.
        EventBus.getDefault().post(new BaseEventbusParams(BaseEventbusParams.SCHEDULE_ADD_SUCCEE));
        ToastUtils.show(getActivity(), R.string.order_succee);
        StartActUtils.finish(getActivity());
    }
}
