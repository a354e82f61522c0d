/*
 * Looks up the six share buttons in the root view once, at construction, and exposes them as final
 * fields; an id absent from the layout leaves that field null.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalor.hw.R;

/**
 * 布局 activity_share 的绑定：六个分享按钮
 */
public class ActivityShareBinding extends ViewDataBinding {
    public final View btnWeixinCircle;
    public final View btnWeixin;
    public final View btnQq;
    public final View btnQzone;
    public final View btnCopyLink;
    public final View btnCancel;

    public ActivityShareBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed fields; this binding has none.
        super(bindingComponent, root, 0);
        btnWeixinCircle = root.findViewById(R.id.btn_weixin_circle);
        btnWeixin = root.findViewById(R.id.btn_weixin);
        btnQq = root.findViewById(R.id.btn_qq);
        btnQzone = root.findViewById(R.id.btn_qzone);
        btnCopyLink = root.findViewById(R.id.btn_copy_link);
        btnCancel = root.findViewById(R.id.btn_cancel);
    }
}
