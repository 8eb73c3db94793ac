/*
 * Binds each exercise group of a workout preview to one list row. The row shows how many times the
 * group repeats and holds a nested LinearListView, whose rows WorkoutPreviewItemAdapter binds over
 * the group's actions. The IWorkoutPresenter given here is handed down to that nested adapter for
 * action, part and instrument lookups.
 */
package com.taltalin.trainee.plan.adpater;

import android.content.Context;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.uikit.linearlistview.LinearListView;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.plan.bean.WorkoutBean;
import com.taltalin.trainee.plan.bean.WorkoutListBean;
import com.taltalin.trainee.plan.presenter.IWorkoutPresenter;
import com.taltalin.trainee.plan.presenter.WorkoutItemClickBackcall;

import java.util.List;

public class WorkoutPreviewAdapter extends AbsCommonAdapter<WorkoutListBean> {
    private IWorkoutPresenter workoutPresenter;
    private WorkoutItemClickBackcall backcall;
    private PraseRecordBean recordBean;

    public WorkoutPreviewAdapter(Context context, WorkoutItemClickBackcall backcall,List<WorkoutListBean> mDatas,IWorkoutPresenter workoutPresenter,PraseRecordBean recordBean) {
        super(context, R.layout.plan_workout_preview_list_item, mDatas);
        this.workoutPresenter = workoutPresenter;
        this.backcall=backcall;
        this.recordBean=recordBean;
    }

    @Override
    protected void convert(final AbsViewHolder holder, final WorkoutListBean item, final int position) {
        // Only the group's first action is inspected, so every group's list must hold at least one
        // entry or get(0) throws. A type 1 action takes its part id from the first two characters
        // of its action id; any other type resolves the part id through findDrillAction.
        if (item.getList().get(0).getAction_type() == 1) {
            workoutPresenter.findDrillPartName(item.getList().get(0).getAction_id().substring(0, 2));
        } else {
            workoutPresenter.findDrillPartName(workoutPresenter.findDrillAction(item.getList().get(0).getAction_id()).getPart_id());
        }
        // A repetition time of 1 or less, including 0, shows the fixed no-loop text. A value of 3
        // is formatted into the count string resource as "3".
        if (item.getRepetition_time()<=1){
            holder.setText(R.id.count, "不循环");
        }else {
            holder.setText(R.id.count, String.format(ResUtils.getStr(R.string.train_activity_workout_count), item.getRepetition_time() + ""));
        }
        LinearListView itemList = holder.getView(R.id.itemList);
        /**
         * 动作列表
         */
        WorkoutPreviewItemAdapter adapter = new WorkoutPreviewItemAdapter(mContext,item.getList(),workoutPresenter);
        // A new nested adapter is built on each bind, so a recycled row shows this group's actions
        // and not those of the group it showed before.
        itemList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
}
