/*
 * Shows a stored weight target and the latest weight record as labels and a progress ring, pages
 * month titles over a weight pager, and can turn part of the screen into a bitmap to share. Data
 * comes from two SQL helpers: first in onActivityCreated, then again whenever an EventBus event of
 * a known type arrives. refreshData fills the target labels and always ends in refreshBrandData,
 * which re-reads the target and fills the latest-record section and the ring. Sharing captures the
 * view on a worker thread and returns the bitmap to mHandler, which shows the share dialog.
 */
package com.taltalin.trainee.record.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.db.ITargetWeightSQL;
import com.taltalin.sdk.db.IWeightSQL;
import com.taltalin.sdk.db.impl.TargetWeightSQLImpl;
import com.taltalin.sdk.db.impl.WeightSQLImpl;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.support.utils.ScreenAdaptation;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.adapter.WeightPagerAdapter;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.main.ui.view.SweepGradientCircleProgressBar;
import com.taltalin.trainee.record.bean.TargetWeight;
import com.taltalin.trainee.record.ui.activity.RecordCreatePicActivity;
import com.taltalin.trainee.record.ui.activity.RecordWeightActivity;
import com.taltalin.trainee.record.ui.view.MyScrollView;
import com.taltalin.trainee.social.presenter.ISocialPresenter;
import com.taltalin.trainee.social.presenter.impl.SocialPresenterImpl;
import com.taltalin.trainee.social.view.ShareBottomDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordFragment extends Fragment {
    public static final String TAG = RecordFragment.class.getSimpleName();

    @BindView(R.id.progress) SweepGradientCircleProgressBar progress;
    @BindView(R.id.tv_current_weight) TextView tv_current_weight;
    @BindView(R.id.tv_start_date) TextView tv_start_date;
    @BindView(R.id.tv_brandnew_weight) TextView tv_brandnew_weight;
    @BindView(R.id.tv_target_weight) TextView tv_target_weight;
    @BindView(R.id.tv_end_date) TextView tv_end_date;
    @BindView(R.id.tv_week_weight) TextView tv_week_weight;
    @BindView(R.id.tv_round_target) TextView tv_round_target;
    @BindView(R.id.tv_subtracted_weigth) TextView tv_subtracted_weigth;
    @BindView(R.id.tv_brandnew_date) TextView tv_brandnew_date;
    @BindView(R.id.tv_brandnew_day) TextView tv_brandnew_day;
    @BindView(R.id.viewpager) ViewPager viewpager;
    /**
     * Its contents are what share() renders into the shared bitmap.
     */
    @BindView(R.id.ll_share) LinearLayout ll_share;//分享框
    @BindView(R.id.iv_share) ImageView iv_share;
    @BindView(R.id.magic_indicator) MagicIndicator magicIndicator;
    @BindView(R.id.scrollview) MyScrollView scrollView;
    @BindView(R.id.actionbar) TextView actionBarView;
    @BindView(R.id.ll_head) LinearLayout ll_head;
    private IWeightSQL weightSQL;
    private ITargetWeightSQL targetSQL;
    /**
     * Stays 0 until onActivityCreated sets it, so before then any positive scroll falls to the
     * last branch of the scroll listener and makes the bar fully opaque.
     */
    private float ll_headHeight;//上面的布局的高度
    private WeightPagerAdapter adapter;
    private ArrayList<String> mDataList;
    private ISocialPresenter socialPresenter;
    /**
     * Built in onCreate, shown at the start of share() and dismissed by mHandler once the bitmap
     * arrives.
     */
    private KProgressHUD hud;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setLabel("正在创建分享图片中...")
                .setCancellable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_navigator_student, container, false);
        ButterKnife.bind(this, view);
        // Both helpers are created with the view because onActivityCreated and the event handler
        // query them right after.
        weightSQL = new WeightSQLImpl();
        targetSQL = new TargetWeightSQLImpl();
        // The bar starts invisible and fades in only as the content scrolls.
        ViewCompat.setAlpha(actionBarView, 0);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Alpha grows linearly over the header height: with ll_headHeight 600, scrollY 150
                // gives 150 / 600 = 0.25; at 600 or beyond it stays at 1.
                if (scrollY <= 0) {
                    ViewCompat.setAlpha(actionBarView, 0);
                } else if (scrollY <= ll_headHeight) {
                    float v = (float) scrollY / ll_headHeight;
                    ViewCompat.setAlpha(actionBarView, v);
                } else {
                    ViewCompat.setAlpha(actionBarView, 1);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ll_headHeight = ScreenAdaptation.getAdaptationHeight(620.0f);
        // The ring starts at 0 of 100 with the unfinished colour order; refreshBrandData later
        // moves the progress against this max of 100 but never changes the colours.
        startAddProgress(100, 0);
        TargetWeight targetWeight = targetSQL.findTargetWeight();

        // With no stored target, the target labels and the ring keep their layout defaults.
        if (targetWeight != null) {
            refreshData(targetWeight);
        }
        socialPresenter = new SocialPresenterImpl();
        init();
    }

    private void init() {
        adapter = new WeightPagerAdapter(getActivity());
        viewpager.setAdapter(adapter);
        mDataList = new ArrayList<>();
        // Builds get50Num() * 2 titles, one per index from getMonth(i), so title i matches pager
        // page i.
        for (int i = 0; i < HealthDateUtils.get50Num() * 2; i++) {
            mDataList.add(HealthDateUtils.getMonth(i));
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(i));
                clipPagerTitleView.setTextColor(Color.parseColor("#bebebe"));
                clipPagerTitleView.setClipColor(Color.parseColor("#ff7e36"));
                clipPagerTitleView.setPadding(50, 0, 50, 0);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the captured position, so tapping a title jumps the pager to the
                        // same index.
                        viewpager.setCurrentItem(i);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied; the selected title shows only through the clip colour
                // of ClipPagerTitleView.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwarding every pager callback keeps the title strip in step with swipes as well as
        // with title taps.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Opens on index get50Num(), the middle of the title list: if it returned 50, there would
        // be 100 titles and page 50 would be shown.
        viewpager.setCurrentItem(HealthDateUtils.get50Num());
    }

    private void startAddProgress(int max, int currtProgress) {
        // The max is set before the progress so the value is measured against the new max.
        progress.setMax(max);
        progress.setProgress(currtProgress);
        // The colour order depends on whether the progress has reached the max.
        if (currtProgress >= max) {
            int[] finishColors = {Color.parseColor("#ff7e36"), Color.parseColor("#ffac4d"), Color.parseColor("#ff934c")};
            progress.setArcColors(finishColors);
        } else {
            int[] unfinishColors = {Color.parseColor("#ff7e36"), Color.parseColor("#ff934c"), Color.parseColor("#ffac4d")};
            progress.setArcColors(unfinishColors);
        }
    }

    @OnClick({R.id.iv_share, R.id.tv_recordweight, R.id.tv_setnew, R.id.tv_createpic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share://分享
                // Nothing happens here when the login check fails.
                if (BottomDialogUtils.isLogin(getContext())) {
                    share();
                }
                break;
            case R.id.tv_recordweight://记录体重
                StartActUtils.start(getActivity(), RecordWeightActivity.class);
                break;
            case R.id.tv_setnew://设定新目标
                Bundle b = new Bundle();
                // Opens the same activity as recording a weight, but with the flag set.
                b.putBoolean("isNewTarget", true);
                StartActUtils.start(getActivity(), RecordWeightActivity.class, b);
                break;
            case R.id.tv_createpic://生成分享图片
                StartActUtils.start(getActivity(), RecordCreatePicActivity.class);
                break;
        }
    }

    private void share() {
        hud.show();
        // The share icon is hidden before the capture so it is left out of the image; mHandler
        // makes it visible again.
        iv_share.setVisibility(View.INVISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The capture runs on a worker thread; the result reaches the UI through a what=0
                // message.
                Bitmap shareBitmap = socialPresenter.viewToImage(ll_share, "record_share");
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = shareBitmap;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the fragment; only what=0 carries a bitmap.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A fragment left before the picture was ready has no activity to show it in.
                    if (getActivity() == null) break;
                    hud.dismiss();
                    Bitmap shareBitmap = (Bitmap) msg.obj;
                    new ShareBottomDialog(getActivity(), shareBitmap).show();
                    iv_share.setVisibility(View.VISIBLE);
                    break;
            }
            // Every message is reported as handled, including unknown what values.
            return true;
        }
    });

    /**
     * Delivered on the main thread so the handler can update views directly; each branch also
     * reloads the pager through the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNewTargetEvent(MyEventBusInfo event) {
        if ("record_new_tergetWight".equals(event.getType())) {
            TargetWeight targetWeight = targetSQL.findTargetWeight();
            if (targetWeight != null) {
                refreshData(targetWeight);
            }
            adapter.refreshData(HealthDateUtils.get50Num());// 新目标也记了体重
        } else if ("new_weight".equals(event.getType())) {
            // A new weight changes only the latest-record section and the ring, not the target
            // labels.
            refreshBrandData();
            adapter.refreshData(HealthDateUtils.get50Num());
        } else if ("updateUserInfo".equals(event.getType())) {
            adapter.refreshData(HealthDateUtils.get50Num());
            TargetWeight targetWeight = targetSQL.findTargetWeight();
            if (targetWeight != null) {
                refreshData(targetWeight);
            }
        }
    }

    private void refreshData(TargetWeight targetWeight) {
        tv_week_weight.setText("计划每周减重" + targetWeight.getWeekWeight() + "kg");
        tv_current_weight.setText(targetWeight.getCurrentWeight() + "kg");
        tv_start_date.setText(HealthDateUtils.translateDate(targetWeight.getStartDate()));
        tv_target_weight.setText(targetWeight.getTargetWeight() + "kg");
        tv_end_date.setText(HealthDateUtils.translateDate(targetWeight.getEndDate()));
        // Shows the planned total loss: current 80 and target 72.5 give formatFloat(7.5).
        tv_round_target.setText("目标" + HealthUtils.formatFloat(targetWeight.getCurrentWeight() - targetWeight.getTargetWeight()));
        // refreshBrandData queries the target again instead of using the argument.
        refreshBrandData();
    }

    private void refreshBrandData() {
        TargetWeight targetWeight = targetSQL.findTargetWeight();
        if (targetWeight != null) {
            WeightRecords weight = weightSQL.findWeight();
            // Without any weight record, the latest-record labels and the ring stay unchanged.
            if (weight != null) {
                tv_brandnew_weight.setText(weight.getWeight() + "kg");
                tv_brandnew_date.setText(HealthDateUtils.translateDate(weight.getDate()));
                tv_brandnew_day.setText(HealthDateUtils.calc2Date(targetWeight.getStartDate(), weight.getDate()));

                List<WeightRecords> allWeight = weightSQL.findAllWeight();
                // With fewer than two records, the subtracted label and the ring keep whatever
                // they showed before.
                if (allWeight.size() > 1) {
                    // Loss is the target's current weight minus the weight of the last element
                    // that findAllWeight returns.
                    float subtracted = targetWeight.getCurrentWeight() - allWeight.get(allWeight.size() - 1).getWeight();
                    if (subtracted > 0) {
                        // Cuts to two decimals by truncation, not rounding: 2.567 becomes 256 and
                        // then 2.56.
                        int value = (int) (subtracted * 100);
                        float value_f = value / 100.0f;
                        tv_subtracted_weigth.setText(HealthDateUtils.formatFloat(value_f));
                        // Percent of the planned loss: current 80, target 70, subtracted 2.5 gives
                        // 100 / 10 * 2.5 = 25.
                        int progresss = (int) (100 / (targetWeight.getCurrentWeight() - targetWeight.getTargetWeight()) * subtracted);
                        progress.setProgress(progresss);
                    } else {
                        // Zero or negative loss shows 0 and empties the ring.
                        tv_subtracted_weigth.setText("0");
                        progress.setProgress(0);
                    }
                }
            }
        }
    }
}
