/*
 * Generic dialog-fragment base that inflates a subclass-chosen data-binding layout and keeps the
 * binding in a field. A0 hands the subclass theme id to j2, and E0 inflates getLayoutResId through
 * BindingUtil. Z0 then runs configureRootView, initData and initView in that order, and H0 drops
 * the binding after its super call. showDialogWithTag looks up an earlier fragment under the same
 * tag before showing this one.
 */
package app.base;

import app.util.BindingUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.h0_2;
import androidx.core.view.w_2;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {

    /**
     * Assigned in E0 and nulled by releaseBinding, so subclasses should only read it between those
     * two points.
     */
    protected T binding;

    @Override
    public void A0(@Nullable Bundle bundle) {
        super.A0(bundle);
        // 1: 无标题样式
        j2(1, getThemeResId());
    }

    @Nullable
    @Override
    public View E0(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BindingUtil.inflate(inflater, getLayoutResId(), container);
        return binding.n();
    }

    @Override
    public void Z0(@NonNull View view, @Nullable Bundle bundle) {
        h0_2 wic = w_2.N(view);
        if (wic != null) {
            wic.a(true);
        }
        // Root setup runs before initData and initView, so subclass setup sees a root view already
        // configured.
        configureRootView(view);
        initData();
        initView();
    }

    @Override
    public void H0() {
        super.H0();
        releaseBinding();
    }

    // 根视图消费点击事件，且仅在子视图不需要焦点时才获取焦点
    private void configureRootView(View view) {
        view.setClickable(true);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }

    /**
     * The null check lets this run repeatedly without failing, and nulling the field stops this
     * fragment from holding the old binding after teardown.
     */
    private void releaseBinding() {
        if (binding != null) {
            binding.y();
            binding = null;
        }
    }

    /**
     * 获取主题id
     */
    protected abstract int getThemeResId();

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

    protected void updateCancelable(boolean cancelable) {
        i2(cancelable);
    }

    /**
     * The tag is the runtime class's simple name, so two instances of the same subclass shown this
     * way share a tag, and the lookup in showDialogWithTag can find the earlier one.
     */
    public <D extends app.base.BaseDialogFragment<T>> D showDialog(@NonNull FragmentManager manager) {
        String tag = getClass().getSimpleName();
        return showDialogWithTag(manager, tag, null);
    }

    /**
     * Returns this, cast unchecked to the caller's type D, so a wrong D only fails at the caller's
     * assignment. Any exception during the lookup or the show is printed, and null is returned
     * instead.
     */
    public <D extends app.base.BaseDialogFragment<T>> D showDialogWithTag(@NonNull FragmentManager manager, @NonNull String tag, @Nullable Bundle args) {
        try {
            Fragment prev = manager.h0(tag);
            if (prev != null && prev.s0()) {
                manager.l().l(prev).f();
            }
            // A null args leaves whatever arguments the fragment already has.
            if (args != null) {
                I1(args);
            }
            super.l2(manager, tag);
            return (D) this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
