/*
 * Selection list of warm-up options built from WarmupEnum.getActionWarmupToSelectBean. The
 * constructor marks every item whose id equals initSelect. Each row is drawn as a RoundTextView
 * whose style follows the item's selected flag. The getters return the first selected item or its
 * id, and fall back to the first item when nothing is selected.
 */
package com.taltalin.trainee.plan.adpater;

import android.content.Context;

import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.plan.utils.SelectBean;
import com.taltalin.trainee.plan.utils.WarmupEnum;

public class WorkoutActionAdapter extends BaseOldSelectAdapter {

    public WorkoutActionAdapter(Context context, String initSelect) {
        super(context, WarmupEnum.getActionWarmupToSelectBean());

        //标记初始选中项
        for (SelectBean selectBean : mDatas) {
            if (StringUtils.isEquals(selectBean.getId(),initSelect)){
                selectBean.setSelect(true);
            }
        }
    }

    @Override
    protected void convert(AbsViewHolder holder, SelectBean itemBean, int position) {
        final RoundTextView selete = holder.getView(R.id.name);

        selete.setText(itemBean.getName());

        changeSelectStyle(selete, itemBean.isSelect());
    }


    /**
     * 获取已经选中的bean对象
     * @return
     */
    public SelectBean getSelectBeanList() {
        // Returns the first selected item in list order. When none is selected it falls back to
        // the first item.
        if(!ListUtils.isEmpty(mDatas)){
            for(SelectBean bean:mDatas){
                if(bean.isSelect()){
                    return bean;
                }
            }
        }else{
            return  mDatas.get(0);
        }
        return  mDatas.get(0);
    }


    /**
     * 改变当前选中
     * @param position
     */
    public void changeCurrtSelect(int position) {
        // Sets only the given item. To keep a single selection, clearAllSelectStyle must run
        // first; otherwise old and new items both stay selected and the getters return whichever
        // comes first in the list.
        mDatas.get(position).setSelect(true);
         notifyDataSetChanged();
    }


    public String getSelectWarmUpId() {
        for(SelectBean bean:mDatas){
            if(bean.isSelect()){
                return bean.getId();
            }
        }
        // With no selection the first option's id is returned. On an empty list get(0) throws
        // IndexOutOfBoundsException.
        return  mDatas.get(0).getId();
    }
}
