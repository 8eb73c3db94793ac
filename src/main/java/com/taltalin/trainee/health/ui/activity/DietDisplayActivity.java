/*
 * Shows a day-by-day diet pager with a header of burned, remaining and eaten calories. Pager
 * positions map to dates through HealthDateUtils, and each page change updates both the date label
 * and mCurrentPosition, which the previous and next buttons offset by one. The presenter answers
 * getHealthDietInfo through onDietData, and setCanEat turns the meal list into the three header
 * totals. The activity registers with EventBus in onCreate and unregisters in onDestroy; in
 * between, a finished-record event refreshes the pager and reloads the totals.
 */
package com.taltalin.trainee.health.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.utils.EventBusUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.adapter.DietDisplayPagerAdapter;
import com.taltalin.trainee.health.bean.DietDisplayBean;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.presenter.impl.DietDisplayPresenterImpl;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.health.ui.view.IDietDataView;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DietDisplayActivity extends BaseActivity implements IDietDataView{
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**消耗热量*/
    @BindView(R.id.tv_sport)
    TextView tv_sport;
    /**可以摄入热量*/
    @BindView(R.id.tv_can_eat)
    TextView tv_can_eat;
    /**已经摄入热量*/
    @BindView(R.id.tv_can_already)
    TextView tv_can_already;
    /**
     * Kept in step with the selected page by onPageSelected, so the previous and next buttons move
     * one page from whatever page is currently shown.
     */
    private int mCurrentPosition = 0;//当前要跳转的页位置
    private DietDisplayPresenterImpl dietPresenterImpl;
    private DietDisplayPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_activity_dietdisplay);
        // Views must be bound before initEvent, which uses viewpager and the text views.
        ButterKnife.bind(this);
        EventBusUtils.register(this);
        // The presenter takes this activity as its IDietDataView, so its results come back through
        // onDietData.
        dietPresenterImpl = new DietDisplayPresenterImpl(mContext,this);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void initEvent(){
        adapter = new DietDisplayPagerAdapter(mContext);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                tv_date.setText(HealthDateUtils.getDateFromCurrentDate(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on today's page index; the header totals are always requested for today's date
        // number, whichever page is later shown.
        mCurrentPosition = HealthDateUtils.getCurrentDateNum();
        viewpager.setCurrentItem(mCurrentPosition);
        dietPresenterImpl.getHealthDietInfo(HealthDateUtils.getCurrentDateNum());
    }

    @OnClick({R.id.ll_back,R.id.iv_last,R.id.iv_next,R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                StartActUtils.finish(mContext);
                break;
            case R.id.iv_last:
                // ViewPager clamps the requested item to its valid range, so pressing previous on
                // the first page or next on the last leaves the pager where it is.
                viewpager.setCurrentItem(mCurrentPosition-1);
                break;
            case R.id.iv_next:
                viewpager.setCurrentItem(mCurrentPosition+1);
                break;
            case R.id.iv_add:
                Bundle b = new Bundle();
                b.putBoolean("isFinish",true);
                StartActUtils.start(mContext, DietRecordActivity.class,b);
                break;
            default:break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordDietCompliteEvent(MyEventBusInfo event) {
        // Only this event type triggers a reload; any other MyEventBusInfo is ignored.
        if("record_diet_complite".equals(event.getType())) {
            adapter.refreshData();
            dietPresenterImpl.getHealthDietInfo(HealthDateUtils.getCurrentDateNum());
        }
    }

    @Override
    public void onDietData(List<DietDisplayBean> beans) {
        setCanEat(beans);
    }
    /**
     * 计算可以吃的热量
     */
    private void setCanEat(List<DietDisplayBean> dietDatas){
        // With no data, burned and eaten show 0 and the remaining amount is the full daily
        // allowance myCaneat.
        if (null == dietDatas || 0 == dietDatas.size()) {
            tv_sport.setText("0");
            tv_can_eat.setText(HealthFragment.myCaneat+"");
            tv_can_already.setText("0");
            return;
        }
        int total_eated = 0;//今日已经吃的热量
        for (int i = 0;i<dietDatas.size();i++){
            DietDisplayBean.Meal breakFast = dietDatas.get(i).getMeal();
            int one_eat = breakFast.getEated();
            int one_suggest = breakFast.getSuggest_eat();
            // A meal with nothing eaten counts its suggested amount instead; e.g. meals (eaten 0,
            // suggest 400) and (eaten 300, suggest 500) give 400 + 300 = 700.
            if (one_eat != 0){
                total_eated = total_eated + one_eat;
            }else{
                total_eated = total_eated + one_suggest;
            }

            int total_burn = breakFast.getToal_burn();
            // The label shows the burn of the last meal whose value is positive; if none is
            // positive, the label keeps its previous text.
            if (total_burn > 0){
                tv_sport.setText(total_burn+"");
            }
        }
        int can_eat = HealthFragment.myCaneat - total_eated;
        // Negative results are shown as 0; e.g. myCaneat 1800 and total 2000 gives -200, displayed
        // as "0".
        tv_can_eat.setText(can_eat > 0 ? can_eat+"" : "0");
        tv_can_already.setText(total_eated+"");

    }
}
