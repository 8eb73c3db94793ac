/*
 * Shows the signed-in user's phone number and WEIXIN binding state, and binds or unbinds WEIXIN.
 * The state comes from BaseApplication.user each time the activity starts. isBindWechat then
 * chooses between a confirm-unbind bottom sheet and starting OAuth. UserPresenterImpl carries out
 * the server call and reports back through the BindWechatView bind and unBind callbacks, which
 * flip the flag, update the label and persist the user.
 */
package com.taltalin.trainee.own.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.listener.AuthListener;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.BindWechatView;
import com.taltalin.trainee.social.utils.SocialLoginInstanceUtils;

import java.util.Map;

public class OwnSecurityActivity extends BaseActionBarActivity implements BindWechatView {


    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    private UserPresenterImpl userPresenter;
    /**
     * True when the stored user has a non-empty wechat value. It is set in initView and flipped by
     * bind and unBind.
     */
    private boolean isBindWechat = false;
    private Dialog dialog;
    private RoundTextView choosePhoto;
    private RoundTextView cancel;
    private RoundTextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_security);
        ButterKnife.bind(this);
        initActionBar();
        userPresenter = new UserPresenterImpl(mContext);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes in onStart, so the screen shows current values after returning from
        // UpdatePhoneActivity.
        initView();
    }

    private void initView() {
        // Assumes BaseApplication.user is non-null whenever this screen is visible.
        tv_phone.setText(BaseApplication.user.getPhone());
        String wechat = BaseApplication.user.getWechat();
        if (TextUtils.isEmpty(wechat)) {
            tv_wechat.setTextColor(Color.parseColor("#d45757"));
            tv_wechat.setText("未绑定");
            isBindWechat = false;
        } else {
            tv_wechat.setTextColor(Color.parseColor("#303030"));
            tv_wechat.setText("已绑定");
            isBindWechat = true;
        }
    }

    @OnClick({R.id.rl_bind_phone, R.id.rl_bind_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_phone:
                StartActUtils.start(mContext, UpdatePhoneActivity.class);
                break;

            case R.id.rl_bind_wx:
                // Unbinding asks for confirmation first. Binding goes straight to OAuth.
                if (isBindWechat) {
                    // The bottom sheet is built once and reused. Its width is set to the full
                    // screen width, and it sits at the bottom with its own animation.
                    if (dialog == null) {
                        dialog = new Dialog(mContext, R.style.BottomDialog);
                        View contentView = LayoutInflater.from(mContext).inflate(R.layout.common_bottom_action_sheet_dialog, null);
                        choosePhoto = (RoundTextView) contentView.findViewById(R.id.choosePhoto);
                        cancel = (RoundTextView) contentView.findViewById(R.id.btn_cancel);
                        title = (RoundTextView) contentView.findViewById(R.id.title);
                        choosePhoto.setText("确定");
                        title.setText("确定要解绑该微信吗？");
                        dialog.setContentView(contentView);
                        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                        contentView.setLayoutParams(layoutParams);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.getWindow().setGravity(Gravity.BOTTOM);
                        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
                    }
                    // Listeners are attached on every click, replacing the previous ones. Confirm
                    // calls handlerWechat, which unbinds because isBindWechat is true.
                    choosePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlerWechat();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    handlerWechat();
                }

                break;
        }
    }

    private void handlerWechat() {
        if (isBindWechat) {
            // The presenter gets this activity as the BindWechatView that receives unBind.
            userPresenter.unBindWechat(this);
        } else {
            // Starts WEIXIN OAuth. The result only arrives if the SDK is handed this activity's
            // results.
            SocialLoginInstanceUtils.getInstance().doOauthVerify(this, PlatformType.WEIXIN, new AuthListener() {
                @Override
                public void onComplete(PlatformType platform_type, Map<String, String> params) {
                    if (platform_type == PlatformType.WEIXIN) {
                        // The authorization code from the result map is sent to the presenter to
                        // bind. Results from other platforms are ignored.
                        userPresenter.bindWechat(OwnSecurityActivity.this, params.get("code"));

                    }
                }

                @Override
                public void onError(PlatformType platform_type, String err_msg) {
                    ToastUtils.show(mContext, "微信授权出错...");
                }

                @Override
                public void onCancel(PlatformType platform_type) {
                    ToastUtils.show(mContext, "取消授权");
                }
            });
        }
    }

    @Override
    public void bind() {
        // Toggles the flag rather than setting it, so it stays correct only if bind follows an
        // unbound state.
        isBindWechat = !isBindWechat;
        tv_wechat.setTextColor(Color.parseColor("#303030"));
        tv_wechat.setText("已绑定");
        ToastUtils.show(mContext, "微信绑定成功");
        // Stores a fixed non-empty value, which is enough for initView's empty check to treat the
        // account as bound next time.
        BaseApplication.user.setWechat("wechat");
        BaseApplication.user.save();
    }

    @Override
    public void unBind() {
        isBindWechat = !isBindWechat;
        tv_wechat.setTextColor(Color.parseColor("#d45757"));
        tv_wechat.setText("未绑定");
        ToastUtils.show(mContext, "微信解绑成功");
        // An empty value makes initView show unbound on the next start. The dialog is dismissed
        // only if it was ever created.
        BaseApplication.user.setWechat("");
        BaseApplication.user.save();
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
