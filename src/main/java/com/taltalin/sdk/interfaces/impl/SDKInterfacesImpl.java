/*
 * Carries out the SDK calls over HTTP with one IHttpInteractor per instance. Photo upload and
 * delete first build an ALiYunInfo in two chained requests, bucket details and then temporary
 * credentials, and only then hand the file paths to ALiYunUtils. A failure in either request goes
 * to initFail. The getActionST variants send token params, or a device identifier when no user is
 * logged in, and pass the returned "st" value back to the adapter. getFitnessData replaces the
 * locally stored fitness data, posts an update event and restarts HomeActivity.
 */
package com.taltalin.sdk.interfaces.impl;

import android.content.Context;
import android.widget.ImageView;

import com.tlf.basic.utils.DeviceUtils;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.base.refreshview.interactor.IHttpInteractor;
import com.taltalin.common.base.refreshview.interactor.impl.HttpInteractorImpl;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.sdk.bean.ALiYunInfo;
import com.taltalin.sdk.db.impl.SDKSQLImpl;
import com.taltalin.sdk.interfaces.ISDKInterfaces;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.ALiYunUtils;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.trainee.deit.adapter.DietPickListAdapter;
import com.taltalin.trainee.health.adapter.DietRecordListAdapter;
import com.taltalin.trainee.health.adapter.DietSportListAdapter;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.ui.activity.DietRecordActivity;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.main.ui.activity.HomeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SDKInterfacesImpl implements ISDKInterfaces {
    /**
     * Used for HTTP callbacks, toasts and starting activities; dietALiYunUpload's failure path
     * casts it to DietRecordActivity, so that method needs that activity as the context.
     */
    private Context mContext;
    private IHttpInteractor httpInteractorImpl;
    private SDKSQLImpl sdkSQL;

    public SDKInterfacesImpl(Context mContext) {
        this.mContext = mContext;
        httpInteractorImpl = new HttpInteractorImpl();
        sdkSQL = new SDKSQLImpl();
    }

    @Override
    //时间表记录一周体重照片上传
    public void weightALiYunUpload(final List<String> filePath) {
        // An empty list sends no request at all.
        if (!ListUtils.isEmpty(filePath)) {
            getWeightALiYunInfo(new ALiYunInitSuccess() {
                @Override
                public void initSuccess(ALiYunInfo aLiYunInfo) {
                    ALiYunUtils.aLiYunUpload(filePath, aLiYunInfo, mContext);
                }

                @Override
                public void initFail() {

                }
            });
        }
    }

    //获取时间表记录阿里云相关信息
    private void getWeightALiYunInfo(final ALiYunInitSuccess success) {
        // One ALiYunInfo is filled across both callbacks, bucket fields from the first response
        // and credentials from the second, so initSuccess receives it complete only after the
        // second response.
        final ALiYunInfo aLiYunInfo = new ALiYunInfo();
        httpInteractorImpl.resultCallback("https://api.fitness-app.example:4000/oss/get_album_bucket_info", BaseHttpParams.setToken(), new ResultCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                // The bucket fields sit inside a nested "bucket" value, so it is read twice: first
                // the nested text, then each field from that text.
                String bucket = FastjsonUtils.getKeyResult(response, "bucket");
                aLiYunInfo.setBucket(FastjsonUtils.getKeyResult(bucket, "bucket"));
                aLiYunInfo.setRegion(FastjsonUtils.getKeyResult(bucket, "region"));
                aLiYunInfo.setDir(FastjsonUtils.getKeyResult(bucket, "dir"));
                // The credential request starts only after the bucket response arrives; if the
                // first request fails, the second is never sent.
                httpInteractorImpl.resultCallback("https://api.fitness-app.example:4000/oss/get_album_sts", BaseHttpParams.setToken(), new ResultCallback(mContext) {
                    @Override
                    public void onCusResponse(String response) {
                        aLiYunInfo.setKey_id(FastjsonUtils.getKeyResult(response, "key_id"));
                        aLiYunInfo.setKey_secret(FastjsonUtils.getKeyResult(response, "key_secret"));
                        aLiYunInfo.setSts_token(FastjsonUtils.getKeyResult(response, "sts_token"));
                        success.initSuccess(aLiYunInfo);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        success.initFail();
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                success.initFail();
            }

        });
    }


    @Override
    //每日饮食图片上传
    public void dietALiYunUpload(final List<String> filePath) {
        // Unlike weightALiYunUpload there is no empty-list check, so both requests run even for an
        // empty list.
        getALiYunInfo(new ALiYunInitSuccess() {
            @Override
            public void initSuccess(ALiYunInfo aLiYunInfo) {
                ALiYunUtils.aLiYunUpload(filePath, aLiYunInfo, mContext);
            }

            @Override
            public void initFail() {
                // On failure the progress display of the calling DietRecordActivity is dismissed;
                // a context of any other type makes this cast throw ClassCastException.
                DietRecordActivity dietRecordActivity = (DietRecordActivity) mContext;
                dietRecordActivity.dismissProgress();
                // Toast text means "Something went wrong, please try again later".
                ToastUtils.show(mContext, "出错了，请稍后再试");
            }
        });

    }

    @Override
    //饮食图片删除
    public void dietALiYunDelete(final List<String> filePath) {
        // An empty list sends no request.
        if (!ListUtils.isEmpty(filePath)) {
            getALiYunInfo(new ALiYunInitSuccess() {
                @Override
                public void initSuccess(ALiYunInfo aLiYunInfo) {
                    ALiYunUtils.aLiYunDeletePics(filePath, aLiYunInfo);
                }

                @Override
                public void initFail() {
                    ToastUtils.show(mContext, "出错了，请稍后再试");
                }
            });
        }

    }

    //获取每日饮食阿里云相关信息
    private void getALiYunInfo(final ALiYunInitSuccess success) {
        // Same two-step flow as getWeightALiYunInfo, but against the diet bucket and credential
        // endpoints.
        final ALiYunInfo aLiYunInfo = new ALiYunInfo();
        // Bucket and region read here decide which storage location the later upload or delete
        // uses.
        httpInteractorImpl.resultCallback("https://api.fitness-app.example:4000/oss/get_bucket_info", BaseHttpParams.setToken(), new ResultCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                String bucket = FastjsonUtils.getKeyResult(response, "bucket");
                aLiYunInfo.setBucket(FastjsonUtils.getKeyResult(bucket, "bucket"));
                aLiYunInfo.setRegion(FastjsonUtils.getKeyResult(bucket, "region"));
                aLiYunInfo.setDir(FastjsonUtils.getKeyResult(bucket, "dir"));
                httpInteractorImpl.resultCallback("https://api.fitness-app.example:4000/oss/get_sts_credentials", BaseHttpParams.setToken(), new ResultCallback(mContext) {
                    @Override
                    public void onCusResponse(String response) {
                        aLiYunInfo.setKey_id(FastjsonUtils.getKeyResult(response, "key_id"));
                        aLiYunInfo.setKey_secret(FastjsonUtils.getKeyResult(response, "key_secret"));
                        aLiYunInfo.setSts_token(FastjsonUtils.getKeyResult(response, "sts_token"));
                        success.initSuccess(aLiYunInfo);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        success.initFail();
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                success.initFail();
            }

        });
    }

    //阿里云初始化成功
    private interface ALiYunInitSuccess {
        void initSuccess(ALiYunInfo aLiYunInfo);

        void initFail();
    }


    @Override
    public void getActionST(final DietPickListAdapter adapter, final ImageView imageView, final int position) {
        Map<String, Object> httpParams = new HashMap<>();
        // Without a logged-in user there is no token, so the request identifies the device with
        // DeviceUtils.getIMEI; otherwise the empty map is replaced by the map from
        // BaseHttpParams.setToken.
        if (BaseApplication.user == null) {
            httpParams.put("terminal_id", DeviceUtils.getIMEI(mContext));
        } else {
            httpParams = BaseHttpParams.setToken();
        }
        httpInteractorImpl.resultCallback("https://api.fitness-app.example:4000/st/get_action_v_st", httpParams, new ResultCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                String st = FastjsonUtils.getKeyResult(response, "st");
                // The image view and position are passed back so the adapter applies the value to
                // the row that asked; on error that row gets no call.
                adapter.setST(st, imageView, position);
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Override
    public void getActionST2(final DietRecordListAdapter adapter, final ImageView imageView, final int position) {
        // Same parameter choice and flow as getActionST, for a DietRecordListAdapter.
        Map<String, Object> httpParams = new HashMap<>();
        if (BaseApplication.user == null) {
            httpParams.put("terminal_id", DeviceUtils.getIMEI(mContext));
        } else {
            httpParams = BaseHttpParams.setToken();
        }
        httpInteractorImpl.resultCallback("https://api.fitness-app.example:4000/st/get_action_v_st", httpParams, new ResultCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                String st = FastjsonUtils.getKeyResult(response, "st");
                adapter.setST(st, imageView, position);
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Override
    public void getActionST3(final DietSportListAdapter adapter, final ImageView imageView, final int position) {
        // Same parameter choice and flow as getActionST, for a DietSportListAdapter.
        Map<String, Object> httpParams = new HashMap<>();
        if (BaseApplication.user == null) {
            httpParams.put("terminal_id", DeviceUtils.getIMEI(mContext));
        } else {
            httpParams = BaseHttpParams.setToken();
        }
        httpInteractorImpl.resultCallback("https://api.fitness-app.example:4000/st/get_action_v_st", httpParams, new ResultCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                String st = FastjsonUtils.getKeyResult(response, "st");
                adapter.setST(st, imageView, position);
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Override
    //获取实测体测数据
    public void getFitnessData() {
        // Only onCusResponse is overridden, so errors go to ResultCallback's own handling.
        httpInteractorImpl.resultCallback("https://api.fitness-app.example:4000/fitness/get_fitness_data", BaseHttpParams.setToken(), new ResultCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                String fitness_data = FastjsonUtils.getKeyResult(response, "fitness_data");
                // The fitness_data text is stored as received, without parsing here.
                saveDatas(fitness_data);
            }
        });
    }

    private void saveDatas(String data) {
        // Any exception is swallowed; a failure after clear leaves the local data removed, with no
        // event posted and no navigation.
        try {
            // Clearing first leaves only the newest fitness data stored.
            sdkSQL.clear();
            sdkSQL.save(data, mContext);
            MyEventBusInfo myEventBusInfo = new MyEventBusInfo();
            // Subscribers to the "updateUserInfo" event refresh their user data after the store
            // changes.
            myEventBusInfo.setType("updateUserInfo");
            EventBus.getDefault().post(myEventBusInfo);
            Map<String, Object> params = new HashMap<>();
            // HomeActivity is started with isUpdateApp false, then the current context is finished
            // so it does not stay behind.
            params.put("isUpdateApp", false);
            StartActUtils.start(mContext, HomeActivity.class, params);
            StartActUtils.finish(mContext);
        } catch (Exception e) {
        }

    }
}
