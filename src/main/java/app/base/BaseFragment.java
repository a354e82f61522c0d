/*
 * Generic fragment base that inflates a subclass-chosen data-binding layout and keeps the binding
 * from view creation until view destruction. Once the view exists it calls initData and then
 * initView, and onCreate enables options-menu callbacks.
 */
package app.base;

import app.util.BindingUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

/**
 * Same contract as the dialog base, except the root view is configured inside onCreateView before
 * it is returned, and super.onViewCreated runs before the init hooks.
 */
public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {

    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window gives
     * null.
     */
    protected V binding;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BindingUtil.inflate(inflater, getLayoutResId(), container);
        View rootView = binding.getRoot();
        // Done before the return, so the view the framework attaches already has these settings
        // when onViewCreated runs.
        configureRootView(rootView);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initView, so view setup can rely on data the subclass loaded first.
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the binding is unbound and dropped so this fragment no longer
        // holds the destroyed view hierarchy.
        releaseBinding();
    }

    // 根视图消费点击事件，且仅在子视图不需要焦点时才获取焦点
    private void configureRootView(View view) {
        view.setClickable(true);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    private void releaseBinding() {
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化视图
     */
    protected abstract void initView();
}
