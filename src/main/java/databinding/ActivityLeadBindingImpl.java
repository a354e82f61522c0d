/*
 * Binding for the activity_lead layout with no view fields; it only passes the root to
 * ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 布局 activity_lead 的绑定
 */
public class ActivityLeadBindingImpl extends ViewDataBinding {
    public ActivityLeadBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
