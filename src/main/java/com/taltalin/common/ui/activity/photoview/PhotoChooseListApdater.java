/*
 * Builds the photo picker grid: one 80 dp square per chosen photo and, while below maxCount, a
 * trailing add cell marked by a view tag that isDisplayAddbtn checks. The list is held by
 * reference, so after the caller changes it notifyDataSetChanged must follow.
 */
package com.taltalin.common.ui.activity.photoview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Grid of the chosen photos followed, while fewer than maxCount are chosen, by an "add" cell at
 * index list.size().
 */
public class PhotoChooseListApdater extends BaseAdapter {
    private static final String ADD_TAG = "add";
    private final Context context;
    private final List<PhotoInfo> list;
    private final int maxCount;

    public PhotoChooseListApdater(Context context, List<PhotoInfo> list, int maxCount) {
        this.context = context;
        this.list = list;
        this.maxCount = maxCount;
    }

    /**
     * True when the grid cell is the "add" cell.
     */
    public static boolean isDisplayAddbtn(View view) {
        return view != null && ADD_TAG.equals(view.getTag());
    }

    @Override
    public int getCount() {
        // Example: maxCount 9 with 3 photos gives 4 cells, the fourth being add; with 9 photos it
        // gives 9 and no add cell.
        return list.size() < maxCount ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so the add tag can never end up on a photo cell.
        ImageView iv = new ImageView(context);
        // dp to pixels, e.g. density 2.0 gives 160 px.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < list.size()) {
            ImageLoadUtils.getInstance().loadImageView(iv, list.get(position).getPhotoPath(), R.mipmap.common_photo_default, false);
        } else {
            iv.setImageResource(R.mipmap.common_photo_add);
            iv.setTag(ADD_TAG);
        }
        return iv;
    }
}
