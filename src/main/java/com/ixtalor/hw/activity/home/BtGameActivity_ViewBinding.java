/*
 * Binds BtGameActivity's header, search box, list, refresh view and error layout into its fields
 * with ButterKnife and clears them in unbind. No click listeners are set here, so the back view's
 * handling is left to the activity.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.SpringView;

public class BtGameActivity_ViewBinding implements Unbinder {
    private BtGameActivity target;

    public BtGameActivity_ViewBinding(BtGameActivity target) {
        // Uses the decor view as the root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BtGameActivity_ViewBinding(final BtGameActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class throws at bind time
        // rather than leaving a null field. The field named gameName is bound to the sreach view
        // and title to title_in.
        target.tou = Utils.findRequiredViewAsType(source, R.id.myself_tou, "field 'tou'", ImageView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.sreach, "field 'gameName'", EditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_in, "field 'title'", TextView.class);
        target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BtGameActivity target = this.target;
        // target is nulled first, so a repeat unbind throws and does not run the field clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tou = null;
        target.gameName = null;
        target.listview = null;
        target.title = null;
        target.springview = null;
        target.errorLayout = null;
        target.errorText = null;
        target.back = null;
    }
}
