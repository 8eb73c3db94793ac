/*
 * Shows a pager holding two child fragments, a DeitPickFragment and a DeitMyDeitFragment, and
 * attaches a tab strip that uses a title array matched to them by index. A button opens
 * DietDisplayActivity.
 */
package com.taltalin.trainee.deit.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.deit.adapter.DeitRecordPagerAdapter;
import com.taltalin.trainee.deit.ui.view.PagerSlidingTabStrip;
import com.taltalin.trainee.health.ui.activity.DietDisplayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 饮食记录
 */

public class DeitFragment extends Fragment {
    public static final String TAG = DeitFragment.class.getSimpleName();
    @BindView(R.id.ps)
    PagerSlidingTabStrip ps;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private DeitRecordPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diet_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so the pager and the strip already exist.
        initViewpager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewpager() {
        String[] strs = new String[]{"食物挑选", "我的食谱"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DeitPickFragment());
        fragments.add(new DeitMyDeitFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new DeitRecordPagerAdapter(getChildFragmentManager(), fragments, strs);
        viewpager.setAdapter(adapter);
        ps.setSelectedTextColor(Color.parseColor("#ff7e36"));
        ps.setTextColor(Color.parseColor("#bebebe"));
        // This runs after setAdapter, so the pager already holds its pages when the strip is
        // attached.
        ps.setViewPager(viewpager);
    }

    @OnClick({R.id.iv_diet_display})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_diet_display:
                StartActUtils.start(getActivity(), DietDisplayActivity.class);
                break;
        }
    }
}
