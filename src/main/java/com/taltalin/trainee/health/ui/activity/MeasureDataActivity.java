/*
 * Shows body data as a swipeable pager of month pages, with a strip of month titles above it and a
 * year label that follows the selected page. onCreate builds the title list, then initIndicator
 * links the strip and the ViewPager both ways: tapping a title moves the pager, and pager
 * callbacks drive the strip and the year text. The activity listens on EventBus from onCreate to
 * onDestroy, and a settings or data-entry event refreshes the current page and closes the screen.
 * The share button renders the shareview layout to a bitmap and opens a share dialog for logged-in
 * users.
 */
package com.taltalin.trainee.health.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.base.autolayout.AutoLayoutActivity;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.support.utils.KeyBoardUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.adapter.MeasureDataPagerAdapter;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.utils.HealthDateUtils;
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

public class MeasureDataActivity extends AutoLayoutActivity{

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.shareview)
    LinearLayout shareview;
    @BindView(R.id.tv_year)
    TextView tv_year;

    /**
     * Pager adapter, created with this activity; when an update event arrives it is asked to
     * refreshData for the current page index.
     */
    private MeasureDataPagerAdapter adapter;
    /**
     * One title per strip position, read by index in getTitleView; its size is the strip's title
     * count.
     */
    private List<String> mDataList;
    private SocialPresenterImpl socialPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarColor();
        setContentView(R.layout.health_activity_measuredata);
        // Registered here and unregistered in onDestroy, so onMyEventBusInfo receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        socialPresenter=new SocialPresenterImpl();
        adapter=new MeasureDataPagerAdapter(this);
        viewpager.setAdapter(adapter);
        mDataList=new ArrayList<>();
        // Builds twice get50Num() titles, one per index from getMonth; for example, if get50Num()
        // returned 3 there would be six titles, indices 0 to 5, and the pager would later start at
        // index 3.
        for (int i=0;i<HealthDateUtils.get50Num()*2;i++){
            mDataList.add(HealthDateUtils.getMonth(i));
        }
        initIndicator();
    }

    private void setActionBarColor(){
        // setStatusBarColor exists only from API 21, and the colour is drawn only when the
        // translucent-status flag is cleared and the bar-background flag is set.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#303030"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initIndicator() {
       CommonNavigator commonNavigator=new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mDataList is filled before initIndicator runs, so the null branch only guards an
                // unset list.
                return mDataList ==null?0: mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Each title is drawn in white, and the clip colour fills the text in step with
                // scroll progress, which marks the selected month.
                ClipPagerTitleView clipPagerTitleView=new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(i));
                clipPagerTitleView.setTextColor(Color.parseColor("#ffffff"));
                clipPagerTitleView.setClipColor(Color.parseColor("#ff7e36"));
                clipPagerTitleView.setPadding(50,0,50,0);
                // i is final, so each title's listener jumps to its own page.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                     viewpager.setCurrentItem(i);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or other indicator is drawn, so only the title
                // colours show the selection.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The strip is driven only by these forwarded callbacks, so each pager event is passed on
        // by hand; onPageSelected also updates the year for the new index.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
         magicIndicator.onPageScrolled(i,v,i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
                tv_year.setText(HealthDateUtils.getYear(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
           magicIndicator.onPageScrollStateChanged(i);
            }
        });
        // Starts on index get50Num(), the first title of the upper half. The listener is already
        // attached, so this jump fires onPageSelected and sets tv_year, as long as the index is
        // not 0.
        viewpager.setCurrentItem(HealthDateUtils.get50Num());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyEventBusInfo(MyEventBusInfo info){
        // Either event type means the shown data changed: the current page is refreshed, and then
        // this screen is closed as well.
        if ("set_measure_data".equals(info.getType())||"add_physical_data".equals(info.getType())){
            adapter.refreshData(viewpager.getCurrentItem());
            finish();
        }
    }
    @OnClick({R.id.actionbar_back_layout,R.id.ll_share})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.actionbar_back_layout:
                StartActUtils.finish(this);
                break;
            case R.id.ll_share:
              // Sharing proceeds only when isLogin returns true; otherwise the click does nothing
              // here.
              if (BottomDialogUtils.isLogin(this)){
                  // The shareview container is rendered into the bitmap that the share dialog
                  // receives.
                  Bitmap bit=socialPresenter.viewToImage(shareview,"body_data_share");
                  ShareBottomDialog shareBottomDialog=new ShareBottomDialog(this,bit);
                  shareBottomDialog.show();
              }
              break;
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard forcibly after every call to finish, including the one in
        // onMyEventBusInfo.
        super.finish();
        KeyBoardUtils.hideInputForce(this);
    }
}
