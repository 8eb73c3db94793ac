/*
 * First assessment step: takes the date shown by the picker as the birthday, stores it in a new
 * TestInfo, and passes that to step two under the "testInfo" extra; back just closes the screen.
 */
package com.taltalin.trainee.test.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tlf.basic.utils.StartActUtils;
import com.taltalin.common.ui.activity.BaseActivity;
import com.taltalin.trainee.R;
import com.taltalin.trainee.test.brean.TestInfo;
import com.taltalin.trainee.test.view.DatePicker;

public class TestOneActivity extends BaseActivity {

    @BindView(R.id.datepicker)
    DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_1);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

    }

    @OnClick({R.id.tv_next,R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                next();
                break;
            case R.id.ll_back:
                StartActUtils.finish(mContext);
                break;
            default:
                break;
        }
    }

    private void next() {
        // The picker's string is stored as the birthday without parsing or checking.
        String currDateValues = datePicker.getCurrDateValues();

        // Each press of next starts a fresh TestInfo, which later steps read back and extend under
        // the same key.
        TestInfo testInfo = new TestInfo();
        testInfo.setBirthday(currDateValues);

        Bundle b = new Bundle();
        b.putSerializable("testInfo",testInfo);
        StartActUtils.start(mContext,TestTwoActivity.class,b);
    }
}
