/*
 * Binds one action inside a group's nested preview list: a count line such as "3 x 12", a name, an
 * instrument-and-part description, a cover image and a divider. Names and descriptions come from
 * the bean itself or from presenter lookups, depending on the action type. Tapping a type 0 row
 * opens ActionDetailsActivity for that action.
 */
package com.taltalin.trainee.plan.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.bean.WorkoutBean;
import com.taltalin.trainee.plan.presenter.IWorkoutPresenter;
import com.taltalin.trainee.plan.ui.activity.ActionDetailsActivity;
import com.taltalin.trainee.plan.utils.ActionImageUtils;

import java.util.List;

public class WorkoutPreviewItemAdapter extends AbsCommonAdapter<WorkoutBean> {
    private IWorkoutPresenter workoutPresenter;

    public WorkoutPreviewItemAdapter(Context context, List<WorkoutBean> mDatas, IWorkoutPresenter presenter ) {
        super(context, R.layout.plan_action_preview_workout_list_item, mDatas);
        this.workoutPresenter=presenter;
    }

    @Override
    protected void convert(AbsViewHolder holder, final WorkoutBean itemBean, final int position) {
        ImageView cover = holder.getView(R.id.iv_cover);
        // The divider is hidden only under the last row. It is set visible otherwise because a
        // recycled view may still carry the hidden state from an earlier bind.
        if (position == mDatas.size() - 1) {
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        StringBuilder sb = new StringBuilder();
        // Zero counts fall back to defaults: 0 groups show as "1 " and 0 repetitions as "x 15". So
        // groups 0 with count 0 give "1 x 15", while groups 3 with count 12 give "3 x 12".
        sb.append(itemBean.getGruop_count() == 0 ? "1 " : itemBean.getGruop_count() + " ");
        sb.append(itemBean.getCount() == 0 ? "x 15" : ("x " + itemBean.getCount()) + "");
        holder.setText(R.id.opt, sb.toString());


        // The lookup runs before the type check but is only read in the non-type-1 branch. A null
        // result there throws inside the try below.
        DrillActionBean drillAction = workoutPresenter.findDrillAction(itemBean.getAction_id());
        // Any failure while filling the name or description is printed and swallowed, so the row
        // still binds, with any text not yet set left empty.
        holder.setText(R.id.name, "");
        holder.setText(R.id.desc, "");
        try {
            // Type 1 actions carry their ids inside the action id: characters 2 to 4 give the
            // instrument and 0 to 2 give the part. An id shorter than four characters throws into
            // the catch, and the cover is set with an empty id.
            if (itemBean.getAction_type() == 1) {
                holder.setText(R.id.name, itemBean.getAction_name()+"");
                holder.setText(R.id.desc, workoutPresenter.findDrillInstrumentName(itemBean.getAction_id().substring(2, 4)) + " " + workoutPresenter.findDrillPartName(itemBean.getAction_id().substring(0, 2)));
                ActionImageUtils.setActionLogo(cover, "");
            } else {
                // Name, instrument and part all come from the looked-up DrillActionBean, while the
                // cover is keyed by the row's own action id.
                holder.setText(R.id.name, drillAction.getAction_name()+"");
                holder.setText(R.id.desc, workoutPresenter.findDrillInstrumentName(drillAction.getInstrument_id()) + " " + workoutPresenter.findDrillPartName(drillAction.getPart_id()));
                ActionImageUtils.setActionLogo(cover, itemBean.getAction_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 rows react to a tap. The details screen receives a new
                // DrillActionBean holding just the action id, under the key "bean".
                if (itemBean.getAction_type() == 0) {
                    DrillActionBean actionBean = new DrillActionBean();
                    actionBean.setAction_id(itemBean.getAction_id());
                    StartActUtils.start(mContext, ActionDetailsActivity.class, "bean", actionBean);
                }
            }
        });
    }
}
