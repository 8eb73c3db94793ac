/*
 * Binds each entry, one or two picture names joined by a comma, into a row with one or two
 * thumbnails, and hides the top connector line on the first row and the bottom one on the last.
 * Picture addresses are built from the id given to setId, so setId should be called before rows
 * are bound. Tapping a thumbnail opens the photo browser on that single picture.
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
 * 获奖
 */

public class AwardGridAdapter extends AbsCommonAdapter<String> {
    /**
     * Sent as trainer_id in every picture address; stays 0 until setId is called.
     */
    private int id;

    public AwardGridAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(AbsViewHolder holder, final String picNames, int position) {
        // The first row has nothing above it, so its top line is hidden.
        if (position == 0) {
            holder.setVisible(R.id.line_top, false);
        } else {
            holder.setVisible(R.id.line_top, true);
        }
        // With three entries, only position 2 hides its bottom line; a single entry hides both
        // lines.
        if (position == (mDatas.size()-1)) {
            holder.setVisible(R.id.line_bottom, false);
        } else {
            holder.setVisible(R.id.line_bottom, true);
        }

        ImageView iv1 = holder.getView(R.id.iv1);
        ImageView iv2 = holder.getView(R.id.iv2);
        String firstPic;
        // For "a,b", "a" goes to iv1 and "b" to iv2, and king_bottom is shown; any names after the
        // second are ignored.
        if (picNames.contains(",")) {
            String[] pics = picNames.split(",");
            firstPic = pics[0];
            ImageLoadUtils.getInstance().loadImageView(iv2, getPic(pics[1]), R.mipmap.pic_empty_tiny);
            holder.setVisible(R.id.king_bottom, true);
            // Copied to a final local because the anonymous listener can only capture effectively
            // final values.
            final String finalSecondPic = pics[1];
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPhoto(getPic(finalSecondPic));
                }
            });
        } else {
            firstPic = picNames;
            holder.setVisible(R.id.king_bottom, false);
        }
        ImageLoadUtils.getInstance().loadImageView(iv1, getPic(firstPic), R.mipmap.pic_empty_tiny);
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
     * Reads id at call time, so a later setId changes the addresses of rows bound after it.
     */
    private String getPic(String name) {
        String url = "http://files.example:3030/trainer_show/get_picture?trainer_id=" + id + "&picture_name=" + name;
        return url;
    }

    /**
     * Uses the same address as both full image and thumbnail, in a one-item list opened at index
     * 0.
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
