/*
 * Shows a list of help topics and opens a web page for the tapped one. Titles and file names come
 * from two string arrays that are matched by index, so entry i of help_file_name must belong to
 * title i. Tapping a row passes the title and the file name at that position to WebViewActivity.
 */
package com.taltalin.trainee.own.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tlf.basic.base.adapter.abslistview.AbsCommonAdapter;
import com.tlf.basic.base.adapter.abslistview.AbsViewHolder;
import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 帮助界面
 */
public class HelpActivity extends BaseActionBarActivity {
    @BindView(R.id.list)
    ListView listView;

    private List<String> list;
    /**
     * Parallel to list; the same index gives the file name for a title.
     */
    private List<String> fileList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_help);
        initActionBar();
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        list = new ArrayList<>();
        fileList = new ArrayList<>();
        String arr[] = ResUtils.getStringArray(R.array.help_title);
        String file_array[] = ResUtils.getStringArray(R.array.help_file_name);
        list.addAll(Arrays.asList(arr));
        fileList.addAll(Arrays.asList(file_array));
        listView.setAdapter(new AbsCommonAdapter<String>(mContext,R.layout.own_halp_item, list){
            @Override
            protected void convert(AbsViewHolder helper, final String item, final int position) {
                helper.setText(R.id.title,item);
                // The listener is set again each time a row is bound, so a recycled row always
                // opens its current item and position, not the one it showed before.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String,Object> map = new HashMap<>();
                        map.put("title",item);
                        // Looks up the file by position; if help_file_name has fewer entries than
                        // help_title, tapping one of the last titles throws.
                        map.put("name",fileList.get(position));
                        StartActUtils.start(mContext, WebViewActivity.class,map);
                    }
                });
            }
        });
    }
}
