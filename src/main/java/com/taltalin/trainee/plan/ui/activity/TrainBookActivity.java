/*
 * Lists the training records of one card in a pull-to-refresh ListView and opens a record's
 * details when it is tapped. Records passed in the intent are shown at once. Then autoRefresh asks
 * planPresenter for fresh data, which comes back through the RecordView callback getTraineeRecord.
 * The same list object feeds the adapter, the click listener and details, so it is cleared and
 * refilled rather than reassigned. A tap turns that record into a PraseRecordBean and starts
 * PlanRecordDetailsActivity with a snapshot of all rows and the tapped row's index.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.tlf.basic.utils.StringUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.interactor.IRecordsInteractor;
import com.taltalin.trainee.plan.interactor.impl.RecordsInteractorImpl;
import com.taltalin.trainee.plan.presenter.IPlanPresenter;
import com.taltalin.trainee.plan.presenter.impl.PlanPresenterImpl;
import com.taltalin.trainee.plan.ui.view.RecordView;
import com.taltalin.trainee.plan.utils.ActionGoalEnum;
import com.taltalin.trainee.plan.utils.ActionTargetEnum;
import com.taltalin.trainee.plan.utils.PlanPropertyUtils;
import com.taltalin.trainee.schedule.utils.ScheduleTimeUtils;
import com.taltalin.trainee.schedule.utils.TableUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows are drawn with View.setBackground, which exists only from API 16, hence this level.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class TrainBookActivity extends BaseActionBarActivity implements RecordView {

    private IPlanPresenter planPresenter;
    private IRecordsInteractor recordsInteractor;
    /**
     * Read from the "bean" extra. It supplies the title, the presenter's query and the card handed
     * to the details screen, so it must be present or initData fails on getCourse_name.
     */
    private CardBean cardBean;
    private AbsCommonAdapter<RecordsBean> adapter;
    /**
     * The rows the adapter shows; its size also drives the reversed section numbering in convert.
     */
    private List<RecordsBean> list;
    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.empty_layout) View empty_layout;
    @BindView(R.id.list) ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_activity_trainbook);
        planPresenter=new PlanPresenterImpl(this,this);
        recordsInteractor=new RecordsInteractorImpl();
        cardBean= (CardBean) getIntent().getParcelableExtra("bean");
        initActionBar();
        // Binding must follow setContentView and come before initData, which uses listView and
        // ptrFrame.
        ButterKnife.bind(this);
        initData();
    }
    private void initData(){
        actionBarView.setActionbarTitle(cardBean.getCourse_name());
        list=new ArrayList<>();
        // A null or empty extra leaves the list empty until the automatic refresh answers.
        List<RecordsBean> l= getIntent().getParcelableArrayListExtra("recordsBean");
        if (!ListUtils.isEmpty(l)) {
            list.addAll(l);
        }
        adapter=new AbsCommonAdapter<RecordsBean>(this, R.layout.schedule_card_record_list_item,list) {
            @Override
            protected void convert(AbsViewHolder holder, RecordsBean itme, int position) {
                // The target's name plus "、" is used as a prefix only when the record has a target
                // and that name is non-empty. A title therefore reads target、goal、muscle or just
                // goal、muscle.
                String tagert = "";
                if (!StringUtils.isEmpty(itme.getTarget())) {
                    tagert = ActionTargetEnum.getActionTargetEnum(itme.getTarget()).getName();
                    if (!StringUtils.isEmpty(tagert)) {
                        tagert = tagert + "、";
                    }
                }
                holder.setText(R.id.title, tagert + ActionGoalEnum.getActionGoalEnum(itme.getGoal()).getName() + "、" + PlanPropertyUtils.getInstance().getPlanMuscleStr(itme.getMuscle()));

                // An evaluate of -100 marks an untrained session. Sections are numbered from the
                // bottom: with 5 rows, position 0 shows 第5节 and position 4 shows 第1节.
                if(itme.getEvaluate()==-100){
                    holder.setText(R.id.zhongdian, "第"+(list.size()-position)+"节：未训练");
                    holder.getView(R.id.item).setBackground(ResUtils.getDrawable(R.mipmap.bookitem_exer));
                }else{
                    // A trained session with no finish date, or with "-100" as the date, shows
                    // only its number and 未记录.
                    if(StringUtils.isEmpty(itme.getFinish_date()) || "-100".equals(itme.getFinish_date())){
                        holder.setText(R.id.zhongdian, "第"+(list.size()-position)+"节：未记录");
                    }else{
                        // finish_time holds a JSON array of integers. The first is formatted as a
                        // start value, and each later one is appended after "~" as an end value,
                        // so two entries give start~end. An empty or missing array leaves just the
                        // date.
                        List<Integer> time = FastjsonUtils.parseToObjectList(itme.getFinish_time(), Integer.class);

                        StringBuilder builder = new StringBuilder("第"+(list.size()-position)+"节：");
                        builder.append(DateAncillaryTools.dateToChinese(itme.getFinish_date()) + " ");
                        if (!ListUtils.isEmpty(time)) {
                            for (int i = 0; i < time.size(); i++) {
                                if (i == 0) {
                                    builder.append(TableUtils.getInstance().getTableTimeValue(time.get(i), true));
                                } else {
                                    builder.append("~" + TableUtils.getInstance().getTableTimeValue(time.get(i), false));
                                }
                            }
                        }
                        holder.setText(R.id.zhongdian, builder.toString());
                    }
                    // Every trained row gets the finished background, whether or not a finish date
                    // was recorded.
                    holder.getView(R.id.item).setBackground(ResUtils.getDrawable(R.mipmap.bookitem_finish));
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly because no header views are added to
                // listView.
                details(list.get(position));
            }
        });
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only once listView is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The answer arrives in getTraineeRecord, which also ends the refresh animation.
                planPresenter.getTraineeRecord(cardBean, false);
            }
        });
        // The refresh runs on open, so intent-supplied rows are replaced by fresh data even when
        // some were passed.
        ptrFrame.autoRefresh();//自动刷新
    }
    /**
     * Builds the details payload for one record. It starts from the locally parsed record for its
     * my_id, or a new bean if there is none, and stamps it with the trainee, the user's nick name
     * and the card. The date, weekday and start and end times are added only when the session was
     * trained.
     */
    public void details(RecordsBean itemBean){
        Map<String,Object> map=new HashMap<>();
        PraseRecordBean praseRecordBean=recordsInteractor.toRecordBean(itemBean.getMy_id());
        if(praseRecordBean==null){
            praseRecordBean=new PraseRecordBean();
        }
        praseRecordBean.setTrainee_id(itemBean.getTrainee_id());
        praseRecordBean.setName(BaseApplication.user.getNick_name());
        praseRecordBean.setCard_id(itemBean.getCard_id());
        if (itemBean.getEvaluate() != -100) {//完成
            praseRecordBean.setSelect_date(itemBean.getFinish_date());
            praseRecordBean.setWeek(CalendarUtils.getDateWeek(itemBean.getFinish_date()));
            praseRecordBean.setStart_date(ScheduleTimeUtils.getInstance().getStartTimeStr(itemBean.getFinish_time()));
            praseRecordBean.setEnd_date(ScheduleTimeUtils.getInstance().getEndTimeStr(itemBean.getFinish_time()));
        }

        map.put("praseRecordBean",praseRecordBean);
        map.put("cardBean",cardBean);

        // count ends as the index of the last row whose my_id matches the tapped one, and stays 0
        // with no match. l is a separate list holding the same rows, so later refreshes of list
        // leave it unchanged.
        int count=0;
        List<RecordsBean> l=new ArrayList<>();
        if(!ListUtils.isEmpty(list)){
            for(RecordsBean r:list){
                l.add(r);
                if(itemBean.getMy_id()==r.getMy_id()){
                    count=l.size()-1;
                }
            }
        }

        map.put("list",l);
        map.put("count",count);
        StartActUtils.start(this, PlanRecordDetailsActivity.class,map);
    }
    /**
     * Called after the rows are refilled, so the empty layout follows the row count.
     */
    private void notifyDataSetChanged(){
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
    /**
     * When both arguments are null, the refresh just stops and the old rows stay. Otherwise the
     * rows are replaced, and a card with a null or empty record list clears the screen and shows
     * the empty layout.
     */
    @Override
    public void getTraineeRecord(CardBean cardBean,List<RecordsBean>  cardRecord,boolean showDialogCallback) {
        if (cardBean == null && cardRecord == null) {
            ptrFrame.refreshComplete();
        } else {
            list.clear();
            if(!ListUtils.isEmpty(cardRecord)){
                list.addAll(cardRecord);
            }
            ptrFrame.refreshComplete();
            notifyDataSetChanged();
        }
    }

    @Override
    public void getTrainFeedback() {

    }
    /**
     * Sets item_bg by tag: 1 uses bookitem_exer, 2 bookitem_pinjia, and 3 and 4 bookitem_finish.
     * Any other tag leaves the background as it is. Name and date text use theme_font_c_color for
     * tags 3 and 4 and theme_font_black_color otherwise.
     */
    public void setItemStyle(AbsViewHolder holder, int tag){
        if(tag==1){
            holder.getView(R.id.item_bg).setBackgroundResource(R.mipmap.bookitem_exer);
        }else if(tag==2){
            holder.getView(R.id.item_bg).setBackgroundResource(R.mipmap.bookitem_pinjia);
        }else if(tag==3){
            holder.getView(R.id.item_bg).setBackgroundResource(R.mipmap.bookitem_finish);
        }else if(tag==4){
            holder.getView(R.id.item_bg).setBackgroundResource(R.mipmap.bookitem_finish);
        }
        ((TextView)holder.getView(R.id.name)).setTextColor(ResUtils.getColor((tag==4||tag==3)?R.color.theme_font_c_color:R.color.theme_font_black_color));
        ((TextView)holder.getView(R.id.date)).setTextColor(ResUtils.getColor((tag==4||tag==3)?R.color.theme_font_c_color:R.color.theme_font_black_color));
    }
}
