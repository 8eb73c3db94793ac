/*
 * Shows a bottom sheet with two WeChat targets, friend and moments, and shares a prepared bitmap
 * to whichever is tapped. onCreateView inflates the layout and finds both rows; setUiBeforShow
 * then wires their clicks, so it depends on onCreateView having run first. Each click shares
 * through the SocialLoginInstanceUtils singleton and closes the dialog.
 */
package com.taltalin.trainee.social.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.tlf.basic.uikit.dialog.base.dialog.BottomBaseDialog;
import com.tlf.basic.utils.ViewFindUtils;
import com.tsy.sdk.social.PlatformType;
import com.taltalin.trainee.R;
import com.taltalin.trainee.social.listener.SocialShareListener;
import com.taltalin.trainee.social.utils.SocialLoginInstanceUtils;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> {

    private LinearLayout mLlSms;
    private LinearLayout mLlWechatFriend;
    private LinearLayout mLlWechatFriendCircle;
    private Context context;
    private Bitmap shareBitmap;
    private SocialShareListener socialShareListener;

    public ShareBottomDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the context, bitmap and listener that the click handlers use; the
     * other two leave them null.
     */
    public ShareBottomDialog(Context context, Bitmap shareBitmap) {
        super(context);
        this.context = context;
        this.shareBitmap = shareBitmap;
        this.socialShareListener = new SocialShareListener(context);
    }

    public ShareBottomDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    public View onCreateView() {
        // Inflates with mContext from the base dialog, while sharing uses the context field set by
        // the constructor.
        View inflate = View.inflate(mContext, R.layout.common_share_dialog, null);
        mLlWechatFriendCircle = ViewFindUtils.find(inflate, R.id.ll_wechat_friend_circle);
        mLlWechatFriend = ViewFindUtils.find(inflate, R.id.ll_wechat_friend);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mLlWechatFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments sharing uses WEIXIN_CIRCLE; the dialog closes as soon as the request is
                // handed off, without waiting for its result.
                SocialLoginInstanceUtils.getInstance().shareImageMedia(context,shareBitmap, PlatformType.WEIXIN_CIRCLE, socialShareListener);
                dismiss();
            }
        });
        mLlWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialLoginInstanceUtils.getInstance().shareImageMedia(context,shareBitmap, PlatformType.WEIXIN, socialShareListener);
                dismiss();
            }
        });
    }
}
