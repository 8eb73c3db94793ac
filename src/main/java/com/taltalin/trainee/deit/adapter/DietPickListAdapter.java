/*
 * Binds each food row of a picker list, showing its image, its heat per hundred units and its
 * picked amount. It keeps a map from food id to picked amount, which the add and subtract buttons
 * change in steps of 25. Images come from a local cache file when one exists; otherwise they are
 * fetched over the network with the shared st token and saved to the cache on success. On a first
 * failure a new token is requested, and it comes back through setST. Each change to the map
 * recomputes the total heat and reports it, with a refresh flag, to the listener.
 */
package com.taltalin.trainee.deit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.taltalin.sdk.bean.DeitFoodInfo;
import com.taltalin.sdk.db.impl.FoodsSQLImpl;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.support.constants.fixed.GlobalConstants;
import com.taltalin.support.utils.ImageLoadUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.main.ui.BaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DietPickListAdapter extends AbsCommonAdapter<DeitFoodInfo> {


    private SDKInterfacesImpl sdkInterface;
    private FoodsSQLImpl foodSql;
    /**
     * Maps food id to picked amount, and a missing key means the food is not picked. Whoever calls
     * setPicked or getPicked holds the same map object, so they see every change made here.
     */
    private HashMap<Integer, Integer> picks;

    public void setPicked(HashMap<Integer, Integer> picks) {
        this.picks = picks;
    }

    /**
     * Token appended to every network image URL; setST replaces it for all later loads.
     */
    private String st = "123";
    /**
     * Ids that have failed since their last success, so each id asks for a new token only once per
     * run of failures.
     */
    private final Set<Integer> stRetried = new HashSet<>();
    private boolean isSelect = false;
    /**
     * Label of the list on screen, set by myNotifyDataSetChanged and compared in the subtract
     * handler.
     */
    private String type;
    private ListView lv;


    public DietPickListAdapter(ListView lv, Context context, int layoutId, List<DeitFoodInfo> datas,
                               DietPickListAdapter.OnCanPickChangeListener listener) {
        super(context, layoutId, datas);
        this.lv = lv;
        picks = new HashMap<>();
        this.listener = listener;
        foodSql = new FoodsSQLImpl();
        sdkInterface = new SDKInterfacesImpl(context);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // With zero or one rows the divider is transparent, so no line shows under a lone row;
        // both branches keep height 1.
        if (mDatas.size() < 2) {
            lv.setDivider(new ColorDrawable(Color.TRANSPARENT));
            lv.setDividerHeight(1);

        } else {
            lv.setDivider(new ColorDrawable(Color.parseColor("#cdced3")));
            lv.setDividerHeight(1);
        }
    }

    @Override
    protected void convert(AbsViewHolder holder, DeitFoodInfo dfInfo, final int position) {
        final int mId = dfInfo.getFood_id();
        holder.setText(R.id.tv_food_name, dfInfo.getName());
        //每百克热量
        holder.setText(R.id.tv_heat, (int) dfInfo.getHeat() + "千卡/100克");
        //食物图片
        final ImageView iv_food = holder.getView(R.id.iv_food);
        // The placeholder is set first because row views are reused and may still hold another
        // food's image.
        iv_food.setImageResource(R.mipmap.pic_empty_tiny);
        File file = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH, mId + ".jpg");
        // A cached file named by food id wins over the network, and setPic writes that file after
        // a download.
        if (file.exists()) {
            ImageLoadUtils.getInstance().loadImageView(iv_food, "file://" + file.getAbsolutePath(), R.mipmap.pic_empty_tiny);
        } else {
            setPic(iv_food, mId, st);
        }
        final ImageView iv_sub = holder.getView(R.id.iv_sub);
        final TextView tv_num = holder.getView(R.id.tv_num);
        ImageView iv_add = holder.getView(R.id.iv_add);
        // Picked rows show amount and heat, e.g. amount 150 of a food with heat 200 gives 150 /
        // 100 * 200 = 300.
        if (picks.containsKey(mId)) {
            iv_sub.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);

            tv_num.setText("" + picks.get(mId));
            //参考摄入量
            holder.setText(R.id.tv_advise, "已有" + (int) calcSinglePick(mId) + "千卡");

        } else {
            iv_sub.setVisibility(View.INVISIBLE);
            tv_num.setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_advise, "");

        }

        iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isRefresh = false;

                // Amounts start at 100 and move by 25, so at 25 this tap removes the food rather
                // than leaving 0.
                if (picks.get(mId) - 25 == 0) {
                    iv_sub.setVisibility(View.INVISIBLE);
                    tv_num.setVisibility(View.INVISIBLE);
                    //记录数据
                    picks.remove(mId);
                    // When the label matches this literal, the removed food must leave the list,
                    // so the listener is asked to rebuild it.
                    if ("已选".equals(type)) {
                        isRefresh = true;
                    }

                    holder.setText(R.id.tv_advise, "");

                } else {
                    tv_num.setText("" + (picks.get(mId) - 25));
                    //记录数据
                    picks.put(mId, picks.get(mId) - 25);
                    //参考摄入量
                    holder.setText(R.id.tv_advise, "已有" + (int) calcSinglePick(mId) + "千卡");
                }
                calcCanPick(isRefresh);
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (picks.containsKey(mId)) {
                    tv_num.setText("" + (picks.get(mId) + 25));
                    //记录数据
                    picks.put(mId, picks.get(mId) + 25);
                } else {
                    tv_num.setText("100");
                    //记录数据
                    picks.put(mId, 100);
                    iv_sub.setVisibility(View.VISIBLE);
                    tv_num.setVisibility(View.VISIBLE);
                }
                calcCanPick(false);
                holder.setText(R.id.tv_advise, "已有" + (int) calcSinglePick(mId) + "千卡");
            }
        });

    }

    private void setPic(final ImageView iv, final int mId, String st) {
        String url = "http://images.example:3000/food_image?id=" + mId + "&st=" + st + "&from=trainee";
        ImageLoadUtils.getInstance().loadImageView(iv, url, R.mipmap.pic_empty_tiny, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // Set.add returns false for an id already present, so only the first failure calls
                // getActionST with this adapter, the view and the id.
                if (stRetried.add(mId)) {
                    sdkInterface.getActionST(DietPickListAdapter.this, iv, mId);
                }
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                // A success lets a later failure for this id request a token again.
                stRetried.remove(mId);
                //同步至本地保存
                //判断图片存储目录是否存在
                File downFile = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH);
                if (!downFile.exists() || !downFile.isDirectory()) {
                    downFile.mkdirs();
                }
                //判断图片是否存在
                File file = new File(GlobalConstants.IMAGES_DOWNLOAD_PATH, mId + ".jpg");
                if (!file.exists()) {
                    //不存在，保存到本地
                    boolean saved = false;
                    // The bitmap is written as full-quality JPEG, and if compress reports failure
                    // or writing throws, the file is deleted so convert never loads a broken cache
                    // entry.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        saved = loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        saved = false;
                        e.printStackTrace();
                    }
                    if (!saved) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    /**
     * 计算已摄入热量
     */
    public void calcCanPick(boolean isRefresh) {
        // Sums the heat of all picks and passes the sum to the listener, e.g. {1:100, 2:50} with
        // heats 80 and 200 give 80 + 100 = 180.
        float total = 0;
        Set<Integer> integers = picks.keySet();
        for (Integer integer : integers) {
            total += calcSinglePick(integer);
        }
        listener.onCanPickChange(total, isRefresh);
    }

    /**
     * 计算单项总能量
     */
    private float calcSinglePick(int id) {
        // Heat is per 100 units, so the amount is divided by 100 first; the food is read from the
        // database on each call.
        float heat = picks.get(id) / 100f * foodSql.findById(id).getHeat();

        return heat;
    }

    public HashMap<Integer, Integer> getPicked() {
        return picks;
    }


    private OnCanPickChangeListener listener;


    public interface OnCanPickChangeListener {
        void onCanPickChange(float canPick, boolean isRefresh);
    }

    /**
     * Keeps the token for all later loads and reloads the image for this view and id.
     */
    public void setST(String st, ImageView iv, int id) {
        this.st = st;
        setPic(iv, id, st);
    }

    /**
     * Empties this map and the application-wide pickFoods map, then redraws so no row shows an
     * amount.
     */
    public void clear() {
        picks.clear();
        BaseApplication.pickFoods.clear();
        notifyDataSetChanged();

    }

    /**
     * 记录当前类型后刷新列表
     */
    public void myNotifyDataSetChanged(String s) {
        // The label is stored before redrawing so the subtract handler compares against the
        // current list.
        type = s;
        notifyDataSetChanged();
    }
}
