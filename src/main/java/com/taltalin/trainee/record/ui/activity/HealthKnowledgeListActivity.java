/*
 * Lists the knowledge titles and opens the tapped one. The single enum list supplies both the
 * strings shown and, at the same index, the constant handed to the article screen, so a row's
 * position always maps to its own enum value.
 */
package com.taltalin.trainee.record.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.support.constants.enmu.KnowledgeMenuEnum;
import com.taltalin.trainee.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康知识列表: the titles of the knowledge articles; a tap opens the article in place of this list,
 * as the article's "more" opens the list in place of itself.
 */
public class HealthKnowledgeListActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity_knowledge_list);
        initActionBar();
        // final so the click listener can read it; the titles are built from it in the same order,
        // so the adapter position indexes both lists.
        final List<KnowledgeMenuEnum> menus = KnowledgeMenuEnum.getKnowledgeMenuEnumList();
        List<String> titles = new ArrayList<>();
        for (KnowledgeMenuEnum menu : menus) {
            // getTitle yields a string resource id, which getString turns into the text shown.
            titles.add(getString(menu.getTitle()));
        }
        ListView lv_knowledge = (ListView) findViewById(R.id.lv_knowledge);
        lv_knowledge.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        lv_knowledge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = new HashMap<>();
                // The tapped enum constant goes to the article screen under the key "bean".
                map.put("bean", menus.get(position));
                StartActUtils.start(mContext, HealthKnowledgeActivity.class, map);
                // finish removes the list from the back stack, so back from the article does not
                // land here.
                finish();
            }
        });
    }
}
