/*
 * Lists strings, each row with a button whose show or hide icon depends on one flag for the whole
 * list. A press on the button passes the row position to the listener, which decides what to add
 * or remove.
 */
package com.taltalin.trainee.health.adapter;

import android.content.Context;
import android.view.View;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.taltalin.trainee.R;

import java.util.List;

public class MesureDataSetListAdapter extends AbsCommonAdapter<String> {
    /**
     * One flag for every row: true shows the display icon, false the hide icon.
     */
    private boolean isShow;
    private final setOnAddOrRemoveListener listener;

    public MesureDataSetListAdapter(Context context, int layoutId, List<String> datas, boolean isShow, setOnAddOrRemoveListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
        this.isShow = isShow;
    }

    /**
     * Only stores the flag; rows already drawn change only after the caller asks the adapter to
     * redraw.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
    @Override
    protected void convert(AbsViewHolder holder, String s, final int position) {
        if (isShow) {
            holder.setImageResource(R.id.iv_action, R.mipmap.display_data);
        } else {
            holder.setImageResource(R.id.iv_action, R.mipmap.hides_data);
        }
        holder.setText(R.id.tv_position, s);
        // 处理显示/隐藏按钮的点击事件
        holder.setOnClickListener(R.id.iv_action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is kept as a final copy from this bind, so the listener gets
                    // the row index at the time the row was last drawn.
                    listener.onAddOrRemove(position);
                }
            });
    }
    /**
     * Gets the list position of the pressed button.
     */
    public interface setOnAddOrRemoveListener {
        void onAddOrRemove(int position);
    }
}
