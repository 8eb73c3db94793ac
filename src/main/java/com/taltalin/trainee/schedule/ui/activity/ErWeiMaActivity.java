/*
 * Shows a payment QR code built from the "qrcode" intent extra and closes the screen once payment
 * completes. A QR bitmap is generated from that string at startup. While the screen is open, the
 * WsManager singleton is initialised and reconnected, and the activity listens on EventBus. An
 * event of type "pay_complete" shows a toast and finishes the activity, and onDestroy undoes both
 * the EventBus registration and the socket connection.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.websocket.manager.WsManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 二维码展示，支付完成后关闭
 */
public class ErWeiMaActivity extends BaseActionBarActivity {

    /**
     * Receives the QR bitmap built in initData.
     */
    @BindView(R.id.iv_erweima)
    ImageView iv_erweima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erweima_activity);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, because onRecordNewTargetEvent
        // receives MyEventBusInfo events only while this activity is registered.
        EventBusUtils.register(this);
        // init then reconnect here, with disconnect in onDestroy, ties the socket's lifetime to
        // this screen.
        WsManager.getInstance().init();
        WsManager.getInstance().reconnect();
        initData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        WsManager.getInstance().disconnect();
    }

    private void initData() {
        String qrcode = getIntent().getStringExtra("qrcode");
        // The 420 design size is passed through ScreenAdaptation for each axis before CodeUtils
        // encodes the string.
        Bitmap bitmap = CodeUtils.createImage(qrcode, (int) ScreenAdaptation.getAdaptationWidth(420), (int) ScreenAdaptation.getAdaptationHeight(420), null);
        iv_erweima.setImageBitmap(bitmap);
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                StartActUtils.finish(mContext);
                break;
        }
    }

    /**
     * MAIN thread mode lets the toast and finish run on the UI thread. Events of any other type
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNewTargetEvent(MyEventBusInfo event) {
        if ("pay_complete".equals(event.getType())){
            ToastUtils.show(mContext,"消费成功");
            StartActUtils.finish(mContext);
        }
    }
}
