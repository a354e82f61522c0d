/*
 * Binding for the activity_game_share layout that binds no views; it only hands the root to
 * ViewDataBinding with no observed fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 布局 activity_game_share 的绑定（页面由 ButterKnife 绑定控件）
 */
public class ActivityGameShareBinding extends ViewDataBinding {
    public ActivityGameShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
