/*
 * Declares the SDK calls the app uses: fetching fitness data, uploading and deleting diet and
 * weight photos, and three getActionST variants that differ only in adapter type, each passing
 * along the image view and row position so the result can be applied to that list row.
 */
package com.taltalin.sdk.interfaces;

import android.widget.ImageView;

import com.taltalin.trainee.deit.adapter.DietPickListAdapter;
import com.taltalin.trainee.health.adapter.DietRecordListAdapter;
import com.taltalin.trainee.health.adapter.DietSportListAdapter;

import java.util.List;

//SDK提供的接口方法
public interface ISDKInterfaces {

    //获取体测数据
    public void getFitnessData();

    //上传时间表记录重量图片
    public void weightALiYunUpload(List<String> file_paths);

    //每日饮食图片上传
    public void dietALiYunUpload(List<String> file_paths);

    //饮食图片删除
    public void dietALiYunDelete(List<String> file_paths);

    public void getActionST(DietPickListAdapter adapter, ImageView imageView, int position);

    public void getActionST2(DietRecordListAdapter adapter, ImageView imageView, int position);

    public void getActionST3(DietSportListAdapter adapter, ImageView imageView, int position);
}
