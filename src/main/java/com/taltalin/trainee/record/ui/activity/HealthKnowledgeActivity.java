/*
 * Shows one health-knowledge article. The KnowledgeMenuEnum passed under the intent extra "bean"
 * supplies the title and content string resources, which are resolved and displayed. Both buttons
 * close the screen, and one of them first opens the full article list.
 */
package com.taltalin.trainee.record.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.support.constants.enmu.KnowledgeMenuEnum;
import com.taltalin.support.utils.ResUtils;
import com.taltalin.trainee.R;

/**
 * 健康知识
 */
public class HealthKnowledgeActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.title)
    TextView title;

    private KnowledgeMenuEnum knowledgeMenuEnum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity_knowledge);
        ButterKnife.bind(this);
        // The extra must be present, because init() dereferences the enum and throws a
        // NullPointerException without it.
        knowledgeMenuEnum=(KnowledgeMenuEnum)getIntent().getSerializableExtra("bean");
        init();
        setStatus(false);
    }

    private void init() {
        title.setText(ResUtils.getStr(knowledgeMenuEnum.getTitle()));
        // The resource text writes --- where a percent sign is displayed, and it is replaced here.
        content.setText(ResUtils.getStr(knowledgeMenuEnum.getContent()).replace("---","%"));
    }

    @OnClick({R.id.tv_more, R.id.ll_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // Finishes before starting the list, so this article is not left on the back
                // stack.
                StartActUtils.finish(mContext);
                StartActUtils.start(mContext, HealthKnowledgeListActivity.class);
                break;
            case R.id.ll_close:
                StartActUtils.finish(mContext);
                break;
        }
    }
}
