/*
 * Lists which measurements a month page displays, using the display list of the most recently
 * stored MeasureDataShowInfo row in LitePal. The ListView's adapter is built over the datas list,
 * and setPosition and refreshData both refill that same list and pass it to adapter.setData.
 * setPosition also tells the adapter the page's date and whether it is the position returned by
 * get50Num; refreshData only reloads the list. A footer link opens MeasureDataSetActivity.
 */
package com.taltalin.trainee.health.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.adapter.MonthPagerListAdapter;
import com.taltalin.trainee.health.bean.MeasureDataShowInfo;
import com.taltalin.trainee.health.ui.activity.MeasureDataSetActivity;
import com.taltalin.trainee.health.utils.HealthDateUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MonthMeasureDataPager extends FrameLayout{
    private Context context;
    private View view;
    private int position;
    ListView lv_chart;
    private TextView textView;
    private List<String> datas;
    private MonthPagerListAdapter adapter;

    public MonthMeasureDataPager(Context context, int position) {
        super(context);
        this.context = context;
        this.position = position;
        init();
    }

    private void init(){
        view = View.inflate(context, R.layout.health_page_measuredata, null);
        addView(view);
        lv_chart = (ListView) view.findViewById(R.id.lv_chart);
        datas = new ArrayList<>();
        // datas is created once and then cleared and refilled in place, never replaced, so the
        // list given to the adapter here is the one later calls update.
        adapter = new MonthPagerListAdapter(context, R.layout.health_listitem_monthpager, datas);
        lv_chart.setAdapter(adapter);
        View footView = View.inflate(context, R.layout.health_footview_mmdata, null);
        TextView tv_more = (TextView)footView.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActUtils.start(context, MeasureDataSetActivity.class);
            }
        });
        lv_chart.addFooterView(footView);
    }

    public void setPosition(int position){
        adapter.isToDay(position == HealthDateUtils.get50Num());
        if(datas != null && datas.size()>0)datas.clear();
        adapter.setDate(HealthDateUtils.getDate(position));
        // findLast returns the newest saved row, so the most recently saved settings are the ones
        // shown.
        MeasureDataShowInfo sInfo = DataSupport.findLast(MeasureDataShowInfo.class);
        // On first use nothing is stored, so defaults are written: two labels displayed and four
        // kept as undisplayed. The next call finds this saved row instead of creating another.
        if (sInfo == null){
            MeasureDataShowInfo sInfo1 = new MeasureDataShowInfo();
            List<String> displayList = new ArrayList<>();
            displayList.add("腰围");
            displayList.add("胸围");
            List<String> undisplayList = new ArrayList<>();
            undisplayList.add("臂围");
            undisplayList.add("臀围");
            undisplayList.add("骨骼肌");
            undisplayList.add("体脂肪");
            sInfo1.setDisplay(displayList);
            sInfo1.setUndisplay(undisplayList);
            sInfo1.save();
            datas.clear();
            datas.addAll(displayList);
            adapter.setData(datas);
        }else {
            // A stored row with a null or empty display list leaves the page with no rows apart
            // from the footer.
            if(sInfo.getDisplay() != null && sInfo.getDisplay().size() >0){
                datas.clear();
                datas.addAll(sInfo.getDisplay());
            }else {
                datas.clear();
            }
            adapter.setData(datas);
        }
    }

    public View getView(){
        return view;
    }

    /**
     * Needs a saved MeasureDataShowInfo row, as setPosition creates on first use; the adapter's
     * date and today flag stay as they were.
     */
    public void refreshData(){
        MeasureDataShowInfo last = DataSupport.findLast(MeasureDataShowInfo.class);
        List<String> display = new ArrayList<>();
        if(last.getDisplay() != null && last.getDisplay().size()>0){
            display.addAll(last.getDisplay());
        }
        datas.clear();
        datas.addAll(display);
        adapter.setData(datas);
    }
}
