/*
 * Applies shared window setup in onCreate and keeps ActivityCollector's record in step with the
 * activity's life: added on create, removed on destroy. Subclasses that override either method
 * must call super to keep this pairing.
 */
package com.ixtalor.hw.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.ixtalor.hw.activity.base.ActivityCollector;

/**
 * 页面基类：竖屏，API 21 起状态栏透明（标题栏上方的占位 View 由 Utils.initActionBarPosition 撑开），
 * 登记到 ActivityCollector；布局由子类自己设置。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Returns this, so code in anonymous listeners can reach the activity where this names the
     * listener.
     */
    public Activity getActivity() {
        return this;
    }
}
