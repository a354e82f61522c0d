/*
 * Binds the five views of an AtMeAdapter row holder to the holder's fields and later clears them.
 * The constructor finds each view by id in the row view and casts it to the field's type. unbind
 * nulls the same five fields and drops its holder reference.
 */
package com.ixtalor.hw.adapter.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;

public class AtMeAdapter$AtmeHolder_ViewBinding implements Unbinder {
  private AtMeAdapter.AtmeHolder target;

  /**
   * Each lookup fails at once, naming the field in its message, if the row layout lacks that id or
   * the view has a different type.
   */
  public AtMeAdapter$AtmeHolder_ViewBinding(AtMeAdapter.AtmeHolder target, View source) {
    this.target = target;

    target.question_content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'question_content'", ExpandableTextView.class);
    target.question_type = Utils.findRequiredViewAsType(source, R.id.question_type, "field 'question_type'", TextView.class);
    target.question_time = Utils.findRequiredViewAsType(source, R.id.question_time, "field 'question_time'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answer_content'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    AtMeAdapter.AtmeHolder target = this.target;
    // Because target is nulled below, a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_content = null;
    target.question_type = null;
    target.question_time = null;
    target.recycler_view = null;
    target.answer_content = null;
  }
}
