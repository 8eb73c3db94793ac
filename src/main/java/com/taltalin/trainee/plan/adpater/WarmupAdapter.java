/*
 * Lists warm-up entries, each showing a name looked up by warmup id through IWarmupPresenter and a
 * line with speed, unit and duration in minutes. Tapping any row while the adapter is enabled
 * passes the whole data list and the evaluate value to the presenter's editWarmup.
 */
package com.taltalin.trainee.plan.adpater;

import android.content.Context;
import android.view.View;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.taltalin.trainee.R;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.presenter.IWarmupPresenter;

import java.util.List;

public class WarmupAdapter extends AbsCommonAdapter<WarmupBean> {

    private IWarmupPresenter warmupPresenter;
    private Integer evaluate;

    /**
     * Defaults to true. setEnabled(false) makes row taps do nothing. The flag is read at tap time,
     * so no redraw is needed after changing it.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public WarmupAdapter(Context context, List<WarmupBean> datas, IWarmupPresenter warmupPresenter, Integer evaluate) {
        super(context, R.layout.plan_warmup_list_item, datas);
        this.warmupPresenter = warmupPresenter;
        this.evaluate = evaluate;
    }

    @Override
    protected void convert(AbsViewHolder holder, WarmupBean itemBean, int position) {
        holder.setText(R.id.name, warmupPresenter.findWarmupName(itemBean.getWarmup_id()) + "");
        // Example: speed 6, unit "km/h" and duration 10 give "6 km/h   10分钟", with three spaces
        // before the duration.
        holder.setText(R.id.desc, itemBean.getSpeed() + " " + itemBean.getUnit() + "   " + itemBean.getDuration() + "分钟");

        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the full list rather than the tapped item, so the position of the
                // tapped row plays no part in the edit.
                if (enabled)
                    warmupPresenter.editWarmup(mDatas, evaluate);
            }
        });
    }
}
