/*
 * Shows one day's diet records in a pull-to-refresh list. setPosition, which refreshData and a
 * pull gesture also call, checks that a user is logged in and that the day is not past today's
 * number. A future day clears the list and shows the empty view; otherwise the presenter is asked
 * for data. The presenter answers through onDietData, which reorders the records with
 * sortRecordType and refills the list shared with the adapter. The constructor loads nothing, so
 * the first load waits for setPosition or refreshData.
 */
package com.taltalin.trainee.health.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taltalin.trainee.R;
import com.taltalin.trainee.health.adapter.DietDisplayListAdapter;
import com.taltalin.trainee.health.bean.DietDisplayBean;
import com.taltalin.trainee.health.presenter.IDietDispalyPresenter;
import com.taltalin.trainee.health.presenter.impl.DietDisplayPresenterImpl;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.main.ui.BaseApplication;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DietRecordPager extends FrameLayout implements IDietDataView{

    private Context context;
    private View view;
    private PtrClassicFrameLayout ptrFrame;
    private ListView llv_listview;
    /**
     * Day index, compared against HealthDateUtils.getCurrentDateNum.
     */
    private int position;
    /**
     * Built with this view, so its results come back through onDietData.
     */
    private final IDietDispalyPresenter dietPresenterImpl;
    private DietDisplayListAdapter adapter;
    /**
     * The same list instance handed to the adapter. It is cleared and refilled in place, never
     * replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<DietDisplayBean> dietDatas;
    private LinearLayout ll_empty;

    public DietRecordPager(Context context,int position) {
        super(context);
        this.context = context;
        this.position=position;
        dietPresenterImpl=new DietDisplayPresenterImpl(context,this);
        dietDatas = new ArrayList<>();
        init();
    }

    private void init() {
        view = View.inflate(context, R.layout.health_page_dietrecord, null);
        addView(view);
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_classic_layout);
        llv_listview = (ListView) view.findViewById(R.id.llv_listview);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        initEvent();
    }

    /**
     * 检查日期 ，
     * @param position
     * @return
     */
    private boolean checkDate(int position) {
        // Returns true only when a user exists and the day is not in the future. The future-day
        // branch also empties the list and shows the empty view as a side effect.
        boolean isRequest = false;
        if (null != BaseApplication.user) {
            int dateNum = HealthDateUtils.getCurrentDateNum();
            if(position > dateNum){
                dietDatas.clear();
                adapter.notifyDataSetChanged();
                ll_empty.setVisibility(VISIBLE);
                return isRequest;
            }else{
                isRequest = true;
                return isRequest;
            }
        } else {
            return false;
        }
    }

    /**
     * 设置当前显示位置，显示日期
     * @param position
     */
    public void setPosition(int position) {
        this.position=position;
        boolean checkDate = checkDate(position);
        if(checkDate) {
            dietPresenterImpl.getHealthDietInfo(position);
        }else{
            // No request is made on this path, so the pull-refresh indicator is ended here.
            ptrFrame.refreshComplete();
            adapter.notifyDataSetChanged();
            ll_empty.setVisibility(VISIBLE);
        }
    }
    public void initEvent() {
        adapter = new DietDisplayListAdapter(context,R.layout.health_listitem_dietdisplay,dietDatas);
        llv_listview.setAdapter(adapter);
        ptrFrame.disableWhenHorizontalMove(true); //解决横向滑动时与下拉刷新的冲突
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (BaseApplication.user == null) {
                    //用户未登录，直接结束刷新
                    ptrFrame.refreshComplete();
                }else{
                    //重新加载当前日期的数据
                    setPosition(position);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, llv_listview, header);
            }
        });

    }
    /**
     * Returns the same records with supper, lunch and breakfast moved towards the front in that
     * order. For example, [breakfast, lunch, supper, sport] becomes [B], then [L,B], then [S,L,B],
     * then [S,L,B,sport].
     */
    private List<DietDisplayBean> sortRecordType(List<DietDisplayBean> dietBeans){
        List<DietDisplayBean> dietData=new ArrayList<>();
        for (int i = 0; i <dietBeans.size() ; i++) {
            String type = dietBeans.get(i).getMeal().getType();
            if(i==0){
                dietData.add(dietBeans.get(i));
            }else if(i==1){
                if("supper".equals(type)){
                    dietData.add(0,dietBeans.get(i));
                }else if("lunch".equals(type)){
                    if("supper".equals(dietBeans.get(i-1).getMeal().getType())){
                        dietData.add(dietBeans.get(i));
                    }else {
                        dietData.add(0,dietBeans.get(i));
                    }
                }else if("breakfast".equals(type)){
                    // At the second record, breakfast goes before a preceding sport entry and
                    // otherwise after the first record.
                    if("sport".equals(dietBeans.get(i-1).getMeal().getType())){
                        dietData.add(0,dietBeans.get(i));
                    }else {
                        dietData.add(dietBeans.get(i));
                    }
                }else{
                    dietData.add(dietBeans.get(i));
                }

            }else if(i==2){
                if("supper".equals(type)){
                    dietData.add(0,dietBeans.get(i));
                }else if("lunch".equals(type)){
                    // This and the breakfast check look at the reordered list, not the input list.
                    if("supper".equals(dietData.get(0).getMeal().getType())){
                        dietData.add(1,dietBeans.get(i));
                    }else {
                        dietData.add(0,dietBeans.get(i));
                    }
                }else if("breakfast".equals(type)){
                    if("sport".equals(dietData.get(1).getMeal().getType())){
                        dietData.add(1,dietBeans.get(i));
                    }else {
                        dietData.add(dietBeans.get(i));
                    }
                }else{
                    dietData.add(dietBeans.get(i));
                }
            }else{
                // From the fourth record on, the output already holds at least three items, so
                // inserting at index 1 or 2 is always in range.
                if("supper".equals(type)){
                    dietData.add(0,dietBeans.get(i));
                }else if("lunch".equals(type)){
                    dietData.add(1,dietBeans.get(i));
                }else if("breakfast".equals(type)){
                    dietData.add(2,dietBeans.get(i));
                }else{
                    dietData.add(dietBeans.get(i));
                }
            }
        }
        return dietData;
    }

    /**
     * 刷新页面
     */
    public void refreshData() {
        setPosition(position);
    }

    @Override
    public void onDietData(List<DietDisplayBean> dietBeans) {
            // The refresh indicator is ended before the data is applied. A null list counts as no
            // data and shows the empty view.
            ptrFrame.refreshComplete();
            dietDatas.clear();
            if(dietBeans == null){
                adapter.notifyDataSetChanged();
                ll_empty.setVisibility(VISIBLE);
            }else {
                ll_empty.setVisibility(GONE);
                dietDatas.addAll(sortRecordType(dietBeans));
                adapter.notifyDataSetChanged();
            }
    }
}
