/*
 * Runs the diet check-in and body-measurement flows for DietRecordActivity. A check-in is capped
 * at three pictures and sent through DietInteractorImpl. On success it deletes pictures dropped
 * from an edited record, closes the activity and posts a record_diet_complite event. Photos are
 * compressed to new paths and passed to SDKInterfacesImpl for upload. Measurements go to the
 * server first and are stored locally as dated records, then announced with an add_physical_data
 * event, only after a successful response. Several steps cast the given Activity or Context to
 * DietRecordActivity, so callers must pass that activity.
 */
package com.taltalin.trainee.health.presenter.impl;

import android.app.Activity;
import android.content.Context;

import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;
import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.sdk.bean.ArmRecords;
import com.taltalin.sdk.bean.ChestRecords;
import com.taltalin.sdk.bean.FatRecords;
import com.taltalin.sdk.bean.HipRecords;
import com.taltalin.sdk.bean.LegRecords;
import com.taltalin.sdk.bean.MuscleRecords;
import com.taltalin.sdk.bean.ThighRecords;
import com.taltalin.sdk.bean.WaistRecords;
import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.deit.bean.PickFood;
import com.taltalin.trainee.deit.bean.PickSport;
import com.taltalin.trainee.health.bean.FitnessBean;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.health.interactor.IDietInteractor;
import com.taltalin.trainee.health.interactor.impl.DietInteractorImpl;
import com.taltalin.trainee.health.presenter.IDietRecordPresenter;
import com.taltalin.trainee.health.ui.activity.DietRecordActivity;
import com.taltalin.trainee.health.ui.fragment.HealthFragment;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DietRecordPresenterImpl implements IDietRecordPresenter {
    /**
     * Used by every request this presenter sends.
     */
    private final IDietInteractor dietInteractor;
    private Context mContext;
    /**
     * Used after an edited check-in to delete pictures that are no longer part of the record.
     */
    private SDKInterfacesImpl sdkInterfaces;

    public DietRecordPresenterImpl(Context mContext) {
        this.mContext = mContext;
        this.dietInteractor = new DietInteractorImpl(mContext);
        this.sdkInterfaces=new SDKInterfacesImpl(mContext);
    }
    @Override
    public void dietRecord(List<PickSport> pickSports, List<PickFood> pickFoods, final String checkId, String dietTxt, final List<String> pics, final Activity activity) {
        // More than three picture paths stop the check-in before any request is sent. The
        // activity's progress is dismissed and a toast asks the user to leave and retry.
        if(pics.size()>3){
            ((DietRecordActivity)activity).dismissProgress();
            ToastUtils.show(activity,"请不要重复上传饮食图片，退出后重试");
            return;
        }
        // On success the steps run in this order: delete pictures dropped from an edited record (a
        // type already in HealthFragment.types), show a toast, dismiss the progress, finish the
        // activity, then post the event.
        dietInteractor.dietRecord(pickSports, pickFoods, checkId, dietTxt, pics, new ResultCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                /*删除图片处理*/
                if (!checkout(checkId))dietPicDelete(pics,checkId);
                ToastUtils.show(activity,"打卡成功");
                ((DietRecordActivity)activity).dismissProgress();
                StartActUtils.finish(activity);
                MyEventBusInfo info = new MyEventBusInfo();
                info.setType("record_diet_complite");
                EventBus.getDefault().post(info);
            }

            @Override
            public void onError(Call call, Exception e) {
                ((DietRecordActivity)activity).dismissProgress();
                // The activity is not finished on failure, so the user can send the check-in
                // again.
                ToastUtils.show(activity,"出错了，请稍后再试");
            }
        });
    }

    /*删除原记录中不再使用的图片*/
    private void dietPicDelete(List<String> pics, String checkId) {
        // Copies the static picture list cached for this type so that the removals below leave it
        // unchanged. It then drops every path that is still in the new list and deletes whatever
        // is left. Example: breakPic [a, b, c] with pics [a, c] deletes only b. An unknown type
        // deletes nothing.
        switch (checkId){
            case "breakfast":
                List<String> breakps=new ArrayList<>();
                breakps.addAll(HealthFragment.breakPic);
                for (String pic : pics) {
                    // remove drops a single occurrence, so an old list [a, a] with pics [a] still
                    // deletes one a.
                    if (breakps.contains(pic))breakps.remove(pic);
                }
                sdkInterfaces.dietALiYunDelete(breakps);
                break;
            case "lunch":
                List<String> lunchps=new ArrayList<>();
                lunchps.addAll(HealthFragment.lunchPic);
                for (String pic : pics) {
                    if (lunchps.contains(pic))lunchps.remove(pic);
                }
                sdkInterfaces.dietALiYunDelete(lunchps);
                break;
            case "supper":
                List<String> supperps=new ArrayList<>();
                supperps.addAll(HealthFragment.supperPic);
                for (String pic : pics) {
                    if (supperps.contains(pic))supperps.remove(pic);
                }
                sdkInterfaces.dietALiYunDelete(supperps);
                break;
            case "sport":
                List<String> sportps=new ArrayList<>();
                sportps.addAll(HealthFragment.sportPic);
                for (String pic : pics) {
                    if (sportps.contains(pic))sportps.remove(pic);
                }
                sdkInterfaces.dietALiYunDelete(sportps);
                break;
        }
    }
/*类型不在HealthFragment.types中时为新记录，否则为修改*/
    private boolean checkout(String checkId) {
        // Same rule as in DietInteractorImpl, and the two must agree: that one picks the endpoint,
        // and this one decides whether old pictures are deleted.
        for (String type : HealthFragment.types) {
            if (checkId.equals(type)) {
                return false;
            }
        }
        return true;
    }
    /*上传图片*/
    @Override
    public void uploadAndCommit(Context mContext, List<PhotoInfo> mPhotoList,String checkId) {

        // A null or empty selection only shows a toast and never shows the progress.
        if (mPhotoList != null && mPhotoList.size() > 0) {
            ((DietRecordActivity)mContext).showProgress();
            // Each photo is compressed first, and only the compressed paths are uploaded.
            List<String> picList = getPicList(mPhotoList);
            getBucketInfo(mContext, picList);
        } else {
            ToastUtils.show(mContext, "还未选择图片");
        }
    }

    private void getBucketInfo(Context mContext, List<String> picList) {
        // Uses its own SDKInterfacesImpl instead of the field. Nothing comes back to this
        // presenter, and dietRecord is not called from here.
        SDKInterfacesImpl sdkInterfaces = new SDKInterfacesImpl(mContext);
        sdkInterfaces.dietALiYunUpload(picList);

    }
    @Override
    public void addPhysicalData(final String type, final float value) {
        dietInteractor.addPhysicalData(type, value, new DialogCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                // Only hip, arm, waist, chest, fat and muscle are stored locally. Any other key
                // still reaches the server and still gets the toast and the event, but no local
                // record. Each record gets today's date and the month as yyyy-MM.
                switch (type){
                    case "hip":
                        HipRecords hips=new HipRecords();
                        hips.setDate(HealthDateUtils.getFormatDate());
                        hips.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                        hips.setHip(value);
                        hips.save();
                        break;
                    case "arm":
                        ArmRecords arms=new ArmRecords();
                        arms.setDate(HealthDateUtils.getFormatDate());
                        arms.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                        arms.setArm(value);
                        arms.save();
                        break;
                    case "waist":
                        WaistRecords waists=new WaistRecords();
                        waists.setDate(HealthDateUtils.getFormatDate());
                        waists.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                        waists.setWaist(value);
                        waists.save();
                        break;
                    case "chest":
                        ChestRecords chests=new ChestRecords();
                        chests.setDate(HealthDateUtils.getFormatDate());
                        chests.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                        chests.setChest(value);
                        chests.save();
                        break;
                    case "fat":
                        FatRecords fats=new FatRecords();
                        fats.setDate(HealthDateUtils.getFormatDate());
                        fats.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                        fats.setFat(value);
                        fats.save();
                        break;
                    case "muscle":
                        MuscleRecords muscles=new MuscleRecords();
                        muscles.setDate(HealthDateUtils.getFormatDate());
                        muscles.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                        muscles.setMuscle(value);
                        muscles.save();
                        break;
                }
                ToastUtils.show(mContext, "保存成功");
                MyEventBusInfo info = new MyEventBusInfo();
                info.setType("add_physical_data");
                // The event carries the key string, while the FitnessBean overload carries the
                // bean, so listeners must check the object's type.
                info.setObj(type);
                EventBus.getDefault().post(info);
            }
        });
    }
    @Override
    public void addPhysicalData(final FitnessBean value) {
        dietInteractor.addPhysicalData(value, new DialogCallback(mContext) {
            @Override
            public void onCusResponse(String response) {
                // Same zero rule as HealthHttpParams.addPhysicalData1: only nonzero fields were
                // sent, and only those are saved, each as its own dated record. Unlike the
                // single-key overload, this one also saves thigh, leg and weight.
                if(value.getArm()!=0) {
                    ArmRecords arms = new ArmRecords();
                    arms.setDate(HealthDateUtils.getFormatDate());
                    arms.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    arms.setArm(value.getArm());
                    arms.save();
                }
                if(value.getChest()!=0)  {
                    ChestRecords chests = new ChestRecords();
                    chests.setDate(HealthDateUtils.getFormatDate());
                    chests.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    chests.setChest(value.getChest());
                    chests.save();
                }
                if(value.getWaist()!=0) {
                    WaistRecords waists = new WaistRecords();
                    waists.setDate(HealthDateUtils.getFormatDate());
                    waists.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    waists.setWaist(value.getWaist());
                    waists.save();
                }
                if(value.getHip()!=0)    {
                    HipRecords hips=new HipRecords();
                    hips.setDate(HealthDateUtils.getFormatDate());
                    hips.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    hips.setHip(value.getHip());
                    hips.save();
                }
                if(value.getThigh()!=0)  {
                    ThighRecords tr=new ThighRecords();
                    tr.setDate(HealthDateUtils.getFormatDate());
                    tr.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    tr.setThigh(value.getThigh());
                    tr.save();
                }
                if(value.getLeg()!=0)    {
                    LegRecords leg=new LegRecords();
                    leg.setDate(HealthDateUtils.getFormatDate());
                    leg.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    leg.setLeg(value.getLeg());
                    leg.save();
                }
                if(value.getWeight()!=0){
                    WeightRecords weightRecords=new WeightRecords();
                    weightRecords.setDate(HealthDateUtils.getFormatDate());
                    weightRecords.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    weightRecords.setWeight(value.getWeight());
                    weightRecords.save();
                }
                if(value.getMuscle()!=0){
                    MuscleRecords muscles=new MuscleRecords();
                    muscles.setDate(HealthDateUtils.getFormatDate());
                    muscles.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    muscles.setMuscle(value.getMuscle());
                    muscles.save();
                }
                if(value.getFat()!=0)    {
                    FatRecords fats=new FatRecords();
                    fats.setDate(HealthDateUtils.getFormatDate());
                    fats.setMonth(HealthDateUtils.getFormatDate("yyyy-MM"));
                    fats.setFat(value.getFat());
                    fats.save();
                }
                ToastUtils.show(mContext, "保存成功");
                MyEventBusInfo info = new MyEventBusInfo();
                info.setObj(value);
                info.setType("add_physical_data");
                EventBus.getDefault().post(info);
            }
        });
    }

    /**
     * Returns one compressed path per photo, in the same order. Each target path is built from the
     * original path by PictureUtils.createTargetPath.
     */
    private List<String> getPicList(List<PhotoInfo> mPhotoList) {
        List<String> pathList = new ArrayList<>();

        for (int i = 0; i < mPhotoList.size(); i++) {
            String compressPath = PictureUtils.compressImage(mPhotoList.get(i).getPhotoPath(),
                    PictureUtils.createTargetPath(mContext, mPhotoList.get(i).getPhotoPath()));
            pathList.add(compressPath);
        }
        return pathList;
    }
}
