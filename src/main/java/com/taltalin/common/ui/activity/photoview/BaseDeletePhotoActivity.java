/*
 * Reuses the browsing pager for photos picked from the device and lets the user delete them.
 * photos and uris are filled in the same order, so one index removes the same photo from both.
 * After every change answer replaces the result, so the caller gets the list as it now stands.
 */
package com.taltalin.common.ui.activity.photoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;
import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the chosen photos; "删除" removes the shown one. The list left answers with
 * result code 1000 and the extra "list"; with no photo left the screen closes.
 */
public class BaseDeletePhotoActivity extends BaseBrowsePhotoActivity {

    public static final int RESULT_CODE = 1000;
    private ArrayList<PhotoInfo> photos;

    public static void start(Context context, List<PhotoInfo> photos, int position, int requestCode) {
        Intent intent = new Intent(context, BaseDeletePhotoActivity.class);
        intent.putExtra("list", new ArrayList<>(photos));
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void readPhotos() {
        photos = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra("list");
        for (PhotoInfo photo : photos) {
            uris.add("file://" + photo.getPhotoPath());
        }
        // Set at once so that leaving without deleting still answers with the full list.
        answer();
        actionBarView.setActionbarOptRightText("删除");
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override
            public void onClick(View view, ActionBarOptViewTagLevel tag) {
                int position = viewPager.getCurrentItem();
                photos.remove(position);
                uris.remove(position);
                answer();
                // With no photo left the pager would be empty, so the screen closes; the empty
                // list has already been set as the result.
                if (photos.isEmpty()) {
                    finish();
                } else {
                    viewPager.getAdapter().notifyDataSetChanged();
                    showTitle();
                }
            }
        });
    }

    private void answer() {
        setResult(RESULT_CODE, new Intent().putExtra("list", photos));
    }
}
