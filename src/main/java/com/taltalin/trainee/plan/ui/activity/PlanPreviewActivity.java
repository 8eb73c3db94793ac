/*
 * Shows one saved training record, passed in through the intent, as a read-only preview and lets
 * the trainee send feedback on it. onCreate builds the plan presenter and the records interactor,
 * binds the views and registers on the event bus, then reads the record; init fills the header
 * texts, turns the record's warmup, stretch, workout and relax sections into lists through their
 * own presenters, sets up the feedback area and links the tab pager. isOperability, which reads
 * the record's evaluate value, decides both whether the comment block is shown and whether
 * feedback can be written. getTrainFeedback, a RecordView callback, stores the sent text on the
 * record and reapplies the feedback layout rules.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.tlf.basic.uikit.roundview.RoundTextView;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.sdk.db.ILocalDataSQL;
import com.taltalin.sdk.db.impl.LocalDataSQLImpl;
import com.taltalin.support.utils.DateAncillaryTools;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.adpater.PlanHistoryTabsPagerAdapter;
import com.taltalin.trainee.plan.adpater.RelaxPreviewAdapter;
import com.taltalin.trainee.plan.adpater.StretchPreviewAdapter;
import com.taltalin.trainee.plan.adpater.WarmupAdapter;
import com.taltalin.trainee.plan.adpater.WorkoutPreviewAdapter;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.bean.RelaxBean;
import com.taltalin.trainee.plan.bean.StretchBean;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.bean.WorkoutListBean;
import com.taltalin.trainee.plan.interactor.IRecordsInteractor;
import com.taltalin.trainee.plan.interactor.impl.RecordsInteractorImpl;
import com.taltalin.trainee.plan.presenter.IPlanPresenter;
import com.taltalin.trainee.plan.presenter.IRelaxPresenter;
import com.taltalin.trainee.plan.presenter.IStretchPresenter;
import com.taltalin.trainee.plan.presenter.IWarmupPresenter;
import com.taltalin.trainee.plan.presenter.IWorkoutPresenter;
import com.taltalin.trainee.plan.presenter.WorkoutItemClickBackcall;
import com.taltalin.trainee.plan.presenter.impl.PlanPresenterImpl;
import com.taltalin.trainee.plan.presenter.impl.RelaxPresenterImpl;
import com.taltalin.trainee.plan.presenter.impl.StretchPresenterImpl;
import com.taltalin.trainee.plan.presenter.impl.WarmupPresenterImpl;
import com.taltalin.trainee.plan.presenter.impl.WorkoutPresenterImpl;
import com.taltalin.trainee.plan.ui.view.PagerSlidingTabStrip;
import com.taltalin.trainee.plan.ui.view.RecordView;
import com.taltalin.trainee.plan.utils.PlanPropertyUtils;
import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements RecordView so the plan presenter, which is given this activity, can call back into
 * it; the WorkoutItemClickBackcall methods are left empty here.
 */
public class PlanPreviewActivity extends BaseActionBarActivity implements RecordView, WorkoutItemClickBackcall
{
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.plan_goal)
    TextView goalTitle;
    @BindView(R.id.plan_goal_part)
    TextView partTitle;
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.ratingbar_one)
    RatingBar one;
    @BindView(R.id.ratingbar_two)
    RatingBar two;
    @BindView(R.id.comment_item)
    LinearLayout commentItem;
    @BindView(R.id.feedback_layout)
    LinearLayout feedbackLayout;
    @BindView(R.id.feedback)
    EditText feedback;
    @BindView(R.id.send)
    RoundTextView send;


    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;


    private IPlanPresenter planPresenter;
    private ILocalDataSQL localDataSQL;
    private IStretchPresenter stretchPresenter;
    private IWarmupPresenter warmupPresenter;
    private IWorkoutPresenter workoutPresenter;
    private IRelaxPresenter relaxPresenter;
    /**
     * Filled once by init from the record's sections; getCommitRecordBean copies these lists, not
     * the record's raw sections, into the record it builds.
     */
    private List<WarmupBean> warmupList;
    private List<StretchBean> stretchList;
    private List<WorkoutListBean> workoutList;
    private List<RelaxBean> relaxList;

    private WarmupAdapter warmupAdapter;
    private StretchPreviewAdapter stretchAdapter;
    private WorkoutPreviewAdapter workoutAdapter;
    private RelaxPreviewAdapter relaxAdapter;

    /**
     * Read from the intent under the key "praseRecordBean" in onCreate, then used by every display
     * and send step without a null check, so the starting intent must carry it.
     */
    private PraseRecordBean recordBean;
    private IRecordsInteractor interactor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plan_activity_preview);
        planPresenter = new PlanPresenterImpl(mContext, this);
        interactor = new RecordsInteractorImpl();
        initActionBar();
        // Binding has to follow setContentView so the views exist, and precede init, which writes
        // to them.
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        EventBusUtils.register(this);

        localDataSQL = new LocalDataSQLImpl();
        recordBean = getIntent().getParcelableExtra("praseRecordBean");
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override
            public void onClick(View v, ActionBarOptViewTagLevel viewTag) {
                Map<String, Object> map = new HashMap<>();
                map.put("praseRecordBean", recordBean);
                map.put("add", false);

            }
        });

        init();
    }

    private void init() {
        // initPresenter must run first because the four list builders call the presenters it
        // creates; the header and feedback steps depend only on recordBean and the bound views.
        initPresenter();
        initFixation();
        initWarmupList();
        initStretchList();
        initWorkoutList();
        initRelaxList();
        diplayList();
        displayFeedbackLayout();
        initView();
    }

    private void initView() {
        pager.setAdapter(new PlanHistoryTabsPagerAdapter(getSupportFragmentManager()));
        // 设置ViewPager和PagerSlidingTabStrip之间的关联
        tabs.setViewPager(pager);
        tabs.setSelectedTextColor(ResUtils.getColor(R.color.jaguar));
    }


    /**
     * Three cases: not evaluated hides the feedback area; evaluated with no stored feedback shows
     * it with the send button; evaluated with stored feedback shows that text in a disabled field
     * and hides send.
     */
    public void displayFeedbackLayout() {
        if (isOperability()) {
            feedbackLayout.setVisibility(View.GONE);
        } else {
            // This branch re-enables nothing, so the field keeps whatever enabled state it already
            // has.
            if (StringUtils.isEmpty(recordBean.getFeedback())) {
                feedbackLayout.setVisibility(View.VISIBLE);
            } else {
                feedbackLayout.setVisibility(View.VISIBLE);
                feedback.setEnabled(false);
                feedback.setText(recordBean.getFeedback());
                send.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.send)
    public void send() {
        // The check runs on the field's text, so an empty field only raises a toast and nothing is
        // sent.
        if (StringUtils.isEmpty(feedback.getText().toString()))
            ToastUtils.show(mContext, "反馈内容不能为空");
        else {
            // The lesson index is looked up from the trainee id, card id and my_id, then sent
            // together with the card id, the text and my_id; the text reaches recordBean only
            // later, in getTrainFeedback.
            int lessonIndex = interactor.getRecordsLessonIndex(recordBean.getTrainee_id(), recordBean.getCard_id(), recordBean.getMy_id());
            planPresenter.sendFeedback(recordBean.getCard_id(), lessonIndex, feedback.getText().toString(), recordBean.getMy_id());
        }
    }

    @Override
    public void getTraineeRecord(CardBean cardBean, List<RecordsBean> cardRecord, boolean showDialogCallback) {

    }

    @Override
    public void getTrainFeedback() {
        // The text is stored on the record before displayFeedbackLayout runs, because that method
        // rereads recordBean.getFeedback; with a non-empty text on an evaluated record it takes
        // the read-only branch and hides send.
        recordBean.setFeedback(feedback.getText().toString());
        feedback.setEnabled(false);
        displayFeedbackLayout();
    }

    @Subscribe
    public void onEventMainThread(BaseEventbusParams data) {
    }

    private void initPresenter() {
        // Each presenter is given this activity.
        warmupPresenter = new WarmupPresenterImpl(this);
        stretchPresenter = new StretchPresenterImpl(this);
        workoutPresenter = new WorkoutPresenterImpl(this);
        relaxPresenter = new RelaxPresenterImpl(this);

    }

    private void initWarmupList() {
        // The presenter turns the record's warmup section into the list that getCommitRecordBean
        // later reads from index 0.
        warmupList = warmupPresenter.initWarmupList(recordBean.getWarmup());
    }

    public void initStretchList() {
        // The stretch section goes through the stretch presenter's initWarmupList.
        stretchList = stretchPresenter.initWarmupList(recordBean.getStretch());
    }

    public void initWorkoutList() {
        workoutList = workoutPresenter.initWorkoutList(recordBean.getWorkout());

    }

    public void initRelaxList() {
        relaxList = relaxPresenter.initRelaxList(recordBean.getRelax());
    }


    private void initFixation() {
        // The goal id is resolved to a name through the local database and placed into the goal
        // string resource.
        goalTitle.setText(String.format(ResUtils.getStr(R.string.trainees_training_plan_goal), localDataSQL.getGoalName(recordBean.getGoal())));

        StringBuilder sb = new StringBuilder();
        if (!ListUtils.isEmpty(recordBean.getMuscle())) {
            for (int i = 0; i < recordBean.getMuscle().size(); i++) {
                // The separator goes before every name except the first, which is detected by the
                // builder still being empty; muscles A, B, C give "A、 B、 C".
                if (!StringUtils.isEmpty(sb.toString())) {
                    sb.append("、 ");
                    sb.append(PlanPropertyUtils.getInstance().getMuscleName(recordBean.getMuscle().get(i)));
                } else {
                    sb.append(PlanPropertyUtils.getInstance().getMuscleName(recordBean.getMuscle().get(i)));

                }
            }
        }
        // With no muscles the builder stays empty, so the format gets an empty part list.
        partTitle.setText(String.format(ResUtils.getStr(R.string.trainees_training_plan_goal_part), sb.toString()));
        // An evaluate value of null or -100 means no evaluation yet (isOperability); in that case the
        // comment block stays hidden. Any other value shows the remark, or a placeholder when it is
        // empty, plus both ratings, all locked against editing.
        if (!isOperability()) {
            desc.setEnabled(false);
            desc.setText(StringUtils.isEmpty(recordBean.getRemark()) ? getString(R.string.plan_not_comment) : recordBean.getRemark());
            // Ratings above 5 are capped at 5, so 7 shows five stars and 3 shows three; values of
            // 5 or less pass through unchanged, and 1f * turns the int into the float setStar
            // takes.
            one.setStar(1f * (recordBean.getAction_accomplish() > 5 ? 5 : recordBean.getAction_accomplish()));
            two.setStar(1f * (recordBean.getVolition_accomplish() > 5 ? 5 : recordBean.getVolition_accomplish()));
            one.setmClickable(false);
            two.setmClickable(false);
            commentItem.setVisibility(View.VISIBLE);
        } else {
            commentItem.setVisibility(View.GONE);
        }
        // Joins the selected date in Chinese form, the week, and the start and end values as
        // "start~end", separated by single spaces.
        date.setText(DateAncillaryTools.dateToChinese(recordBean.getSelect_date()) + " " + recordBean.getWeek() + " " + recordBean.getStart_date() + "~" + recordBean.getEnd_date());

    }


    public void diplayList() {

    }

    @NonNull
    private PraseRecordBean getCommitRecordBean() {
        PraseRecordBean praseRecordBean = new PraseRecordBean();
        praseRecordBean.setMy_id(recordBean.getMy_id());
        praseRecordBean.setCard_id(recordBean.getCard_id());
        praseRecordBean.setTrainee_id(recordBean.getTrainee_id());
        praseRecordBean.setRecords_id(recordBean.getRecords_id());
        praseRecordBean.setName(recordBean.getName());
        praseRecordBean.setSelect_date(recordBean.getSelect_date());
        praseRecordBean.setWeek(recordBean.getWeek());
        praseRecordBean.setStart_date(recordBean.getStart_date());
        praseRecordBean.setEnd_date(recordBean.getEnd_date());
        praseRecordBean.setMuscle(recordBean.getMuscle());
        praseRecordBean.setEvaluate(recordBean.getEvaluate());
        praseRecordBean.setAction_accomplish(recordBean.getAction_accomplish());
        praseRecordBean.setVolition_accomplish(recordBean.getVolition_accomplish());
        praseRecordBean.setRemark(recordBean.getRemark());
        praseRecordBean.setGoal(recordBean.getGoal());
        praseRecordBean.setMuscle(recordBean.getMuscle());
        praseRecordBean.setWarmup(warmupList.get(0));
        praseRecordBean.setRelax(relaxList);
        praseRecordBean.setStretch(stretchList);
        praseRecordBean.setWorkout(workoutList);
        return praseRecordBean;
    }


    public boolean isOperability() {
        // The null test comes first so the comparison with -100 only unboxes a non-null value.
        return recordBean.getEvaluate() == null || recordBean.getEvaluate() == -100;
    }

    @Override
    public void updateWorkOutList(WorkoutListBean workoutListBean, int pos) {

    }

    @Override
    public void updateRepetitionInterval(int pos) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate.
        EventBusUtils.unregister(this);
    }


    /**
     * 获取需要隐藏软键盘时点击屏幕隐藏的输入框
     * 实现此方法并返回输入框id可实现该功能
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        // Only the feedback field is listed; desc, the only other EditText, is disabled by
        // initFixation whenever the comment block is made visible.
        int[] ids = {R.id.feedback};
        return ids;
    }
}
