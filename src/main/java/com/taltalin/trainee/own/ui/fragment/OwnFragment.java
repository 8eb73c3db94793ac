/*
 * Shows the current user's avatar, nickname and phone on a profile tab, or a login prompt when no
 * user is set, and sends taps on its entries to other screens. Each refresh reads the static
 * BaseApplication.user. setUserInfo runs on view creation, in onStart, when the fragment is shown
 * again after being hidden, and on an UPDATE_INFO EventBus event. The fragment registers with
 * EventBus in onCreateView and unregisters in onDestroy. Entries that open the profile editor
 * check for a user first and show the bottom login dialog when there is none.
 */
package com.taltalin.trainee.own.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.activity.DietDisplayActivity;
import com.taltalin.trainee.health.ui.activity.HealthReportActivity;
import com.taltalin.trainee.health.ui.activity.MeasureDataActivity;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.ui.activity.CardActivity;
import com.taltalin.trainee.own.ui.activity.LoginActivity;
import com.taltalin.trainee.own.ui.activity.OwnPhotoActivity;
import com.taltalin.trainee.own.ui.activity.OwnSettingActivity;
import com.taltalin.trainee.own.ui.activity.UserInfoActivity;

import org.greenrobot.eventbus.Subscribe;

public class OwnFragment extends Fragment implements View.OnClickListener{

    public static final String TAG = OwnFragment.class.getSimpleName();

    @BindView(R.id.user_header)
    ImageView user_header;

    private Dialog dialog;
    private RoundTextView cancel;
    private RoundTextView choosePhoto;




    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.phone)
    TextView phone;

    private IUserPresenter userPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View contentView = inflater.inflate(R.layout.main_fragment_navigator_own, container, false);
        // 通过注解绑定控件
        ButterKnife.bind(this, contentView);
        //注册eventBus
        EventBusUtils.register(this);

        // Must come after ButterKnife.bind, since setUserInfo writes to user_header, name and
        // phone, which are only assigned by the binding.
        setUserInfo();

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so returning from LoginActivity or UserInfoActivity
        // shows whatever BaseApplication.user holds by then.
        setUserInfo();
    }

    /**
     * Called when a transaction hides or shows this fragment. onStart does not run in that case,
     * so this is the only refresh on a plain show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The refresh runs when the fragment is shown again.
        if(!hidden){
            setUserInfo();
        }
    }

    private void setUserInfo() {
        if(BaseApplication.user!=null){
            // An empty avatar loads a fixed drawable URI. Otherwise the stored avatar string is
            // loaded. Both calls pass the same default mipmap and corner radius dimension.
            if(StringUtils.isEmpty(BaseApplication.user.getAvatar())){
                ImageLoadUtils.getInstance().loadRoundedImageView(user_header, "drawable://2130904001", R.mipmap.user_logo,R.dimen.common_head_radius_2);
            }else{
                ImageLoadUtils.getInstance().loadRoundedImageView(user_header, BaseApplication.user.getAvatar(), R.mipmap.user_logo,R.dimen.common_head_radius_2);
            }

            name.setText(BaseApplication.user.getNick_name());
            // Without this, a listener left from an earlier logged-out refresh would still open
            // LoginActivity when a logged-in user taps the nickname.
            name.setOnClickListener(null);
            phone.setText(BaseApplication.user.getPhone());
        }else{

            name.setText("登录");

            // This listener is set only in the logged-out branch and is cleared once a user is
            // present.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActUtils.start(getActivity(), LoginActivity.class);
                }
            });
        }
    }

    /**
     * Uses the same guard as the basic_indu case in click: the editor opens only when a user
     * exists, otherwise the login dialog appears.
     */
    @OnClick(R.id.basic_edit)
    public void userEdit(View view) {
        if(BaseApplication.user!=null){
            StartActUtils.start(getActivity(), UserInfoActivity.class);
        }else{
            BottomDialogUtils.showLoginDialog(getActivity());
        }
    }

    @OnClick(R.id.card)
    public void card(View view) {
        StartActUtils.start(getActivity(), CardActivity.class);
    }

    /**
     * 刷新页面数据
     *
     * @param baseEventbusParams
     */
    @Subscribe
    public void onEventMainThread(BaseEventbusParams baseEventbusParams) {
        // Only the UPDATE_INFO tag triggers a refresh. Every other tag on this shared event type
        // is ignored.
        switch (baseEventbusParams.getTag()) {
            case BaseEventbusParams.UPDATE_INFO:
                setUserInfo();
                break;
            default:
                break;
        }
    }
    /**
     * Handles clicks from any view that registers this fragment as its listener. dialog must be
     * non-null for either handled id, and userPresenter must be non-null for choosePhoto.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choosePhoto:
                dialog.dismiss();
                // The dialog is dismissed before logout is requested, so it is already gone
                // whatever the presenter does next.
                userPresenter.logout();

                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }





    /**
     * One dispatcher for several ids. An id without a matching case falls through to default and
     * does nothing.
     */
    @OnClick({R.id.iv_photo, R.id.iv_report, R.id.iv_bodydata, R.id.record_layout, R.id.user_setting, R.id.iv_edit, R.id.basic_indu})
    public void click( View view) {
        switch (view.getId()) {
            case R.id.basic_indu:
                if(BaseApplication.user!=null){
                    StartActUtils.start(getActivity(), UserInfoActivity.class);
                }else{
                    BottomDialogUtils.showLoginDialog(getActivity());
                }

                break;
            case R.id.iv_photo:
                StartActUtils.start(getActivity(), OwnPhotoActivity.class);
                break;
            case R.id.user_setting:
                StartActUtils.start(getActivity(), OwnSettingActivity.class);
                break;
            case R.id.iv_report:

                // Sends the value HealthFragment.reportBean holds at tap time, under the key
                // reportBean, as a Serializable extra.
                Bundle b = new Bundle();
                b.putSerializable("reportBean", HealthFragment.reportBean);

                StartActUtils.start(getActivity(), HealthReportActivity.class,b);

                break;
            case R.id.iv_bodydata:
                StartActUtils.start(getActivity(), MeasureDataActivity.class);
                break;
            case R.id.record_layout:
                StartActUtils.start(getActivity(), DietDisplayActivity.class);
                break;

            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so events stop reaching this fragment once
        // it is destroyed.
        EventBusUtils.unregister(this);
    }
}
