/*
 * Previews the front and side photos captured for a weight record and lets the user retake one or
 * use them. The intent's checked value says which photos exist: 0 none, 1 front, 2 profile, 3
 * both. It controls which images load from PictureUtils paths and which retake buttons show. Every
 * outgoing bundle carries isNewTarget through. Retake paths relaunch CaptureActivity with an
 * adjusted checked value and a checkId (0 front, 1 profile), then close this screen.
 */
package com.taltalin.trainee.record.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.ActivityManager;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.R;

/**
 * 照片预览
 */
public class PhotoPreViewActivity extends BaseActionBarActivity {
    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.rtv_front)
    RoundTextView rtv_front;
    @BindView(R.id.rtv_profile)
    RoundTextView rtv_profile;
    /**
     * Works as a two-bit photo state, so subtracting 1 removes the front photo and subtracting 2
     * removes the profile.
     */
    private int checked;
    private int checkId;
    /**
     * Kept so onClick can forward isNewTarget.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_preview_activity);
        ButterKnife.bind(this);
        initActionBar();
        init();
    }

    private void init() {
        intent=getIntent();
        checked = intent.getIntExtra("checked", 0);
        checkId = intent.getIntExtra("checkId", 0);
        // A value outside 0-3 loads no image and leaves the retake buttons as the layout defines
        // them.
        switch (checked) {
            case 0:
                rtv_front.setVisibility(View.GONE);
                rtv_profile.setVisibility(View.GONE);
                break;
            case 1:
                ImageLoadUtils.getInstance()
                        .loadImageView(iv_front, PictureUtils.getRecordWeightAddress("front"), R.mipmap.guide_bg_1, false);
                rtv_front.setVisibility(View.VISIBLE);
                rtv_profile.setVisibility(View.GONE);
                break;
            case 2:
                ImageLoadUtils.getInstance()
                        .loadImageView(iv_profile, PictureUtils.getRecordWeightAddress("profile"), R.mipmap.guide_bg_1, false);
                rtv_front.setVisibility(View.GONE);
                rtv_profile.setVisibility(View.VISIBLE);
                break;
            case 3:
                ImageLoadUtils.getInstance()
                        .loadImageView(iv_front, PictureUtils.getRecordWeightAddress("front"), R.mipmap.guide_bg_1, false);
                ImageLoadUtils.getInstance()
                        .loadImageView(iv_profile, PictureUtils.getRecordWeightAddress("profile"), R.mipmap.guide_bg_1, false);
                rtv_front.setVisibility(View.VISIBLE);
                rtv_profile.setVisibility(View.VISIBLE);
                break;
        }
    }
    @OnClick({R.id.iv_front, R.id.iv_profile,R.id.tv_use
            ,R.id.rtv_front,R.id.rtv_profile})
    public void onClick(View view) {
        Bundle b = new Bundle();
        b.putBoolean("isNewTarget", intent.getBooleanExtra("isNewTarget", false));
        switch (view.getId()) {
            case R.id.iv_front:
                // Tapping the front image starts a capture only when no front photo exists (2 or
                // 0); with 1 or 3 the tap does nothing. For 0 no checked key is added.
                if (checked==2) {
                    b.putInt("checked", checked);
                    b.putInt("checkId", 0);
                    b.putBoolean("enterPreViewActivity",true);
                    StartActUtils.start(mContext, CaptureActivity.class,b);
                    finish();
                }else if (checked==0){
                    b.putInt("checkId", 0);
                    b.putBoolean("enterPreViewActivity",true);
                    StartActUtils.start(mContext, CaptureActivity.class,b);
                    finish();
                }
                break;
            case R.id.iv_profile:
                // Mirrors the front case: it acts only when no profile photo exists (1 or 0).
                if (checked==1) {
                    b.putInt("checked", checked);
                    b.putInt("checkId", 1);
                    b.putBoolean("enterPreViewActivity",true);
                    StartActUtils.start(mContext, CaptureActivity.class,b);
                    finish();
                }else if (checked==0){
                    b.putInt("checkId", 1);
                    b.putBoolean("enterPreViewActivity",true);
                    StartActUtils.start(mContext, CaptureActivity.class,b);
                    finish();
                }
                break;
            case R.id.tv_use:
                // Closes every capture, preview and record screen, then opens a new
                // RecordWeightActivity with the mask (and isNewTarget), so only one instance stays
                // on the stack.
                b.putInt("checked", checked);
                ActivityManager.getActivityManager().finishActivity(CaptureActivity.class);
                ActivityManager.getActivityManager().finishActivity(PhotoPreViewActivity.class);
                ActivityManager.getActivityManager().finishActivity(RecordWeightActivity.class);
                StartActUtils.start(mContext, RecordWeightActivity.class,b);

                break;
            case R.id.rtv_front:
                // Drops the front photo from the state before retaking, so 3 becomes 2 and 1
                // becomes 0.
                b.putInt("checked", checked-1);
                b.putInt("checkId", 0);
                b.putBoolean("enterPreViewActivity",true);
                StartActUtils.start(mContext, CaptureActivity.class,b);
                finish();
                break;
            case R.id.rtv_profile:
                // Drops the profile photo, so 3 becomes 1 and 2 becomes 0.
                b.putInt("checked", checked-2);
                b.putInt("checkId", 1);
                b.putBoolean("enterPreViewActivity",true);
                StartActUtils.start(mContext, CaptureActivity.class,b);
                finish();
                break;
        }
    }
}
