/*
 * Builds the health tab from the user's latest stored weight. When a user is logged in and that
 * weight is nonzero, it fills weight, BMI, body fat, basal metabolism and health level, draws the
 * weight chart, fetches today's diet records over HTTP and follows step counts through a listener
 * on the hosting HomeActivity. The calorie allowance myCaneat is the step-based loss plus the
 * recorded sport burn. The diet callback and the step listener both recompute it and write it into
 * the static reportBean, which the report screen receives. EventBus messages re-run parts of this
 * flow when weight, diet, user info or body data change.
 */
package com.taltalin.trainee.health.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.IWeightSQL;
import com.taltalin.sdk.db.impl.StepSQLImpl;
import com.taltalin.sdk.db.impl.UserMessageSQLImpl;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.DietDisplayBean;
import com.taltalin.trainee.health.bean.FitnessBean;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.bean.ReportBean;
import com.taltalin.trainee.health.params.HealthHttpParams;
import com.taltalin.trainee.health.ui.activity.DietDisplayActivity;
import com.taltalin.trainee.health.ui.activity.DietRecordActivity;
import com.taltalin.trainee.health.ui.activity.HealthReportActivity;
import com.taltalin.trainee.health.ui.activity.MeasureDataActivity;
import com.taltalin.trainee.health.ui.view.HealthLevelView;
import com.taltalin.trainee.health.ui.view.WeightLineChart;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.main.bean.StepData;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.activity.HomeActivity;
import com.taltalin.trainee.message.ui.activity.MessageCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthFragment extends Fragment {
    public static final String TAG = HealthFragment.class.getSimpleName();


    /**
     * The annotated view fields are assigned by HealthFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, so they cannot be private.
     */
    @BindView(R.id.wlc)
    WeightLineChart mWLChart;
    @BindView(R.id.health_level_view)
    HealthLevelView healthLevelView;
    @BindView(R.id.iv_breakfast)
    ImageView iv_breakfast;
    @BindView(R.id.iv_lunch)
    ImageView iv_lunch;
    @BindView(R.id.iv_supper)
    ImageView iv_supper;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_record_weight)
    TextView tv_record_weight;
    @BindView(R.id.tv_can_eat)
    TextView tv_can_eat;//还可以吃多少
    @BindView(R.id.tv_basal_metabolism)
    TextView tv_basal_metabolism;//基础代谢
    @BindView(R.id.tv_bmi)
    TextView tv_bmi;
    @BindView(R.id.tv_bodyfat)
    TextView tv_bodyfat;
    @BindView(R.id.tv_step)
    TextView tv_step;
    @BindView(R.id.tv_sport)
    TextView tv_sport;
    @BindView(R.id.iv_calibration_bmi)
    ImageView iv_calibration_bmi;
    @BindView(R.id.iv_calibration_bodyfat)
    ImageView iv_calibration_bodyfat;
    @BindView(R.id.tv_sport_des)
    TextView tv_sport_des;
    @BindView(R.id.iv_news)
    ImageView iv_news;
    @BindView(R.id.iv_read)
    ImageView iv_read;

    private StepSQLImpl stepSql;
    private UserMessageSQLImpl userMessageSql;
    /**
     * Created only in initData, so it stays null when no user is logged in.
     */
    private IWeightSQL weightSQL;
    private IHttpInteractor httpInteractor;

    /**
     * Sport calories from the last "sport" diet record. It is added to stepBurn for tv_sport and
     * to the step-based loss for myCaneat, in both the diet callback and the step listener.
     */
    private float toal_burn;//每次重新设置食谱，运动需要重新赋值
    /**
     * Set only by the step listener, so it stays 0 until the first step event and the diet
     * callback then shows sport burn alone.
     */
    private float stepBurn;
    /**
     * Calories already eaten, summed by the last diet response; the step listener subtracts it
     * from the new allowance.
     */
    private int alreadyEat = 0;
    /**
     * Static lists, so every fragment instance shares them; onCreate replaces them and each diet
     * request clears them.
     */
    public static List<String> breakPic;
    public static List<String> lunchPic;
    public static List<String> supperPic;
    public static List<String> sportPic;
    /**
     * Meal times taken from the last record of each type in the latest diet response.
     */
    public static long breaktime, lunchtime, suppertime, sporttime;
    /**
     * Meal types that have a record today. It is cleared on every diet response, so an empty
     * response leaves no types in place.
     */
    public static List<String> types = new ArrayList<>();//记录当天是否有记录
    /**
     * Built in setBaseData. The step listener calls setEathot on it without a null check, so
     * setBaseData has to run first; the diet callback skips it while it is null.
     */
    public static ReportBean reportBean;
    /**
     * Example: a step loss of 300.7 plus toal_burn 150 gives (int) 450.7 = 450. With alreadyEat
     * 500, tv_can_eat shows 0, because negative remainders are shown as 0.
     */
    public static int myCaneat = 0;//主界面-能吃多少卡路里


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the fragment's whole
        // life.
        EventBusUtils.register(this);
        breakPic = new ArrayList<>();
        lunchPic = new ArrayList<>();
        supperPic = new ArrayList<>();
        sportPic = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_health_copy, container, false);
        // Must run before onActivityCreated, which reads the bound views through initData and
        // initMessage.
        ButterKnife.bind(this, view);
        // The database and HTTP helpers are created here, before onActivityCreated uses them.
        stepSql = new StepSQLImpl();
        userMessageSql = new UserMessageSQLImpl();
        httpInteractor = new HttpInteractorImpl();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no logged-in user nothing is loaded: an earlier user's report is dropped and the step
        // listener is never set.
        if (BaseApplication.user != null) {
            initData();
            initMessage();
        } else {
            reportBean = null;
        }
    }

    private void initMessage() {
        // Shows the unread marker only while the message table reports unread messages.
        iv_read.setVisibility(userMessageSql.isNoReadMessage() ? View.VISIBLE : View.GONE);
    }

    /**
     * Everything, including the step listener, is gated on a stored nonzero weight. Without one,
     * no reportBean is built and step changes are never shown.
     */
    private void initData() {
        weightSQL = new WeightSQLImpl();
        if (weightSQL.findWeight() != null && weightSQL.findWeight().getWeight() != 0) {
            setBaseData();
            setLineChartData();
            setStepListener();
        }
    }


    /**
     * Shows today's stored step count first, then receives live counts from HomeActivity. The cast
     * fails with a ClassCastException if the fragment is hosted elsewhere.
     */
    private void setStepListener() {
        StepData stepData = stepSql.findFromDate(HealthDateUtils.getFormatDate());
        if (stepData != null) {
            tv_step.setText(stepData.getStep());
            // The initial sport value comes from steps alone; toal_burn is only added once the
            // listener or the diet callback runs.
            tv_sport.setText(HealthUtils.calcSport(Integer.parseInt(stepData.getStep())));
        }
        HomeActivity activity = (HomeActivity) getActivity();
        activity.setOnStepChangeListener(new HomeActivity.OnStepChangeListener() {

            @Override
            public void onStepChange(int step) {
                tv_step.setText("" + step);
                // stepBurn is kept so the diet callback can add a later sport burn to the same
                // step figure.
                stepBurn = HealthUtils.calcSportFloat(step);
                tv_sport.setText(HealthDateUtils.formatFloat(stepBurn + toal_burn));

                // Same formula as the diet callback, with the live step count in place of the
                // stored one, so the two stay consistent.
                myCaneat = (int) (HealthUtils.calcLoseWeight(step) + toal_burn);
                tv_can_eat.setText(myCaneat - alreadyEat < 0 ? "0" : "" + (myCaneat - alreadyEat));
                reportBean.setEathot(myCaneat);
            }

        });
    }

    /**
     * Builds a fresh reportBean each time, which drops the earlier eathot until the diet callback
     * sets it again.
     */
    private void setBaseData() {
        WeightRecords weightRecords = weightSQL.findWeight();
        if (weightRecords != null && weightRecords.getWeight() != 0) {
            tv_weight.setText(weightRecords.getWeight() + "kg");
            tv_record_weight.setText(weightRecords.getWeight() + "kg");

            float bmi = HealthUtils.getCalcBmi(weightRecords.getWeight());
            tv_bmi.setText(HealthUtils.formatFloat(bmi));
            // getBMI maps the raw BMI to a level that setLevel turns into an icon.
            setBmiLevel(HealthUtils.getBMI(bmi));

            tv_basal_metabolism.setText(HealthUtils.calcBasalMetabolism(weightRecords.getWeight()));

            float bodyfat = HealthUtils.getBodyFat(weightRecords.getWeight());
            tv_bodyfat.setText(HealthUtils.formatFloat(bodyfat) + "%");
            setBodyfatLevel(HealthUtils.getBodyFatLevel(weightRecords.getWeight()));

            int score = HealthUtils.calcHealthScore(bmi, bodyfat);
            String mHealthLevel = HealthUtils.calcHealthLevel(score);
            setHealthLevel(mHealthLevel);

            reportBean = new ReportBean();
            reportBean.setBmi(bmi);
            reportBean.setBodyfat(bodyfat);
            reportBean.setScore(score);
            reportBean.setLevel(mHealthLevel);
            reportBean.setBodyage(HealthUtils.calcBodyAge(bmi, bodyfat));

            // Runs after the new reportBean exists, so the diet callback writes eathot into this
            // bean.
            setDietRecordData();
        }

    }

    /**
     * 饮食记录
     */
    private void setDietRecordData() {
        //清除数据，防止重复添加
        breakPic.clear();
        lunchPic.clear();
        supperPic.clear();
        sportPic.clear();
        httpInteractor.resultCallback("https://api.example:4000/diet/get_my_diet", HealthHttpParams.getDietInfo(HealthDateUtils.getFormatDate()), new ResultCallback(getActivity()) {

            @Override
            public void onCusResponse(String json) {
                StepData stepData = stepSql.findFromDate(HealthDateUtils.getFormatDate());
                // With no stored steps for today the step count is "0". Integer.parseInt throws if
                // the stored string is not numeric.
                String step = stepData != null ? stepData.getStep() : "0";
                String diets = FastjsonUtils.getKeyResult(json, "diet");
                // A null, empty or "[]" diet value all take the no-records branch.
                if (!"[]".equals(diets) && !TextUtils.isEmpty(diets)) {
                    List<DietDisplayBean> list = FastjsonUtils.parseToObjectList(diets, DietDisplayBean.class);
                    types.clear();
                    int total_eat = 0;
                    for (int k = 0; k < list.size(); k++) {
                        // Unknown types fall through the switch but still add their calories to
                        // total_eat.
                        switch (list.get(k).getMeal().getType()) {
                            case "breakfast":
                                iv_breakfast.setBackgroundResource(R.mipmap.exits_norecords);
                                types.add("breakfast");
                                breaktime = list.get(k).getMeal_time();
                                // For breakfast, only the first record's pictures are kept; lunch,
                                // supper and sport add pictures from every record.
                                if (breakPic.size() <= 0) {
                                    breakPic.addAll(list.get(k).getMeal().getPics());
                                }
                                break;
                            case "lunch":
                                iv_lunch.setBackgroundResource(R.mipmap.exits_norecords);
                                types.add("lunch");
                                lunchtime = list.get(k).getMeal_time();
                                lunchPic.addAll(list.get(k).getMeal().getPics());
                                break;
                            case "supper":
                                iv_supper.setBackgroundResource(R.mipmap.exits_norecords);
                                types.add("supper");
                                suppertime = list.get(k).getMeal_time();
                                supperPic.addAll(list.get(k).getMeal().getPics());
                                break;
                            case "sport":
                                types.add("sport");
                                sporttime = list.get(k).getMeal_time();
                                sportPic.addAll(list.get(k).getMeal().getPics());
                                tv_sport_des.setVisibility(View.GONE);
                                // Each sport record overwrites toal_burn, so the last one in the
                                // list wins.
                                toal_burn = list.get(k).getMeal().getToal_burn();
                                float toal = stepBurn + toal_burn;
                                tv_sport.setText(HealthDateUtils.formatFloat(toal));
                                break;
                        }
                        // Example: eated 0 and suggest_eat 400 adds 400; eated 250 adds 250
                        // whatever the suggestion.
                        int eated = list.get(k).getMeal().getEated();
                        if (eated == 0) {//没有吃的时候显示建议吃的
                            eated = list.get(k).getMeal().getSuggest_eat();
                        }
                        total_eat += eated;
                    }

                    // Example: stored step "6000" passed to calcLoseWeight, plus toal_burn,
                    // truncated to int. Subtracting total_eat gives the displayed remainder.
                    myCaneat = (int) (HealthUtils.calcLoseWeight(Integer.parseInt(step)) + toal_burn);
                    alreadyEat = total_eat;
                    tv_can_eat.setText(myCaneat - total_eat < 0 ? "0" : "" + (myCaneat - total_eat));

                } else {//默认情况，没有饮食记录，
                    // With no records toal_burn and alreadyEat are reset to 0.
                    types.clear();
                    toal_burn = 0;
                    alreadyEat = 0;
                    // toal_burn is already 0 here, so the allowance is the step-based loss alone.
                    myCaneat = (int) (HealthUtils.calcLoseWeight(Integer.parseInt(step)) + toal_burn);
                    tv_can_eat.setText(myCaneat < 0 ? "0" : "" + myCaneat);

                }
                // Guarded because a record_diet_complite event can call setDietRecordData before
                // setBaseData has built a bean.
                if (reportBean != null) {
                    reportBean.setEathot(myCaneat);
                }
            }
        });
    }


    private void setLineChartData() {
        mWLChart.setData();
    }


    private void setHealthLevel(String mHealthLevel) {
        healthLevelView.setHealthLevel(mHealthLevel);
    }

    private void setBmiLevel(int level) {
        setLevel(iv_calibration_bmi, level);
    }

    private void setBodyfatLevel(int level) {
        setLevel(iv_calibration_bodyfat, level);
    }

    /**
     * Levels 1 to 4 each select their own icon; any other value shows level_1.
     */
    private void setLevel(ImageView icon, int level) {
        switch (level) {
            case 1:
                icon.setBackgroundResource(R.mipmap.level_1);
                break;
            case 2:
                icon.setBackgroundResource(R.mipmap.level_2);
                break;
            case 3:
                icon.setBackgroundResource(R.mipmap.level_3);
                break;
            case 4:
                icon.setBackgroundResource(R.mipmap.level_4);
                break;
            default:
                icon.setBackgroundResource(R.mipmap.level_1);
                break;
        }
    }

    @OnClick({R.id.ll_report, R.id.iv_news, R.id.ll_diet_records,
            R.id.iv_addrecords, R.id.ll_sport_records, R.id.iv_addsport,
            R.id.ll_weight_records, R.id.tv_record_weight, R.id.ll_test_data})
    public void onClick(View v) {
        // Only the report and add-sport cases put extras in the bundle.
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.ll_report://评估报告
                // reportBean is passed as it is and is null when no user or weight was loaded.
                b.putSerializable("reportBean", reportBean);
                StartActUtils.start(getActivity(), HealthReportActivity.class, b);
                break;
            case R.id.iv_news://消息
                // Of all these actions, only opening messages checks for a logged-in user.
                if (BaseApplication.user == null) {
                    BottomDialogUtils.showLoginDialog(getActivity());
                    return;
                }
                StartActUtils.start(getActivity(), MessageCenterActivity.class);
                break;
            case R.id.ll_diet_records://饮食记录
                StartActUtils.start(getActivity(), DietDisplayActivity.class);
                break;
            case R.id.iv_addrecords:
                StartActUtils.start(getActivity(), DietRecordActivity.class);
                break;
            case R.id.ll_sport_records:
                StartActUtils.start(getActivity(), DietDisplayActivity.class);
                break;
            case R.id.iv_addsport:
                // Opens the same DietRecordActivity as iv_addrecords; the extra "sport" = 1 is the
                // only difference.
                b.putInt("sport", 1);
                StartActUtils.start(getActivity(), DietRecordActivity.class, b);
                break;
            case R.id.ll_weight_records:
                ((HomeActivity) getActivity()).setCurrentTab(3);
                break;
            case R.id.tv_record_weight:
                // Tapping the recorded weight only redraws the chart from its own data.
                setLineChartData();
                break;

            case R.id.ll_test_data://测试数据
                StartActUtils.start(getActivity(), MeasureDataActivity.class);

                break;

        }
    }

    /**
     * 处理体重、饮食、用户信息及消息相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNewTargetEvent(MyEventBusInfo info) {
        // The type strings must match the senders exactly, including "tergetWight". This branch
        // reloads base data and chart but does not touch the step listener.
        if ("record_new_tergetWight".equals(info.getType()) || "new_weight".equals(info.getType())) {//创建目标或者新记录体重
            setBaseData();
            setLineChartData();

        } else if ("record_diet_complite".equals(info.getType())) {
            // Reloads today's diet; the callback updates myCaneat and, when a bean exists, the
            // report.
            setDietRecordData();
        } else if ("updateUserInfo".equals(info.getType())) {//更新了用户信息
            // Re-runs the full initialization, which also re-registers the step listener on the
            // host.
            initData();
        } else if ("add_physical_data".equals(info.getType())) {
            // A single value carries its key ("waist"); the body-data page carries a FitnessBean.
            if ("waist".equals(info.getObj()) || info.getObj() instanceof FitnessBean) {//腰围数据改变
                initData();
            }
        } else if ("get_message".equals(info.getType())) {//获取消息
            // Refreshes the unread marker from the local message table.
            iv_read.setVisibility(userMessageSql.isNoReadMessage() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the unread marker every time the fragment starts, not only when the view is
        // first created.
        if (BaseApplication.user != null) {//判断是否登录，未登录摄入量，与消耗摄入与消耗无从谈起
            iv_read.setVisibility(userMessageSql.isNoReadMessage() ? View.VISIBLE : View.GONE);
        }
    }
}
