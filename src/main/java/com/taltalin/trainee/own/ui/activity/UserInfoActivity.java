/*
 * Shows the signed-in user's profile from BaseApplication.user, lets the user change each field
 * through bottom popups or a photo sheet, and saves the result. onCreate binds the views, builds
 * the presenters and option lists, and then init fills the views and prepares the photo picker
 * config. The action bar option runs update, which reads the form fields back from the views into
 * a UserBean and hands it to the user presenter with the picked photo path or an empty string. The
 * presenter answers through updateUserInfo or uploadingUserAvatar. These write the same view
 * values into the last stored UserBean, replace BaseApplication.user, post events and close the
 * page.
 */
package com.taltalin.trainee.own.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.photoview.galleryfinal.FunctionConfig;
import com.tlf.basic.photoview.galleryfinal.GalleryFinal;
import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;
import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.InputMethodManagerUtils;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.Logger;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.backcall.BottomPopupBackCall;
import com.taltalin.common.bean.BottomPopupOptionsBean;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.common.presenter.IBottomPopupPresenter;
import com.taltalin.common.presenter.impl.BottomPopupPresenterImpl;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.UserInfoView;
import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**个人信息页面
 */
public class UserInfoActivity extends BaseActionBarActivity implements UserInfoView {

    /**
     * ButterKnife.bind in onCreate fills these fields. Their text is the form's state: update and
     * updateUserInfo read values back from the views, not from a model.
     */
    @BindView(R.id.user_header) ImageView user_header;
    @BindView(R.id.name_edit) EditText name_edit;
    @BindView(R.id.height) TextView height;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.sex) TextView sex;
    @BindView(R.id.job_edit) TextView jobEdit;
    @BindView(R.id.target_edit) TextView targetEdit;
    @BindView(R.id.interval_edit) TextView intervalEdit;
    private IUserPresenter userPresenter;
    private IBottomPopupPresenter popupPresenter;
    /**
     * The job popup shows these labels, but the chosen position indexes singleList. The two string
     * arrays must therefore line up, and singleList must be at least as long.
     */
    private List<String> explainList;
    private List<String> singleList;//训练职业
    /**
     * Created once in init and overwritten field by field on each update call before it goes to
     * the presenter.
     */
    private UserBean userBean;

    /**
     * These codes are passed to GalleryFinal and compared in the result callback to tell camera
     * results from gallery results, so they must differ.
     */
    private final int REQUEST_CODE_CAMERA= 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Holds the picked photo and is also handed to the picker config as its selected list. update
     * sends only the first entry's path, and an empty list means no new avatar.
     */
    private List<PhotoInfo> mPhotoList;
    private FunctionConfig.Builder builder;
    /**
     * A new dialog is built on each head tap. The sheet's listeners dismiss whichever instance
     * this field holds at that moment.
     */
    private Dialog dialog;
    private RoundTextView choosePhoto, takePhoto, cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_user_info);
        // initActionBar must run before actionBarView is used. In the shown code, its option click
        // is the only caller of update.
        initActionBar();
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override
            public void onClick(View v, ActionBarOptViewTagLevel viewTag) {
                update();
            }
        });
        // Binding must come before init, which writes into the bound views.
        ButterKnife.bind(this);
        userPresenter = new UserPresenterImpl(mContext,this);
        popupPresenter = new BottomPopupPresenterImpl(this);
        // Both resource arrays are wrapped as fixed-size lists. explainList feeds the job popup
        // labels, and singleList supplies the text written on selection.
        explainList= Arrays.asList(ResUtils.getStringArray(R.array.trainee_explain));
        singleList= Arrays.asList(ResUtils.getStringArray(R.array.trainee_job));
        init();
        InputMethodManagerUtils.hideSoftInput(mContext,name_edit); //初始化隐藏软键盘
    }

    public void init(){
        userBean = new UserBean();
        // Loads the avatar as a rounded image, with user_logo as the placeholder.
        ImageLoadUtils.getInstance().loadRoundedImageView(user_header,BaseApplication.user.getAvatar(),
                R.mipmap.user_logo,R.dimen.common_head_radius);
        // A sex of 0 shows the woman label and any other value shows the man label. update maps
        // this back: the man label becomes 1 and anything else becomes 0.
        sex.setText(BaseApplication.user.getSex()==0?getString(R.string.common_sex_woman)
                : getString(R.string.common_sex_man));
        name_edit.setText(BaseApplication.user.getNick_name());
        // The birth string is cut to its first 10 characters before formatting. A shorter string
        // makes substring throw, so the catch formats the whole string instead. With no birth
        // value, today's date is shown.
        if(!StringUtils.isEmpty(BaseApplication.user.getBirth())){
            try {
                String d = BaseApplication.user.getBirth().substring(0,10);
                date.setText(DateAncillaryTools.dateToChinese(d));
            } catch (Exception e) {
                date.setText(DateAncillaryTools.dateToChinese(BaseApplication.user.getBirth()));
                e.printStackTrace();
            }
        }else{
            date.setText(DateAncillaryTools.dateToChinese(CalendarUtils.getCurrtDate()));

        }
        // A height of 0 is shown as 170, so the view always holds digits for the Integer.parseInt
        // calls in update and updateUserInfo.
        height.setText(BaseApplication.user.getHeight()==0?"170":""+BaseApplication.user.getHeight());
        jobEdit.setText(BaseApplication.user.getCareer());
        targetEdit.setText(BaseApplication.user.getPurpose());
        intervalEdit.setText(BaseApplication.user.getExperience());

        mPhotoList = new ArrayList<PhotoInfo>();
        builder  = new FunctionConfig.Builder();
        // Configures a single, force-cropped square photo with editing and rotation, and turns off
        // the picker's own camera button.
        builder.setEnableEdit(true)
                .setCameraEditPhoto(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnableCamera(false) //拍照
                .setCropSquare(true)
                .setMutiSelectMaxSize(1)
                .setSelected(mPhotoList)
                .setForceCrop(true);
    }

    @OnClick({R.id.head_layout,R.id.sex_layout,R.id.date_layout, R.id.height_layout, R.id.job_layout, R.id.target_layout,
            R.id.interval_layout})
    public void getOpt(final View view){
        // Each popup row hides the keyboard first, passes the row's current text as the initial
        // choice, and writes the selection straight back into that same view.
        switch(view.getId()){
            case R.id.head_layout:
                selectUserHeadActionSheet();
                break;
            case R.id.sex_layout:
                InputMethodManagerUtils.hideSoftInput(mContext,view); //点击时隐藏软键盘
                popupPresenter.sexPopup(sex.getText().toString(), new BottomPopupBackCall() {
                    @Override
                    public void optionsSelectListener(BottomPopupOptionsBean options) {
                        sex.setText(options.getOptions1());
                    }
                });
                break;
            case R.id.date_layout:
                InputMethodManagerUtils.hideSoftInput(mContext,view); //点击时隐藏软键盘
                popupPresenter.datePopup(ResUtils.getStr(R.string.own_user_info_date), date.getText().toString(),
                        new BottomPopupBackCall() {
                            @Override
                            public void optionsSelectListener(BottomPopupOptionsBean options) {
                                date.setText(options.getOptions1());
                            }
                        });
                break;
            case R.id.height_layout:
                InputMethodManagerUtils.hideSoftInput(mContext,view); //点击时隐藏软键盘
                // Height is picked from 120 to 200, starting at 170 when the view is empty.
                popupPresenter.numberPopup(120,200, ResUtils.getStr(R.string.own_user_info_height),
                        StringUtils.isEmpty(height.getText().toString())?"170":height.getText().toString(),
                        new BottomPopupBackCall() {
                            @Override
                            public void optionsSelectListener(BottomPopupOptionsBean options) {
                                height.setText(options.getOptions1());
                            }
                        });
                break;
            case R.id.job_layout:
                InputMethodManagerUtils.hideSoftInput(mContext,view); //点击时隐藏软键盘
                // The popup lists explainList, but the callback looks up the chosen position in
                // singleList. For example, picking position 2 shows singleList.get(2) and stores 2
                // as the view's tag.
                popupPresenter.singlePopup(explainList, ResUtils.getStr(R.string.trainees_add_job),
                        jobEdit.getText().toString(), new BottomPopupBackCall() {
                            @Override
                            public void optionsSelectListener(BottomPopupOptionsBean options) {
                                jobEdit.setText(singleList.get(options.getPos()));
                                jobEdit.setTag(options.getPos());
                            }
                        });
                break;
            case R.id.target_layout:
                InputMethodManagerUtils.hideSoftInput(mContext,view); //点击时隐藏软键盘
                // Target and interval store the option text itself, with no parallel list.
                popupPresenter.singlePopup(Arrays.asList(ResUtils.getStringArray(R.array.trainee_target)),
                        ResUtils.getStr(R.string.trainees_add_target),targetEdit.getText().toString(), new BottomPopupBackCall() {
                            @Override
                            public void optionsSelectListener(BottomPopupOptionsBean options) {
                                targetEdit.setText(options.getOptions1());
                            }
                        });
                break;
            case R.id.interval_layout:
                InputMethodManagerUtils.hideSoftInput(mContext,view); //点击时隐藏软键盘
                popupPresenter.singlePopup(Arrays.asList(ResUtils.getStringArray(R.array.trainee_interval)),
                        ResUtils.getStr(R.string.trainees_add_interval),intervalEdit.getText().toString(), new BottomPopupBackCall() {
                            @Override
                            public void optionsSelectListener(BottomPopupOptionsBean options) {
                                intervalEdit.setText(options.getOptions1());
                            }
                        });
                break;
        }
    }


    /**
     * 更新用户信息
     */
    public void update(){
        // Throws NumberFormatException on non-numeric height text.
        userBean.setHeight(Integer.parseInt(height.getText().toString()));
        userBean.setNick_name(name_edit.getText().toString() );
        userBean.setSex(StringUtils.isEquals(sex.getText().toString(),getString(R.string.common_sex_man))? 1:0);
        // Converts the displayed date back from the form dateToChinese produced into the standard
        // form stored on the bean.
        userBean.setBirth(DateAncillaryTools.dateToStandard(date.getText().toString()));
        userBean.setCareer(jobEdit.getText().toString());
        userBean.setPurpose(targetEdit.getText().toString());
        userBean.setExperience(intervalEdit.getText().toString());
        // An empty path tells the presenter there is no new avatar. Otherwise the first picked
        // photo's path is sent.
        if(ListUtils.isEmpty(mPhotoList)){
            userPresenter.updateUserInfo(userBean,"");
        }else{
            userPresenter.updateUserInfo(userBean,mPhotoList.get(0).getPhotoPath());
        }
    }

    /**
     * 选择用户头像
     */
    private void selectUserHeadActionSheet(){
        dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.common_bottom_camera_action_sheet_dialog, null);
        choosePhoto = (RoundTextView) contentView.findViewById(R.id.choosePhoto);
        takePhoto = (RoundTextView) contentView.findViewById(R.id.takePhoto);
        cancel = (RoundTextView) contentView.findViewById(R.id.btn_cancel);

        // The choosePhoto button opens the camera and takePhoto opens single gallery selection.
        // Both build a fresh config from the shared builder and close the sheet.
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryFinal.openCamera(REQUEST_CODE_CAMERA, builder.build(), mOnHanlderResultCallback);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY,builder.build(),mOnHanlderResultCallback);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The content is set first because its layout params are read afterwards. The width is
        // then stretched to the screen width and the window pinned to the bottom.
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }



    //GalleryFinal返回的头像
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback=new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            /**
             * resultList 图片路径的集合
             */
            for (int i = 0; i <resultList.size(); i++) {
                Logger.d(resultList.get(i).getPhotoPath());
            }
            // Either known request code replaces mPhotoList with the new results. Any other code
            // keeps the earlier selection.
            if (resultList != null) {
                if (reqeustCode == REQUEST_CODE_GALLERY) { //相册
                    mPhotoList.clear();
                    mPhotoList.addAll(resultList);
                }else if(reqeustCode == REQUEST_CODE_CAMERA){ //相机
                    mPhotoList.clear();
                    mPhotoList.addAll(resultList);
                }
            }
            if (!ListUtils.isEmpty(mPhotoList)){
                ImageLoadUtils.getInstance().loadRoundedImageView(user_header,"file://"+mPhotoList.get(0).getPhotoPath(),
                        R.mipmap.user_logo,R.dimen.common_head_radius);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the picker's error text to the user and leaves the selection unchanged.
            ToastUtils.show(mContext,errorMsg);
        }
    };


    /**
     * 返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When resultCode equals REQUEST_CODE_CAMERA, the "list" extra replaces the selection. In
        // every case the header is refreshed from whatever mPhotoList holds.
        if (resultCode == REQUEST_CODE_CAMERA){ //拍照
            mPhotoList.clear();
            mPhotoList.addAll((List<PhotoInfo>)data.getSerializableExtra("list"));
        }
        if (!ListUtils.isEmpty(mPhotoList)){
            ImageLoadUtils.getInstance().loadRoundedImageView(user_header,"file://"+mPhotoList.get(0).getPhotoPath(),
                    R.mipmap.user_logo,R.dimen.common_head_radius);
        }
    }


    @Override
    public void updateUserInfo() {
        InputMethodManagerUtils.hideSoftInput(mContext,name_edit); //更新信息时，隐藏软键盘
        ToastUtils.show(mContext,getString(R.string.own_user_info_save_ok));
        // Edits the last stored UserBean rather than userBean, reads the values again from the
        // views, and saves the record by its id.
        UserBean dbUser = UserBean.findLast(UserBean.class);
        dbUser.setHeight(Integer.parseInt(height.getText().toString()));
        dbUser.setNick_name(name_edit.getText().toString());
        dbUser.setCareer(jobEdit.getText().toString());
        dbUser.setPurpose(targetEdit.getText().toString());
        dbUser.setExperience(intervalEdit.getText().toString());
        dbUser.setSex(StringUtils.isEquals(sex.getText().toString(),getString(R.string.common_sex_man))? 1:0);
        dbUser.setBirth(DateAncillaryTools.dateToStandard(date.getText().toString()));
        dbUser.update(dbUser.getId());
        // The saved record becomes the app-wide user. Two events follow: one carries the user with
        // UPDATE_INFO, and one is typed "updateUserInfo".
        BaseApplication.user = dbUser;
        EventBus.getDefault().post(new BaseEventbusParams(BaseEventbusParams.UPDATE_INFO, dbUser));

        MyEventBusInfo info = new MyEventBusInfo();
        info.setType("updateUserInfo");
        EventBus.getDefault().post(info);

        // Closing here means a successful save always ends the page.
        StartActUtils.finish(mContext);
    }

    @Override
    public void uploadingUserAvatar(String avatar) {
        InputMethodManagerUtils.hideSoftInput(mContext,name_edit); //更新头像时，隐藏软键盘
        // With an empty avatar nothing is stored, and the page stays open.
        if (!StringUtils.isEmpty(avatar)){
            UserBean dbUser = UserBean.findLast(UserBean.class);
            // A new random UUID is kept as the icon and appended to the avatar as update_icon, so
            // the stored avatar string differs after every upload.
            dbUser.setIcon(UUID.randomUUID()+"");
            dbUser.setAvatar(avatar+"&update_icon="+dbUser.getIcon());
            dbUser.update(dbUser.getId());
            // Stores the profile fields too, then updates BaseApplication.user, posts and finishes.
            updateUserInfo();
        }
    }


}
