/*
 * Binds views from the activity's layout into PtbPayActivity fields and sends clicks on six of
 * them to the activity's single onClick method, under ButterKnife's Unbinder contract. The
 * constructor looks up each view by id under a source view, casts it and stores it on the
 * activity. For each clickable view it also keeps a private reference, so its listener can be
 * detached later. unbind may be called once after construction; it clears every field set here and
 * removes the listeners.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class PtbPayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null here means the binding has already been
   * cleared.
   */
  private PtbPayActivity target;

  /**
   * Each of these private View fields holds one of the six views given a click listener, so unbind
   * can still reach the view after the activity's own field is nulled.
   */
  private View view7f080057;

  private View view7f080426;

  private View view7f080425;

  private View view7f080424;

  private View view7f080427;

  private View view7f080351;

  public PtbPayActivity_ViewBinding(PtbPayActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PtbPayActivity_ViewBinding(final PtbPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // under source, so a layout missing any of these ids fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and throws if it is another type.
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view7f080057 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onClick once. All six listeners call the same target.onClick,
    // which must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step and need no saved reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.chaxun, "field 'chaxun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_chong6, "field 'textChong6' and method 'onClick'");
    target.textChong6 = Utils.castView(view, R.id.text_chong6, "field 'textChong6'", TextView.class);
    view7f080426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_chong30, "field 'textChong30' and method 'onClick'");
    target.textChong30 = Utils.castView(view, R.id.text_chong30, "field 'textChong30'", TextView.class);
    view7f080425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_chong198, "field 'textChong198' and method 'onClick'");
    target.textChong198 = Utils.castView(view, R.id.text_chong198, "field 'textChong198'", TextView.class);
    view7f080424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_chongzdy, "field 'textChongzdy' and method 'onClick'");
    target.textChongzdy = Utils.castView(view, R.id.text_chongzdy, "field 'textChongzdy'", TextView.class);
    view7f080427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editTextMoney = Utils.findRequiredViewAsType(source, R.id.edit_text_money, "field 'editTextMoney'", EditText.class);
    target.tu1 = Utils.findRequiredViewAsType(source, R.id.tu1, "field 'tu1'", ImageView.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", CheckBox.class);
    target.tu2 = Utils.findRequiredViewAsType(source, R.id.tu2, "field 'tu2'", ImageView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", CheckBox.class);
    target.tu3 = Utils.findRequiredViewAsType(source, R.id.tu3, "field 'tu3'", ImageView.class);
    target.wxNative = Utils.findRequiredViewAsType(source, R.id.wx_native, "field 'wxNative'", CheckBox.class);
    target.unionCode = Utils.findRequiredViewAsType(source, R.id.unionCode, "field 'unionCode'", CheckBox.class);
    target.shifu = Utils.findRequiredViewAsType(source, R.id.shifu, "field 'shifu'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.queren, "field 'queren' and method 'onClick'");
    target.queren = Utils.castView(view, R.id.queren, "field 'queren'", TextView.class);
    view7f080351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted; the same
    // holds for cordLine.
    target.wxCordLine = Utils.findRequiredView(source, R.id.wxCordLine, "field 'wxCordLine'");
    target.wxCordRl = Utils.findRequiredViewAsType(source, R.id.wxCordRl, "field 'wxCordRl'", RelativeLayout.class);
    target.cordLine = Utils.findRequiredView(source, R.id.cordLine, "field 'cordLine'");
    target.cordRl = Utils.findRequiredViewAsType(source, R.id.cordRl, "field 'cordRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PtbPayActivity target = this.target;
    // A second call fails here instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work below makes the guard above trip on any later call.
    this.target = null;

    // After this, code in the activity that reads these fields sees null.
    target.back = null;
    target.title = null;
    target.tou = null;
    target.share = null;
    target.chaxun = null;
    target.textChong6 = null;
    target.textChong30 = null;
    target.textChong198 = null;
    target.textChongzdy = null;
    target.editTextMoney = null;
    target.tu1 = null;
    target.zfb = null;
    target.tu2 = null;
    target.wx = null;
    target.tu3 = null;
    target.wxNative = null;
    target.unionCode = null;
    target.shifu = null;
    target.jine = null;
    target.queren = null;
    target.rootLayout = null;
    target.wxCordLine = null;
    target.wxCordRl = null;
    target.cordLine = null;
    target.cordRl = null;

    // Listeners are removed through the saved references because each anonymous listener holds
    // target; detaching them stops the views from referring back to the activity.
    view7f080057.setOnClickListener(null);
    view7f080057 = null;
    view7f080426.setOnClickListener(null);
    view7f080426 = null;
    view7f080425.setOnClickListener(null);
    view7f080425 = null;
    view7f080424.setOnClickListener(null);
    view7f080424 = null;
    view7f080427.setOnClickListener(null);
    view7f080427 = null;
    view7f080351.setOnClickListener(null);
    view7f080351 = null;
  }
}
