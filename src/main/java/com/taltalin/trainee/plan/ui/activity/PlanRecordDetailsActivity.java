/*
 * Shows the details of one training-card record. Reads a record, a card, a start index and an
 * optional list of records from the Intent, then builds five tabbed fragment pages in a ViewPager.
 * init() fills the header text views with the target, goal, muscles, lesson number, date and
 * duration. A list of all passed records sits in a template layout that starts hidden. Tapping a
 * list row replaces recordBean and count, re-runs init(), and posts a REFRESH event over the event
 * bus. The current record is exposed through getRecordBean().
 */
package com.taltalin.trainee.plan.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.CalendarUtils;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.adpater.PlanTabsPagerAdapter;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.interactor.IRecordsInteractor;
import com.taltalin.trainee.plan.interactor.impl.RecordsInteractorImpl;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsRelaxPageFragment;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsStretchPageFragment;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsWarmupPageFragment;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsWarmupTranPageFragment;
import com.taltalin.trainee.plan.ui.fragment.PlanRecordDetailsWorkoutPageFragment;
import com.taltalin.trainee.plan.ui.view.PagerSlidingTabStrip;
import com.taltalin.trainee.plan.utils.ActionGoalEnum;
import com.taltalin.trainee.plan.utils.ActionPartEnum;
import com.taltalin.trainee.plan.utils.ActionTargetEnum;
import com.taltalin.trainee.plan.utils.PlanPropertyUtils;
import com.taltalin.trainee.schedule.utils.ScheduleTimeUtils;
import com.taltalin.trainee.schedule.utils.TableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marks the class as needing API 16 (Jelly Bean) or later.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class PlanRecordDetailsActivity extends BaseActionBarActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.action_list)
    ListView modelListView;
    @BindView(R.id.item_1)
    TextView item1;
    @BindView(R.id.itme_2)
    TextView itme2;
    @BindView(R.id.itme_3)
    TextView itme3;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.jie)
    TextView jie;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_desc)
    TextView time_desc;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.templte_layout)
    LinearLayout templteLayout;
    /**
     * Turns a stored record id into a PraseRecordBean inside details().
     */
    private IRecordsInteractor recordsInteractor;
    /**
     * The record currently shown; it is replaced whenever a template row is tapped.
     */
    private PraseRecordBean recordBean;
    private CardBean cardBean;
    /**
     * The same list instance backs modelAdapter, so anything added here appears in the template
     * list.
     */
    private List<RecordsBean> modelList;
    /**
     * Holds a list index straight from the Intent, then a lesson number counted from the end of
     * modelList.
     */
    private int count = 0;
    private AbsCommonAdapter<RecordsBean> modelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_activity_card_detials);
        initActionBar();
        ButterKnife.bind(this);
        recordsInteractor = new RecordsInteractorImpl();
        // This value is kept only when no list is passed; otherwise the next block replaces it.
        recordBean = getIntent().getParcelableExtra("praseRecordBean");
        cardBean = getIntent().getParcelableExtra("cardBean");
        count = getIntent().getIntExtra("count", 0);
        modelList = new ArrayList<>();
        List<RecordsBean> list = getIntent().getParcelableArrayListExtra("list");
        if (!ListUtils.isEmpty(list)) {
            modelList.addAll(list);
            // The index must lie in 0..size-1. For example, with 5 records and index 1 the shown
            // lesson number becomes 4, which matches the size - position numbering used by the
            // template rows.
            recordBean = details(modelList.get(count));
            // "count" arrives as a list index; the lesson number is counted from the end of the list
            count = modelList.size() - count;
        }
        // Page order must line up with the titles in R.array.plan_pager_title, because the adapter
        // pairs them by position.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new PlanRecordDetailsWarmupPageFragment());
        fragmentList.add(new PlanRecordDetailsStretchPageFragment());
        fragmentList.add(new PlanRecordDetailsWorkoutPageFragment());
        fragmentList.add(new PlanRecordDetailsRelaxPageFragment());
        fragmentList.add(new PlanRecordDetailsWarmupTranPageFragment());
        pager.setAdapter(new PlanTabsPagerAdapter(getSupportFragmentManager(), fragmentList, ResUtils.getStringArray(R.array.plan_pager_title)));
        tabs.setViewPager(pager);
        tabs.setSelectedTextColor(ResUtils.getColor(R.color.guide_press_color));
        initTemplate();
        // Needs recordBean and cardBean to be non-null by this point, since init() dereferences
        // both straight away.
        init();
    }

    /**
     * Also runs again after every template tap. Each branch therefore overwrites the same views,
     * rather than relying on the layout defaults.
     */
    private void init() {
        name.setText(cardBean.getCourse_name());
        if (!StringUtils.isEmpty(recordBean.getTarget())) {
            item1.setText(ActionTargetEnum.getActionTargetEnum(recordBean.getTarget()).getName());
        } else {
            // Clears the value left by a previously shown record that had a target.
            item1.setText("");
        }
        itme2.setText(ActionGoalEnum.getActionGoalEnum(recordBean.getGoal()).getName());
        itme3.setText(getMuscle(recordBean.getMuscle()));
        StringBuilder str = new StringBuilder();
        // -100 is the evaluate value for a record that has not been trained (details() and getTime()
        // test the same value) and the finish date of one trained without a recorded date.
        if (Integer.valueOf(-100).equals(recordBean.getEvaluate()) || "-100".equals(recordBean.getSelect_date())) {
            str.append(Integer.valueOf(-100).equals(recordBean.getEvaluate()) ? "未训练" : "未记录");
            if (cardBean == null || cardBean.getCourse_duration() == 0) {
                // Falls back to 60 when the card gives no duration.
                time.setText("60");
            } else {
                time.setText(cardBean.getCourse_duration() + "");
            }
        } else {
            str = new StringBuilder(DateAncillaryTools.dateToChinese(recordBean.getSelect_date()) + " " + recordBean.getWeek() + " ");
            // The start~end range is added only when a finish time exists, so a trained record
            // without one shows just the date and week.
            if (recordBean.getEvaluate() != null && recordBean.getEvaluate() != -100 && !StringUtils.isEmpty(recordBean.getFinish_time())) {
                str.append("" + recordBean.getStart_date());
                str.append("~" + recordBean.getEnd_date());
            }
            if (recordBean.getEvaluate() == null || recordBean.getEvaluate() == -100) {
                time.setText(cardBean.getCourse_duration() + "");
            } else {
                time.setText(getTime(recordBean));
            }
            time.setVisibility(View.VISIBLE);
            time_desc.setVisibility(View.VISIBLE);
            time.setText(getTime(recordBean));
        }
        date.setText(str);
        // Shows the lesson number held in count, not the list index.
        jie.setText(count + "");
    }

    /**
     * Returns "" for an untrained record. Otherwise it compares the TableUtils time keys of the
     * start (true) and end (false) strings: equal keys give "30" and any difference gives "60".
     */
    public String getTime(PraseRecordBean recordBean) {
        String time = "";
        if (recordBean.getEvaluate() != null && recordBean.getEvaluate() != -100) {
            int start = TableUtils.getInstance().getTableTimeKey(recordBean.getStart_date(), true);
            int end = TableUtils.getInstance().getTableTimeKey(recordBean.getEnd_date(), false);
            time = end - start == 0 ? "30" : "60";
        }
        return time;
    }

    /**
     * Sends the current recordBean under the key "bean", so after a template tap the newly chosen
     * record is the one commented on.
     */
    @OnClick(R.id.comment)
    public void comment() {
        Map<String, Object> map = new HashMap<>();
        map.put("bean", recordBean);
        StartActUtils.start(mContext, CommentPlanActivity.class, map);
    }

    /**
     * Joins the part names with "、", adding it only once the builder holds text. For example, two
     * muscles give "Name1、Name2". A null or empty list gives "".
     */
    public String getMuscle(List<String> list) {
        StringBuilder str = new StringBuilder();
        if (!ListUtils.isEmpty(list)) {
            for (String muscle : list) {
                if (!StringUtils.isEmpty(str.toString())) {
                    str.append("、");
                }
                str.append(ActionPartEnum.getActionPartEnum(muscle).getName());
            }
        }
        return str.toString();
    }

    /**
     * Starts from the stored record for the item's my_id, or from a new bean when none is found,
     * then copies the trainee and card ids. For trained items it also fills the date, finish time,
     * week and start/end time strings from the item's finish date and time. Untrained items keep
     * whatever the stored bean had.
     */
    public PraseRecordBean details(final RecordsBean itemBean) {
        PraseRecordBean bean = recordsInteractor.toRecordBean(itemBean.getMy_id());
        if (bean == null) {
            bean = new PraseRecordBean();
        }
        bean.setTrainee_id(itemBean.getTrainee_id());
        bean.setCard_id(itemBean.getCard_id());
        if (!(itemBean.getEvaluate() == -100)) {
            bean.setSelect_date(itemBean.getFinish_date());
            bean.setFinish_time(itemBean.getFinish_time());
            bean.setWeek(CalendarUtils.getDateWeek(itemBean.getFinish_date()));
            bean.setStart_date(ScheduleTimeUtils.getInstance().getStartTimeStr(itemBean.getFinish_time()));
            bean.setEnd_date(ScheduleTimeUtils.getInstance().getEndTimeStr(itemBean.getFinish_time()));
        }
        return bean;
    }

    private void initTemplate() {
        // The template list starts hidden; header_layout() shows it.
        templteLayout.setVisibility(View.GONE);
        modelAdapter = new AbsCommonAdapter<RecordsBean>(this, R.layout.plan_templet_menu, modelList) {
            @Override
            protected void convert(final AbsViewHolder holder, final RecordsBean itme, final int position) {
                // The target name gets a trailing "、" only when it is non-empty, so a missing
                // target leaves no empty segment in the title.
                String tagert = "";
                if (!StringUtils.isEmpty(itme.getTarget())) {
                    tagert = ActionTargetEnum.getActionTargetEnum(itme.getTarget()).getName();
                    if (!StringUtils.isEmpty(tagert)) {
                        tagert = tagert + "、";
                    }
                }
                // N = size - position, so the top row carries the highest lesson number. For
                // example, with 5 records, position 0 shows lesson 5.
                holder.setText(R.id.title, "第" + (modelList.size() - position) + "节、" + tagert + ActionGoalEnum.getActionGoalEnum(itme.getGoal()).getName() + "、"
                        + PlanPropertyUtils.getInstance().getPlanMuscleStr(itme.getMuscle()));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recordBean = details(itme);
                        // Uses the same formula as the row title, so the header number matches the
                        // tapped row.
                        count = modelList.size() - position;
                        init();
                        // Posted only after recordBean is replaced, so a receiver that calls
                        // getRecordBean() gets the new record.
                        EventBusUtils.post(new BaseEventbusParams(PlanRecordDetailsActivity.REFRESH));
                        templteLayout.setVisibility(View.GONE);
                    }
                });
            }
        };
        modelListView.setAdapter(modelAdapter);
    }

    @OnClick(R.id.empty_layout)
    public void empty_layout() {
        templteLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.header_layout)
    public void header_layout() {
        templteLayout.setVisibility(View.VISIBLE);
    }

    public PraseRecordBean getRecordBean() {
        return recordBean;
    }

    /**
     * Event code carried by the BaseEventbusParams posted after a template row is chosen.
     */
    public final static int REFRESH = 0x100001;
}
