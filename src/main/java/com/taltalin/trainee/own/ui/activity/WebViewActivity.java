/*
 * Shows one bundled help page: the action bar takes its title from the "title" extra, and the
 * WebView loads the asset file named by the "name" extra.
 */
package com.taltalin.trainee.own.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.taltalin.common.ui.activity.actionbar.BaseActionBarActivity;
import com.taltalin.trainee.R;

/**
 * Describe: 帮助详情：标题为 "title"，内容为 assets/help/ 下名为 "name" 的本地网页
 */
public class WebViewActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.own_activity_webview);
        initActionBar();
        actionBarView.setActionbarTitle(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webview);
        // The extra is appended as it is, so it must be a file name with its extension; a missing
        // extra puts the text "null" into the path.
        webView.loadUrl("file:///android_asset/help/" + getIntent().getStringExtra("name"));
    }
}
