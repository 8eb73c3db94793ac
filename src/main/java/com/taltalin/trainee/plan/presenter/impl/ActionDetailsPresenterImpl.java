/*
 * Drives the action details screen by combining a server request, the local action table, a video
 * download and a LitePal table of cached video URLs. getActionVSt fetches an st value and hands it
 * to the view. download turns an id and an st into a file download and reports its start,
 * progress, completion or error back to the view. getActionBean reads only local data. isExist,
 * save and delete work only on VideoEntry rows matched by their url column.
 */
package com.taltalin.trainee.plan.presenter.impl;

import android.content.Context;

import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.NetUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.sdk.db.ILocalDataSQL;
import com.taltalin.sdk.db.impl.LocalDataSQLImpl;
import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.FileCallBack;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.local.bean.DrillActionBean;
import com.taltalin.trainee.plan.bean.VideoEntry;
import com.taltalin.trainee.plan.presenter.IActionDetailsPresenter;
import com.taltalin.trainee.plan.ui.view.ActionDetailsView;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp.OkHttpUtils;

import okhttp3.Call;

import org.litepal.crud.DataSupport;

public class ActionDetailsPresenterImpl implements IActionDetailsPresenter {
    
    private ActionDetailsView view;
    private Context mContext;
    private IHttpInteractor httpInteractor;
    private ILocalDataSQL localDataSQL;
    
    public ActionDetailsPresenterImpl(Context mContext, ActionDetailsView view) {
        super();
        this.view = view;
        this.mContext = mContext;
        httpInteractor = new HttpInteractorImpl();
        localDataSQL = new LocalDataSQLImpl();
    }
    
    @Override
    public void getActionVSt() {
        // The request carries only the token parameters built by BaseHttpParams.
        Map<String, Object> map = BaseHttpParams.setToken();
        
        httpInteractor.dialogCallback("https://api.example:4000/st/get_action_v_st", map, new DialogCallback(mContext) {
            
            @Override
            public void onCusResponse(String response) {
                // Pulls the st field out of the JSON body and passes it to the view; this override
                // handles only the success path, and errors are left to DialogCallback.
                String st = FastjsonUtils.getKeyResult(response, "st");
                view.getActionVSt(st);
            }
        });
    }
    
    @Override
    public DrillActionBean getActionBean(String id) {
        // Served from the local database accessor; no network request is made here.
        return localDataSQL.getActionBean(id);
    }
    
    /**
     * Instance-wide flag, set again at the start of each download so every download through this
     * presenter gets the start notification.
     */
    boolean isStart = true;
    
    @Override
    public void download(String id, String st) {
        
        // When offline, nothing is requested and the user only sees a network error toast, so the
        // view gets no download callbacks at all.
        if (NetUtils.isConnected(mContext)) {
            
            // The id also names the output file, so downloading the same id again writes to the
            // same video_<id>.mp4 under GlobalConstants.DOWNLOAD_PATH.
            String url = "http://files.example:3000/action?id=" + id + "&st=" + st + "&from=trainee";
            
            isStart = true;
            
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(GlobalConstants.DOWNLOAD_PATH, "video_" + id + ".mp4") {
                
                @Override
                public void inProgress(float progress, long total) {
                    
                    // 首次回调只通知开始下载
                    if (isStart) {
                        // The first progress value is consumed here: the view gets only the total
                        // through startDowload, and inProgress is not called for this callback.
                        isStart = false;
                        view.startDowload(total);
                    } else {
                        view.inProgress(progress, total);
                    }
                    
                }
                
                @Override
                public void onResponse(File response) {
                    // The downloaded File is not passed on; the view learns only that the download
                    // finished.
                    view.finishDownload();
                    
                }
                
                @Override
                public void onError(Call call, Exception e) {
                    // The base handling runs first, then the stack trace is printed and the view
                    // is told of the failure.
                    super.onError(call, e);
                    e.printStackTrace();
                    view.downloadError();
                }
                
            });
            
        } else {
            ToastUtils.show(mContext, ResUtils.getStr(R.string.common_net_error));
        }
    }
    
    /** 通过URL查询是否已有缓存 */
    @Override
    public boolean isExist(String url) {
        // LitePal query on the url column; a url saved several times still counts as a single yes
        // for this check.
        List<VideoEntry> entryList = DataSupport.where(" url = ? ", url).find(VideoEntry.class);
        return !ListUtils.isEmpty(entryList);
    }
    
    @Override
    public void save(String url) {
        
        // Empty urls are skipped, but no duplicate check is made, so calling save twice with the
        // same url stores two rows.
        if (!StringUtils.isEmpty(url)) {
            
            VideoEntry entry = new VideoEntry();
            entry.setUrl(url);
            entry.save();
        }
    }
    
    @Override
    public void delete(String url) {
        // Every row with a matching url is deleted, which also clears duplicates left by repeated
        // save calls; an unknown url changes nothing.
        List<VideoEntry> entryList = DataSupport.where(" url = ? ", url).find(VideoEntry.class);
        
        if (!ListUtils.isEmpty(entryList)) {
            
            for (VideoEntry entry : entryList) {
                entry.delete();
            }
            
        }
        
    }
}
