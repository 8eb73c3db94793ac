/*
 * Shows a trainer's profile in three pages: venue, introduction and cases. onCreate sends a detail
 * request for the "trainer_id" extra (-1 if missing) to SchedulePresenterImpl, passing this
 * activity. showTrainer then stores the result and calls tabSelect, which builds the fragments,
 * the pager adapter and the tab strip. Sharing is passed to the introduction or case fragment,
 * depending on the visible page.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.deit.adapter.DeitRecordPagerAdapter;
import com.taltalin.trainee.deit.ui.view.PagerSlidingTabStrip;
import com.taltalin.trainee.schedule.bean.Gym;
import com.taltalin.trainee.schedule.bean.TrainerAbout;
import com.taltalin.trainee.schedule.bean.TrainerCase;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.fragment.GymFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainerAboutFragment;
import com.taltalin.trainee.schedule.ui.fragment.TrainerCaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练详情界面
 **/

public class TrainerDetailActivity extends BaseActivity {
    @BindView(R.id.ps) PagerSlidingTabStrip ps;
    @BindView(R.id.viewpager) ViewPager viewpager;
    private SchedulePresenterImpl schedulePresenter;
    private DeitRecordPagerAdapter adapter;
    private GymFragment gymFragment;
    private TrainerAboutFragment trainerAboutFragment;
    private TrainerCaseFragment trainerCaseFragment;
    @BindView(R.id.tv_actionbar_title) TextView tv_actionbar_title;
    /**
     * Set here but never read by the code shown.
     */
    private int currentFragment = 0;
    public TrainerAbout trainerAbout;
    public TrainerCase trainerCase;
    /**
     * Set after the request is sent, so it is still null if showTrainer runs during
     * getTrainerDetail.
     */
    public String avatar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_mytrainer);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        int trainer_id = getIntent().getIntExtra("trainer_id", -1);
        schedulePresenter = new SchedulePresenterImpl(mContext);
        schedulePresenter.getTrainerDetail(trainer_id,this);
        avatar = getIntent().getStringExtra("avatar");
    }

    @OnClick({ R.id.actionbar_back_layout, R.id.ll_share }) public void onClick(View view) {
        switch (view.getId()) {
        case R.id.actionbar_back_layout:
            StartActUtils.finish(mContext);
            break;
        case R.id.ll_share:
            // Only shares for a logged-in user. Page 0 (venue) has no share. Before tabSelect the
            // pager has no adapter, so the current item is 0 and neither fragment field is
            // touched.
            if(BottomDialogUtils.isLogin(mContext)) {
                if(viewpager.getCurrentItem() == 1) {
                    trainerAboutFragment.share();
                }else if (viewpager.getCurrentItem() == 2){
                    trainerCaseFragment.share();
                }
            }
            break;
        default:
            break;
        }

    }

    /**
     * Every call builds new fragments and a new adapter, replacing the earlier ones.
     */
    public void tabSelect() {
        String[] strs = { "场馆", "简介", "案例" };
        List<Fragment> fragments = new ArrayList<>();
        gymFragment = new GymFragment();

        // With no trainer data the title falls back to "教练详情" and the venue page gets no Gym.
        if (trainerAbout == null) {
            tv_actionbar_title.setText("教练详情");
        }else {
            tv_actionbar_title.setText(trainerAbout.getName());
            Gym gym = trainerAbout.getGym();
            if (gym != null) {
                gymFragment.setGym(trainerAbout.getGym());
            }
        }
        trainerAboutFragment = new TrainerAboutFragment();
        trainerCaseFragment = new TrainerCaseFragment();
        // 所有需要Fragment对象已经创建完毕
        fragments.add(gymFragment);
        fragments.add(trainerAboutFragment);
        fragments.add(trainerCaseFragment);
         adapter = new DeitRecordPagerAdapter(getSupportFragmentManager(), fragments, strs);
        viewpager.setAdapter(adapter);

        ps.setSelectedTextColor(Color.parseColor("#ff7e36"));
        ps.setTextColor(Color.parseColor("#bebebe"));
        // Colours must be set before setViewPager so the strip uses them when it draws its tabs.
        ps.setViewPager(viewpager);
        ps.setFloat_200(0.0f);
    }

    /**
     * Called with the detail result; both values may be null, and tabSelect handles a null
     * trainerAbout.
     */
    public void showTrainer(TrainerAbout trainerAbout,TrainerCase trainerCase){
        this.trainerAbout = trainerAbout;
        this.trainerCase = trainerCase;
        tabSelect();
    }
}
