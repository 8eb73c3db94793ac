/*
 * Shows a paged list of nearby gyms sorted by distance from the location passed in the intent.
 * addDatas asks GymPresenterImpl for one page using the city, latitude, longitude and page number.
 * Results come back through the GymView callback getNearByGym. Pulling down resets to page 0 and
 * replaces the list, while reaching the bottom bumps page and appends. The isLoadMore flag links
 * the two paths and decides between appending and replacing. Tapping a row opens GymDetailActivity
 * for that gym.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.bean.Gym;
import com.taltalin.trainee.schedule.presenter.impl.GymPresenterImpl;
import com.taltalin.trainee.schedule.ui.view.GymView;
import com.taltalin.trainee.schedule.ui.view.LoadListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 附近体育馆列表
 */
public class GymListActivity extends BaseActionBarActivity implements GymView {
    @BindView(R.id.listview)
    LoadListView listView;
    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Backing list shared with the adapter. It is changed in place, so notifyDataSetChanged is
     * enough to redraw.
     */
    private List<Gym> list;
    private BaseAdapter adapter;
    /**
     * Comes from the "location" extra. It supplies the request parameters and every distance shown
     * or sorted, so it must be set before the first addDatas.
     */
    private BDLocation mLocation;
    /**
     * Zero-based page index sent to the presenter, where 0 means the first page or a refresh.
     */
    private int page;
    private GymPresenterImpl gymPresenter;
    /**
     * True while a next-page request is outstanding. getNearByGym appends when it is true and
     * replaces the list otherwise.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gym_list_activity);
        ButterKnife.bind(this);
        initActionBar();
        // Created before initData because addDatas calls it.
        gymPresenter = new GymPresenterImpl(mContext, this);
        page = 0;
        initView();
        initData();
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new AbsCommonAdapter<Gym>(mContext, R.layout.gym_listitem, list) {
            @Override
            protected void convert(AbsViewHolder holder, Gym gymBean, int position) {
                holder.setText(R.id.tv_name, gymBean.getName());
                holder.setText(R.id.tv_address, gymBean.getAddress());
                // Distance from the intent location to the gym's coordinates, computed and then
                // formatted by HealthUtils.
                holder.setText(R.id.tv_position, HealthUtils.formatDistance(HealthUtils.calcDistance(mLocation.getLatitude(), mLocation.getLongitude(), gymBean.getLat(), gymBean.getLng())));
                ImageView iv_1 = (ImageView) holder.getView(R.id.iv_1);
                ImageView iv_2 = (ImageView) holder.getView(R.id.iv_2);
                ImageView iv_3 = (ImageView) holder.getView(R.id.iv_3);

                List<String> photos = gymBean.getImage_photos();
                // Up to three photos are shown. Slots without a photo are set to the placeholder
                // explicitly, so a recycled row does not keep another gym's pictures.
                if (photos != null && photos.size() >= 3) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, cancatPic(gymBean.getMy_id(), photos.get(0)), R.mipmap.pic_empty_tiny);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, cancatPic(gymBean.getMy_id(), photos.get(1)), R.mipmap.pic_empty_tiny);
                    ImageLoadUtils.getInstance().loadImageView(iv_3, cancatPic(gymBean.getMy_id(), photos.get(2)), R.mipmap.pic_empty_tiny);
                } else if (photos != null && photos.size() == 2) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, cancatPic(gymBean.getMy_id(), photos.get(0)), R.mipmap.pic_empty_tiny);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, cancatPic(gymBean.getMy_id(), photos.get(1)), R.mipmap.pic_empty_tiny);
                    iv_3.setImageResource(R.mipmap.pic_empty_tiny);
                } else if (photos != null && photos.size() == 1) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, cancatPic(gymBean.getMy_id(), photos.get(0)), R.mipmap.pic_empty_tiny);
                    iv_2.setImageResource(R.mipmap.pic_empty_tiny);
                    iv_3.setImageResource(R.mipmap.pic_empty_tiny);
                } else {
                    iv_1.setImageResource(R.mipmap.pic_empty_tiny);
                    iv_2.setImageResource(R.mipmap.pic_empty_tiny);
                    iv_3.setImageResource(R.mipmap.pic_empty_tiny);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // The gym id goes out as "gymId", the key GymDetailActivity reads.
                b.putInt("gymId", list.get(position).getMy_id());
                StartActUtils.start(mContext, GymDetailActivity.class, b);
            }
        });

        // Starts enabled, and getNearByGym turns it off when a later page comes back empty.
        listView.setLoadMore(true);
        listView.setLoadMoreListener(new LoadListView.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (!isLoadMore) {//避免重复加载
                    page++;
                    isLoadMore = true;
                    addDatas();
                }
            }
        });

        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a logged-in user the refresh indicator is ended at once and no request
                // is sent.
                if (BaseApplication.user == null) {
                    ptrFrame.refreshComplete();
                    return;
                }
                // Goes back to the first page, leaves append mode, and turns load-more back on in
                // case an empty page disabled it.
                page = 0;
                isLoadMore = false;
                listView.setLoadMore(true);
                addDatas();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    private void addDatas() {
        // The result arrives later in getNearByGym, and page decides which page is asked for.
        gymPresenter.getNearByGyms(mLocation.getCity(), mLocation.getLatitude(), mLocation.getLongitude(), page);
    }

    private void initData() {
        mLocation = getIntent().getParcelableExtra("location");
        addDatas();
    }

    @Override
    public void getNearByGym(List<Gym> datas) {
        // Ends the pull-to-refresh indicator for every result, whether or not it is empty.
        ptrFrame.refreshComplete();
        if (datas == null || datas.size() == 0) {
            // An empty page after the first means there are no more pages, so load-more is turned
            // off. An empty first page leaves the current list as it is.
            if (page > 0) {
                listView.setLoadMore(false);
                isLoadMore = false;
            }
        } else {
            //对附近的体育馆按照距离重新排序
            Collections.sort(datas, new Comparator<Gym>() {
                @Override
                public int compare(Gym o1, Gym o2) {
                    // Distances are scaled by 1000 and truncated to whole units before comparing.
                    // For example, 0.8 and 1.25 become 800 and 1250, giving -450, so the first gym
                    // sorts earlier. Values within a thousandth of each other compare equal.
                    int o1_d = (int) (HealthUtils.calcDistance(mLocation.getLatitude(), mLocation.getLongitude(), o1.getLat(), o1.getLng()) * 1000);
                    int o2_d = (int) (HealthUtils.calcDistance(mLocation.getLatitude(), mLocation.getLongitude(), o2.getLat(), o2.getLng()) * 1000);
                    return o1_d - o2_d;
                }
            });
            // Each page is sorted on its own, so after appending the combined list is ordered
            // within each page, not across all pages.
            if (isLoadMore) {
                list.addAll(datas);
                isLoadMore = false;
            } else {
                list.clear();
                list.addAll(datas);
                ptrFrame.refreshComplete();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends the gym id and picture name as query parameters. For example, id 7 and "a.jpg" end
     * in "gym_id=7&picture_name=a.jpg".
     */
    private String cancatPic(int id, String name) {
        String url = "http://files.example:3030/gym_show/get_picture?gym_id=" + id + "&picture_name=" + name;
        return url;
    }
}
