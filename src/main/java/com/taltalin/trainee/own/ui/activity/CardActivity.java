/*
 * Lists the signed-in user's lesson cards in a pull-to-refresh list and shows an empty layout when
 * there are none. The presenter's getUserCard result arrives in getCard, which replaces the shared
 * list and refreshes the adapter and empty state. Tapping a usable card asks the presenter for a
 * code, and useCard opens the QR screen with it. The activity is registered on the event bus
 * between onCreate and onDestroy, so a "pay_complete" event reloads the cards.
 */
package com.taltalin.trainee.own.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.CardView;
import com.taltalin.trainee.schedule.ui.activity.ErWeiMaActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 我的卡券
 */
public class CardActivity extends BaseActionBarActivity implements CardView {

    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.empty_layout)
    View empty_layout;
    @BindView(R.id.list)
    ListView listView;


    /**
     * Backing list shared by the adapter and the click handler; it is only ever cleared and
     * refilled in place, so the adapter keeps pointing at the same instance.
     */
    private List<CardBean> list;
    private AbsCommonAdapter<CardBean> adapter;
    private IUserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_card);
        initActionBar();
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; skipping the unregister would leave this
        // finished activity receiving events.
        EventBusUtils.register(this);
        userPresenter = new UserPresenterImpl(mContext, this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new AbsCommonAdapter<CardBean>(mContext,R.layout.own_activity_card_list_item,list) {
            @Override
            protected void convert(AbsViewHolder helper, CardBean item, int position) {
                try {
                    // A result of 1 from equalsDate is taken as meaning the card has expired, so
                    // the row gets the greyed "finished" style; any other result uses the active
                    // style.
                    int dateType = DateAncillaryTools.equalsDate(CalendarUtils.getCurrtDate(), item.getExpire_time());
                    if (dateType == 1) {
                        setItemStyle(helper, true);
                    } else {
                        setItemStyle(helper, false);
                    }
                    TextView tv_no_pay = (TextView) helper.getView(R.id.tv_no_pay);
                    if(item.getStatus()==1){
                        tv_no_pay.setVisibility(View.VISIBLE);
                    }else {
                        tv_no_pay.setVisibility(View.GONE);
                    }
                    helper.setText(R.id.name, item.getCourse_name());
                    helper.setText(R.id.trainer_name, item.getTrainer_name());
                    // Concatenating with "" turns the price into text, because setText expects a
                    // string.
                    helper.setText(R.id.total_price, item.getTotal_price() + "");
                    helper.setText(R.id.time, item.getCourse_duration() + getString(R.string.own_courses_minute));
                    // The per-lesson price is the total price divided by the number of lessons,
                    // e.g. 600 over 10 lessons shows 60 followed by the unit string; a card with no
                    // lessons shows none.
                    helper.setText(R.id.price, item.getTotal_lessons() == 0 ? "" : (item.getTotal_price() / item.getTotal_lessons()) + getString(R.string.own_courses_knob));
                    // Shows progress as used over total, e.g. "3/10".
                    helper.setText(R.id.start_sell, item.getUsed_lessons() + "/" + item.getTotal_lessons());
                    // Any exception in this block is swallowed, so the row keeps only the values
                    // set before the line that threw.
                    helper.setText(R.id.end_time,getString(R.string.own_courses_end_date) + DateAncillaryTools.dateToChinese(item.getExpire_time()));
                } catch (Exception e) {

                }
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardBean item = list.get(position);
                // A card is used only if lessons remain, it has not expired (equalsDate is not 1)
                // and it holds exactly one lesson; cards with more lessons do nothing when tapped.
                if (item.getTotal_lessons() != item.getUsed_lessons() && DateAncillaryTools.equalsDate(CalendarUtils.getCurrtDate(), item.getExpire_time()) != 1 && item.getTotal_lessons() == 1) {
                    userPresenter.useCard(list.get(position).getMy_id());
                }
            }
        });

        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no signed-in user no request is made, so the refresh must be completed here
                // or the header would stay open.
                if (BaseApplication.user == null) {
                    ptrFrame.refreshComplete();
                } else {
                    userPresenter.getUserCard();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Pulling down is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        // Runs before the first load, so the empty layout is visible until getCard fills the list.
        emptyView();
        userPresenter.getUserCard();
    }

    /**
     * end true gives every icon, background and text the grey finished look; false gives the
     * active images and black or orange text.
     */
    public void setItemStyle(AbsViewHolder helper, boolean end) {
        helper.getView(R.id.item_bg).setBackgroundResource(end?R.mipmap.card_list_item_finish_bg:R.mipmap.card_list_item_unfinish_bg);
        helper.getView(R.id.time_icon).setBackgroundResource(end?R.mipmap.finish_course_time:R.mipmap.unfinish_course_time);
        helper.getView(R.id.price_icon).setBackgroundResource(end?R.mipmap.finish_course_momey:R.mipmap.unfinish_course_momey);
        helper.getView(R.id.total_price_icon).setBackgroundResource(end?R.mipmap.bard_price_finish_rmb_icon:R.mipmap.bard_price_unfinish_rmb_icon);
        ((TextView)helper.getView(R.id.total_price)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_orange_color));
        ((TextView)helper.getView(R.id.name)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_black_color));
        ((TextView)helper.getView(R.id.name)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_black_color));
        ((TextView)helper.getView(R.id.trainer_name)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_orange_color));
        ((TextView)helper.getView(R.id.time)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_black_color));
        ((TextView)helper.getView(R.id.price)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_black_color));

        ((TextView)helper.getView(R.id.start_sell)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_orange_color));
        ((TextView)helper.getView(R.id.start_sell_tag)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_black_color));

        ((TextView)helper.getView(R.id.end_time)).setTextColor(ResUtils.getColor(end ? R.color.theme_font_c_color : R.color.theme_font_black_color));


    }

    private void notifyDataSetChanged() {
        // The adapter must be notified before emptyView checks the list, so the rows and the empty
        // layout stay in step.
        adapter.notifyDataSetChanged();
        emptyView();
    }

    private void emptyView() {
        if (ListUtils.isEmpty(list)) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void getCard(List<CardBean> cards) {
        // Replaces the contents instead of appending, so repeated refreshes never duplicate cards;
        // a null or empty result simply leaves the list empty.
        list.clear();
        if (!ListUtils.isEmpty(cards)) {
            list.addAll(cards);
        }
        notifyDataSetChanged();
        // Also ends a pull-to-refresh that started this load; on the first load there is nothing
        // to end.
        ptrFrame.refreshComplete();
    }

    @Override
    public void useCard(String qrcode) {
        // An empty or null code opens nothing.
        if (!TextUtils.isEmpty(qrcode)) {
            Bundle b = new Bundle();
            b.putString("qrcode", qrcode);
            StartActUtils.start(mContext, ErWeiMaActivity.class, b);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNewTargetEvent(MyEventBusInfo event) {
        // Other event types on the same bus are ignored here.
        if ("pay_complete".equals(event.getType())) {
            userPresenter.getUserCard();
        }
    }
}
