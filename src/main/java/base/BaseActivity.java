/*
 * Base page that sets the layout from getLayoutId and keeps its data binding, then calls initData
 * before initView during onCreate.
 */
package base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import androidx.databinding.ViewDataBinding;

import app.util.BindingUtil;

/**
 * 网页层页面基类：按 getLayoutId 设置布局并取得绑定，再依次调用 initData、initView
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before either hook runs, so subclasses can use it in both
        // initData and initView.
        binding = BindingUtil.setContentView(this, getLayoutId());
        initData();
        initView();
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化视图
     */
    protected abstract void initView();
}
