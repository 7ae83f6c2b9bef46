/*
 * Ties the Baidu SDK's ad page and analytics objects to the Android activity lifecycle. onCreate
 * builds both after the framework call, and each later callback forwards to them after calling
 * super. Analytics receives only pause and resume.
 */
package com.solsatra.android.ThirdPartySDK;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;

public class BaseActivity extends Activity {
    // 浮动窗口
    private ActivityAdPage adPage;
    // 用户行为分析
    private ActivityAnalytics analytics;

    /**
     * 初始化SDK必要组件，请在onCreate函数中被调用
     */
    private void initSdkComponents() {
        analytics = new ActivityAnalytics(this);
        // The close listener is given this activity.
        adPage = new ActivityAdPage(this, new AdPageCloseListener(this));
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        initSdkComponents();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate has already run, so adPage is not null.
        adPage.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adPage.onPause();
        analytics.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adPage.onResume();
        analytics.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adPage.onStop();
    }

}
