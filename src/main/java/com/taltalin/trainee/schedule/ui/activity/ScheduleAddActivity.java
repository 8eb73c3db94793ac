/*
 * Booking screen that hosts a single-booking fragment and a batch-booking fragment in one
 * container and toggles which is visible. Trainers come from a static list on ScheduleFragment,
 * and the first is selected by default. A popup under the action bar lets the user pick another
 * trainer. Before the fragments start, and again on each switch, the chosen trainer's booked
 * schedule, working time and leave are saved through the interactor, and then the fragments are
 * told to reload. The static trainerId and getCardBean expose the current trainer and that
 * trainer's first card with lessons left.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.uikit.dialog.base.popup.BasePopup;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.bean.TrainerWorkData;
import com.taltalin.trainee.schedule.interactor.impl.ScheduleInteractorImpl;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleAddMultipleFragment;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleAddSingleFragment_new;
import com.taltalin.trainee.schedule.ui.fragment.ScheduleFragment;
import com.taltalin.trainee.schedule.ui.view.TrainerSelectView;

import java.util.List;

/**
 * description:新增预约
 */

public class ScheduleAddActivity extends BaseActivity implements TrainerSelectView {
    /**
     * These are the two values index takes; index selects the visible fragment and the label on
     * the type button.
     */
    public static final int SINGLE_INDEX = 1;
    public static final int MULTIPLE_INDEX = 2;
    @BindView(R.id.tv_actionbar)
    TextView tv_actionbar;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.ll_actionbar)
    LinearLayout ll_actionbar;

    /**
     * Static, so it holds one value for the whole process and outlives this activity; it is set on
     * open and on each trainer switch.
     */
    public static int trainerId;

    private ScheduleAddMultipleFragment multipleFragment;
    private FragmentManager fragmentManager;
    private Fragment selectFragment;

    private int index;
    private ScheduleAddSingleFragment_new singleFragment;

    /**
     * The popup is built once in onCreate and reused for every show.
     */
    private SimpleCustomPop mQuickCustomPopup;
    private CardBean cardBean;
    private List<TrainerWorkData> list;

    /**
     * Holds the selected trainer's my_id; the popup compares against it to ignore picking the same
     * trainer again.
     */
    private int checkId = 0;
    private ScheduleInteractorImpl scheduleInteractor;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_activity_add);
        ButterKnife.bind(this);
        // Takes the trainer list from a static field on ScheduleFragment. If it holds no entry,
        // the screen closes.
        list = ScheduleFragment.trainerWorkData;
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        // The first trainer in the list is selected by default.
        trainerId = list.get(0).getMy_id();
        mQuickCustomPopup = new SimpleCustomPop(mContext);
        // This can be null when none of the first trainer's cards has lessons left.
        cardBean = firstCardWithLessons(list.get(0));

        scheduleInteractor = new ScheduleInteractorImpl();

        checkId = list.get(0).getMy_id();
        // Saves the first trainer's booked and working schedules and leave before the fragments
        // are created, so they can read them when they start.
        scheduleInteractor.saveOrderSchedule(checkId, list.get(0).getClass_schedule());
        scheduleInteractor.saveWorkingTime(list.get(0).getWork_schedule());
        scheduleInteractor.saveOnleave(list.get(0).getOnleave());

        // initView runs after the saves, so the fragments it adds find the saved data.
        initView();
    }


    private void initView() {
        tv_actionbar.setText(list.get(0).getName());
        fragmentManager = getSupportFragmentManager();
        index = SINGLE_INDEX;
        // addToContainer must run before change, whose transaction hides and shows both fragments.
        addToContainer();
        change();
    }

    @OnClick({R.id.ll_back, R.id.ll_type, R.id.ll_actionbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                StartActUtils.finish(mContext);
                break;
            case R.id.ll_type:
                // Toggles between the two modes; any other index value is left as it is.
                if (index == MULTIPLE_INDEX) {
                    index = SINGLE_INDEX;
                    change();
                } else if (index == SINGLE_INDEX) {
                    index = MULTIPLE_INDEX;
                    change();
                }
                break;
            case R.id.ll_actionbar:
                // Opens the trainer list centred under the action bar, without dimming the screen.
                mQuickCustomPopup
                        .alignCenter(true)
                        .anchorView(ll_actionbar)
                        .gravity(Gravity.BOTTOM)
                        .dimEnabled(false)
                        .show();
                break;
        }
    }

    private void change() {
        checkedChanged(index);
        changeStyte();
    }

    private void changeStyte() {
        if (index == SINGLE_INDEX) {
            // The label names the mode the button switches to: in single mode it offers batch
            // booking, and in batch mode it offers single booking.
            tv_type.setText("批量约课");
        } else {
            tv_type.setText("单次约课");
        }
    }

    private void addToContainer() {
        // Fragments are looked up by tag first, so fragments the manager already holds under both
        // tags are reused instead of being added a second time.
        singleFragment = (ScheduleAddSingleFragment_new) fragmentManager.findFragmentByTag("single");
        multipleFragment = (ScheduleAddMultipleFragment) fragmentManager.findFragmentByTag("multiple");
        if (singleFragment != null && multipleFragment != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        singleFragment = new ScheduleAddSingleFragment_new();
        multipleFragment = new ScheduleAddMultipleFragment();
        // The multiple fragment is added first and the single one last, with single shown. The
        // later hide/show transaction from change is queued after this commit.
        transaction.add(R.id.schedule_container, multipleFragment, "multiple");
        transaction.add(R.id.schedule_container, singleFragment, "single");
        transaction.show(singleFragment);
        transaction.commit();
    }

    private void checkedChanged(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // With index SINGLE_INDEX, this hides the multiple fragment and shows the single one; any
        // other index does the reverse.
        transaction.hide(index == SINGLE_INDEX ? multipleFragment : singleFragment);
        transaction.show(index == SINGLE_INDEX ? singleFragment : multipleFragment);
        transaction.commit();
    }

    /**
     * Creates the fragment for an index on first request and reuses it afterwards; an unknown
     * index falls back to the single fragment, which may then be null.
     */
    private Fragment getInstanceByIndex(int index) {
        Fragment fragment;
        switch (index) {
            case SINGLE_INDEX:
                if (singleFragment == null) {
                    singleFragment = new ScheduleAddSingleFragment_new();
                }
                fragment = singleFragment;
                break;
            case MULTIPLE_INDEX:
                if (multipleFragment == null) {
                    multipleFragment = new ScheduleAddMultipleFragment();
                }
                fragment = multipleFragment;
                break;
            default:
                fragment = singleFragment;
                break;
        }
        return fragment;
    }

    /**
     * The trainer's first card with lessons left, named after the trainer, as onCreate and a
     * trainer switch take it. If none has lessons left it is null, and so is getCardBean.
     */
    private CardBean firstCardWithLessons(TrainerWorkData trainer) {
        for (CardBean bean : trainer.getCardList()) {
            if (bean.getUsed_lessons() < bean.getTotal_lessons()) {
                bean.setTrainer_name(trainer.getName());
                return bean;
            }
        }
        return null;
    }

    public CardBean getCardBean() {
        return cardBean;
    }

    /**
     * Popup listing every trainer by name; choosing a different trainer switches the whole screen
     * to that trainer.
     */
    private class SimpleCustomPop extends BasePopup<SimpleCustomPop> {
        private ListView listView;
        View inflate;

        public SimpleCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            // The popup layout is inflated with the activity's context, and its list view is taken
            // from it.
            inflate = View.inflate(mContext, R.layout.schedule_dialog_popup, null);
            listView = (ListView) inflate.findViewById(R.id.listview);
            ButterKnife.bind(this, inflate);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // The adapter is rebuilt on every show from the same shared trainer list.
            ListAdapter adapter = new AbsCommonAdapter<TrainerWorkData>(mContext, R.layout.pull_listitem,
                    list) {
                @Override
                protected void convert(AbsViewHolder holder, TrainerWorkData s, int position) {
                    holder.setText(R.id.tv_desc, s.getName());
                }
            };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The popup closes first, whichever trainer was tapped.
                    mQuickCustomPopup.dismiss();

                    // Tapping the already selected trainer only shows a toast, and nothing is
                    // reloaded.
                    if (list.get(position).getMy_id() == checkId) {
                        ToastUtils.show(mContext, "已选中该教练");
                    } else {

                        trainerId = list.get(position).getMy_id();
                        tv_actionbar.setText(list.get(position).getName());
                        checkId = list.get(position).getMy_id();
                        // The card is taken again for the new trainer, so getCardBean may now
                        // return null.
                        cardBean = firstCardWithLessons(list.get(position));

                        // The new trainer's schedules must be saved before the fragments reload
                        // below, since they read the saved data.
                        scheduleInteractor.saveOrderSchedule(checkId, list.get(position).getClass_schedule());
                        scheduleInteractor.saveWorkingTime(list.get(position).getWork_schedule());
                        scheduleInteractor.saveOnleave(list.get(position).getOnleave());

                        // Each fragment is refreshed only if it exists.
                        if (singleFragment != null) {
                            singleFragment.reSetWeek();
                        }

                        if (multipleFragment!=null){
                            // initData runs before init in the multiple fragment.
                            multipleFragment.initData();
                            multipleFragment.init();
                        }
                    }

                }
            });
        }

    }

    @Override
    public void getTrainerWorkInfo() {
        fragmentManager = getSupportFragmentManager();
        index = SINGLE_INDEX;
        change();
    }
}
