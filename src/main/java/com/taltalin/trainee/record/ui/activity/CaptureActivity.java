/*
 * Runs a camera preview on a SurfaceView and writes each JPEG taken to the file for the selected
 * side. The camera's lifetime follows the activity: onResume opens it and onPause releases it. The
 * surface callbacks set surfaceReady, and the preview starts from whichever of onResume or
 * surfaceCreated finds both the camera and the surface ready. checked is a bit mask (1 front, 2
 * side) that gains a bit with each saved photo. It decides which thumbnails show, which tab comes
 * next and when control passes to PhotoPreViewActivity.
 */
package com.taltalin.trainee.record.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照: takes the front and the side (profile) body photo with the camera into
 * PictureUtils.getRecordWeightAddress("front" / "profile").
 * Extras: checked (photos already taken: 1 front, 2 side, 3 both), checkId (the photo to take: 0
 * front, 1 side), enterPreViewActivity (a retake asked by the preview) and isNewTarget (handed on
 * to the preview). The preview opens once both photos are taken or after a retake; back opens it
 * with the photos taken so far, or closes when there are none.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback {
    FrameLayout fl_camera;
    TextView tv_front;
    TextView tv_profile;
    ImageView iv_front;
    ImageView iv_profile;

    /**
     * Held only between onResume and onPause; it is null when closed or when opening failed, and
     * each use of the field checks for null first.
     */
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * True from surfaceCreated until surfaceDestroyed, so onResume starts the preview itself only
     * when no surfaceCreated call is still to come.
     */
    private boolean surfaceReady;
    /**
     * Seeded from the "checked" extra and only ever gains bits here through |=, so a photo that is
     * already counted is never dropped.
     */
    private int checked;
    /**
     * Changed only through selectTab, which keeps the tab colours in step with it; 0 picks the
     * front file and 1 the side file.
     */
    private int checkId;
    private boolean enterPreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity_capture);
        ButterKnife.bind(this);
        checked = getIntent().getIntExtra("checked", 0);
        enterPreView = getIntent().getBooleanExtra("enterPreViewActivity", false);
        // The surface is created in code and added to the frame; registering this activity on its
        // holder is what drives surfaceReady and the preview start.
        SurfaceView preview = new SurfaceView(this);
        fl_camera.addView(preview);
        holder = preview.getHolder();
        holder.addCallback(this);
        // Thumbnails are drawn from files already on disk, for each bit in the incoming mask; 573
        // then picks the tab, defaulting to front (0).
        showThumb(iv_front, 1, "front");
        showThumb(iv_profile, 2, "profile");
        selectTab(getIntent().getIntExtra("checkId", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera is in use or unavailable, and
            // returns null when there is no back-facing camera; both cases end in the toast.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.show(mContext, "无法打开相机");
        } else if (surfaceReady) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause so that other apps can open it. Clearing the field
        // makes the callbacks skip it until onResume reopens one.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open until onPause, so only the preview is stopped here.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            // Turns the on-screen preview 90 degrees for portrait; this does not rotate the saved
            // JPEG bytes.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtils.show(mContext, "无法打开相机");
        }
    }

    public void onCapture(View view) {
        switch (view.getId()) {
            case R.id.tv_front:
                selectTab(0);
                break;
            case R.id.tv_profile:
                selectTab(1);
                break;
            case R.id.iv_capture:
                if (camera != null) {
                    // The JPEG callback is this activity, so the bytes arrive in onPictureTaken.
                    // The preview stops after the shot until it is restarted there.
                    camera.takePicture(null, null, this);
                }
                break;
            case R.id.iv_back:
                // Any set bit counts, even one that came only from the incoming extra, so back
                // shows the preview rather than closing.
                if (checked > 0) {
                    toPreview();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The target file follows checkId as it is when the JPEG arrives.
        String name = checkId == 0 ? "front" : "profile";
        File file = new File(PictureUtils.getRecordWeightAddress(name));
        // The result of mkdirs is not checked; if the folders cannot be made, opening the stream
        // fails and lands in the IOException branch.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream on both paths; after a failed write, the mask, the
        // thumbnails and the tab stay unchanged.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            ToastUtils.show(mContext, "照片保存失败");
            return;
        }
        // Example: checked 1 (front saved) and checkId 1 gives 1 | 2 = 3, which sends control to
        // the preview below.
        checked |= checkId == 0 ? 1 : 2;
        showThumb(checkId == 0 ? iv_front : iv_profile, checkId == 0 ? 1 : 2, name);
        // A retake asked by the preview goes straight back after one photo. Otherwise the other
        // tab is selected and the preview is restarted on the callback's camera, because
        // takePicture stopped it.
        if (enterPreView || checked == 3) {
            toPreview();
        } else {
            selectTab(checkId == 0 ? 1 : 0);
            camera.startPreview();
        }
    }

    /**
     * Passes on the current mask and the isNewTarget extra, then finishes, so back from the
     * preview does not return to this screen.
     */
    private void toPreview() {
        Bundle b = new Bundle();
        b.putInt("checked", checked);
        b.putBoolean("isNewTarget", getIntent().getBooleanExtra("isNewTarget", false));
        StartActUtils.start(mContext, PhotoPreViewActivity.class, b);
        finish();
    }

    private void selectTab(int id) {
        checkId = id;
        tv_front.setTextColor(id == 0 ? Color.parseColor("#ff7e36") : Color.WHITE);
        tv_profile.setTextColor(id == 1 ? Color.parseColor("#ff7e36") : Color.WHITE);
    }

    /**
     * Shows a small copy of the photo when its bit is in checked (the placeholder stays if it
     * cannot be read).
     */
    private void showThumb(ImageView iv, int bit, String name) {
        if ((checked & bit) != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 8 decodes at one eighth of the width and height, about 1/64 of the
            // pixels; for example, 4000x3000 becomes 500x375.
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(PictureUtils.getRecordWeightAddress(name), options);
            if (bitmap != null) {
                iv.setImageBitmap(bitmap);
            }
        }
    }
}
