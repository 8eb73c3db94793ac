/*
 * Hosts three child pages (calendar, training book, trainer search) in a pager with a tab strip,
 * and shows the add button only while the first page is selected. Tapping the add button, once the
 * login check passes, asks the presenter for the user's trainer work data, passing this fragment
 * along. getMyTrainerWorkData handles such a list: it shows a toast when the list is empty, and
 * otherwise stores it in the static trainerWorkData and opens ScheduleAddActivity.
 * getTrainerAndCard, the ScheduleView callback, instead passes its trainer list to the same
 * activity in an extras map.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.deit.adapter.DeitRecordPagerAdapter;
import com.taltalin.trainee.deit.ui.view.PagerSlidingTabStrip;
import com.taltalin.trainee.schedule.bean.ScheduleTrainerBean;
import com.taltalin.trainee.schedule.bean.TrainerWorkData;
import com.taltalin.trainee.schedule.presenter.ISchedulePresenter;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.ScheduleAddActivity;
import com.taltalin.trainee.schedule.ui.view.ScheduleView;
import com.taltalin.uikit.viewpage.ParentScrollViewpager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日程表
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ScheduleFragment extends Fragment implements ScheduleView{
    public static final String TAG = ScheduleFragment.class.getSimpleName();
    @BindView(R.id.add_schedule)
    ImageView iv_add_schedule;
    @BindView(R.id.viewpager)
    ParentScrollViewpager viewpager;
    @BindView(R.id.ps)
    PagerSlidingTabStrip ps;
    private ISchedulePresenter schedulePresenter;

    public static int ZOOM_TAG=1;
    private DeitRecordPagerAdapter adapter;
    private int index;
    /**
     * Static, so the list outlives this fragment instance and can be read from any class; it is
     * set just before ScheduleAddActivity is started and is not cleared here.
     */
    public static List<TrainerWorkData> trainerWorkData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_navigator_schedule, container, false);
        // Must run before initViewpager, which dereferences viewpager, ps and iv_add_schedule;
        // before binding those fields are null.
        ButterKnife.bind(this, view);
        // Built with this fragment as its ScheduleView, so presenter results can come back to
        // getTrainerAndCard.
        schedulePresenter=new SchedulePresenterImpl(getActivity(),this);
        initViewpager();
        return view;
    }

    private void initViewpager() {
        // Titles pair with fragments by index, so the order of this array must match the order of
        // the fragments added below.
        String[] strs = new String[]{"日程表","训练本", "找教练"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SchedulePageFragment());
        fragments.add(new TrainPageFragment());
        fragments.add(new TrainerPageFragment());
        adapter = new DeitRecordPagerAdapter(getChildFragmentManager(), fragments,strs);
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so their onCreateView data loads
        // are not repeated when the user switches tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The add action belongs to page 0, the calendar; on pages 1 and 2 the button is
                // removed from layout entirely.
                if (position!=0){
                    iv_add_schedule.setVisibility(View.GONE);
                }else {
                    iv_add_schedule.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Styling is applied before setViewPager, which connects the strip to the pager that
        // already has its adapter.
        ps.setFloat_200(100);
        ps.setSelectedTextColor(Color.parseColor("#ff7e36"));
        ps.setTextColor(Color.parseColor("#bebebe"));
        ps.setViewPager(viewpager);
    }

    @OnClick(R.id.add_schedule)
    public void addSchedule(View view) {
        // When the login check fails nothing is fetched here.
        if (BottomDialogUtils.isLogin(getContext())) {
            schedulePresenter.getMyTrainerWorkData(this);
        }

    }

    @Override
    public void getTrainerAndCard(List<ScheduleTrainerBean> trainerList) {
        // A null or empty list only shows a toast and opens nothing.
        if (ListUtils.isEmpty(trainerList)) {
            ToastUtils.show(getActivity(), R.string.schedule_not_trainer);
        } else {
            Map<String, Object> map = new HashMap<>();
            // The receiving activity must read the list under the key "list".
            map.put("list", trainerList);
            StartActUtils.start(getActivity(), ScheduleAddActivity.class, map);
        }
    }

    public void getMyTrainerWorkData(List<TrainerWorkData> trainerList) {
        if (ListUtils.isEmpty(trainerList)) {
            ToastUtils.show(getActivity(), R.string.schedule_not_trainer);
        } else {
            // Stored before the activity starts, because no extras are passed with this start
            // call.
            trainerWorkData = trainerList;
            StartActUtils.start(getActivity(), ScheduleAddActivity.class);
        }
    }


}
