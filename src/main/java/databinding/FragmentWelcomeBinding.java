/*
 * Binding for the fragment_welcome layout with no view fields; it only passes the root to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 布局 fragment_welcome 的绑定
 */
public class FragmentWelcomeBinding extends ViewDataBinding {
    public FragmentWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
