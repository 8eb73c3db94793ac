/*
 * Shows a trainer's profile from the TrainerAbout object held by the host TrainerDetailActivity,
 * and lets the user open the trainer's location or share the screen as an image. onCreateView
 * binds the views, builds the three list adapters in initView, then fills their lists in initData.
 * initView must run first, because initData writes into the lists those adapters were given.
 * Picture views load a URL built by getPic and open that URL full screen through setPhoto when
 * tapped. Sharing renders shareview to a bitmap on a worker thread and passes it back through
 * mHandler, which hides the progress HUD and shows the share dialog.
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

import com.baidu.mapapi.model.LatLng;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.common.ui.activity.photoview.BaseBrowsePhotoActivity;
import com.taltalin.support.utils.BottomDialogUtils;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.schedule.adapter.AwardGridAdapter;
import com.taltalin.trainee.schedule.adapter.IntroductionListAdapter;
import com.taltalin.trainee.schedule.adapter.VividGridAdapter;
import com.taltalin.trainee.schedule.bean.TrainerAbout;
import com.taltalin.trainee.schedule.ui.activity.TrainerAddressActivity;
import com.taltalin.trainee.schedule.ui.activity.TrainerDetailActivity;
import com.taltalin.trainee.schedule.ui.view.MyListView;
import com.taltalin.trainee.schedule.utils.TrainerUtils;
import com.taltalin.trainee.social.presenter.impl.SocialPresenterImpl;
import com.taltalin.trainee.social.view.ShareBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练简介
 */
public class TrainerAboutFragment extends Fragment {

    @BindView(R.id.iv_user)
    ImageView iv_user;

    @BindView(R.id.share_view)
    LinearLayout shareview;

    @BindView(R.id.lv_introduction)
    MyListView listview;

    @BindView(R.id.vivid_gridview)
    MyListView vividListView;

    @BindView(R.id.award_gridview)
    MyListView awardListView;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_telephone)
    TextView tv_telephone;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_erweima)
    ImageView iv_erweima;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_vivid)
    ImageView iv_vivid;
    @BindView(R.id.iv_award)
    ImageView iv_award;

    /**
     * Host activity, cast once in initData; showTrainerAddress also reads its avatar.
     */
    private TrainerDetailActivity activity;
    /**
     * Trainer data read from the activity. When it is null, only a placeholder introduction is
     * shown and the other views keep their layout defaults.
     */
    private TrainerAbout about;
    /**
     * Shown only by share() and dismissed by mHandler. It is built at the end of onCreateView, so
     * it exists before any bound click can reach share().
     */
    private KProgressHUD hud;

    /**
     * Grid rows for the trainer's photos, filled by getShowData, so each row holds one photo name
     * or two joined by a comma.
     */
    private List<String> vividList;
    private VividGridAdapter vividAdapter;

    /**
     * Certificate rows, built the same way as vividList.
     */
    private List<String> awardList;
    private AwardGridAdapter awardAdapter;

    private SocialPresenterImpl socialPresenter;

    private List<String> introductionList;
    private IntroductionListAdapter introductionAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_fragment_trainerabout, container, false);
        ButterKnife.bind(this, view);
        socialPresenter = new SocialPresenterImpl();
        initView();
        initData();

        // The label reads "creating share image". The HUD is cancellable, but cancelling it does
        // not stop the render thread that share() started.
        hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDimAmount(0.5f)
                .setLabel("正在创建分享图片中...")
                .setCancellable(true);
        return view;
    }

    private void initView() {
        introductionList = new ArrayList<>();
        introductionAdapter = new IntroductionListAdapter(getActivity(), R.layout.own_listitem_introduction, introductionList);
        listview.setAdapter(introductionAdapter);

        vividList = new ArrayList<>();
        vividAdapter = new VividGridAdapter(getActivity(), R.layout.schedule_griditem_about, vividList);
        vividListView.setAdapter(vividAdapter);

        awardList = new ArrayList<>();
        awardAdapter = new AwardGridAdapter(getActivity(), R.layout.schedule_griditem_award, awardList);
        awardListView.setAdapter(awardAdapter);
    }

    private void initData() {
        activity = (TrainerDetailActivity)getActivity();
        about = activity.trainerAbout;
        // With no data, the introduction list gets a placeholder text and the award image is
        // hidden.
        if (about == null) {
            introductionList.add("暂无简介");
            iv_award.setVisibility(View.GONE);

        } else {
            // Both grid adapters get the trainer id along with the picture names placed in their
            // lists below.
            vividAdapter.setId(about.getId());
            awardAdapter.setId(about.getId());

            // The avatar URL comes from the activity, not from about. It falls back to user_logo
            // and is drawn with the common rounded head radius.
            ImageLoadUtils.getInstance().loadRoundedImageView(iv_user, activity.avatar, R.mipmap.user_logo, R.dimen.common_head_radius_2);

            tv_name.setText(about.getName());
            // Sex code 1 picks the male icon; any other value, 0 included, picks the female icon.
            iv_sex.setImageResource(about.getSex() == 1 ? R.mipmap.own_man : R.mipmap.own_woman);
            tv_telephone.setText(about.getPhone());

            // formatFloat drops a zero fraction, so 172.0 shows as "172" and 65.5 as "65.5".
            tv_height.setText(formatFloat(about.getHeight()));
            tv_weight.setText(formatFloat(about.getWeight()));
            tv_address.setText(TrainerUtils.getTrainerAddress(about));

            introductionList.clear();
            introductionList.addAll(about.getIntroduction());
            introductionAdapter.notifyDataSetChanged();


            // The contact picture is loaded by name under the trainer's id. A tap opens the same
            // URL in the photo browser.
            ImageLoadUtils.getInstance().loadImageView(iv_erweima, getPic(about.getId(), about.getContact()), R.mipmap.ic_gf_default_photo);
            iv_erweima.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPhoto(getPic(about.getId(), about.getContact()));
                }
            });


            // The first photo is taken out of a copy of the list for the large iv_vivid image, so
            // it does not show up again in the grid while about keeps all photos. No photo leaves
            // it null.
            List<String> image_photo = new ArrayList<>(about.getImage_photo());
            final String remove = image_photo.isEmpty() ? null : image_photo.remove(0);

            ImageLoadUtils.getInstance().loadImageView(iv_vivid, getPic(about.getId(), remove), R.mipmap.pic_empty);
            iv_vivid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPhoto(getPic(about.getId(),remove));
                }
            });


            vividList.clear();
            // The grid gets the photos left after the first is removed, paired two per row. For
            // example, five photos leave four, which make two rows.
            vividList.addAll(getShowData(image_photo));
            vividAdapter.notifyDataSetChanged();


            awardList.clear();
            // Certificates are paired the same way, but all of them are kept, because none is
            // taken for a large image.
            awardList.addAll(getShowData(about.getCertificate()));
            awardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Packs a list into rows of two comma-joined entries, and keeps a lone last entry by itself:
     * [a, b, c] gives ["a,b", "c"]. A null or empty list gives an empty result, so callers can
     * addAll it directly.
     */
    private List<String> getShowData(List<String> list) {
        List<String> data = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i = i + 2) {
                if (i == list.size() - 1) {
                    data.add(list.get(i));
                } else {
                    data.add(list.get(i) + "," + list.get(i+1));
                }
            }
        }
        return data;
    }

    /**
     * A float with a whole value prints without ".0": 60.0f gives "60". Otherwise Java's own float
     * string is used, so 60.5f stays "60.5".
     */
    private String formatFloat(float f) {
        int s = (int) f;
        return s == f ? "" + s : "" + f;
    }

    /**
     * Builds the picture request URL by putting the trainer id and the picture name straight into
     * the query string.
     */
    private String getPic(int id, String name) {
        String url = "http://files.example:3030/trainer_show/get_picture?trainer_id="+id+"&picture_name="+name;
        return url;
    }

    /**
     * The address opens the map screen. share() runs only when BottomDialogUtils.isLogin returns
     * true for the current context.
     */
    @OnClick({R.id.tv_share, R.id.tv_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                showTrainerAddress();
                break;
            case R.id.tv_share:
                if (BottomDialogUtils.isLogin(getContext())) {
                    share();
                }
                break;
        }
    }

    /**
     * Opens TrainerAddressActivity with the coordinates under "location" and the avatar URL under
     * "trainerAvatar". Nothing opens when TrainerUtils yields no location.
     */
    private void showTrainerAddress() {
        LatLng location = TrainerUtils.getTrainerLocation(about);
        if (location != null) {
            Bundle b = new Bundle();
            b.putParcelable("location", location);
            b.putString("trainerAvatar", activity.avatar);
            StartActUtils.start(getContext(), TrainerAddressActivity.class, b);
        }
    }

    /**
     * The Handler uses the looper of the thread that constructs the fragment, so the dialog code
     * runs there and not on the render thread. It acts only on what 0, and returning true marks
     * every message as consumed.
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
     * The HUD is shown before the thread starts, so it covers the render time. Each call starts a
     * new thread that posts its bitmap back as a what-0 message.
     */
    public void share() {
        hud.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = socialPresenter.viewToImage(shareview, "trainer_about_share");

                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = bitmap;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Opens the photo browser on a one-item list at index 0. The full and thumbnail URLs are the
     * same.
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
