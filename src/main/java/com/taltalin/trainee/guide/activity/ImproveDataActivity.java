/*
 * First guide step: gathers nickname, birthday and sex, pre-filled from BaseApplication.user, and
 * writes them to a UserTempBean row before opening CharacteristicsActivity. onCreate deletes every
 * UserTempBean so the guide starts from an empty table. next() then creates the row on its first
 * run and updates that same row if the user comes back to this screen. Sex is held in isMan and
 * drawn by change(), and the birthday is chosen through a bottom date popup.
 */
package com.taltalin.trainee.guide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundLinearLayout;
import com.tlf.basic.utils.InputMethodManagerUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.backcall.BottomPopupBackCall;
import com.taltalin.common.bean.BottomPopupOptionsBean;
import com.taltalin.common.presenter.impl.BottomPopupPresenterImpl;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.UserTempBean;

import org.litepal.crud.DataSupport;

/**
 * 完善資料
 */
public class ImproveDataActivity extends BaseActivity {
    @BindView(R.id.iv_man)
    ImageView iv_man;
    @BindView(R.id.iv_woman)
    ImageView iv_woman;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_woman)
    TextView tv_woman;
    @BindView(R.id.ll_man)
    RoundLinearLayout ll_man;
    @BindView(R.id.ll_woman)
    RoundLinearLayout ll_woman;
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.date)
    TextView date;

    private boolean isMan = false;
    private boolean hideStatusBarBackground = true;
    /**
     * Shows the birthday picker. It is created with this activity as its host.
     */
    private BottomPopupPresenterImpl popupPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_improvedata);
        ButterKnife.bind(this);
        popupPresenter = new BottomPopupPresenterImpl(this);
        // With the table cleared first, findLast in next() returns null on a first pass, and later
        // guide screens see only the row written here.
        DataSupport.deleteAll(UserTempBean.class);
        init();
    }

    private void init() {
        String nick_name = BaseApplication.user.getNick_name();
        String birth = BaseApplication.user.getBirth();
        int sex = BaseApplication.user.getSex();
        if(!TextUtils.isEmpty(nick_name)){
            name_edit.setText(nick_name);
        }
        if (!TextUtils.isEmpty(birth)) {
            // A stored birth (yyyy-MM-dd...) is shown in the picker's 年月日 form. Without one, a
            // fixed default date is shown.
            date.setText(DateAncillaryTools.dateToChinese(birth));
        } else {
            date.setText("1990年1月1日");
        }
        // 1 means man and every other value means woman; next() writes the same encoding back.
        // change() resets both tiles' enabled state afterwards anyway.
        if (sex == 1) {
            isMan = true;
            ll_man.setEnabled(false);
        } else {
            isMan = false;
            ll_woman.setEnabled(false);
        }
        change();
    }

    @OnClick({R.id.tv_next, R.id.ll_man, R.id.ll_woman, R.id.date_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                next();
                break;
            case R.id.ll_man:
                isMan = true;
                change();
                break;
            case R.id.ll_woman:
                isMan = false;
                change();
                break;
            case R.id.date_layout:
                // Hides the keyboard, which may still be open from the name field, before the
                // popup appears.
                InputMethodManagerUtils.hideSoftInput(mContext, view);
                popupPresenter.datePopup(ResUtils.getStr(R.string.own_user_info_date),
                        date.getText().toString(), new BottomPopupBackCall() {
                            @Override
                            public void optionsSelectListener(BottomPopupOptionsBean options) {
                                date.setText(options.getOptions1());
                            }
                        });
                break;
        }
    }

    private void next() {
        // The label text is the only source of the birthday, and it is converted with
        // DateAncillaryTools.dateToStandard before being stored.
        String birth = date.getText().toString();//年月日
        String nickName = name_edit.getText().toString();//昵称
        // The nickname is checked before the birthday. Both checks test only for emptiness, so a
        // name made only of spaces passes.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(mContext, "请输入您的昵称");
        } else if (TextUtils.isEmpty(birth)) {
            ToastUtils.show(mContext, "请选择您的生日");
        } else {
            UserTempBean userBean = DataSupport.findLast(UserTempBean.class);
            if (userBean == null) {
                userBean = new UserTempBean();
            }
            userBean.setBirth(DateAncillaryTools.dateToStandard(birth));
            userBean.setNick_name(nickName);
            userBean.setSex(isMan ? 1 : 0);
            userBean.save();
            StartActUtils.start(mContext, CharacteristicsActivity.class);
        }
    }

    private void change() {
        if (!isMan) {//女孩
            // Background ints are ARGB: 0 is fully transparent and -1 is opaque white. The
            // selected tile gets a white fill with press-colored text and the pressed icon, and
            // the other tile becomes transparent with white text.
            ll_man.getDelegate().setBackgroundColor(0);
            ll_woman.getDelegate().setBackgroundColor(-1);
            tv_man.setTextColor(getResources().getColor(R.color.guide_text_white));
            tv_woman.setTextColor(getResources().getColor(R.color.guide_press_color));
            iv_man.setBackgroundResource(R.mipmap.guide_man_normal);
            iv_woman.setBackgroundResource(R.mipmap.guide_gilr_press);
            // The selected tile is disabled so tapping it again does nothing, and the other tile
            // is re-enabled so it can take over.
            ll_woman.setEnabled(false);
            ll_man.setEnabled(true);
        } else {//男生
            ll_woman.getDelegate().setBackgroundColor(0);
            ll_man.getDelegate().setBackgroundColor(-1);
            tv_woman.setTextColor(getResources().getColor(R.color.guide_text_white));
            tv_man.setTextColor(getResources().getColor(R.color.guide_press_color));
            iv_woman.setBackgroundResource(R.mipmap.guide_gilr_normal);
            iv_man.setBackgroundResource(R.mipmap.guide_man_press);
            ll_man.setEnabled(false);
            ll_woman.setEnabled(true);
        }
    }


    @Override
    public void onBackPressed() {
        // Back leaves through exitApp instead of returning to a previous screen.
        exitApp();
    }
}
