/*
 * Renders preview rows for RelaxBean actions. Each row shows a group-by-count label, a name,
 * instrument and body-part text resolved through IRelaxPresenter, and a cover image. Rows of
 * action_type 1 take the name from the bean and derive instrument and part keys from slices of the
 * action id. Rows of any other type read them from the DrillActionBean the presenter finds.
 * Tapping a type-0 row opens ActionDetailsActivity with a DrillActionBean that carries only the
 * action id.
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
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.plan.bean.RelaxBean;
import com.taltalin.trainee.plan.presenter.IRelaxPresenter;
import com.taltalin.trainee.plan.ui.activity.ActionDetailsActivity;
import com.taltalin.trainee.plan.utils.ActionImageUtils;

import java.util.HashMap;
import java.util.List;

public class RelaxPreviewAdapter extends AbsCommonAdapter<RelaxBean> {

    private PraseRecordBean recordBean;
    private IRelaxPresenter relaxPresenter;

    public RelaxPreviewAdapter(Context context, List<RelaxBean> datas, IRelaxPresenter relaxPresenter, PraseRecordBean recordBean) {
        super(context, R.layout.plan_action_common_preview_list_item, datas);
        this.relaxPresenter = relaxPresenter;
        this.recordBean = recordBean;
    }

    @Override
    protected void convert(AbsViewHolder holder, final RelaxBean itemBean, int position) {
        final ImageView cover = holder.getView(R.id.iv_cover);
        // Hides the divider on the last row only. It is set in both branches because row views are
        // reused, so an earlier GONE would otherwise stick.
        if (position == mDatas.size() - 1) {
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        // The lookup runs for every row before the type check. For rows not of type 1 it must
        // return non-null, because its getters are called below.
        DrillActionBean drillAction = relaxPresenter.findDrillAction(itemBean.getAction_id());
        String count = "";
        // Example: group count 3 and count 12 give "3 x 12". Group count 0 and count 0 give "1" +
        // "x 15", so "1x 15" with no space. Group count 0 and count 10 give "1x 10".
        count = itemBean.getGruop_count() == 0 ? "1" : itemBean.getGruop_count() + " ";
        count += itemBean.getCount() == 0 ? "x 15" : "x " + itemBean.getCount();
        holder.setText(R.id.opt, count);
        if (itemBean.getAction_type() == 1) {
            holder.setText(R.id.name, itemBean.getAction_name() + "");
            // For type 1 the action id needs at least four characters. Characters 2–3 are the
            // instrument key and characters 0–1 the part key, so an id "0503" gives part "05" and
            // instrument "03". A shorter id throws StringIndexOutOfBoundsException, and nothing
            // here catches it.
            holder.setText(R.id.desc, relaxPresenter.findDrillInstrumentName(itemBean.getAction_id().substring(2, 4)) + " " + relaxPresenter.findDrillPartName(itemBean.getAction_id().substring(0, 2)));
            ActionImageUtils.setActionLogo(cover, "");

        } else {
            holder.setText(R.id.name, drillAction.getAction_name() + "");
            holder.setText(R.id.desc, relaxPresenter.findDrillInstrumentName(drillAction.getInstrument_id()) + " " + relaxPresenter.findDrillPartName(drillAction.getPart_id()));
            ActionImageUtils.setActionLogo(cover, itemBean.getAction_id());

        }
        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only action_type 0 opens the detail screen. Rows of any other type, including
                // type 1, do nothing when tapped.
                if (itemBean.getAction_type() == 0) {
                    HashMap<String, String> map = new HashMap<>();
                    DrillActionBean bean = new DrillActionBean();
                    bean.setAction_id(itemBean.getAction_id());
                    StartActUtils.start(mContext, ActionDetailsActivity.class, "bean", bean);
                }
            }
        });
    }

}
