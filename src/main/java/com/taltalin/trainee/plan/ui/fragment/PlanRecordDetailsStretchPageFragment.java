/*
 * Shows a record's stretch items as a read-only list. onCreateView binds the layout, registers for
 * events, creates the presenter and calls init. init builds stretchList from the record bean
 * through the presenter's initWarmupList, sets a new StretchPreviewAdapter and toggles the empty
 * and list views. A REFRESH event repeats init, so the page follows changes to that bean, and add,
 * edit icon and menu are hidden.
 */
package com.taltalin.trainee.plan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.plan.adpater.StretchPreviewAdapter;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.presenter.IStretchPresenter;
import com.taltalin.trainee.plan.presenter.impl.StretchPresenterImpl;
import com.taltalin.trainee.plan.ui.activity.PlanRecordDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 历史课表详情-拉伸
 */
public class PlanRecordDetailsStretchPageFragment extends BasePlanCardRecordPageFragment {
    public static final String TAG = HistoryStretchPageFragment.class.getSimpleName();

    private IStretchPresenter stretchPresenter;
    private List<StretchBean> stretchList;
    private StretchPreviewAdapter stretchAdapter;

    @BindView(R.id.stretchList)     ListView stretchListView;
    @BindView(R.id.empty_layout)    View empty_layout;
    @BindView(R.id.opt_layout)      View optLayout;
    @BindView(R.id.stretch_edit_icon)      View stretchEditIcon;
    @BindView(R.id.menu)      View menu;
    @BindView(R.id.add)      View add;
    @BindView(R.id.count)    TextView count;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base returns no view of its own; the result is ignored in favour of the layout
        // inflated below.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.plan_fragment_stretch, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so a page whose view the pager drops
        // hears no events until its view is made again.
        EventBusUtils.register(this);
        // The presenter must exist before init below, which calls it.
        stretchPresenter = new StretchPresenterImpl(getActivity());
        // Adding is turned off on this details page.
        add.setVisibility(View.GONE);
        init();
        return view;
    }
    private void init(){
        initStretchList();

        stretchEditIcon.setVisibility(View.GONE);
        menu.setVisibility(View.GONE);

    }
    /**
     * 初始化拉伸列表
     */
    public void initStretchList() {
        // Each call makes a new list and adapter from the record bean's stretch data, so a refresh
        // replaces the rows instead of merging them.
        stretchList = stretchPresenter.initWarmupList(getRecordBean().getStretch());
        stretchAdapter = new StretchPreviewAdapter(getActivity(), stretchList, stretchPresenter, getRecordBean());
        stretchListView.setAdapter(stretchAdapter);
        notifyDataSetChanged();
    }
    /**
     * 刷新适配器
     */
    private void notifyDataSetChanged() {
        // With no items, only the empty layout shows. Otherwise the operations row and list show,
        // and the count label reads the fixed 不循环.
        stretchAdapter.notifyDataSetChanged();
        if (ListUtils.isEmpty(stretchList)) {
            empty_layout.setVisibility(View.VISIBLE);
            optLayout.setVisibility(View.GONE);
            stretchListView.setVisibility(View.GONE);
        } else {
            count.setText("不循环");
            empty_layout.setVisibility(View.GONE);
            optLayout.setVisibility(View.VISIBLE);
            stretchListView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Without a threadMode, EventBus runs this on the posting thread. Because init touches views,
     * REFRESH must be posted from the main thread.
     */
    @Subscribe
    public void onEventMainThread(BaseEventbusParams event) {
        switch (event.getTag()) {
            case PlanRecordDetailsActivity.REFRESH:
                init();
                break;
            default:

                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
}
