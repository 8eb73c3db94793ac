/*
 * Shows the signed-in user's trainers in a pull-to-refresh list. Each row has an avatar, name, sex
 * icon, age, height and weight, up to three photos and a description. getAllTrainer requests the
 * trainers, reads the "trainers" key of the reply into TrainerDetail objects and refills the list
 * the adapter shares. It then redraws the rows and toggles the empty layout. Tapping a row opens
 * TrainerDetailActivity for that trainer. onCreate must bind the views and build the list and
 * interactor in initView before initData starts the first request.
 */
package com.taltalin.trainee.schedule.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.schedule.bean.TrainerDetail;
import com.taltalin.trainee.schedule.interactor.impl.ScheduleInteractorImpl;
import com.taltalin.trainee.schedule.utils.TrainerUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAllTrainerActivity extends BaseActionBarActivity {

    /**
     * Views are injected by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.empty_layout)
    View empty_layout;
    private ScheduleInteractorImpl scheduleInteractor;

    /**
     * The adapter holds this same list instance, so getAllTrainer clears and refills it in place
     * rather than assigning a new list.
     */
    private List<TrainerDetail> list;
    private AbsCommonAdapter<TrainerDetail> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_myall_trainer);

        // Binding has to come first, because initView uses listView and initData uses ptrFrame.
        ButterKnife.bind(this);
        initActionBar();
        initView();
        // initData runs after initView because getAllTrainer needs the scheduleInteractor and list
        // created there.
        initData();
    }

    private void initView() {
        scheduleInteractor = new ScheduleInteractorImpl();
        list = new ArrayList<>();
        adapter = new AbsCommonAdapter<TrainerDetail>(mContext, R.layout.schedule_listitem_trainer,
                list) {

            @Override
            protected void convert(AbsViewHolder holder, TrainerDetail td, int position) {
                holder.setVisible(R.id.iv_position,false);
                holder.setVisible(R.id.tv_position, false);
                // Only the last row shows the footer; with 4 trainers, only position 3 does.
                if (position == list.size() - 1) {
                    holder.setVisible(R.id.footview, true);
                } else {
                    holder.setVisible(R.id.footview, false);
                }

                ImageView iv_avatar = holder.getView(R.id.iv_avatar);
                ImageLoadUtils.getInstance().loadCircleImageView(iv_avatar,
                        td.getAvatar(),R.mipmap.user_logo);

                holder.setText(R.id.tv_name, td.getNickName());
                // A sex value of 1 gets the male icon; any other value, including 0, gets the
                // female icon.
                if (td.getSex() == 1) {
                    holder.setImageResource(R.id.iv_sex, R.mipmap.trainer_man);
                } else {
                    holder.setImageResource(R.id.iv_sex, R.mipmap.trainer_woman);
                }

                // The age is computed from the birth value, and concatenating with "" turns the
                // number into text.
                holder.setText(R.id.tv_age, "" + HealthDateUtils.getOlds(td.getBirth()));
                holder.setText(R.id.tv_height_weight, TrainerUtils.getHeightWeight(td));
                final ImageView iv_1 = holder.getView(R.id.iv_1);
                ImageView iv_2 = holder.getView(R.id.iv_2);
                ImageView iv_3 = holder.getView(R.id.iv_3);

                // Fills three photo slots from the photo list. With 3 or more photos, the first
                // three load. With 2, the third slot shows the default. With 1, two slots show the
                // default. With null or empty, all three do. Each unfilled slot is set to the
                // default explicitly, because row views may be reused and could otherwise keep
                // another trainer's photo.
                List<String> photos = TrainerUtils.getTrainerImage(td);
                if (photos != null && photos.size() >= 3) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMyId()), R.mipmap.about_vivid_default);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, TrainerUtils.getTrainerPic(photos.get(1), td.getMyId()), R.mipmap.about_vivid_default);
                    ImageLoadUtils.getInstance().loadImageView(iv_3, TrainerUtils.getTrainerPic(photos.get(2), td.getMyId()), R.mipmap.about_vivid_default);
                } else if (photos != null && photos.size() == 2) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMyId()), R.mipmap.about_vivid_default);
                    ImageLoadUtils.getInstance().loadImageView(iv_2, TrainerUtils.getTrainerPic(photos.get(1), td.getMyId()), R.mipmap.about_vivid_default);
                    iv_3.setImageResource(R.mipmap.about_vivid_default);
                } else if (photos != null && photos.size() == 1) {
                    ImageLoadUtils.getInstance().loadImageView(iv_1, TrainerUtils.getTrainerPic(photos.get(0), td.getMyId()), R.mipmap.about_vivid_default);
                    iv_2.setImageResource(R.mipmap.about_vivid_default);
                    iv_3.setImageResource(R.mipmap.about_vivid_default);
                } else {
                    iv_1.setImageResource(R.mipmap.about_vivid_default);
                    iv_2.setImageResource(R.mipmap.about_vivid_default);
                    iv_3.setImageResource(R.mipmap.about_vivid_default);
                }
                holder.setText(R.id.tv_desc, TrainerUtils.getTrainerDesc(td));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the shared list directly; the avatar and trainer id
                // go to the next screen under the keys "avatar" and "trainer_id".
                Bundle b = new Bundle();
                b.putString("avatar",list.get(position).getAvatar());
                b.putInt("trainer_id",list.get(position).getMyId());
                StartActUtils.start(mContext, TrainerDetailActivity.class, b);
            }
        });
    }

    private void initData() {
        // The first load starts at once, before the pull handler exists.
        getAllTrainer();
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // With no signed-in user nothing is requested, and refreshComplete is called right
                // away so the header does not keep spinning.
                if (BaseApplication.user == null) {
                    ptrFrame.refreshComplete();
                } else {
                    getAllTrainer();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

        });
        // This runs before the reply arrives, so the empty layout shows while the list is still
        // empty.
        emptyView();
    }

    private void getAllTrainer() {
        scheduleInteractor.getUserTrainer(new MultipleCallback(mContext) {
            @Override
            public void onCusResponse(String response, KProgressHUD hud) {
                hud.dismiss();
                // The trainers arrive as a JSON array under the "trainers" key of the response.
                List<TrainerDetail> all = FastjsonUtils.parseToObjectList(FastjsonUtils.getKeyResult(response, "trainers"), TrainerDetail.class);
                list.clear();
                list.addAll(all);
                notifyDataSetChanged();
                // refreshComplete also runs after the first load, which did not start from a pull.
                ptrFrame.refreshComplete();
            }
        });
    }

    /**
     * Redraws the rows and updates the empty layout together, so the two never disagree.
     */
    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        emptyView();
    }

    private void emptyView() {
        if (ListUtils.isEmpty(list)) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a picture URL from a trainer id and a picture name given as query parameters.
     */
    private String getPic(String name,int id){
        String url = "http://fs.coachapp.example:3030/trainer_show/get_picture?trainer_id="+id+"&picture_name="+name;
        return url;
    }

    /**
     * Drops the fraction only when the value is whole: 3.0f gives "3", while 3.5f truncates to 3,
     * fails the comparison and gives "3.5".
     */
    private String formatFloat(float f) {
        int s = (int) f;
        if (s == f) {
            return s + "";
        }
        return f + "";
    }

}
