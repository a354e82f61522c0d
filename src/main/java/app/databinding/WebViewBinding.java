/*
 * Binds the agreement page layout. It builds a HeadBarBinding on the included head_binding view
 * and looks up the web view, so callers reach the title bar and the page through one object.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtalor.hw.R;

/**
 * 布局 activity_user_agreement 的绑定：标题栏 head_binding 与网页 web_view
 */
public class WebViewBinding extends ViewDataBinding {
    public final HeadBarBinding headBinding;
    public final WebView webView;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Passing the head_binding view, not the page root, keeps the title bar's lookups inside
        // that include.
        headBinding = new HeadBarBinding(bindingComponent, root.findViewById(R.id.head_binding));
        webView = root.findViewById(R.id.web_view);
    }
}
