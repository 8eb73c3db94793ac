/*
 * Shows one gym: its name, address, distance from the user, a trainer count with up to three
 * avatars, the courses on sale and a grid of photos. Before the view is created, setGymId or
 * setGym must supply the gym. onCreateView builds the adapters and then asks GymPresenterImpl for
 * the gym. getGymsShow takes the loaded gym, stores it as gymBean and fills the views. Tapping a
 * course builds a BuyCard for the presenter, tapping a photo opens a single-photo viewer, and two
 * rows open the trainer list or the map.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.model.LatLng;
import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.common.ui.activity.photoview.BaseBrowsePhotoActivity;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.ui.view.PileLayout;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.schedule.bean.BuyCard;
import com.taltalin.trainee.schedule.bean.Gym;
import com.taltalin.trainee.schedule.bean.Trainers;
import com.taltalin.trainee.schedule.presenter.impl.BaiduPresenterImpl;
import com.taltalin.trainee.schedule.presenter.impl.GymPresenterImpl;
import com.taltalin.trainee.schedule.ui.activity.GymAddressActivity;
import com.taltalin.trainee.schedule.ui.activity.GymTrainerListActivity;
import com.taltalin.trainee.schedule.ui.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class GymFragment extends Fragment {

    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.pl)
    PileLayout pileLayout;
    @BindView(R.id.tv_gym_name)
    TextView tv_gym_name;
    @BindView(R.id.tv_gym_address)
    TextView tv_gym_address;
    @BindView(R.id.tv_gym_distance)
    TextView tv_gym_distance;
    @BindView(R.id.tv_trainer_count)
    TextView tv_trainer_count;
    @BindView(R.id.empty_layout)
    FrameLayout empty_layout;
    @BindView(R.id.gridview)
    GridView gridView;
    private AbsCommonAdapter<Gym.Courses> listAdapter;
    private List<Gym.Courses> list;
    private GymPresenterImpl gymPresenter;
    /**
     * A value of zero means no id was set, and getData then falls back to gym.
     */
    private int gymId;
    /**
     * Gym handed in through setGym. Only its id is used, to request the full data.
     */
    private Gym gym;
    /**
     * Gym that has been loaded. Clicks and photo URLs depend on it, so they do nothing useful
     * until getGymsShow sets it.
     */
    private Gym gymBean;
    private AbsCommonAdapter<String> gridAdapter;
    private List<String> gridlist;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gym_fragment, container, false);
        // A non-null unbinder means the views are bound. getGymsShow checks this before touching
        // them.
        unbinder = ButterKnife.bind(this, view);
        gymPresenter = new GymPresenterImpl(getActivity(), this);
        // initData must run first, so the lists and adapters exist before any data arrives.
        initData();
        getData();
        return view;
    }

    private void initData() {
        gridlist = new ArrayList<>();
        list = new ArrayList<>();
        listAdapter = new AbsCommonAdapter<Gym.Courses>(getActivity(), R.layout.gym_detail_listitem, list) {
            @Override
            protected void convert(AbsViewHolder holder, Gym.Courses courses, int position) {
                holder.setText(R.id.tv_name, courses.getName());
                int limit = courses.getLimit();
                // A limit of zero means the course sells by units. For example, price 100 with
                // min_units 5 shows a count of "5节起售" and a money value of 500. Otherwise the
                // count shows limit and the money shows price alone.
                if (limit == 0) {
                    holder.setText(R.id.tv_count, courses.getMin_units() + "节起售");
                    holder.setText(R.id.tv_money, courses.getPrice() * courses.getMin_units() + "");
                } else {
                    holder.setText(R.id.tv_money, courses.getPrice() + "");
                    holder.setText(R.id.tv_count, courses.getLimit() + "次有效");
                }
            }
        };
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BuyCard buyCard = new BuyCard();
                // Rows only exist after getGymsShow has set gymBean, so the getMy_id call below
                // runs on a loaded gym.
                Gym.Courses courses = list.get(position);
                buyCard.setDuration(courses.getDuration());
                buyCard.setExpire(courses.getExpire_months());
                buyCard.setGym_id(gymBean.getMy_id());
                buyCard.setId(courses.getMy_id());
                buyCard.setName(courses.getName());
                buyCard.setPrice(courses.getPrice());

                // Duration is set a second time with the same value. A course sold by the lesson
                // ("N节起售") is bought at its minimum units, the price the row shows; a limited
                // card is one card.
                buyCard.setDuration(courses.getDuration());
                buyCard.setLessons(courses.getLimit() == 0 ? courses.getMin_units() : 1);

                gymPresenter.buyCard(buyCard);
            }
        });
        gridAdapter = new AbsCommonAdapter<String>(getActivity(), R.layout.gym_detail_griditem, gridlist) {
            @Override
            protected void convert(AbsViewHolder holder, String s, int position) {
                ImageView iv_show = holder.getView(R.id.iv_show);
                // Each cell's image comes from a URL built from the gym id and the cell's picture
                // name, with a placeholder image passed as the fallback.
                ImageLoadUtils.getInstance().loadImageView(iv_show, cancatPic(gymBean.getMy_id(), s), R.mipmap.pic_empty_tiny);
            }
        };
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setPhoto(cancatPic(gymBean.getMy_id(), gridlist.get(position)));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null makes getGymsShow ignore any results that arrive after the view
        // is gone.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.ll_all_trainer, R.id.ll_address})
    public void onClick(View view) {
        // Both rows are inert until a gym has been loaded.
        if (gymBean == null) {
            return;
        }
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.ll_all_trainer:
                // This requires getTrainer to return an ArrayList, as the cast demands, because
                // the bundle needs an ArrayList of Parcelables.
                ArrayList<Trainers> trainer = (ArrayList<Trainers>) gymBean.getTrainer();
                b.putParcelableArrayList("trainers", trainer);
                StartActUtils.start(getActivity(), GymTrainerListActivity.class, b);
                break;
            case R.id.ll_address:
                // The gym's coordinates go to GymAddressActivity as a Baidu LatLng under
                // "location".
                LatLng location = new LatLng(gymBean.getLat(), gymBean.getLng());
                b.putParcelable("location", location);
                StartActUtils.start(getActivity(), GymAddressActivity.class, b);
                break;
        }
    }

    /**
     * This must be called before onCreateView, because getData reads it there.
     */
    public void setGymId(int gymId) {
        this.gymId = gymId;
    }

    public void setGym(Gym gym) {
        // A gym with an empty name is ignored, and any earlier value is kept.
        if (!TextUtils.isEmpty(gym.getName())) {
            this.gym = gym;
        }

    }

    private void getData() {
        // A non-zero gymId takes priority over gym. If neither is set, the empty layout is shown
        // and nothing is requested.
        if (gymId != 0) {
            gymPresenter.getGymsShow(gymId);
        } else if (gym != null) {
            gymPresenter.getGymsShow(gym.getMy_id());
        } else {
            empty_layout.setVisibility(View.VISIBLE);
        }
    }

    public void getGymsShow(final Gym gymBean) {
        // Drops results that arrive after onDestroyView.
        if (unbinder == null) {
            return;
        }
        if (gymBean == null) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            this.gymBean = gymBean;
            if (gymBean != null) {
                tv_gym_name.setText(gymBean.getName());
                tv_gym_address.setText(gymBean.getAddress());
                // Measures the distance to the static BaiduPresenterImpl.myLocation, so that field
                // must hold a location before this runs.
                tv_gym_distance.setText(HealthUtils.formatDistance(HealthUtils.calcDistance(gymBean.getLat(), gymBean.getLng(), BaiduPresenterImpl.myLocation.latitude, BaiduPresenterImpl.myLocation.longitude)));
                List<Trainers> trainers = gymBean.getTrainer();
                // Avatars are only drawn when there are trainers. With none, the count label is
                // the only thing that changes.
                if (trainers == null || trainers.size() == 0) {
                    tv_trainer_count.setText("暂无教练");
                } else {
                    tv_trainer_count.setText("共" + trainers.size() + "位教练");
                    setPLData(trainers);
                }

                List<Gym.Courses> courses = gymBean.getCourses();
                // A missing or empty course list leaves the current rows as they are.
                if (courses != null && courses.size() != 0) {
                    list.clear();
                    list.addAll(courses);
                    listAdapter.notifyDataSetChanged();
                }
                // The photo list is always rebuilt. With no photos, a single entry with an empty
                // name keeps one cell in the grid.
                gridlist.clear();
                List<String> image_photos = gymBean.getImage_photos();
                if (image_photos!=null&&image_photos.size()!=0){
                    gridlist.addAll(image_photos);
                    gridAdapter.notifyDataSetChanged();
                }else {
                    gridlist.add("");
                    gridAdapter.notifyDataSetChanged();
                }

            } else {
                empty_layout.setVisibility(View.VISIBLE);
            }

        }

    }

    private void setPLData(List<Trainers> trainers) {
        pileLayout.removeAllViews();
        // Draws at most three avatars. With five trainers, three are drawn while the count label
        // still says five.
        for (int i = 0; i < trainers.size() && i < 3; i++) {
            // The size of 30 by 30 is in pixels, because ViewGroup.LayoutParams takes raw pixels.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(30, 30);
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(lp);
            pileLayout.addView(iv);
            ImageLoadUtils.getInstance().loadCircleImageView(iv, trainers.get(i).getAvatar(), R.mipmap.user_logo);
        }
    }

    /**
     * Both the grid cells and the photo viewer use this to turn a gym id and picture name into the
     * picture's address. The name is appended as it is.
     */
    private String cancatPic(int id, String name) {
        String url = "http://fs.gymapp.example:3030/gym_show/get_picture?gym_id=" + id + "&picture_name=" + name;
        return url;
    }

    private void setPhoto(String url) {
        // The one URL is used as both the full image and the thumbnail, and the viewer opens at
        // index 0.
        List<BasePhotoBean> list = new ArrayList<>();
        BasePhotoBean basePhotoBean = new BasePhotoBean();
        basePhotoBean.setUrl(url);
        basePhotoBean.setThumbnail_url(url);
        list.add(basePhotoBean);
        BaseBrowsePhotoActivity.start(getContext(), list, 0);
    }
}
