/*
 * Declares the calls a diet record presenter offers: saving a diet or sport check-in with its text
 * and picture paths, compressing and uploading chosen photos, and saving body measurements either
 * one key at a time or as a whole FitnessBean.
 */
package com.taltalin.trainee.health.presenter;

import android.app.Activity;
import android.content.Context;

import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;
import com.taltalin.trainee.deit.bean.PickFood;
import com.taltalin.trainee.deit.bean.PickSport;
import com.taltalin.trainee.health.bean.FitnessBean;

import java.util.List;

public interface IDietRecordPresenter {

    /*饮食记录打卡*/
    void dietRecord(List<PickSport> pickSports, List<PickFood> pickFoods, String checkId, String dietTxt, List<String> pathList, Activity activity);

    /*多张照片压缩后上传到阿里云服务器*/
    void uploadAndCommit(Context mContext, List<PhotoInfo> mPhotoList,String checkId);
    /*添加体样数据*/
    void addPhysicalData(String itemKey, float itemValue);
    /*添加体样数据1*/
    void addPhysicalData(FitnessBean value);

}
