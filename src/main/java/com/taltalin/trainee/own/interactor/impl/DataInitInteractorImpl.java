/*
 * Imports local data on first launch, guarded by a boolean kept in the app cache. initActionData
 * runs the import only while that flag reads true. It clears the flag after the first successful
 * import, so later calls do nothing. If every attempt fails, the flag stays true and the next call
 * tries again.
 */
package com.taltalin.trainee.own.interactor.impl;

import android.content.Context;

import com.tlf.basic.utils.AppCacheUtils;
import com.taltalin.trainee.local.utils.LaclDataSource;
import com.taltalin.trainee.own.interactor.IDataInitInteractor;

public class DataInitInteractorImpl implements IDataInitInteractor{
    /**
     * Cache key whose absent value reads as true, meaning the import has not succeeded yet.
     */
    public static final String FIRST_LAUNCHER_APP_TAG = "first_splash_app_tag";
    public static final int count = 5;

    private Context mContext;

    public DataInitInteractorImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void initActionData() {
        if(AppCacheUtils.getInstance(mContext).getBoolean(FIRST_LAUNCHER_APP_TAG,true)){
            boolean isSave = false;
            // retry the local data import until it succeeds once
            for (int i=0;i<=count;i++){
                if(!isSave){
                    boolean b = LaclDataSource.getInstance().addAllLaclDate();
                    if(b){
                        isSave = true;
                        AppCacheUtils.getInstance(mContext).put(FIRST_LAUNCHER_APP_TAG, false);
                    }
                }
            }
        }
    }
}
