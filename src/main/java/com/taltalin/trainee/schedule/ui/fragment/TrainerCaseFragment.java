/*
 * Shows a trainer's before-and-after results from the TrainerCase held by the host
 * TrainerDetailActivity: two photos and a table of body measurements. A logged-in user can share
 * the screen as an image. Each table row is a bound container view. initView must run before
 * initData, because initChildView finds the start, end and label text views inside each row and
 * stores them in fields that initData then fills. Photos open full screen through setPhoto.
 * Sharing takes the same path as in TrainerAboutFragment: the view is rendered on a worker thread,
 * and mHandler shows the dialog once the bitmap arrives.
 */
package com.taltalin.trainee.schedule.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.common.ui.activity.photoview.BaseBrowsePhotoActivity;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.bean.TrainerCase;
import com.taltalin.trainee.schedule.ui.activity.TrainerDetailActivity;
import com.taltalin.trainee.social.presenter.ISocialPresenter;
import com.taltalin.trainee.social.presenter.impl.SocialPresenterImpl;
import com.taltalin.trainee.social.view.ShareBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练成绩
 */
public class TrainerCaseFragment extends Fragment {

    @BindView(R.id.tv_before_date)
    TextView tv_before_date;
    @BindView(R.id.tv_after_date)
    TextView tv_after_date;

    @BindView(R.id.share_view)
    LinearLayout shareview;

    /**
     * Row containers, each with children tv_start, tv_end and tv_name. initChildView, not binding,
     * fills the private field pairs below from these children.
     */
    @BindView(R.id.table_date)
    View table_date;
    private TextView tv_start_date;
    private TextView tv_end_date;
    @BindView(R.id.table_arm)
    View table_arm;
    private TextView tv_start_arm;
    private TextView tv_end_arm;
    @BindView(R.id.table_chest)
    View table_chest;
    private TextView tv_start_chest;
    private TextView tv_end_chest;
    @BindView(R.id.table_waist)
    View table_waist;
    private TextView tv_start_waist;
    private TextView tv_end_waist;
    @BindView(R.id.table_hip)
    View table_hip;
    private TextView tv_start_hip;
    private TextView tv_end_hip;
    @BindView(R.id.table_leg)
    View table_leg;
    private TextView tv_start_leg;
    private TextView tv_end_leg;
    @BindView(R.id.table_weight)
    View table_weight;
    private TextView tv_start_weight;
    private TextView tv_end_weight;
    @BindView(R.id.table_bodyfat)
    View table_bodyfat;
    private TextView tv_start_bodyfat;
    private TextView tv_end_bodyfat;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.iv_end)
    ImageView iv_end;

    /**
     * Shown only by share() and dismissed by mHandler once the bitmap arrives.
     */
    private KProgressHUD hud;

    /**
     * Only viewToImage is called on it.
     */
    private ISocialPresenter socialPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment_trainercase, container, false);
        ButterKnife.bind(this, view);

        socialPresenter = new SocialPresenterImpl();
        initView();
        initData();

        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setLabel("正在创建分享图片中...")
                .setCancellable(true);
        return view;
    }

    /**
     * With no case data nothing is filled, so the photos, dates and table keep their layout
     * defaults.
     */
    private void initData() {
        final TrainerDetailActivity activity = (TrainerDetailActivity)getActivity();

        final TrainerCase c = activity.trainerCase;
        if (c != null) {

            // Each photo uses one URL for display and for the full-screen view, built from the
            // case id and the photo name.
            ImageLoadUtils.getInstance().loadImageView(iv_start,getPic(c.getId(),c.getStartPhoto()), R.mipmap.ic_gf_default_photo);
            iv_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPhoto(getPic(c.getId(), c.getStartPhoto()));
                }
            });
            ImageLoadUtils.getInstance().loadImageView(iv_end, getPic(c.getId(), c.getEndPhoto()), R.mipmap.ic_gf_default_photo);
            iv_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPhoto(getPic(c.getId(), c.getEndPhoto()));
                }
            });

            // Each date is written twice: in the header above the photos and in the table's date
            // row.
            tv_before_date.setText(c.getStartDate());
            tv_start_date.setText(c.getStartDate());
            tv_after_date.setText(c.getEndDate());
            tv_end_date.setText(c.getEndDate());

            // Each measurement is formatFloat plus a fixed unit: lengths in cm, weight in kg, body
            // fat in %. For example, 32.0 gives "32 cm" and 18.5 body fat gives "18.5 %".
            tv_start_arm.setText(formatFloat(c.getStartArm()) + " cm");
            tv_end_arm.setText(formatFloat(c.getEndArm()) + " cm");

            tv_start_chest.setText(formatFloat(c.getStartChest()) + " cm");
            tv_end_chest.setText(formatFloat(c.getEndChest()) + " cm");

            tv_start_waist.setText(formatFloat(c.getStartWaist()) + " cm");
            tv_end_waist.setText(formatFloat(c.getEndWaist()) + " cm");

            tv_start_hip.setText(formatFloat(c.getStartHip()) + " cm");
            tv_end_hip.setText(formatFloat(c.getEndHip()) + " cm");

            tv_start_leg.setText(formatFloat(c.getStartLeg()) + " cm");
            tv_end_leg.setText(formatFloat(c.getEndLeg()) + " cm");

            tv_start_weight.setText(formatFloat(c.getStartWeight()) + " kg");
            tv_end_weight.setText(formatFloat(c.getEndWeight()) + " kg");

            tv_start_bodyfat.setText(formatFloat(c.getStartFat()) + " %");
            tv_end_bodyfat.setText(formatFloat(c.getEndFat()) + " %");

        }
    }

    /**
     * Whole values lose their ".0" (70.0f gives "70"); other values keep Java's float string
     * (70.5f gives "70.5").
     */
    private String formatFloat(float f) {
        int s = (int) f;
        return s == f ? "" + s : "" + f;
    }

    /**
     * Same URL form as TrainerAboutFragment.getPic: the id and the name go straight into the query
     * string.
     */
    private String getPic(int id, String name) {
        String url = "http://files.example:3030/trainer_show/get_picture?trainer_id="+id+"&picture_name="+name;
        return url;
    }

    /**
     * All eight rows must already be bound here, since initChildView reads each row's id and
     * children.
     */
    private void initView() {

        initChildView(table_date);
        initChildView(table_arm);
        initChildView(table_chest);
        initChildView(table_waist);
        initChildView(table_hip);
        initChildView(table_leg);
        initChildView(table_weight);
        initChildView(table_bodyfat);

    }

    /**
     * Every row reuses the same child ids, so the row's own id decides which field pair gets
     * filled. A view with any other id sets nothing and leaves those fields null. Each case also
     * sets the row label: date, upper arm, chest, waist, hip, leg, weight or body fat.
     */
    private void initChildView(View view) {
        switch (view.getId()) {
            case R.id.table_date:
                tv_start_date = view.findViewById(R.id.tv_start);
                tv_end_date = view.findViewById(R.id.tv_end);
                TextView tv_date_name = view.findViewById(R.id.tv_name);
                tv_date_name.setText("日期");
                break;
            case R.id.table_arm:
                tv_start_arm = view.findViewById(R.id.tv_start);
                tv_end_arm = view.findViewById(R.id.tv_end);
                TextView tv_arm_name = view.findViewById(R.id.tv_name);
                tv_arm_name.setText("上臂");
                break;
            case R.id.table_chest:
                tv_start_chest = view.findViewById(R.id.tv_start);
                tv_end_chest = view.findViewById(R.id.tv_end);
                TextView tv_chest_name = view.findViewById(R.id.tv_name);
                tv_chest_name.setText("胸围");
                break;
            case R.id.table_waist:
                tv_start_waist = view.findViewById(R.id.tv_start);
                tv_end_waist = view.findViewById(R.id.tv_end);
                TextView tv_waist_name = view.findViewById(R.id.tv_name);
                tv_waist_name.setText("腰围");
                break;
            case R.id.table_hip:
                tv_start_hip = view.findViewById(R.id.tv_start);
                tv_end_hip = view.findViewById(R.id.tv_end);
                TextView tv_hip_name = view.findViewById(R.id.tv_name);
                tv_hip_name.setText("臀围");
                break;
            case R.id.table_leg:
                tv_start_leg = view.findViewById(R.id.tv_start);
                tv_end_leg = view.findViewById(R.id.tv_end);
                TextView tv_leg_name = view.findViewById(R.id.tv_name);
                tv_leg_name.setText("腿围");
                break;
            case R.id.table_weight:
                tv_start_weight = view.findViewById(R.id.tv_start);
                tv_end_weight = view.findViewById(R.id.tv_end);
                TextView tv_weight_name = view.findViewById(R.id.tv_name);
                tv_weight_name.setText("体重");
                break;
            case R.id.table_bodyfat:
                tv_start_bodyfat = view.findViewById(R.id.tv_start);
                tv_end_bodyfat = view.findViewById(R.id.tv_end);
                TextView tv_bodyfat_name = view.findViewById(R.id.tv_name);
                tv_bodyfat_name.setText("体脂");
                break;
        }
    }

    /**
     * Only the share button is bound. share() runs only when BottomDialogUtils.isLogin returns
     * true.
     */
    @OnClick({R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                if (BottomDialogUtils.isLogin(getContext())) {
                    share();
                }
                break;
        }
    }

    /**
     * The Handler uses the looper of the thread that constructs the fragment, so dismissing the
     * HUD and showing the dialog happen there. It acts only on what 0 and marks every message as
     * consumed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // A fragment left before the picture was ready has no activity to show it in.
                    if (getActivity() == null) break;
                    hud.dismiss();

                    Bitmap shareBitmap = (Bitmap) message.obj;
                    ShareBottomDialog dialog = new ShareBottomDialog(getActivity(), shareBitmap);
                    dialog.show();

                    break;
            }
            return true;
        }
    });

    /**
     * The HUD is shown first to cover the render. Each call starts a new thread that renders
     * shareview and posts the bitmap back as a what-0 message.
     */
    public void share() {
        hud.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = socialPresenter.viewToImage(shareview, "trainer_case_share");

                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = bitmap;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Opens the photo browser on a single photo at index 0. The same URL is used as the full image
     * and as the thumbnail.
     */
    private void setPhoto(String url) {
        List<BasePhotoBean> list = new ArrayList<>();
        BasePhotoBean basePhotoBean = new BasePhotoBean();
        basePhotoBean.setUrl(url);
        basePhotoBean.setThumbnail_url(url);

        list.add(basePhotoBean);
        BaseBrowsePhotoActivity.start(getContext(), list, 0);
    }
}
