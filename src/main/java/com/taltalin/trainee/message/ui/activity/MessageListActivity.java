/*
 * Lists the stored messages for the tag given in the "tag" extra, in reverse of their stored
 * order, with an unread marker on each row. getData loads rows from the local message database and
 * is called from onCreate, from pull-to-refresh and from the mark-all-read button. Tapping a row
 * marks it read, and the action bar option deletes every message of the tag. notifyDataSetChanged
 * redraws the adapter and updates the empty placeholder together.
 */
package com.taltalin.trainee.message.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.sdk.bean.UserMessage;
import com.taltalin.sdk.db.impl.UserMessageSQLImpl;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageListActivity extends BaseActionBarActivity{

    @BindView(R.id.ptr_classic_layout) PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.empty_layout) View empty_layout;
    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.tv_all_read) TextView tv_all_read;
    private AbsCommonAdapter<UserMessage> adapter;
    /**
     * This list is shared with the adapter and only changed in place with clear and addAll, so the
     * adapter always holds the same instance.
     */
    private ArrayList<UserMessage> list;
    private String tag;
    private UserMessageSQLImpl userMessageSql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list_activity);
        ButterKnife.bind(this);
        initActionBar();
        // Deletes all messages of the current tag, both in the database and in the shown list, and
        // only shows a toast when nothing is listed; userMessageSql and tag are set later in
        // onCreate but before any click can arrive.
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override
            public void onClick(View v, ActionBarOptViewTagLevel viewTag) {
                if(ListUtils.isEmpty(list)){
                    ToastUtils.show(mContext, "\u65e0\u6d88\u606f");
                }else{
                    userMessageSql.deleteMessageByTag(tag);
                    list.clear();
                    notifyDataSetChanged();
                }
            }
        });
        // Must exist before initData, because getData queries it.
        userMessageSql = new UserMessageSQLImpl();
        // initView creates list and adapter before initData fills them.
        initView();
        initData();
    }

    private void initData(){
        tag = getIntent().getStringExtra("tag");
        // Only the three known tags set a title; any other value keeps the default title but is
        // still used for the query.
        switch (tag){
            case "appoint":
                actionBarView.setActionbarTitle("\u7ea6\u8bfe\u63d0\u9192");
                break;
            case "evaluate":
                actionBarView.setActionbarTitle("\u8bad\u7ec3\u65e5\u5fd7");
                break;
            case "system":
                actionBarView.setActionbarTitle("\u7cfb\u7edf\u6d88\u606f");
                break;
        }
        getData(tag);
    }

    /**
     * Replaces the shown rows only when the query returns some, so an empty result leaves the
     * current list as it is; refreshComplete runs in every case, so a pull started in
     * onRefreshBegin always ends.
     */
    private void getData(String tag){
        List<UserMessage> messageByTag = userMessageSql.findMessageByTag(tag);
        if(!ListUtils.isEmpty(messageByTag)){
            list.clear();
            list.addAll(messageByTag);
            Collections.reverse(list);
            notifyDataSetChanged();
        }
        ptrFrame.refreshComplete();
    }

    private void initView(){
        list = new ArrayList<>();
        // The unread marker uses INVISIBLE rather than GONE, so read rows keep the marker's space
        // and the layout stays aligned.
        adapter = new AbsCommonAdapter<UserMessage>(mContext, R.layout.message_listitem, list) {
            @Override
            protected void convert(AbsViewHolder holder, UserMessage userMessage, int position) {
                holder.setText(R.id.tv_title, userMessage.getTitle());
                holder.setText(R.id.tv_desc, userMessage.getText());
                ImageView iv_read = (ImageView) holder.getView(R.id.iv_read);
                iv_read.setVisibility(userMessage.isRead()?View.INVISIBLE:View.VISIBLE);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which holds because the adapter is backed by the
                // same list; the row is redrawn only when readMessage reports success.
                UserMessage userMessage = list.get(position);
                boolean b = userMessageSql.readMessage(userMessage);
                if(b){
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Horizontal drags do not start a pull-to-refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a logged-in user, the refresh ends at once with no reload.
                if(BaseApplication.user == null){
                    ptrFrame.refreshComplete();
                }else{
                    getData(tag);
                }
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up.
                return  PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        // list is still empty at this point, so the placeholder shows until getData finds rows.
        emptyView();
    }

    /**
     * Use this rather than adapter.notifyDataSetChanged whenever the row count may change, so the
     * empty placeholder stays in step.
     */
    private void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
        emptyView();
    }

    private void emptyView(){
        if(ListUtils.isEmpty(list)){
            empty_layout.setVisibility(View.VISIBLE);
        }else{
            empty_layout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_all_read})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_read:
                if(ListUtils.isEmpty(list)){
                    ToastUtils.show(mContext, "\u65e0\u6d88\u606f");
                }else{
                    // Marks every message of the tag read, then reloads so the rows show their new
                    // read state.
                    userMessageSql.readMessageByTag(tag);
                    getData(tag);
                }
                break;
        }
    }
}
