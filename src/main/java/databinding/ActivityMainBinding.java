/*
 * Binding for the activity_main layout with no view fields; it only passes the root to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 布局 activity_main 的绑定
 */
public class ActivityMainBinding extends ViewDataBinding {
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
