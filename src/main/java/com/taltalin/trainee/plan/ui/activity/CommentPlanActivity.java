/*
 * Shows a trainee's record for one lesson: the user's nickname, two star ratings, the coach's
 * remark and the trainee's own feedback. It also lets the trainee submit that feedback through the
 * action bar button. isOperability, which is true when evaluate is null or -100, decides whether
 * the stars start at 4 and stay clickable or show the stored values read-only;
 * displayFeedbackLayout uses it to show the submit button. save sends the feedback through the
 * presenter, and getTrainFeedback then stores the text, locks the field and hides the button.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.PraseRecordBean;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.plan.bean.RecordsBean;
import com.taltalin.trainee.plan.presenter.IPlanPresenter;
import com.taltalin.trainee.plan.presenter.impl.PlanPresenterImpl;
import com.taltalin.trainee.plan.ui.view.PlanView;
import com.taltalin.trainee.plan.ui.view.RecordView;
import com.taltalin.trainee.plan.utils.ActionPartEnum;
import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 评论和反馈计划
 */
public class CommentPlanActivity extends BaseActionBarActivity implements PlanView, RecordView {


    @BindView(R.id.ratingbar_one)
    RatingBar one;

    @BindView(R.id.ratingbar_two)
    RatingBar two;

    @BindView(R.id.share_view)
    LinearLayout shareView;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.desc)
    EditText desc;

    @BindView(R.id.trainee_desc)
    EditText trainee_desc;

    private PraseRecordBean recordBean;

    private IPlanPresenter planPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_activity_comment);
        ButterKnife.bind(this);

        // The record must be read before displayFeedbackLayout and initData, which both depend on
        // it.
        recordBean = getIntent().getParcelableExtra("bean");
        // Creates actionBarView, which displayFeedbackLayout and the listener below use.
        initActionBar();
        planPresenter = new PlanPresenterImpl(mContext, this);
        displayFeedbackLayout();

        // The option click always calls save; displayFeedbackLayout controls whether the button
        // can be seen.
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override
            public void onClick(View view, ActionBarOptViewTagLevel level) {
                save();
            }
        });

        desc.setEnabled(false);

        // Sets a placeholder when the coach has left no remark; initData may overwrite it in its
        // read-only branch.
        if (StringUtils.isEmpty(recordBean.getRemark())) {
            desc.setText("教练尚未对您评价");
        }

        setStatus(true);
        initData();

    }


    private void share() {
        LinkedHashMap<String, View> shareViewMap = new LinkedHashMap<>();
        shareViewMap.put("comment_share", shareView);
    }


    /**
     * Blank feedback only shows a toast; otherwise the card id, lesson index, text and my_id go to
     * the presenter.
     */
    private void save() {

        if (StringUtils.isEmpty(trainee_desc.getText().toString())) {
            ToastUtils.show(mContext, getString(R.string.plan_not_comment));
        } else {

            planPresenter.sendFeedback(recordBean.getCard_id(),
                    recordBean.getLesson_index(),
                    trainee_desc.getText().toString(),
                    recordBean.getMy_id());
        }
    }


    public void initData() {

        name.setText(BaseApplication.user.getNick_name());
        trainee_desc.setText(recordBean.getFeedback());

        // Joins the muscle names with commas; two muscle codes give "name1,name2".
        StringBuilder stringBuilder = new StringBuilder();
        if (!ListUtils.isEmpty(recordBean.getMuscle())) {
            for (int i = 0; i < recordBean.getMuscle().size(); i++) {
                if (i == 0) {
                    stringBuilder.append(ActionPartEnum.getActionPartEnum(recordBean.
                            getMuscle().get(i)).getName());
                } else {
                    stringBuilder.append("," + ActionPartEnum.getActionPartEnum(recordBean.
                            getMuscle().get(i)).getName());
                }
            }
        }


        // An unevaluated record starts with both ratings at 4 on the bean and on the bars, and the
        // bars stay clickable.
        if (isOperability()) {
            recordBean.setVolition_accomplish(4);
            recordBean.setAction_accomplish(4);
            one.setStar(4 * 1.0f);
            two.setStar(4 * 1.0f);
        } else {
            // Stored values above 5 are capped for display, so 7 shows as 5 stars.
            one.setStar((recordBean.getAction_accomplish() > 5 ? 5 : recordBean.getAction_accomplish()) * 1.0f);
            two.setStar((recordBean.getVolition_accomplish() > 5 ? 5 : recordBean.getVolition_accomplish()) * 1.0f);
            one.setmClickable(false);
            two.setmClickable(false);
            desc.setEnabled(false);

            desc.setText(StringUtils.isEmpty(recordBean.getRemark()) ? getString
                    (R.string.plan_not_comment) : recordBean.getRemark());
        }


        // Writes the rating rounded up back to the bean, so 3.5 is stored as 4.
        one.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                recordBean.setAction_accomplish((int) Math.ceil(RatingCount));
            }
        });

        two.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                recordBean.setVolition_accomplish((int) Math.ceil(RatingCount));
            }
        });

    }


    @Override
    public void savePlanSucceed(PraseRecordBean bean) {

    }

    @Override
    public void conmentPlanCallBack(PraseRecordBean bean) {
        StartActUtils.finish(mContext);
    }

    @Override
    public void getTraineeRecord(CardBean cardBean, List<RecordsBean> listTestDepositRecord, boolean callBack) {

    }

    /**
     * True when evaluate is null or equals -100.
     */
    public boolean isOperability() {
        return recordBean.getEvaluate() == null || recordBean.getEvaluate() == -100;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.trainee_desc};
    }

    @Override
    public void getTrainFeedback() {
        ToastUtils.show(mContext, "反馈成功");
        recordBean.setFeedback(trainee_desc.getText().toString());
        trainee_desc.setEnabled(false);
        displayFeedbackLayout();
    }


    public void displayFeedbackLayout() {
        // The submit button shows only when there is no feedback yet and isOperability is false.
        if (StringUtils.isEmpty(recordBean.getFeedback()) && !isOperability()) {
            actionBarView.getActionbar_opt_right_text().setVisibility(View.VISIBLE);
            actionBarView.setActionbarOptRightText("提交");
        } else {
            actionBarView.getActionbar_opt_right_text().setVisibility(View.GONE);
        }
    }
}
