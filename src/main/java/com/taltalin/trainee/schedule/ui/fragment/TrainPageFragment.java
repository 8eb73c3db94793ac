/*
 * Lists the user's training cards in a grid, fetched through the user presenter on creation and on
 * pull-to-refresh, and shows an empty layout when there are none. Each cell's style depends on
 * whether DateAncillaryTools.equalsDate returns 1 for today against the card's expire time, and on
 * the cell's position parity. getCard refills the list in place, so the adapter, built over that
 * same list, sees the new cards after notifyDataSetChanged. Tapping a card opens TrainBookActivity
 * with that card under "bean"; getTraineeRecord opens the same activity with the card and its
 * records.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.presenter.impl.UserPresenterImpl;
import com.taltalin.trainee.own.ui.view.CardView;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.presenter.IPlanPresenter;
import com.taltalin.trainee.plan.presenter.impl.PlanPresenterImpl;
import com.taltalin.trainee.plan.ui.activity.TrainBookActivity;
import com.taltalin.trainee.plan.ui.view.RecordView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 训练本
 */
public class TrainPageFragment extends Fragment implements CardView,RecordView {
    public static final String TAG = TrainPageFragment.class.getSimpleName();
    @BindView(R.id.list)
    GridView listView;
    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.empty_layout)
    View empty_layout;


    /**
     * Shared with the adapter, so it is changed in place with clear and addAll rather than
     * reassigned; a new list object would not reach the adapter.
     */
    private List<CardBean> list;
    private AbsCommonAdapter<CardBean> adapter;
    private IUserPresenter userPresenter;
    private IPlanPresenter planPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment_train, container, false);
        ButterKnife.bind(this, view);
        // Both presenters take this fragment as their view, as a CardView and a RecordView.
        userPresenter=new UserPresenterImpl(getActivity(),this);
        planPresenter=new PlanPresenterImpl(getActivity(),this);
        initData();
        return view;
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new AbsCommonAdapter<CardBean>(getActivity(), R.layout.schedule_train_list_item, list) {
            @Override
            protected void convert(AbsViewHolder holder, CardBean cardItem, int position) {
                // A result of 1 selects the highlighted style and shows the date alone; any other
                // result uses the plain style and prefixes the date with an expiry label.
                if (DateAncillaryTools.equalsDate(CalendarUtils.getCurrtDate(),cardItem.getExpire_time())==1){
                    setItemStyle(holder,true,position);
                    holder.setText(R.id.tv_time, DateAncillaryTools.dateToChinese(cardItem.getExpire_time()));
                }else{
                    setItemStyle(holder,false,position);
                    holder.setText(R.id.tv_time, "过期时间:" +DateAncillaryTools.dateToChinese(cardItem.getExpire_time()));
                }
                // TextUtils.isEmpty covers both null and "", and either shows the fixed label 体验课.
                holder.setText(R.id.tv_type,TextUtils.isEmpty(cardItem.getTrainer_name())?"体验课":cardItem.getTrainer_name());
                holder.setText(R.id.tv_title, cardItem.getCourse_name());
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String,Object> map = new HashMap<>();
                // The grid has no header rows here, so the click position indexes list directly.
                map.put("bean",list.get(position));
                StartActUtils.start(getActivity(), TrainBookActivity.class, map);
            }
        });
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (BaseApplication.user==null){
                    // With no logged-in user nothing is fetched, so the header is closed at once.
                    ptrFrame.refreshComplete();
                }else{
                    userPresenter.getUserCard();
                }
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Pulling starts only when the grid itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        // Called before the first fetch, so the empty layout shows while the list is still empty.
        emptyView();
        userPresenter.getUserCard();
    }
    /**
     * @param holder 控件
     * @param isProcess 是否过期
     * @param positon 下标
     */
    public void setItemStyle(AbsViewHolder holder, boolean isProcess,int positon){
        // position+1 is even for odd positions, so position 0 uses the left style, 1 the right, 2
        // the left, and so on.
        if ((positon+1)%2 ==0){//右边样式
            if (isProcess){
                holder.setBackgroundRes(R.id.rl_rootview, R.mipmap.exerbook_ok_right);
            }else {
                holder.setBackgroundRes(R.id.rl_rootview, R.mipmap.exerbook_bg_right);
            }
        }else{//左边样式
            if (isProcess){
                holder.setBackgroundRes(R.id.rl_rootview, R.mipmap.exerbook_ok_left);
            }else {
                holder.setBackgroundRes(R.id.rl_rootview, R.mipmap.exerbook_bg_left);
            }
        }
        //是否隐藏已结束第一站标签
        if (isProcess){//过期 隐藏起点标签
            holder.setVisible(R.id.ll_starting,false);
        }else {
            holder.setVisible(R.id.ll_starting,true);
        }
        //标题
        ((TextView)holder.getView(R.id.tv_title)).setTextColor(ResUtils.getColor(isProcess ? R.color.color_exer_finishing : R.color.theme_font_b_color));
        ((TextView)holder.getView(R.id.tv_time)).setTextColor(ResUtils.getColor(isProcess ? R.color.color_exer_finishing : R.color.color_exer_starting));
        ((TextView)holder.getView(R.id.tv_type)).setTextColor(ResUtils.getColor(isProcess ? R.color.color_exer_finishing : R.color.color_exer_starting));
    }

    /**
     * Every data change goes through here so the empty layout always matches the list contents.
     */
    private void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
        emptyView();
    }
    //空页面
    private void emptyView(){
        if (ListUtils.isEmpty(list)) {
            empty_layout.setVisibility(View.VISIBLE);
        }else{
            empty_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void getCard(List<CardBean> cardList) {
        // A null or empty cardList leaves the list empty, which then shows the empty layout.
        list.clear();
        if (!ListUtils.isEmpty(cardList)) {
            list.addAll(cardList);
        }
        notifyDataSetChanged();
        // Ends the pull-to-refresh whether or not cards arrived.
        ptrFrame.refreshComplete();
    }

    @Override
    public void useCard(String qrcode) {

    }
    @Override
    public void getTraineeRecord(CardBean cardBean,List<RecordsBean> cardRecord, boolean showDialogCallback) {
        //进入详情页
        Map<String,Object> map = new HashMap<>();
        // Unlike the grid click, this start also carries the records under "recordsBean".
        map.put("bean", cardBean);
        map.put("recordsBean", cardRecord);
        StartActUtils.start(getActivity(), TrainBookActivity.class, map);
    }
    @Override
    public void getTrainFeedback() {

    }
}
