/*
 * Binding for the fragment_webview layout with no view fields; it only passes the root to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 布局 fragment_webview 的绑定
 */
public class FragmentWebviewBinding extends ViewDataBinding {
    public FragmentWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
