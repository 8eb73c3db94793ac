/*
 * Collects feedback text and up to four photos and submits them through the user presenter. The
 * action bar button checks that the text is not empty and then sends the text together with the
 * shared photo list. The photo grid puts an add button after the photos: tapping it offers a
 * multi-select from the gallery or a camera shot, and tapping a photo opens a screen where photos
 * can be deleted. Results from the gallery, the camera and the delete screen all write back into
 * mPhotoList and refresh the grid adapter.
 */
package com.taltalin.trainee.own.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.photoview.galleryfinal.FunctionConfig;
import com.tlf.basic.photoview.galleryfinal.GalleryFinal;
import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;
import com.tlf.basic.uikit.dialog.listener.OnOperItemClickL;
import com.tlf.basic.uikit.dialog.widget.ActionSheetDialog;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.Logger;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.common.ui.activity.photoview.BaseDeletePhotoActivity;
import com.taltalin.common.ui.activity.photoview.PhotoChooseListApdater;
import com.taltalin.support.utils.KeyBoardUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.FeedbackView;
import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Describe: 意见反馈界面
 */
public class FeedbackActivity extends BaseActionBarActivity implements FeedbackView {

    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Upper limit on photos, shared by the grid adapter and the gallery picker's multi-select
     * size.
     */
    private int count = 4;

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.lv_photo)
    GridView mLvPhoto;
    /**
     * The one list the grid adapter, the picker's selected set and the submit call all read; it is
     * changed in place so every holder sees the same photos.
     */
    private List<PhotoInfo> mPhotoList;
    private PhotoChooseListApdater feedbackChooseAdpater;
    /**
     * Built once in init and reused for every gallery or camera launch, so its settings stay the
     * same between launches.
     */
    private FunctionConfig.Builder builder;

    private IUserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_feedback);
        ButterKnife.bind(this);
        initActionBar();
        userPresenter = new UserPresenterImpl(this,this);
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override
            public void onClick(View v, ActionBarOptViewTagLevel viewTag) {

                if(StringUtils.isEmpty(content.getText().toString())){
                    ToastUtils.show(mContext,"反馈的内容不能为空");
                }else{
                    // mPhotoList may be empty; the text is the only required input.
                    userPresenter.feedback(content.getText().toString(),mPhotoList);
                }

            }
        });
        // Opens the keyboard on the text field, with a delay inside KeyBoardUtils.
        KeyBoardUtils.timerShowInput(mContext,content);
        init();
    }

    private void init() {
        mPhotoList = new ArrayList<>();
        feedbackChooseAdpater = new PhotoChooseListApdater(mContext, mPhotoList,count);
        mLvPhoto.setAdapter(feedbackChooseAdpater);
        // 创建配置函数
        builder = new FunctionConfig.Builder();
        builder.setEnableCamera(true).
                setEnableEdit(false).
                setCameraEditPhoto(false).
                setEnableCrop(false).
                setEnableRotate(false).
                setEnableCrop(false).
                setEnableRotate(false).
                setCropSquare(false).
                setMutiSelectMaxSize(count).
                setSelected(mPhotoList).
                setCropReplaceSource(false).
                setForceCrop(false);
        mLvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits at index mPhotoList.size(), right after the last photo, e.g.
                // index 2 when two photos are chosen; isDisplayAddbtn checks that the cell is
                // really showing the add button.
                if (position == mPhotoList.size() && PhotoChooseListApdater.isDisplayAddbtn(view)) {
                    String[] stringItems = {"相册多选", "拍照"};
                    final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
                    dialog.isTitleShow(false).show();

                    dialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(Dialog dialog, AdapterView<?> parent, View view, int position, long id) {
                            switch (position) {
                                case 0:

                                    // With photos already chosen, the builder's config marks them
                                    // as selected; with none, the overload that takes only the
                                    // limit is used.
                                    if (!ListUtils.isEmpty(mPhotoList)) {
                                        builder.setSelected(mPhotoList);
                                        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, builder.build(), mOnHanlderResultCallback);
                                    } else {
                                        GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, count, mOnHanlderResultCallback);
                                    }
                                    break;

                                case 1:
                                    // The camera reuses the builder, whose selected set is
                                    // mPhotoList, and its result is appended rather than replacing
                                    // the list.
                                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, builder.build(), mOnHanlderResultCallback);
                                    break;

                                default:
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });

                } else if (position != mPhotoList.size()) {
                    // Any other index is an existing photo; the delete screen gets the current
                    // list and the tapped position, and its answer arrives in onActivityResult.
                    BaseDeletePhotoActivity.start(mContext, mPhotoList,position, 1000);
                }
            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {
                    Logger.d(resultList.get(i).getPhotoPath());
                }
                // The gallery returns the full selection, so it replaces the list; the camera
                // returns only the new shot, so it is appended.
                if (reqeustCode == REQUEST_CODE_GALLERY) {
                    mPhotoList.clear();
                    mPhotoList.addAll(resultList);
                } else if (reqeustCode == REQUEST_CODE_CAMERA) {
                    mPhotoList.addAll(resultList);
                }
                feedbackChooseAdpater.notifyDataSetChanged();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

            ToastUtils.show(mContext, errorMsg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks the result code rather than the request code; result code 1000 means the delete
        // screen sent back the updated list under "list".
        if (resultCode == 1000) {
            mPhotoList.clear();
            mPhotoList.addAll((Collection<? extends PhotoInfo>) data.getSerializableExtra("list"));
            feedbackChooseAdpater.notifyDataSetChanged();
        }
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // Only the text field is listed here, so the base class hides the keyboard for it.
        int[] ids = {R.id.content};
        return ids;
    }

    @Override
    public void success() {
        // Called by the presenter after a successful submit; closes this screen.
        ToastUtils.show(mContext,"提交成功");
        StartActUtils.finish(mContext);
    }
}
