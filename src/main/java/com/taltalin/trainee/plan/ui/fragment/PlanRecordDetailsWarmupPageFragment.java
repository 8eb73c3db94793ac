/*
 * Shows the warmup of one saved training record as a read-only page. init fills in a default
 * warmup when needed, lists the warmup choices through a WorkoutActionAdapter built on the
 * record's warmup id, and sets the duration and speed views for the chosen id. onCreateView and
 * each REFRESH event run init, so every rebuild reads the record bean anew. Inside init, initData
 * must come before initAdapter, which reads the id it fixes, and initAdapter before
 * initDisplayView, which branches on the adapter's selected id.
 */
package com.taltalin.trainee.plan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.uikit.roundview.RoundRelativeLayout;
import com.tlf.basic.utils.StringUtils;
import com.taltalin.common.bean.params.BaseEventbusParams;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.plan.adpater.WorkoutActionAdapter;
import com.taltalin.trainee.plan.bean.WarmupBean;
import com.taltalin.trainee.plan.ui.activity.PlanRecordDetailsActivity;
import com.taltalin.trainee.plan.utils.WarmupEnum;
import com.taltalin.uikit.listview.NoneScrollGridView;

import org.greenrobot.eventbus.Subscribe;

public class PlanRecordDetailsWarmupPageFragment extends BasePlanCardRecordPageFragment {

    public static final String TAG = HistoryWarmupPageFragment.class.getSimpleName();
    @BindView(R.id.plan_goal_list)
    NoneScrollGridView planGoalGridView;//训前热身列表
    /**
     * Rebuilt on every init; initDisplayView reads the selected warmup id from it.
     */
    private WorkoutActionAdapter workoutActionAdapter;


    @BindView(R.id.date_layout)
    RoundRelativeLayout dateLayout;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content_layout)
    View content_layout;
    @BindView(R.id.seekBar_desc)
    RelativeLayout seekBarDesc;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.empty_layout)
    View empty_layout;

    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.seekBar)
    SeekBar seekBar;


    public PlanRecordDetailsWarmupPageFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plan_fragment_warmup, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so a page whose view the pager drops
        // hears no events until its view is made again.
        EventBusUtils.register(this);
        init();
        return view;
    }

    @Subscribe
    public void onEventMainThread(BaseEventbusParams event) {
        switch (event.getTag()){
            // The REFRESH tag rebuilds the whole page from the current record bean; other tags are
            // ignored.
            case PlanRecordDetailsActivity.REFRESH:
                init();
                break;
        }
    }

    private void init() {
        initData();
        initAdapter();
        // Disabled so the page only displays the record, and neither the choice nor the slider can
        // be changed.
        planGoalGridView.setEnabled(false);
        seekBar.setEnabled(false);
        initDisplayView();
    }


    /**
     * Gives the record a warmup with a non-empty id before anything reads it. A missing warmup
     * becomes a new WarmupBean stored on the record, and an empty id becomes the default id.
     */
    private void initData() {
        if(getRecordBean().getWarmup()==null){
            WarmupBean warmupBean=new WarmupBean();
            warmupBean.setWarmup_id(WarmupBean.DEFAULT_WARMUP_ID);
            getRecordBean().setWarmup(warmupBean);
        }
        if(StringUtils.isEmpty(getWarmupBean().getWarmup_id())){
            getWarmupBean().setWarmup_id(WarmupBean.DEFAULT_WARMUP_ID);
        }

        time.setText(getWarmupBean().getDuration() + "");
    }

    public void initDisplayView() {
        // Resetting every view first means a REFRESH that lands in another branch does not keep
        // views hidden by the earlier one.
        empty_layout.setVisibility(View.GONE);
        seekBarDesc.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        dateLayout.setVisibility(View.VISIBLE);
        speed.setVisibility(View.VISIBLE);
        content_layout.setVisibility(View.VISIBLE);
        //特殊显示地步
        if (StringUtils.isEquals(workoutActionAdapter.getSelectWarmUpId(), WarmupEnum.PART_WU_QI_XIE.getId())) {
            seekBarDesc.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            speed.setVisibility(View.GONE);
            content_layout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEquals(workoutActionAdapter.getSelectWarmUpId(), WarmupEnum.PART_DONG_GAN_TIAO_SHEN.getId()) ||
                StringUtils.isEquals(workoutActionAdapter.getSelectWarmUpId(), WarmupEnum.PART_DONG_GAN_TIAO_XIAO_CAO.getId())) {
            // These two ids keep the duration and content but hide the speed text and the whole
            // slider.
            speed.setVisibility(View.GONE);
            seekBarDesc.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
        } else if (StringUtils.isEquals(workoutActionAdapter.getSelectWarmUpId(), WarmupEnum.PART_HUA_CHUANG_JI.getId())) {
            // The scale runs from 40 to 120 on a slider that starts at zero, so the max is 120
            // minus 40, which is 80, and progress is the speed minus 40.
            start.setText("40" + "w");
            end.setText("120" + "w");
            seekBar.setMax(80);
            // A speed of zero counts as unset and shows 80 with progress 40, the same point as a
            // stored 80; a stored 100 gives progress 60.
            if (getWarmupBean().getSpeed() == 0) {
                speed.setText(String.format(ResUtils.getStr(R.string.train_warmup_speed_2), 80));
                seekBar.setProgress(40);
            } else {
                speed.setText(String.format(ResUtils.getStr(R.string.train_warmup_speed_2), getWarmupBean().getSpeed()));
                seekBar.setProgress(getWarmupBean().getSpeed() - 40);
            }

        } else {
            // Here speed maps one to one onto a 0 to 20 slider under 1 to 20 km/h labels; an unset
            // zero shows 5, and a stored 12 gives progress 12.
            seekBar.setMax(20);
            start.setText("1" + "km" + "/h");
            end.setText("20" + "km" + "/h");
            if (getWarmupBean().getSpeed() == 0) {
                speed.setText(String.format(ResUtils.getStr(R.string.train_warmup_speed), 5));
                seekBar.setProgress(5);
            } else {
                speed.setText(String.format(ResUtils.getStr(R.string.train_warmup_speed), getWarmupBean().getSpeed()));
                seekBar.setProgress(getWarmupBean().getSpeed());
            }

        }
    }

    //适配器
    private void initAdapter() {
        workoutActionAdapter = new WorkoutActionAdapter(this.getActivity(), getWarmupBean().getWarmup_id());
        planGoalGridView.setAdapter(workoutActionAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
}
