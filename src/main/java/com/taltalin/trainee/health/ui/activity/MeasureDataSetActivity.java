/*
 * Lets the user choose which body data items are displayed and in what order, using one list of
 * shown items and one of hidden items. initData loads the last saved split from the LitePal table,
 * and init wires each list to an adapter whose callback moves a tapped row to the other list. The
 * action bar button saves the split as a new record, closes the screen and posts a
 * "set_measure_data" event, which MeasureDataActivity handles by refreshing its current page and
 * closing.
 */
package com.taltalin.trainee.health.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.utils.StartActUtils;
import com.tlf.basic.utils.ToastUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.adapter.MesureDataSetListAdapter;
import com.taltalin.trainee.health.bean.MeasureDataShowInfo;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.uikit.actionbar.ActionBarOptViewTagLevel;
import com.taltalin.uikit.actionbar.OnOptClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 身体数据项设置界面
 */
public class MeasureDataSetActivity extends BaseActionBarActivity {

    @BindView(R.id.lv_display)
    ListView lv_display;
    @BindView(R.id.lv_undisplay)
    ListView lv_undisplay;
    /**
     * Together the two lists hold the items; the callbacks only move an entry from one list to the
     * other, so none is lost or duplicated.
     */
    private List<String> displayList;
    private List<String> undisplayList;

    private MesureDataSetListAdapter displayAdapter;
    private MesureDataSetListAdapter undisplayAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_activity_measure_set);
        ButterKnife.bind(this);
        initActionBar();
        actionBarView.setOnOptClickListener(new OnOptClickListener() {
            @Override
            public void onClick(View v, ActionBarOptViewTagLevel viewTagLevel) {
                // Saving is refused while the displayed list is empty, so each saved record has at
                // least one displayed item.
                if (displayList.size()==0){
                    ToastUtils.show(mContext,"最少选择一种数据展示");
                }else {
                    MeasureDataShowInfo info=new MeasureDataShowInfo();
                    info.setDisplay(displayList);
                    info.setUndisplay(undisplayList);
                    // save inserts a new row rather than updating one; initData reads back the
                    // newest row with findLast.
                    info.save();
                    StartActUtils.finish(mContext);
                    MyEventBusInfo eventBusInfo=new MyEventBusInfo();
                    eventBusInfo.setType("set_measure_data");
                    EventBus.getDefault().post(eventBusInfo);
                }
            }
        });
        initData();
        init();
    }

    private void initData() {
        // If nothing was saved yet, both lists start empty.
        MeasureDataShowInfo info =DataSupport.findLast(MeasureDataShowInfo.class);
        displayList=new ArrayList<>();
        undisplayList=new ArrayList<>();
        if (info!=null){
            // Entries are copied into fresh lists, so later moves change these lists and not the
            // loaded record; a null or empty saved list leaves the matching list empty.
            if (info.getDisplay()!=null&&info.getDisplay().size()>0){
                displayList.addAll(info.getDisplay());
            }
            if (info.getUndisplay()!=null&&info.getUndisplay().size()>0){
                undisplayList.addAll(info.getUndisplay());
            }

        }
    }

    private void  init(){
        // The boolean is false for the displayed list and true for the hidden one, and both
        // callbacks reapply the same values through setIsShow.
        displayAdapter=new MesureDataSetListAdapter(mContext, R.layout.health_listitem_measure_set, displayList, false, new MesureDataSetListAdapter.setOnAddOrRemoveListener() {
            @Override
            public void onAddOrRemove(int position) {
            // A move removes by position and appends at the end of the other list; for example,
            // with displayed [A, B, C], tapping position 1 leaves [A, C] and puts B last in the
            // hidden list.
            String info=displayList.remove(position);
                undisplayList.add(info);
                displayAdapter.setIsShow(false);
                undisplayAdapter.setIsShow(true);
                // Both adapters are notified because each move changes both lists.
                displayAdapter.notifyDataSetChanged();
                undisplayAdapter.notifyDataSetChanged();
            }
        });

        undisplayAdapter=new MesureDataSetListAdapter(mContext, R.layout.health_listitem_measure_set,undisplayList,true, new MesureDataSetListAdapter.setOnAddOrRemoveListener() {
            @Override
            public void onAddOrRemove(int position) {
                // The restored item becomes the last displayed entry, so display order follows the
                // order in which items are added back.
                String info= undisplayList.remove(position);
                displayList.add(info);
                displayAdapter.setIsShow(false);
                undisplayAdapter.setIsShow(true);
                displayAdapter.notifyDataSetChanged();
                undisplayAdapter.notifyDataSetChanged();
            }
        });
        lv_display.setAdapter(displayAdapter);
        lv_undisplay.setAdapter(undisplayAdapter);
    }

}
