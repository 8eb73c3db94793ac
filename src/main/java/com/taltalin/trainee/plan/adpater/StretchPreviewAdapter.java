/*
 * Renders preview rows for StretchBean actions in the same form as the relax preview: a
 * group-by-count label, a name, instrument and body-part text from IStretchPresenter, and a cover
 * image. Type 1 rows derive their instrument and part keys from slices of the action id, and other
 * types look up a DrillActionBean. All text and image binding is wrapped in a try block, so an
 * exception is printed and skips the remaining binding steps for that row. The tap listener is
 * attached outside that block.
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
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.presenter.IStretchPresenter;
import com.taltalin.trainee.plan.ui.activity.ActionDetailsActivity;
import com.taltalin.trainee.plan.utils.ActionImageUtils;

import java.util.List;

public class StretchPreviewAdapter extends AbsCommonAdapter<StretchBean> {

    private PraseRecordBean recordBean;
    private IStretchPresenter stretchPresenter;

    public StretchPreviewAdapter(Context context, List<StretchBean> datas, IStretchPresenter stretchPresenter, PraseRecordBean recordBean) {
        super(context, R.layout.plan_action_common_preview_list_item, datas);
        this.stretchPresenter = stretchPresenter;
        this.recordBean = recordBean;
    }

    @Override
    protected void convert(AbsViewHolder holder, final StretchBean itemBean, int position) {
        final ImageView cover = holder.getView(R.id.iv_cover);
        // The divider is hidden only on the last row and shown on every other row, because row
        // views are reused.
        if (position == mDatas.size() - 1) {
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        try {

            String count = "";
            // Example: group count 4 and count 8 give "4 x 8". Group count 0 gives the prefix "1"
            // with no space, so a zero count as well yields "1x 15".
            count = itemBean.getGruop_count() == 0 ? "1" : itemBean.getGruop_count() + " ";
            count += itemBean.getCount() == 0 ? "x 15" : "x " + itemBean.getCount();

            holder.setText(R.id.opt, count);


            if (itemBean.getAction_type() == 1) {
                holder.setText(R.id.name, itemBean.getAction_name() + "");
                // Characters 2–3 of the action id serve as the instrument key and characters 0–1
                // as the part key. An id shorter than four characters throws here and is caught
                // below.
                holder.setText(R.id.desc, stretchPresenter.findDrillInstrumentName(itemBean.getAction_id().substring(2, 4)) + " " + stretchPresenter.findDrillPartName(itemBean.getAction_id().substring(0, 2)));
                ActionImageUtils.setActionLogo(cover, "");
            } else {
                // Unlike the relax preview, the DrillActionBean lookup happens only for rows not
                // of type 1. A null result throws on the next line and is caught below.
                DrillActionBean drillAction = stretchPresenter.findDrillAction(itemBean.getAction_id());
                holder.setText(R.id.name, drillAction.getAction_name() + "");
                holder.setText(R.id.desc, stretchPresenter.findDrillInstrumentName(drillAction.getInstrument_id()) + " " + stretchPresenter.findDrillPartName(drillAction.getPart_id()));
                ActionImageUtils.setActionLogo(cover, itemBean.getAction_id());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered after the try block, so every row gets a listener even if its binding threw.
        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 rows open ActionDetailsActivity. The bean passed carries just the
                // action id under the extra key "bean".
                if (itemBean.getAction_type() == 0) {
                    DrillActionBean bean = new DrillActionBean();
                    bean.setAction_id(itemBean.getAction_id());
                    StartActUtils.start(mContext, ActionDetailsActivity.class, "bean", bean);
                }

            }
        });
    }
}
