/*
 * Lists the trainers passed in the "trainers" parcelable-list extra, with no request of its own.
 * Each row shows avatar, sex icon, age, height and weight, and up to three photos. It also shows a
 * description and the distance from the position last stored in BaiduPresenterImpl.myLocation. The
 * empty layout is shown or hidden by notifyDataSetChange each time the list is redrawn.
 * Pull-to-refresh only re-runs that check and ends the indicator. Tapping a row opens
 * TrainerDetailActivity with the trainer's id and avatar.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.schedule.bean.Trainers;
import com.taltalin.trainee.schedule.presenter.impl.BaiduPresenterImpl;
import com.taltalin.trainee.schedule.utils.TrainerUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:健身中心教练列表
 */
public class GymTrainerListActivity extends BaseActionBarActivity {
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Visible only while the list is empty.
     */
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Backing list handed to the adapter, filled once from the intent in initData.
     */
    private List<Trainers> list;
    private AbsCommonAdapter<Trainers> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gym_trainerlist_activity);
        ButterKnife.bind(this);
        initActionBar();
        // initView must run first because it creates list and adapter, which initData fills and
        // notifies.
        initView();
        initData();
    }

    private void initData() {
        // A missing or empty extra leaves the list empty, and the empty layout stays visible from
        // initView.
        ArrayList<Trainers> trainers = getIntent().getParcelableArrayListExtra("trainers");
        if (trainers != null && trainers.size() > 0) {
            list.addAll(trainers);
            notifyDataSetChange();
        }
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new AbsCommonAdapter<Trainers>(mContext, R.layout.schedule_listitem_trainer, list) {
            @Override
            protected void convert(AbsViewHolder holder, Trainers td, int position) {
                // The foot view shows only on the last row. It is set in both branches so recycled
                // rows lose it.
                if (position == list.size() - 1) {
                    holder.setVisible(R.id.footview, true);
                } else {
                    holder.setVisible(R.id.footview, false);
                }
                ImageView iv_avatar = (ImageView) holder.getView(R.id.iv_avatar);
                ImageLoadUtils.getInstance().loadCircleImageView(iv_avatar, td.getAvatar(), R.mipmap.user_logo);

                holder.setText(R.id.tv_name, td.getNick_name());
                // Sex 1 gets the male icon, and any other value gets the female icon.
                if (td.getAbout().getBasic_profile().getSex() == 1) {
                    holder.setImageResource(R.id.iv_sex, R.mipmap.trainer_man);
                } else {
                    holder.setImageResource(R.id.iv_sex, R.mipmap.trainer_woman);
                }
                // Age is derived from the birth value by HealthDateUtils and turned into text by
                // concatenation.
                holder.setText(R.id.tv_age, "" + HealthDateUtils.getOlds(td.getBirth()));
                holder.setText(R.id.tv_height_weight, TrainerUtils.getHeightWeight(td));
                // Uses the presenter's static myLocation, so that position must already be set
                // when rows are drawn.
                holder.setText(R.id.tv_position, HealthUtils.formatDistance(HealthUtils.calcDistance(BaiduPresenterImpl.myLocation.latitude, BaiduPresenterImpl.myLocation.longitude, td.getAbout().getBasic_profile().getPosition().getCoordinate().getLat(), td.getAbout().getBasic_profile().getPosition().getCoordinate().getLng())));

                ImageView iv_1 = (ImageView) holder.getView(R.id.iv_1);
                ImageView iv_2 = (ImageView) holder.getView(R.id.iv_2);
                ImageView iv_3 = (ImageView) holder.getView(R.id.iv_3);
                // Resetting all three photo slots first keeps a recycled row from showing another
                // trainer's pictures.
                iv_1.setImageResource(R.mipmap.about_default);
                iv_2.setImageResource(R.mipmap.about_default);
                iv_3.setImageResource(R.mipmap.about_default);

                List<String> photos = td.getAbout().getImage_photo();
                // TrainerUtils.getTrainerPic takes the photo name first and the trainer id second.
                if (photos != null && photos.size() >= 3) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMy_id()), R.mipmap.about_default);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, TrainerUtils.getTrainerPic(photos.get(1), td.getMy_id()), R.mipmap.about_default);
                    ImageLoadUtils.getInstance().loadImageView(iv_3, TrainerUtils.getTrainerPic(photos.get(2), td.getMy_id()), R.mipmap.about_default);
                } else if (photos != null && photos.size() == 2) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMy_id()), R.mipmap.about_default);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, TrainerUtils.getTrainerPic(photos.get(1), td.getMy_id()), R.mipmap.about_default);
                    iv_3.setImageResource(R.mipmap.about_default);
                } else if (photos != null && photos.size() == 1) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMy_id()), R.mipmap.about_default);
                    iv_2.setImageResource(R.mipmap.about_default);
                    iv_3.setImageResource(R.mipmap.about_default);
                } else {
                    iv_1.setImageResource(R.mipmap.about_default);
                    iv_2.setImageResource(R.mipmap.about_default);
                    iv_3.setImageResource(R.mipmap.about_default);
                }
                holder.setText(R.id.tv_desc, TrainerUtils.getTrainerDesc(td));

            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                // Passes the id as "trainer_id" and the avatar URL as "avatar" to the detail
                // screen.
                b.putInt("trainer_id", list.get(position).getMy_id());
                b.putString("avatar", list.get(position).getAvatar());
                StartActUtils.start(mContext, TrainerDetailActivity.class, b);
            }
        });
        // Runs while the list is still empty, so the empty layout is visible from the start.
        notifyDataSetChange();


        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                addDatas();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });

    }
    /**
     * Reloads nothing: a pull only re-checks the empty state, redraws the current list, and ends
     * the indicator.
     */
    private void addDatas() {
        //TODO 刷新数据
        notifyDataSetChange();
        ptrFrame.refreshComplete();
    }

    /**
     * Shows the empty layout for a null or empty list, hides it otherwise, and then redraws the
     * adapter.
     */
    private void notifyDataSetChange() {
        if (list == null || list.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

}
