/*
 * Binds a QuestionHolder's title text and clickable row. Taps on the row are debounced and
 * forwarded to the holder's onClick, and unbind nulls both fields and removes the listener.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class QuestionHolder_ViewBinding implements Unbinder {
  private QuestionHolder target;

  private View viewLayQuestion;

  public QuestionHolder_ViewBinding(final QuestionHolder target, View source) {
    this.target = target;

    View view;
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    // The row is found once as a plain View, so one instance feeds both the typed layQuestion
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.lay_question, "field 'layQuestion' and method 'onClick'");
    target.layQuestion = Utils.castView(view, R.id.lay_question, "field 'layQuestion'", RelativeLayout.class);
    viewLayQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitle = null;
    target.layQuestion = null;

    viewLayQuestion.setOnClickListener(null);
    // Clearing viewLayQuestion afterwards leaves the binding holding no views.
    viewLayQuestion = null;
  }
}
