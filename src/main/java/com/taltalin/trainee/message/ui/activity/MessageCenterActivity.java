/*
 * Shows three message categories, each with an unread dot, and opens the message list for the
 * category tapped. Unread state comes from the local message database, queried by tag. Both
 * onStart and a "get_message" event bus event recompute the dots. onCreate also asks the user
 * presenter to fetch messages. Event bus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.taltalin.trainee.message.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.sdk.db.impl.UserMessageSQLImpl;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterActivity extends BaseActionBarActivity{

    @BindView(R.id.iv_read_1) ImageView iv_read_1;
    @BindView(R.id.iv_read_2) ImageView iv_read_2;
    @BindView(R.id.iv_read_3) ImageView iv_read_3;

    private UserPresenterImpl userPresenter;
    private UserMessageSQLImpl userMessageSql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_activity);
        ButterKnife.bind(this);
        userPresenter = new UserPresenterImpl(mContext);
        userMessageSql = new UserMessageSQLImpl();
        // Registration happens before initData starts the fetch, so an event posted after that
        // point reaches this activity.
        EventBusUtils.register(this);
        initActionBar();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs each time the screen becomes visible, including on return from
        // MessageListActivity, so the dots reflect messages read there.
        handlerMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initData(){
        userPresenter.getMessage();
    }

    @OnClick({R.id.system_message, R.id.class_warm, R.id.trainer_comment, R.id.rtv_allread})
    public void onClick(View view) {
        // Each category sends its tag as the "tag" extra, and MessageListActivity uses that tag to
        // choose its title and query.
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.system_message://系统消息
                b.putString("tag", "system");
                StartActUtils.start(mContext, MessageListActivity.class, b);
                break;
            case R.id.class_warm://约课提醒
                b.putString("tag", "appoint");
                StartActUtils.start(mContext, MessageListActivity.class, b);
                break;
            case R.id.trainer_comment://训练日志
                b.putString("tag", "evaluate");
                StartActUtils.start(mContext, MessageListActivity.class, b);
                break;
            case R.id.rtv_allread:
                // Marks every stored message read and hides all three dots directly, without
                // querying again.
                userMessageSql.readAllMessage();
                iv_read_1.setVisibility(View.GONE);
                iv_read_2.setVisibility(View.GONE);
                iv_read_3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Delivered on the main thread, so handlerMessage can update views here; events of any other
     * type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNewTargetEvent(MyEventBusInfo event){
        String type = event.getType();
        if("get_message".equals(type)){
            handlerMessage();
        }
    }

    /**
     * Dot mapping: iv_read_1 follows appoint, iv_read_2 evaluate and iv_read_3 system, and each
     * dot is visible only while its tag has an unread message.
     */
    private void handlerMessage(){
        boolean b1 = userMessageSql.isNoReadMessageByTag("appoint");
        boolean b2 = userMessageSql.isNoReadMessageByTag("evaluate");
        boolean b3 = userMessageSql.isNoReadMessageByTag("system");
        iv_read_1.setVisibility(b1 ? View.VISIBLE:View.GONE);
        iv_read_2.setVisibility(b2 ? View.VISIBLE:View.GONE);
        iv_read_3.setVisibility(b3 ? View.VISIBLE:View.GONE);
    }
}
