/*
 * Shows the signed-in user's body-photo album as a list with one row per entry. Each row has year,
 * month and day labels and up to two pictures, each read from a local cache file when present or
 * loaded from a remote URL otherwise. Data comes synchronously from OwnPhotoPresenterImpl on
 * create and on pull-to-refresh. The result is reversed into the shared list that the adapter
 * reads. A header with an add-weight shortcut is shown unless the first entry is dated today.
 * Without a signed-in user, no data is loaded and only the header logic runs.
 */
package com.taltalin.trainee.own.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.base.autolayout.AutoRelativeLayout;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.bean.BasePhotoBean;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.common.ui.activity.photoview.BaseBrowsePhotoActivity;
import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.utils.HealthUtils;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.MyPhotoInfo;
import com.taltalin.trainee.own.presenter.impl.OwnPhotoPresenterImpl;
import com.taltalin.trainee.record.ui.activity.RecordWeightActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OwnPhotoActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ptr_classic_layout)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * The adapter is built over this same list instance, so later updates must mutate it in place
     * rather than replace it.
     */
    private AbsCommonAdapter<MyPhotoInfo> adapter;
    private List<MyPhotoInfo> list;
    private OwnPhotoPresenterImpl ownPhotoPresenter;
    private View headview;
    private ImageView iv_add_weight;
    /**
     * Layout inside the list header, shown or hidden by emptyView.
     */
    AutoRelativeLayout empty_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_photo);
        ButterKnife.bind(this);
        ownPhotoPresenter = new OwnPhotoPresenterImpl(mContext);
        initAdapter();
        // getUrl and initData both dereference BaseApplication.user, so album data is loaded only
        // when a user exists.
        if (BaseApplication.user != null) {
            initData();
            getMyPhotoData();
        }else{
            emptyView();
        }
    }

    private void initAdapter() {
        // The header view is inflated once and added to the list, so it scrolls with the rows.
        headview = View.inflate(mContext, R.layout.owm_myphoto_listhead, null);
        empty_layout = (AutoRelativeLayout) headview.findViewById(R.id.head_layout);
        iv_add_weight = (ImageView) headview.findViewById(R.id.iv_add_weight);
        iv_add_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens weight recording and closes the album, so it is no longer on top when
                // recording ends.
                StartActUtils.start(mContext, RecordWeightActivity.class);
                StartActUtils.finish(mContext);
            }
        });
        listView.addHeaderView(headview);
        list = new ArrayList<>();
        adapter = new AbsCommonAdapter<MyPhotoInfo>(mContext, R.layout.own_listitem_photobook, list) {

            @Override
            protected void convert(AbsViewHolder holder, final MyPhotoInfo photoInfo, int position) {
                TextView tv_year = holder.getView(R.id.tv_year);
                TextView tv_footview = holder.getView(R.id.tv_footview);
                final ImageView iv_front = holder.getView(R.id.iv_front);
                final ImageView iv_profile = holder.getView(R.id.iv_profile);
                View v_year = holder.getView(R.id.v_year);

                // A year header appears on the first row and wherever the year differs from the
                // previous row. For years A, A, B the headers show at positions 0 and 2 only.
                if (position == 0) {
                    tv_year.setText(list.get(position).getYear());
                    tv_year.setVisibility(View.VISIBLE);
                    v_year.setVisibility(View.VISIBLE);
                } else {
                    if (list.get(position - 1).getYear().equals(list.get(position).getYear())) {
                        tv_year.setVisibility(View.GONE);
                        v_year.setVisibility(View.GONE);
                    } else {
                        tv_year.setText(list.get(position).getYear());
                        tv_year.setVisibility(View.VISIBLE);
                        v_year.setVisibility(View.VISIBLE);
                    }
                }
                holder.setText(R.id.tv_month, photoInfo.getMonth() + "月");
                holder.setText(R.id.tv_day, photoInfo.getDay() + "日");

                // Clears any image left from a recycled row before the new one loads.
                iv_front.setImageDrawable(new ColorDrawable(Color.WHITE));
                iv_profile.setImageDrawable(new ColorDrawable(Color.WHITE));
                //两张图
                if (TextUtils.isEmpty(photoInfo.getFrontPic()) == false && TextUtils.isEmpty(photoInfo.getProfilePic()) == false) {
                    iv_front.setVisibility(View.VISIBLE);
                    // A cached copy in the temp directory is decoded directly. Only when it is
                    // absent is the remote URL used, with default_capture as the placeholder.
                    File frontFile = getFile(photoInfo.getFrontPic());
                    if (frontFile == null) {
                        ImageLoadUtils.getInstance().loadImageView(iv_front, getUrl(photoInfo.getFrontPic()), R.mipmap.default_capture);

                    } else {
                        iv_front.setImageBitmap(BitmapFactory.decodeFile(frontFile.getAbsolutePath()));

                    }

                    iv_front.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer always gets the remote URL, even when the thumbnail came
                            // from the local file.
                            setPhoto(getUrl(photoInfo.getFrontPic()));
                        }
                    });
                    iv_profile.setVisibility(View.VISIBLE);
                    File profileFile = getFile(photoInfo.getProfilePic());
                    if (profileFile == null) {
                        ImageLoadUtils.getInstance().loadImageView(iv_profile, getUrl(photoInfo.getProfilePic()), R.mipmap.default_capture);

                    } else {
                        iv_profile.setImageBitmap(BitmapFactory.decodeFile(profileFile.getAbsolutePath()));

                    }

                    iv_profile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setPhoto(getUrl(photoInfo.getProfilePic()));
                        }
                    });
                } else {//一张图加载

                    // With at most one picture, only the front slot is used, filled from whichever
                    // name is non-empty. If both are empty, the else branch below runs with an
                    // empty front name.
                    iv_front.setVisibility(View.VISIBLE);
                    iv_profile.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(photoInfo.getFrontPic())) {
                        File frontFile = getFile(photoInfo.getProfilePic());
                        if (frontFile == null) {
                            // The single-picture path uses pic_empty as its placeholder, unlike
                            // the two-picture path.
                            ImageLoadUtils.getInstance().loadImageView(iv_front, getUrl(photoInfo.getProfilePic()), R.mipmap.pic_empty);

                        } else {
                            iv_front.setImageBitmap(BitmapFactory.decodeFile(frontFile.getAbsolutePath()));

                        }

                        iv_front.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setPhoto(getUrl(photoInfo.getProfilePic()));
                            }
                        });
                    } else {
                        File profileFile = getFile(photoInfo.getFrontPic());
                        if (profileFile == null) {
                            ImageLoadUtils.getInstance().loadImageView(iv_front, getUrl(photoInfo.getFrontPic()), R.mipmap.pic_empty);

                        } else {
                            iv_front.setImageBitmap(BitmapFactory.decodeFile(profileFile.getAbsolutePath()));

                        }

                        iv_front.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setPhoto(getUrl(photoInfo.getFrontPic()));
                            }
                        });
                    }

                }
                //尾布局显示
                if (position == list.size() - 1) {
                    // The footer text appears only under the last row.
                    tv_footview.setVisibility(View.VISIBLE);
                } else {
                    tv_footview.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Horizontal swipes are ignored by the pull-to-refresh container.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a user there is nothing to fetch, so the refresh indicator is closed at
                // once.
                if (BaseApplication.user == null) {
                    ptrFrame.refreshComplete();
                } else {
                    getMyPhotoData();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
    }

    private String getUrl(String name) {
        // The access token and the photo name are appended as-is, with no URL encoding.
        String url = "https://trainee.app.example:4000/oss/get_album_photo?access_token=" + BaseApplication.user.getAccess_token() + "&photo_name=" + name;
        return url;
    }


    /**
     * Returns the file with this name in GlobalConstants.IMAGES_TEMP_PATH if it exists, otherwise
     * null. Callers use null to choose the remote load.
     */
    private File getFile(String name) {
        File file = new File(GlobalConstants.IMAGES_TEMP_PATH, name);
        if (file.exists() == false) {
            file = null;
        }
        return file;
    }


    private void initData() {
        tv_name.setText(BaseApplication.user.getNick_name());
        ImageLoadUtils.getInstance().loadCircleImageView(iv_avatar, BaseApplication.user.getAvatar(), R.mipmap.user_logo);
        // Called before any data arrives, so the header starts visible for an empty list.
        emptyView();
    }

    /**
     * 获取我的相册数据
     */
    private void getMyPhotoData() {
        List<MyPhotoInfo> myPhotoData = ownPhotoPresenter.getMyPhotoData();
        // Reverses the presenter's order in place, so the first row, the one emptyView checks
        // against today, is the presenter's last item.
        Collections.reverse(myPhotoData);
        // The refresh indicator is closed whether or not data came back.
        ptrFrame.refreshComplete();
        // An empty result leaves the current rows unchanged, and the adapter is not notified.
        if (ListUtils.isEmpty(myPhotoData) == false) {
            list.clear();
            list.addAll(myPhotoData);
            notifyDataSetChanged();
        }
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        emptyView();
    }

    private void emptyView() {
        // The header shows for an empty list, or when the newest entry's year, month and day are
        // not today.
        if (ListUtils.isEmpty(list)) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            MyPhotoInfo myPhotoInfo = list.get(0);
            boolean today = HealthUtils.isToday(myPhotoInfo.getYear(), myPhotoInfo.getMonth(), myPhotoInfo.getDay());
            if (today) {
                empty_layout.setVisibility(View.GONE);

            } else {
                empty_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.back)
    public void back(View v) {
        StartActUtils.finish(mContext);
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.user_account_edit, R.id.versioncode_edit};
    }

    /**
     * Opens the photo browser at index 0 with a one-item list whose thumbnail and full URL are the
     * same.
     */
    private void setPhoto(String url) {

        List<BasePhotoBean> list = new ArrayList<>();
        BasePhotoBean basePhotoBean = new BasePhotoBean();
        basePhotoBean.setUrl(url);
        basePhotoBean.setThumbnail_url(url);
        list.add(basePhotoBean);
        BaseBrowsePhotoActivity.start(mContext, list, 0);

    }

}
