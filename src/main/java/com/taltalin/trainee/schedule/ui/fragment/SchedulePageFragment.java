/*
 * Shows a month calendar as a pager whose item index is a month number from HealthDateUtils, with
 * previous and next buttons and a month title. On creation it registers for EventBus events and
 * asks the presenter for all class schedules. A "class_schedule_complete" or
 * "class_schedule_complete_empty" event ends any pull-to-refresh, jumps back to the current month
 * and reloads the adapter. A "goto_refresh" event only sets a flag, so the same reset runs at the
 * next onStart. Pull-to-refresh refetches only when a user is logged in, and is allowed only while
 * the current month page is at its top.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.adapter.MonthPagerAdapter;
import com.taltalin.trainee.schedule.bean.ScheduleTrainerBean;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.TrainerSelectActivity;
import com.taltalin.trainee.schedule.ui.view.ScheduleView;
import com.taltalin.uikit.viewpage.NoScrollViewpager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月历
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class SchedulePageFragment extends Fragment implements ScheduleView {

    public static final String TAG = SchedulePageFragment.class.getSimpleName();
    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.viewpager)
    NoScrollViewpager viewpager;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Month index used as the pager position; the initial 0 is replaced in initEvent by today's
     * month number.
     */
    private int mCurrentPosition = 0;
    private MonthPagerAdapter adapter;
    private SchedulePresenterImpl schedulePresenter;
    /**
     * Set by a "goto_refresh" event and consumed once in onStart.
     */
    private boolean isNeedRefresh=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroy.
        EventBusUtils.register(this);
        // Created without a view reference; schedule completion is handled in
        // onRecordNewTargetEvent.
        schedulePresenter=new SchedulePresenterImpl(getContext());
        // initEvent creates the adapter that the event handler and the refresh check dereference,
        // so it runs before the fetch is requested.
        initEvent();
        schedulePresenter.getAllClassSchedule();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(isNeedRefresh){
            // Cleared first so one "goto_refresh" event causes exactly one reset.
            isNeedRefresh=false;
            mCurrentPosition = HealthDateUtils.getCurrentDateNum();
            viewpager.setCurrentItem(mCurrentPosition);
            tvDate.setText(HealthDateUtils.getPageMonthTitle(mCurrentPosition));
            adapter.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @OnClick(R.id.iv_last)
    public void lastMonth(View view) {
        // Title, page and adapter state all follow the new index, e.g. moving from index n to n-1
        // shows the previous month's title and page.
        mCurrentPosition--;
        tvDate.setText(HealthDateUtils.getPageMonthTitle(mCurrentPosition));
        viewpager.setCurrentItem(mCurrentPosition);
        adapter.refreshCheckData();
    }

    @OnClick(R.id.iv_next)
    public void nextMonth(View view) {
        mCurrentPosition++;
        tvDate.setText(HealthDateUtils.getPageMonthTitle(mCurrentPosition));
        viewpager.setCurrentItem(mCurrentPosition);
        adapter.refreshCheckData();
    }

    private void initEvent() {
        // Horizontal drags are not taken as a pull-down.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no logged-in user no fetch is started, so the header is closed at once.
                if (BaseApplication.user==null){
                    ptrFrame.refreshComplete();
                }else{
                    schedulePresenter.getAllClassSchedule();
                }
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the current month page reports a scroll distance of
                // zero or less, meaning it is at its top.
                return adapter.getScrollDistance(viewpager.getCurrentItem()) <= 0;
            }
        });
        adapter = new MonthPagerAdapter(getActivity());
        viewpager.setAdapter(adapter);
        // Swiping is turned off, so lastMonth and nextMonth are the ways the page index changes
        // here.
        viewpager.setScroll(false);
        // Opens on the month containing today.
        mCurrentPosition = HealthDateUtils.getCurrentDateNum();
        viewpager.setCurrentItem(mCurrentPosition);
        tvDate.setText(HealthDateUtils.getPageMonthTitle(mCurrentPosition));
    }

    @Override
    public void getTrainerAndCard(List<ScheduleTrainerBean> trainerList) {
        // A null or empty list shows a toast instead of opening TrainerSelectActivity.
        if (ListUtils.isEmpty(trainerList)){
            ToastUtils.show(getActivity(),R.string.schedule_not_trainer);
        }else{
            Map<String,Object> map = new HashMap<>();
            map.put("list", trainerList);
            StartActUtils.start(getActivity(), TrainerSelectActivity.class, map);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNewTargetEvent(MyEventBusInfo info){
        // An empty result is treated like a full one, so the refresh spinner still ends and the
        // view still resets to the current month.
        if ("class_schedule_complete".equals(info.getType())||"class_schedule_complete_empty".equals(info.getType())) {//课程表获取完成
            ptrFrame.refreshComplete();
            mCurrentPosition = HealthDateUtils.getCurrentDateNum();
            viewpager.setCurrentItem(mCurrentPosition);
            tvDate.setText(HealthDateUtils.getPageMonthTitle(mCurrentPosition));
            adapter.refreshData();
        }else if("goto_refresh".equals(info.getType())){//跳转日程表
            // Only flags the reset; onStart performs it when the fragment becomes visible again.
            isNeedRefresh=true;
        }
    }


}
