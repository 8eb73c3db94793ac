/*
 * Shows a Baidu map with a trainer marker at a location passed in the intent, and lets the user
 * switch between the trainer's spot and their own. The trainer location and avatar come from
 * intent extras, and the user's avatar comes from BaseApplication.user. The user's position
 * arrives asynchronously from BaiduPresenterImpl and is held in myLocation. Tapping either avatar
 * button re-centres the map at zoom 18 and adds a marker there. The TextureMapView's resume, pause
 * and destroy are forwarded from the activity's own lifecycle.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.presenter.IBaiduPresenter;
import com.taltalin.trainee.schedule.presenter.impl.BaiduPresenterImpl;

/**
 * Description:健身中心地址
 */
public class GymAddressActivity extends BaseActivity {
    /**
     * Its onResume, onPause and onDestroy must be forwarded from the matching activity callbacks.
     */
    @BindView(R.id.mapview)
    TextureMapView mapView;
    /**
     * Shows the trainer's avatar, and tapping it re-centres the map on the trainer.
     */
    @BindView(R.id.iv_reset)
    ImageView iv_reset;
    /**
     * Shows the logged-in user's avatar, and tapping it centres the map on the user's located
     * position.
     */
    @BindView(R.id.iv_mylocation)
    ImageView iv_mylocation;

    private BaiduMap mBaiduMap;
    /**
     * Trainer position read from the "location" extra, which showTrainerAddress needs.
     */
    private LatLng location;
    /**
     * Null until the locating callback runs, and showMyAddress returns early while it is null.
     */
    private LatLng myLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_trainer_address);
        ButterKnife.bind(this);
        // initView must run first because showTrainerAddress, reached from initData, uses
        // mBaiduMap.
        initView();
        initData();
        // Locating is asynchronous; the callback only stores the position, one that a fix found,
        // and does not move the map.
        new BaiduPresenterImpl(mContext, new IBaiduPresenter.LocationCompleteListener() {
            @Override
            public void locationComplete(BDLocation location) {
                // The callback's argument shadows the location field and is not used here. The
                // value kept is the presenter's shared static myLocation.
                myLocation = BaiduPresenterImpl.myLocation;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity's own pause runs.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        // Shows the scale bar and hides the built-in zoom buttons.
        mapView.showScaleControl(true);
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    private void initData() {
        location = getIntent().getParcelableExtra("location");
        String trainerAvatar = getIntent().getStringExtra("trainerAvatar");
        ImageLoadUtils.getInstance().loadCircleImageView(iv_reset,trainerAvatar,R.mipmap.user_logo);
        // With no logged-in user a null URL is passed, leaving the user_logo placeholder to the
        // loader.
        ImageLoadUtils.getInstance().loadCircleImageView(iv_mylocation, BaseApplication.user == null ? null : BaseApplication.user.getAvatar(), R.mipmap.user_logo);
        showTrainerAddress();
    }

    private void showTrainerAddress() {
        // Zoom level 18 is used for both trainer and self. Each call adds another marker, and no
        // earlier overlay is removed first.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(location, 18);
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.trainer_map);
        OverlayOptions option = new MarkerOptions()
                .position(location)
                .icon(bitmap)
                .title("教练昵称");
        mBaiduMap.addOverlay(option);
    }
    private void showMyAddress() {
        // Does nothing until the locating callback has set myLocation.
        if (myLocation == null) {
            return;
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(myLocation, 18);
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        // The trainee icon tells the user's own marker apart from the trainer's.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.trainee_map);
        OverlayOptions option = new MarkerOptions()
                .position(myLocation)
                .icon(bitmap)
                .title("自己昵称");
        mBaiduMap.addOverlay(option);
    }

    /**
     * The back button finishes the screen, and the two avatar buttons re-centre the map.
     */
    @Override
    @OnClick({R.id.iv_back,R.id.iv_reset,R.id.iv_mylocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                StartActUtils.finish(mContext);
                break;
            case R.id.iv_reset:
                showTrainerAddress();
                break;
            case R.id.iv_mylocation:
                showMyAddress();
                break;
        }
    }

}
