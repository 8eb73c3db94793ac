/*
 * Base list adapter over SelectBean items, using the plan_select_list_item layout for every row.
 * Subclasses supply convert. The shared helpers work on the inherited mDatas list: they clear
 * every selection flag, return the backing list, collect the ids of selected items, and apply the
 * selected or unselected button style through RoundTextViewUtils.
 */
package com.taltalin.trainee.plan.adpater;

import android.content.Context;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.ListUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.plan.utils.RoundTextViewUtils;
import com.taltalin.trainee.plan.utils.SelectBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOldSelectAdapter extends AbsCommonAdapter<SelectBean> {


    public BaseOldSelectAdapter(Context context, List<SelectBean> datas) {
        super(context, R.layout.plan_select_list_item, datas);
    }

    /**
     * 清除所有选中样式
     */
    public void clearAllSelectStyle() {
        // Only the flags change. No notifyDataSetChanged is issued here, so callers must trigger a
        // redraw for the styles to update.
        if (!ListUtils.isEmpty(mDatas)) {
            for (SelectBean bean : mDatas) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }
        }
    }

    /**
     * 获取全部列表
     *
     * @return
     */
    public List<SelectBean> getSelectList() {
        // Returns the adapter's own backing list, so edits made through it change what the adapter
        // shows.
        return mDatas;
    }

    /**
     * 获取选中列表
     *
     * @return
     */
    public List<String> getSelectIntegerList() {
        // Ids are collected in list order. The result is an empty list when nothing is selected or
        // the data is empty.
        List<String> list = new ArrayList<>();
        if (!ListUtils.isEmpty(mDatas)) {
            for (SelectBean bean : mDatas) {
                if (bean.isSelect()) {
                    list.add(bean.getId());
                }
            }
        }
        return list;
    }


    /**
     * 切换选中状态样式
     *
     * @param selete
     * @param flag
     */
    protected void changeSelectStyle(RoundTextView selete, boolean flag) {
        RoundTextViewUtils.planChangeBtn(selete, flag);
    }

}
