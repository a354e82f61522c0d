/*
 * Binds the head_bar title bar: it looks up the back button and the title text view inside the
 * root view it is given and keeps them as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalor.hw.R;

/**
 * 布局 head_bar（标题栏）的绑定：返回键 back_button 与标题 title
 */
public class HeadBarBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView title;

    public HeadBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Lookups search only below root, so root must be the head_bar view itself; if an id is
        // missing, the field is null.
        backButton = root.findViewById(R.id.back_button);
        title = root.findViewById(R.id.title);
    }
}
