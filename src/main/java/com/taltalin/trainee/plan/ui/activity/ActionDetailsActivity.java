/*
 * Shows one training action: its name, a body-part picture, its key points, and a looping tutorial
 * video kept on disk as DOWNLOAD_PATH/video_<action_id>.mp4. On start, if that file exists it is
 * recorded with the presenter and played. Otherwise the download layout is shown; tapping it asks
 * the presenter for a value that comes back through getActionVSt and starts the download.
 * startDowload and finishDownload show and hide a blocking spinner, then re-record the file and
 * play it; downloadError hides the spinner and shows the network error. A playback error deletes
 * both the file and its record and shows the download layout again; completion shows opt_layout so
 * the video can be replayed.
 */
package com.taltalin.trainee.plan.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.uikit.linearlistview.LinearListView;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.presenter.IActionDetailsPresenter;
import com.taltalin.trainee.plan.presenter.impl.ActionDetailsPresenterImpl;
import com.taltalin.trainee.plan.ui.view.ActionDetailsView;
import com.taltalin.trainee.plan.utils.ActionImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionDetailsActivity extends BaseActionBarActivity implements ActionDetailsView, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    @BindView(R.id.download)
    ImageView download;

    @BindView(R.id.download_layout)
    View download_layout;

    @BindView(R.id.opt_layout)
    View opt_layout;

    private KProgressHUD hud;//弹窗

    @BindView(R.id.videoView)
    VideoView videoView;
    private MediaController mediaController;

    @BindView(R.id.list)
    LinearListView listView;

    AbsCommonAdapter<String> adapter;

    List<String> list;

    @BindView(R.id.action_name)
    TextView action_name;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;//动作图片

    private IActionDetailsPresenter detailsPresenter;

    private DrillActionBean actionBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_activity_action_details);
        initActionBar();
        detailsPresenter = new ActionDetailsPresenterImpl(this, this);
        // The intent extra "bean" is required but is used only for its id; the full bean is
        // reloaded from the presenter.
        actionBean = getIntent().getParcelableExtra("bean");
        actionBean = detailsPresenter.getActionBean(actionBean.getAction_id());
        // Binding must follow setContentView so the views exist, and must precede init, which
        // reads every bound field.
        ButterKnife.bind(this);
        init();
    }


    @OnClick(R.id.download_layout)
    public void getValidateCode(View view) {
        detailsPresenter.getActionVSt();
    }


    @OnClick(R.id.opt_layout)
    public void getOptLayout(View view) {
        startOpenVideo();
    }


    public void init() {

        // Not cancellable, so the user waits on the spinner from startDowload until finishDownload
        // dismisses it.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("请稍等,正在下载...")
                .setCancellable(false);


        // For action id 12 this is DOWNLOAD_PATH/video_12.mp4; startVideo, finishDownload and
        // onError rebuild the same path.
        String url = GlobalConstants.DOWNLOAD_PATH + "/video_" + actionBean.getAction_id() + ".mp4";
        File file = new File(url);

        if (fileExists(file)) {
            opt_layout.setVisibility(View.GONE);
            download_layout.setVisibility(View.GONE);

            // Records the file only when the presenter has no entry for it, so reopening the
            // screen adds no duplicate.
            if (!detailsPresenter.isExist(url)) {
                detailsPresenter.save(url);
            }

            startOpenVideo();

        } else {
            opt_layout.setVisibility(View.GONE);
            download_layout.setVisibility(View.VISIBLE);
        }

        action_name.setText("" + actionBean.getAction_name());
        iv_pic.setImageDrawable(ResUtils.getDrawable(ActionImageUtils
                .getImageResource(actionBean.getBody_part())));

        list = new ArrayList<>();

        if (!StringUtils.isEmpty(actionBean.getGist())) {
            // Points are stored in one string separated by '@'; "a@b@c" becomes three rows shown
            // as "- a", "- b", "- c".
            String str[] = actionBean.getGist().split("@");
            if (str != null) {
                list.addAll(Arrays.asList(str));
            }
        }

        adapter = new AbsCommonAdapter<String>(mContext, R.layout
                .plan_action_details_list_item, list) {

            @Override
            protected void convert(AbsViewHolder holder, String str, int position) {
                holder.setText(R.id.name, "- " + str);
            }
        };

        listView.setAdapter(adapter);
        // Runs after startOpenVideo may already have called it, so a fresh MediaController
        // replaces the earlier one.
        initVideo();


    }


    /**
     * Each call creates a new MediaController and registers this activity for the prepared, error
     * and completion callbacks.
     */
    public void initVideo() {

        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);

    }


    /**
     * While isFrist is true, each call sets the video path through startVideo; the flag is cleared
     * only when startVideo finds no file. Any exception is printed, and the view switch below is
     * then skipped.
     */
    public void startOpenVideo() {

        initVideo();

        try {
            if (isFrist) {
                boolean isNeedDownload = startVideo();
                if (isNeedDownload) {
                    isFrist = false;
                    videoView.start();
                } else {
                    videoView.start();
                }
            } else {
                videoView.start();
            }

            videoView.setVisibility(View.VISIBLE);
            opt_layout.setVisibility(View.GONE);
            download_layout.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    boolean isFrist = true;

    /**
     * 设置本地视频路径，本地文件不存在时返回 true
     */
    private boolean startVideo() {
        boolean isNeedDownload = true;
        File vFile = new File(GlobalConstants.DOWNLOAD_PATH + "/video_" + actionBean.getAction_id() + ".mp4");
        if (fileExists(vFile)) {
            videoView.setVideoPath(vFile.getAbsolutePath());
            videoView.requestFocus();
            isNeedDownload = false;
        }
        return isNeedDownload;
    }


    @Override
    public void getActionVSt(String vSt) {
        if (!StringUtils.isEmpty(vSt)) {
            detailsPresenter.download(actionBean.getAction_id() + "", vSt);
        }
    }


    @Override
    public void startDowload(long totalLength) {
        hud.show();
    }


    @Override
    public void inProgress(float progress, long total) {

    }


    @Override
    public void finishDownload() {
        hud.dismiss();

        videoView.setVisibility(View.VISIBLE);
        opt_layout.setVisibility(View.GONE);
        download_layout.setVisibility(View.GONE);

        String url = GlobalConstants.DOWNLOAD_PATH + "/video_" + actionBean.getAction_id() + ".mp4";
        File file = new File(url);

        if (fileExists(file)) {
            detailsPresenter.delete(url);
            detailsPresenter.save(url);
            startOpenVideo();
        }
    }


    @Override
    public void downloadError() {
        hud.dismiss();
        ToastUtils.show(mContext, R.string.common_net_error);
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mp.setLooping(true);
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        videoView.setVisibility(View.GONE);
        opt_layout.setVisibility(View.GONE);
        download_layout.setVisibility(View.VISIBLE);

        String url = GlobalConstants.DOWNLOAD_PATH + "/video_" + actionBean.getAction_id() + ".mp4";
        File file = new File(url);

        if (fileExists(file)) {
            detailsPresenter.delete(url);
            ToastUtils.show(mContext, "播放教程出错误");
            file.delete();
        }

        return true;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.setVisibility(View.GONE);
        opt_layout.setVisibility(View.VISIBLE);
        download_layout.setVisibility(View.GONE);
    }


    /**
     * isFile is false for directories and missing paths, so only a regular file counts.
     */
    public boolean fileExists(File file) {
        boolean flag = false;
        if (file.isFile() && file.exists()) {
            flag = true;
        }
        return flag;
    }


}
