/*
 * Binds the views of a PopupWindow_ConvertGift to its fields from a root view, and clears them
 * again. The constructor finds each id under source, checks that it is a TextView or ImageView,
 * and writes it straight into the popup's fields, so those fields cannot be private. unbind()
 * later sets the fields to null so the popup no longer holds the views. Build the binding once,
 * after the content view exists, and call unbind() at most once.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class PopupWindow_ConvertGift_ViewBinding implements Unbinder {
  /**
   * The popup whose fields are filled. unbind() sets this to null, which is how a second call is
   * detected.
   */
  private PopupWindow_ConvertGift target;

  public PopupWindow_ConvertGift_ViewBinding(PopupWindow_ConvertGift target, View source) {
    this.target = target;

    // If an id is missing or names a view of another class, findRequiredViewAsType throws with the
    // field name in its message. The binding then fails at construction instead of leaving a null
    // field to fail later.
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", TextView.class);
    target.convert = Utils.findRequiredViewAsType(source, R.id.convert, "field 'convert'", TextView.class);
    target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gold = Utils.findRequiredViewAsType(source, R.id.gold, "field 'gold'", TextView.class);
    target.tv_margin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tv_margin'", TextView.class);
    target.tv_platform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tv_platform'", TextView.class);
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopupWindow_ConvertGift target = this.target;
    // A second unbind() stops here with an exception instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.amount = null;
    target.minus = null;
    target.convert = null;
    target.tv_condition = null;
    target.title = null;
    target.gold = null;
    target.tv_margin = null;
    target.tv_platform = null;
    target.tv_game = null;
    target.tv_time = null;
    target.tvMan = null;
    target.tvJian = null;
    target.close = null;
  }
}
