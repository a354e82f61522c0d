/*
 * Binds the question row holder's layout and title views by id and sets both back to null on
 * unbind. unbind works only once, because it drops the stored holder first and a second call
 * throws.
 */
package com.ixtalor.hw.adapter.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class NormalQuestionAdapter$NormalQuestionHolder_ViewBinding implements Unbinder {
  private NormalQuestionAdapter.NormalQuestionHolder target;

  public NormalQuestionAdapter$NormalQuestionHolder_ViewBinding(
      NormalQuestionAdapter.NormalQuestionHolder target, View source) {
    this.target = target;

    // A required lookup that fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.layQuestion = Utils.findRequiredViewAsType(source, R.id.lay_question, "field 'layQuestion'", RelativeLayout.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalQuestionAdapter.NormalQuestionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layQuestion = null;
    target.questionTitle = null;
  }
}
