/*
 * Shows the workout part of one saved training record as a read-only list. onCreateView binds the
 * views, registers for events, creates a WorkoutPresenterImpl and hides the add button before
 * init, because initWorkoutList needs the presenter. init turns the record's workout into a list
 * of WorkoutListBean through the presenter, hands it to a WorkoutPreviewAdapter and shows the
 * empty layout when the list is empty; a REFRESH event runs init again.
 */
package com.taltalin.trainee.plan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.uikit.linearlistview.LinearListView;
import com.tlf.basic.utils.ListUtils;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.plan.adpater.WorkoutPreviewAdapter;
import com.taltalin.trainee.plan.bean.WorkoutListBean;
import com.taltalin.trainee.plan.presenter.IWorkoutPresenter;
import com.taltalin.trainee.plan.presenter.WorkoutItemClickBackcall;
import com.taltalin.trainee.plan.presenter.impl.WorkoutPresenterImpl;
import com.taltalin.trainee.plan.ui.activity.PlanRecordDetailsActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PlanRecordDetailsWorkoutPageFragment extends BasePlanCardRecordPageFragment implements WorkoutItemClickBackcall {
    public static final String TAG = HistoryWorkoutPageFragment.class.getSimpleName();
    @BindView(R.id.workoutList)
    LinearListView workoutListView;
    private WorkoutPreviewAdapter workoutAdapter;
    private List<WorkoutListBean> workoutList;
    @BindView(R.id.workout_edit_icon)
    LinearLayout workoutEditIcon;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.add)
    View add;

    private IWorkoutPresenter workoutPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Whatever the base call returns is not used; only the view inflated below is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.plan_fragment_workout, container, false);
        ButterKnife.bind(this, view);
        EventBusUtils.register(this);
        workoutPresenter = new WorkoutPresenterImpl(this.getActivity());
        add.setVisibility(View.GONE);
        init();
        return view;
    }

    private void init() {
        initWorkoutList();
        // Runs after initWorkoutList, so it overrides the VISIBLE that notifyDataSetChanged sets
        // for a non-empty list, and the edit icon stays hidden on this page.
        workoutEditIcon.setVisibility(View.GONE);
    }

    /**
     * 初始化课表
     */
    public void initWorkoutList() {
        workoutList = workoutPresenter.initWorkoutList(getRecordBean().getWorkout());
        // A new adapter over the new list replaces the old one on each init; the fragment itself
        // is passed as the WorkoutItemClickBackcall.
        workoutAdapter = new WorkoutPreviewAdapter(this.getActivity(), this, workoutList, workoutPresenter, getRecordBean());
        workoutListView.setAdapter(workoutAdapter);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // The adapter is told to redraw first, then the empty layout and edit icon are switched
        // from the same list. An empty list shows the empty layout and hides the icon; any other
        // list shows the icon.
        workoutAdapter.notifyDataSetChanged();

        if (ListUtils.isEmpty(workoutList)) {
            empty_layout.setVisibility(View.VISIBLE);
            workoutEditIcon.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.GONE);
            workoutEditIcon.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(BaseEventbusParams event) {
        switch (event.getTag()){
            // The REFRESH tag rebuilds the list from the record, which also hides the edit icon again.
            case PlanRecordDetailsActivity.REFRESH:
                init();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Override
    public void updateRepetitionInterval(int pos) {

    }

    @Override
    public void updateWorkOutList(WorkoutListBean workoutListBean, int pos) {

    }
}
