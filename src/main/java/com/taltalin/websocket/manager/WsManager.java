/*
 * Keeps one shared WebSocket connection, tracks its state and retries after connect errors with
 * growing delays. init() opens the socket asynchronously, and the WsListener callbacks then drive
 * the state. On connect the listener clears pending retries and sends the user's id; on a connect
 * error it calls reconnect(), which posts a delayed task that builds a fresh socket and listener.
 * Incoming text whose error_code is "0" is broadcast on EventBus as a payment-complete event.
 */
package com.taltalin.websocket.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.websocket.enums.WsStatus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WsManager {

    private final String TAG = this.getClass().getSimpleName();

    //域名

    private static final String DOMAIN = "ws://ws.example:4001";
    private String url;
    //连接超时时间
    private static final int CONNECT_TIMEOUT = 5000;
    //帧队列容量
    private static final int FRAME_QUEUE_SIZE = 5;
    //当前状态
    private WsStatus mStatus;

    //操作handler
    private Handler mHandler = new Handler();
    //重连
    private Runnable mReconnectTask = new Runnable() {
        // Repeats init()'s socket setup with the current url but does not touch the status,
        // because reconnect() already set it to CONNECTING before posting this task.
        @Override
        public void run() {
            try {
                ws = new WebSocketFactory()
                        .createSocket(url, CONNECT_TIMEOUT)
                        .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为5
                        .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                        .addListener(mListener = new WsListener())//添加回调监听
                        .connectAsynchronously();//异步连接


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };
    //重连次数
    private int reconnectCount = 0;
    /**
     * Delays are in milliseconds: the first three retries wait minInterval, and later ones grow
     * linearly up to maxInterval.
     */
    private long minInterval = 3000;
    private long maxInterval = 60000;

    private WebSocket ws;
    private WsListener mListener;
    private static WsManager mInstance;

    /**
     * Creates the single instance lazily on first call; the lock stops two threads that both saw
     * null from each building one.
     */
    public static WsManager getInstance() {
        if (mInstance == null) {
            synchronized (WsManager.class) {
                if (mInstance == null) {
                    mInstance = new WsManager();
                }
            }
        }
        return mInstance;
    }

    private WsManager() {

    }

    public void init() {

        try {
            String configUrl = "";

            if (TextUtils.isEmpty(configUrl)) {
                configUrl = DOMAIN;
            }
            url = configUrl;
            ws = new WebSocketFactory()
                    .createSocket(url, CONNECT_TIMEOUT)
                    .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为5
                    .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                    .addListener(mListener = new WsListener())//添加回调监听
                    .connectAsynchronously();//异步连接
            setStatus(WsStatus.CONNECTING);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //设置当前websocket的连接状态
    private void setStatus(WsStatus status) {
        this.mStatus = status;
    }

    //获得当前连接的状态
    public WsStatus getStatus() {
        return mStatus;
    }

    /**
     * Removing the pending retry task keeps a scheduled reconnect from reopening the socket after
     * a manual disconnect.
     */
    public void disconnect() {
        if (ws != null) {
            //手动断开连接时移除重连任务
            ws.disconnect();
            mHandler.removeCallbacks(mReconnectTask);
        }
    }

    public void reconnect() {
        //判断是否需要重连
        //网络不可用时不进行重连
        if (!isNetConnect()) {
            // With no network the retry count restarts and nothing is scheduled, so the next
            // retry, if reconnect is called again later, waits only minInterval.
            reconnectCount = 0;
            return;
        }
        //不手动断开连接时进行重连
        if (ws != null && !ws.isOpen() && getStatus() != WsStatus.CONNECTING) {
            // The CONNECTING guard keeps repeated calls from posting more than one task.
            // onConnectError sets CONNECT_FAIL first, so its own call gets through.
            ++reconnectCount;
            setStatus(WsStatus.CONNECTING);
            //重连时间
            long reconnectTime = minInterval;
            // Example: counts 1 to 3 wait 3000 ms, count 4 waits 3000 × 2 = 6000, and count 5
            // waits 9000. From count 23 (3000 × 21 = 63000) the wait is held at 60000. From the
            // fourth retry on, the url is also reset to DOMAIN.
            if (reconnectCount > 3) {
                url = DOMAIN;
                long temp = minInterval * (reconnectCount - 2);
                reconnectTime = temp > maxInterval ? maxInterval : temp;
            }
            mHandler.postDelayed(mReconnectTask, reconnectTime);
        }
    }

    /**
     * Called on a successful connect, so the next series of failures starts again from the short
     * delay.
     */
    private void cancelReconnect() {
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    class WsListener extends WebSocketAdapter {
        //接收文本消息
        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            Log.e("WebSocket", "接收：" + text);
            // Only an error_code of "0" posts the event; the rest of the message is not passed on.
            String error_code = FastjsonUtils.getKeyResult(text, "error_code");
            if ("0".equals(error_code)) {
                MyEventBusInfo myEventBusInfo = new MyEventBusInfo();
                myEventBusInfo.setType("pay_complete");
                EventBus.getDefault().post(myEventBusInfo);
            }
        }

        //接收WebSocketFrame
        @Override
        public void onTextFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
            super.onTextFrame(websocket, frame);
            Log.e("WebSocket", "接收(frame)：" + frame.toString());

        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            //连接成功，连接状态为成功，取消重连
            setStatus(WsStatus.CONNECT_SUCCESS);
            cancelReconnect();
            Log.e("WebSocket", "连接成功");

            // Sends the id after each successful connect, including connects made by the retry
            // task.
            senReq();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            //连接失败，连接状态为失败，判断是否需要重连
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
            Log.e("WebSocket", "连接失败");
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            // A disconnect only marks the state as failed; unlike a connect error, it does not
            // schedule a retry.
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            //连接断开，连接状态为失败
            setStatus(WsStatus.CONNECT_FAIL);
            Log.e("WebSocket", "连接断开");

        }

    }

    /**
     * 向服务器发送自己的ID
     */
    public void senReq() {
        if (!isNetConnect()) {
            ToastUtils.show(BaseApplication.appContext, "网络不可用");
            return;
        }
        // The payload is a JSON object with the user's id and a fixed type of "consume". With no
        // network the method shows a toast and sends nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("id", BaseApplication.user.getMy_id());
        map.put("type", "consume");
        String json = new Gson().toJson(map);
        ws.sendText(json);
    }

    /**
     * 判断当前网络是否是连接的状态
     */
    private boolean isNetConnect() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Reports connected only when an active network exists and it passes both isConnected
            // and the CONNECTED state check; a missing ConnectivityManager counts as disconnected.
            if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
}
