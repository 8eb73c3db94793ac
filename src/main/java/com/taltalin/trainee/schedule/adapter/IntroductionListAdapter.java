/*
 * Fills list rows from strings: convert writes each string into the row's tv_introduction view, so
 * the layout given as layoutId has to contain that id. The position argument is not used.
 */
package com.taltalin.trainee.schedule.adapter;

import android.content.Context;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.taltalin.trainee.R;

import java.util.List;

/**
 * 教练简介列表，每行一条简介
 */
public class IntroductionListAdapter extends AbsCommonAdapter<String> {

    public IntroductionListAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(AbsViewHolder holder, String introduction, int position) {
        holder.setText(R.id.tv_introduction, introduction);
    }
}
