package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (the runtime isn't served here), written
 * from the app's calls: the base class of the generated bindings, holding the root view of the
 * bound layout. The app's layouts bind no variables, so nothing is executed or observed.
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Nothing is observed, so there is nothing to release; the views stay as they are. */
    public void unbind() {
    }
}
