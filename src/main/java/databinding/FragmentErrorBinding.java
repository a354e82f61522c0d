/*
 * Finds retry_button in the root view once, at construction; the field is null if the layout has
 * no view with that id.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalor.hw.R;

/**
 * 布局 fragment_error 的绑定：重试按钮 retry_button
 */
public class FragmentErrorBinding extends ViewDataBinding {
    public final View retryButton;

    public FragmentErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        retryButton = root.findViewById(R.id.retry_button);
    }
}
