/*
 * Shows a list of nearby trainers under a header that holds a pager of popular trainers, a pile of
 * the user's own trainer avatars, three sort tabs and a filter button. A load requests the device
 * location. The first location result after that fetches popular and nearby trainers for the city,
 * and the public setTrainer, onPopTrainerData and onNearByTrainerData methods take the presenter's
 * results. Each nearby trainer gets a distance from the current location. One of three sorts then
 * runs on a background thread, caches its result and posts it to mHandler, which refills the
 * adapter's list. Pull-to-refresh repeats the same load.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.view.PileLayout;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.adapter.TrainerPageAdapter;
import com.taltalin.trainee.schedule.bean.BasicProfile;
import com.taltalin.trainee.schedule.bean.TrainerDetail;
import com.taltalin.trainee.schedule.presenter.IBaiduPresenter;
import com.taltalin.trainee.schedule.presenter.impl.BaiduPresenterImpl;
import com.taltalin.trainee.schedule.presenter.impl.SchedulePresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.GymListActivity;
import com.taltalin.trainee.schedule.ui.activity.MyAllTrainerActivity;
import com.taltalin.trainee.schedule.ui.activity.TrainerDetailActivity;
import com.taltalin.trainee.schedule.ui.view.TrainerFilterDialog;
import com.taltalin.trainee.schedule.utils.TrainerUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrainerPageFragment extends Fragment {

    public static final String TAG = TrainerPageFragment.class.getSimpleName();
    /**
     * Found by id in onCreateView, because ButterKnife binds only fields that are in the header
     * view.
     */
    ListView listView;
    PtrClassicFrameLayout ptrFrame;
    private AbsCommonAdapter<TrainerDetail> adapter;
    /**
     * The adapter's backing list. It is created once and then only cleared and refilled, so the
     * adapter always sees the current rows.
     */
    private ArrayList<TrainerDetail> list;
    private SchedulePresenterImpl schedulePresenter;
    private BaiduPresenterImpl baiduPresenter;
    /**
     * Set by each getData and cleared by the first location that arrives, so later location
     * updates do not request trainers again.
     */
    private boolean isNeedData;
    /**
     * Built once in onCreateView. Each sort shows it and mHandler dismisses it, and the user can
     * cancel it.
     */
    private KProgressHUD hud;

    @BindView(R.id.rl_znpx)
    RelativeLayout rl_znpx;

    @BindView(R.id.rl_jlzj)
    RelativeLayout rl_jlzj;

    @BindView(R.id.rl_rqzg)
    RelativeLayout rl_rqzg;

    @BindView(R.id.tv_znpx)
    TextView tv_znpx;

    @BindView(R.id.tv_jlzj)
    TextView tv_jlzj;

    @BindView(R.id.tv_rqzg)
    TextView tv_rqzg;

    private String type = "znpx";
    /**
     * Tells changeType which tab to un-highlight before the new one is highlighted.
     */
    private String lastType = type;

    @BindView(R.id.v_znpx)
    View v_znpx;

    @BindView(R.id.v_jlzj)
    View v_jlzj;

    @BindView(R.id.v_rqzg)
    View v_rqzg;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.pl)
    PileLayout pl;

    private TrainerPageAdapter pageAdapter;

    /**
     * Becomes true once a location has been stored in mLocation; until then the gym button does
     * nothing.
     */
    private boolean isLocation = false;

    private BDLocation mLocation;

    private View headView;


    /**
     * The sort threads post their result here, so the adapter's list is replaced, the adapter is
     * refreshed and the progress dialog is dismissed on the thread that owns the handler.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            list.clear();
            list.addAll((List<TrainerDetail>) msg.obj);
            notifyDataSetChanged();
            hud.dismiss();
            return true;
        }
    });

    /**
     * Each sorted result is built once per load of nearby trainers and then reused. Later calls to
     * the same sort copy the cached list and do not sort again.
     */
    private volatile ArrayList<TrainerDetail> znpx_list;
    private volatile ArrayList<TrainerDetail> jlzj_list;
    private volatile ArrayList<TrainerDetail> rqzg_list;
    /**
     * Created on the first filter tap and reused after that.
     */
    private TrainerFilterDialog dialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment_trainer, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_layout);
        // Both presenters must exist before initData, because getData calls them.
        schedulePresenter = new SchedulePresenterImpl(getActivity());
        baiduPresenter = new BaiduPresenterImpl(getActivity(), new IBaiduPresenter.LocationCompleteListener() {
            @Override
            public void locationComplete(BDLocation location) {
                // Only the first location after getData triggers requests, because isNeedData is
                // cleared right after.
                if (isNeedData) {
                    mLocation = location;
                    // The popular list takes the city only; the nearby list also takes the
                    // longitude and latitude that its distances are measured from.
                    schedulePresenter.getPopTrainer(location.getCity(), TrainerPageFragment.this);
                    schedulePresenter.getNearByTrainer(location.getCity(), location.getLongitude(), location.getLatitude(), TrainerPageFragment.this);
                    isLocation = true;
                    isNeedData = false;
                }
            }
        });
        // One HUD instance is shared by every sort and by the filter path.
        hud = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setDimAmount(0.5f).setLabel(getContext().getResources().getString(R.string.common_dialog_loading)).setCancellable(true);

        // Must be created before initView, which hands this list to the adapter.
        list = new ArrayList<>();
        initView();
        initData();
        return view;
    }

    /**
     * Starts a load. For a signed-in user it also requests the user's own trainers. With no user,
     * that request is skipped, the refresh indicator is stopped here and the avatar pile is
     * hidden.
     */
    private void getData() {
        isNeedData = true;
        baiduPresenter.requestLocation();
        if (BaseApplication.user == null) {
            ptrFrame.refreshComplete();
            pl.setVisibility(View.GONE);
        } else {
            schedulePresenter.getTrainer(this);
        }

    }

    private void initData() {
        getData();
    }

    private void initView() {
        // The header has to be inflated and bound before it is added to the list and before any
        // bound field is used.
        headView = View.inflate(getActivity(), R.layout.trainer_listheadview, null);
        ButterKnife.bind(this, headView);
        // Adding the header shifts every list position by one, and onItemClick corrects for that.
        listView.addHeaderView(headView);
        adapter = new AbsCommonAdapter<TrainerDetail>(getActivity(), R.layout.schedule_listitem_trainer, list) {
            @Override
            protected void convert(AbsViewHolder holder, TrainerDetail td, int position) {

                // Only the last row shows the footer.
                if (position == list.size() - 1) {
                    holder.setVisible(R.id.footview, true);
                } else {
                    holder.setVisible(R.id.footview, false);
                }
                ImageView iv_avatar = holder.getView(R.id.iv_avatar);
                ImageLoadUtils.getInstance().loadCircleImageView(iv_avatar, td.getAvatar(), R.mipmap.user_logo);
                holder.setText(R.id.tv_name, td.getNickName());
                // A sex value of 1 shows the man icon; any other value shows the woman icon.
                if (td.getSex() == 1) {
                    //获取是否是男 从后台获取数据
                    holder.setImageResource(R.id.iv_sex, R.mipmap.trainer_man);
                } else {
                    holder.setImageResource(R.id.iv_sex, R.mipmap.trainer_woman);
                }
                // Appending "" turns the age into a String for setText.
                holder.setText(R.id.tv_age, HealthDateUtils.getOlds(td.getBirth()) + "");
                holder.setText(R.id.tv_height_weight, TrainerUtils.getHeightWeight(td));
                // A distance equal to Integer.MAX_VALUE shows the fixed label instead of a
                // formatted distance.
                holder.setText(R.id.tv_position, td.getDistance() == Integer.MAX_VALUE ? "距离km" : HealthUtils.formatDistance(td.getDistance()));
                ImageView iv_1 = holder.getView(R.id.iv_1);
                ImageView iv_2 = holder.getView(R.id.iv_2);
                ImageView iv_3 = holder.getView(R.id.iv_3);
                // All three slots are reset first because rows are recycled, and a row would
                // otherwise keep an earlier trainer's photos.
                iv_1.setImageResource(R.mipmap.pic_empty);
                iv_2.setImageResource(R.mipmap.pic_empty);
                iv_3.setImageResource(R.mipmap.pic_empty);
                List<String> photos = TrainerUtils.getTrainerImage(td);
                // Photos fill the slots in order, at most three, and unused slots keep the
                // placeholder. For example, two photos load into iv_1 and iv_2 while iv_3 shows
                // pic_empty.
                if (photos != null && photos.size() >= 3) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMyId()), R.mipmap.pic_empty);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, TrainerUtils.getTrainerPic(photos.get(1), td.getMyId()), R.mipmap.pic_empty);
                    ImageLoadUtils.getInstance().loadImageView(iv_3, TrainerUtils.getTrainerPic(photos.get(2), td.getMyId()), R.mipmap.pic_empty);
                } else if (photos != null && photos.size() == 2) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMyId()), R.mipmap.pic_empty);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, TrainerUtils.getTrainerPic(photos.get(1), td.getMyId()), R.mipmap.pic_empty);
                    iv_3.setImageResource(R.mipmap.pic_empty);
                } else if (photos != null && photos.size() == 1) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMyId()), R.mipmap.pic_empty);
                    iv_2.setImageResource(R.mipmap.pic_empty);
                    iv_3.setImageResource(R.mipmap.pic_empty);
                } else {
                    iv_1.setImageResource(R.mipmap.pic_empty);
                    iv_2.setImageResource(R.mipmap.pic_empty);
                    iv_3.setImageResource(R.mipmap.pic_empty);
                }
                holder.setText(R.id.tv_desc, TrainerUtils.getTrainerDesc(td));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                if (position < 1) {
                    return;
                }
                Bundle b = new Bundle();
                // position - 1 maps a list row back to a data index: the first trainer is at
                // position 1, which is index 0.
                b.putInt("trainer_id", list.get(position - 1).getMyId());
                b.putString("avatar", list.get(position - 1).getAvatar());
                StartActUtils.start(getActivity(), TrainerDetailActivity.class, b);
            }
        });

        pageAdapter = new TrainerPageAdapter(getContext());
        viewPager.setAdapter(pageAdapter);

        // Horizontal drags go to the ViewPager in the header instead of starting a refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }


    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the avatar pile from scratch with at most three 30x30 images, sized in pixels as
     * LayoutParams takes them. Any URLs after the third are ignored.
     */
    private void setPLData(List<String> plData) {
        pl.removeAllViews();
        for (int i = 0; i < plData.size() && i < 3; i++) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(30, 30);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(lp);
            pl.addView(iv);
            ImageLoadUtils.getInstance().loadCircleImageView(iv, plData.get(i), R.mipmap.user_logo);
        }
    }


    /**
     * ButterKnife wires this to the header's views when initView binds them.
     */
    @OnClick({R.id.ll_my_trainer, R.id.rl_znpx, R.id.rl_jlzj, R.id.rl_rqzg, R.id.ll_filter, R.id.iv_gym})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gym:
                // Without a stored location the gym list is not opened, so GymListActivity never
                // gets a null location.
                if (isLocation) {
                    Bundle b = new Bundle();
                    b.putParcelable("location", mLocation);
                    StartActUtils.start(getActivity(), GymListActivity.class, b);
                }
                break;
            case R.id.ll_my_trainer:
                StartActUtils.start(getActivity(), MyAllTrainerActivity.class);
                break;
            case R.id.rl_znpx:
                changeType("znpx");
                break;

            case R.id.rl_jlzj:
                changeType("jlzj");
                break;
            case R.id.rl_rqzg:
                changeType("rqzg");
                break;

            case R.id.ll_filter:
                if (dialog == null) {
                    // The listener passes the chosen sex and band strings straight to filter.
                    dialog = new TrainerFilterDialog(getContext(), R.style.dialog, new TrainerFilterDialog.OnFilterCompleteListener() {
                        @Override
                        public void onFilterComplete(int sex, String height, String weight) {
                            Log.e("filter", "sex:" + sex + ", height:" + height + ", weight:" + weight);
                            filter(sex, height, weight);
                        }
                    });
                }
                dialog.show();
                dialog.refresh();
                break;

            default:
                break;

        }

    }

    /**
     * Shows the loaded trainers of this sex whose height and weight fall in the dialog's bands, as
     * the sorts show theirs.
     */
    private void filter(int sex, String height, String weight) {
        // Filtering reads znpx_list, so the result keeps the distance-bucketed order. It stays in
        // place until a sort or new load replaces it.
        if (znpx_list == null) {
            return;
        }
        List<TrainerDetail> chosen = new ArrayList<>();
        for (TrainerDetail trainerDetail : znpx_list) {
            // A trainer with no about or basic profile has nothing to compare and is left out.
            BasicProfile profile = trainerDetail.getAbout() == null ? null : trainerDetail.getAbout().getBasicProfile();
            if (trainerDetail.getSex() == sex && profile != null
                    && inBand(profile.getHeight(), height) && inBand(profile.getWeight(), weight)) {
                chosen.add(trainerDetail);
            }
        }
        // Posted through mHandler like the sort results, so the list refresh and the HUD dismissal
        // take the same path.
        mHandler.sendMessage(mHandler.obtainMessage(0, chosen));
    }

    /**
     * A band as the dialog words it: "160-170" from 160 up to 170, "180以上" from 180 up; "不限" or
     * none takes every value.
     */
    private static boolean inBand(int value, String band) {
        if (StringUtils.isEmpty(band) || "不限".equals(band)) {
            return true;
        }
        if (band.endsWith("以上")) {
            return value >= Integer.parseInt(band.replace("以上", ""));
        }
        // The lower end is inclusive and the upper end exclusive: with "160-170", 160 passes and
        // 170 does not.
        String[] ends = band.split("-");
        return value >= Integer.parseInt(ends[0]) && value < Integer.parseInt(ends[1]);
    }

    /**
     * Un-highlights the previous tab, highlights the new one, and then sorts for it. All three
     * sorts start from the cached znpx result of the current load.
     */
    private void changeType(String newType) {
        // The old tab gets the unselected text color and loses its indicator.
        switch (lastType) {
            case "znpx":
                tv_znpx.setTextColor(Color.parseColor("#747474"));
                v_znpx.setVisibility(View.GONE);
                break;
            case "jlzj":
                tv_jlzj.setTextColor(Color.parseColor("#747474"));
                v_jlzj.setVisibility(View.GONE);
                break;
            case "rqzg":
                tv_rqzg.setTextColor(Color.parseColor("#747474"));
                v_rqzg.setVisibility(View.GONE);
                break;


            default:
                break;
        }
        switch (newType) {
            case "znpx":
                tv_znpx.setTextColor(Color.parseColor("#ff873f"));
                v_znpx.setVisibility(View.VISIBLE);
                // All three sorts start from znpx_list, the bucketed order of the current load,
                // not from the server's order.
                znpx(znpx_list);
                break;
            case "jlzj":
                tv_jlzj.setTextColor(Color.parseColor("#ff873f"));
                v_jlzj.setVisibility(View.VISIBLE);
                jlzj(znpx_list);
                break;
            case "rqzg":
                tv_rqzg.setTextColor(Color.parseColor("#ff873f"));
                v_rqzg.setVisibility(View.VISIBLE);
                rqzg(znpx_list);
                break;
            default:
                break;
        }

        type = newType;
        lastType = newType;
    }

    /**
     * 调用获取用户健身列表的回调
     *
     * @param all
     */
    public void setTrainer(List<TrainerDetail> all) {
        // Each of the three result methods stops the refresh indicator, so whichever result
        // arrives first ends the animation.
        ptrFrame.refreshComplete();
        // An empty or missing result hides the avatar pile.
        if (!ListUtils.isEmpty(all)) {
            pl.setVisibility(View.VISIBLE);
            List<String> icons = new ArrayList<>();
            for (TrainerDetail bean : all) {
                icons.add(bean.getAvatar());
            }
            setPLData(icons);
        } else {
            pl.setVisibility(View.GONE);
        }
    }

    /**
     * 人气最高教练列表
     *
     * @param all
     */
    public void onPopTrainerData(List<TrainerDetail> all) {
        ptrFrame.refreshComplete();
        if (!ListUtils.isEmpty(all)) {
            // An empty result leaves the earlier popular pages in place.
            pageAdapter.setData(all);
        }
    }

    /**
     * 智能排序（附近）
     *
     * @param all
     */
    public void onNearByTrainerData(List<TrainerDetail> all) {
        ptrFrame.refreshComplete();
        if (!ListUtils.isEmpty(all)) {
            for (TrainerDetail trainerDetail : all) {
                // Distances are stored on the beans themselves, where the sorts and the row text
                // read them later.
                trainerDetail.setDistance(baiduPresenter.calcDistance(TrainerUtils.getTrainerLocation(trainerDetail)));
            }
            // New data and distances: the sorts cached from an earlier load are made again.
            znpx_list = jlzj_list = rqzg_list = null;
            // The new load is shown in znpx order. Tab highlighting is changed only by changeType.
            znpx(all);
        }
    }


    /**
     * 智能排序
     *
     * @param all
     */
    private void znpx(final List<TrainerDetail> all) {
        // The HUD is shown here, and mHandler dismisses it once the result is posted.
        if (!ListUtils.isEmpty(all)) {
            hud.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The volatile cache is read once, so a reset after this read does not affect
                    // this run.
                    ArrayList<TrainerDetail> sorted = znpx_list;
                    if (sorted == null) {
                        sorted = new ArrayList<TrainerDetail>();
                        List<TrainerDetail> list_500 = new ArrayList<TrainerDetail>();
                        List<TrainerDetail> list_1000 = new ArrayList<TrainerDetail>();
                        List<TrainerDetail> list_2000 = new ArrayList<TrainerDetail>();
                        List<TrainerDetail> list_3000 = new ArrayList<TrainerDetail>();
                        for (TrainerDetail trainerDetail : all) {
                            // Buckets by the value of getDistance: below 0.5, below 1, below 2,
                            // and the rest. For example, 0.7 goes to list_1000 and 2.0 goes to
                            // list_3000.
                            if (trainerDetail.getDistance() < 0.5) {
                                list_500.add(trainerDetail);
                            } else if (trainerDetail.getDistance() < 1) {
                                list_1000.add(trainerDetail);
                            } else if (trainerDetail.getDistance() < 2) {
                                list_2000.add(trainerDetail);
                            } else {
                                list_3000.add(trainerDetail);
                            }
                        }
                        // Within each bucket, trainers are sorted by popularity, highest first.
                        rqSort(list_500);
                        rqSort(list_1000);
                        rqSort(list_2000);
                        rqSort(list_3000);
                        // Buckets are joined nearest first, so a popular trainer never moves ahead
                        // of a nearer bucket.
                        sorted.addAll(list_500);
                        sorted.addAll(list_1000);
                        sorted.addAll(list_2000);
                        sorted.addAll(list_3000);
                        znpx_list = sorted;

                    }
                    // list is the adapter's backing list: the handler replaces its contents on the
                    // main thread and the adapter is not rebuilt.
                    mHandler.sendMessage(mHandler.obtainMessage(0, sorted));
                }
            }).start();


        }
    }

    /**
     * Sorts in place by popularity, highest first. For example, with popularities 80 and 50,
     * compare returns 50 - 80 = -30, so the trainer with 80 comes first.
     */
    private void rqSort(List<TrainerDetail> datas) {
        if (!ListUtils.isEmpty(datas)) {
            Collections.sort(datas, new Comparator<TrainerDetail>() {
                @Override
                public int compare(TrainerDetail o1, TrainerDetail o2) {
                    int o1_popularity = o1.getPopularity();
                    int o2_popularity = o2.getPopularity();
                    return o2_popularity - o1_popularity;//o1_popularity是升序,o2_popularity是降序
                }
            });
        }
    }

    /**
     * 距离最近
     *
     * @param all
     */
    private void jlzj(final List<TrainerDetail> all) {
        if (!ListUtils.isEmpty(all)) {
            hud.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TrainerDetail> sorted = jlzj_list;
                    if (sorted == null) {
                        // Sorts a copy, so the cached znpx order is not rearranged.
                        sorted = new ArrayList<>(all);
                        Collections.sort(sorted, new Comparator<TrainerDetail>() {
                            @Override
                            public int compare(TrainerDetail o1, TrainerDetail o2) {
                                double o1_distance = o1.getDistance();
                                double o2_distance = o2.getDistance();
                                // Distances are scaled by 10000 and cut to an int, so gaps below
                                // 0.0001 compare as equal and keep their znpx order. For example,
                                // 0.5 against 0.25 gives 5000 - 2500 = 2500, which puts 0.25
                                // first.
                                int sub = (int) ((o1_distance * 10000) - 10000 * o2_distance);
                                return sub;//o1_distance是升序,o2_distance是降序
                            }
                        });
                        jlzj_list = sorted;
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(0, sorted));
                }
            }).start();

        }
    }

    /**
     * 人气最高
     *
     * @param all
     */
    private void rqzg(final ArrayList<TrainerDetail> all) {
        if (!ListUtils.isEmpty(all)) {
            hud.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<TrainerDetail> sorted = rqzg_list;
                    if (sorted == null) {
                        // Sorts a copy by popularity across all distances. Equal popularities keep
                        // their znpx order, because Collections.sort is stable.
                        sorted = new ArrayList<>(all);
                        Collections.sort(sorted, new Comparator<TrainerDetail>() {
                            @Override
                            public int compare(TrainerDetail o1, TrainerDetail o2) {
                                int o1_popularity = o1.getPopularity();
                                int o2_popularity = o2.getPopularity();
                                return o2_popularity - o1_popularity;//o1_popularity是升序,o2_popularity是降序
                            }
                        });
                        rqzg_list = sorted;
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(0, sorted));
                }
            }).start();

        }
    }
}
