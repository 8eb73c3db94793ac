/*
 * Binds entries of one or two comma-joined picture names into a row of two images. Images load
 * from addresses built with the id given to setId, and tapping an image opens the photo browser on
 * that picture alone.
 */
package com.taltalin.trainee.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.common.ui.activity.photoview.BaseBrowsePhotoActivity;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩瞬间
 */

public class VividGridAdapter extends AbsCommonAdapter<String> {
    /**
     * Sent as trainer_id in picture addresses; stays 0 until setId is called.
     */
    private int id;

    public VividGridAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(AbsViewHolder holder, final String picNames, int position) {
        ImageView iv1 = holder.getView(R.id.iv1);
        ImageView iv2 = holder.getView(R.id.iv2);
        String firstPic;
        // Two pictures per entry separated by a comma; extra names are ignored and the second slot
        // is cleared when the entry has one.
        if (picNames.contains(",")) {
            String[] pics = picNames.split(",");
            firstPic = pics[0];
            ImageLoadUtils.getInstance().loadImageView(iv2, getPic(pics[1]), R.mipmap.pic_empty);
            // Final copy so the anonymous listener can capture it.
            final String finalSecondPic = pics[1];
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPhoto(getPic(finalSecondPic));
                }
            });
        } else {
            firstPic = picNames;
            // Without this, a recycled row would keep showing the previous entry's second picture
            // and open it on tap.
            iv2.setImageDrawable(null);
            iv2.setOnClickListener(null);
        }
        ImageLoadUtils.getInstance().loadImageView(iv1, getPic(firstPic), R.mipmap.pic_empty);
        // firstPic is assigned in two branches, so it needs a final copy for the listener.
        final String finalFirstPic = firstPic;
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhoto(getPic(finalFirstPic));
            }
        });
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reads id at call time, so rows bound after a setId use the new id.
     */
    private String getPic(String name) {
        String url = "http://files.example:3030/trainer_show/get_picture?trainer_id=" + id + "&picture_name=" + name;
        return url;
    }

    /**
     * Uses the address as both full image and thumbnail, in a one-item list opened at index 0.
     */
    private void setPhoto(String url) {
        List<BasePhotoBean> list = new ArrayList<>();
        BasePhotoBean basePhotoBean = new BasePhotoBean();
        basePhotoBean.setUrl(url);
        basePhotoBean.setThumbnail_url(url);
        list.add(basePhotoBean);
        BaseBrowsePhotoActivity.start(mContext, list, 0);
    }
}
