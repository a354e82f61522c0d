/*
 * Connects a NewGameHolder to the views of one inflated row. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's name plus _ViewBinding. The constructor fills the
 * holder's four view fields by id, and unbind clears them.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class NewGameAdapter$NewGameHolder_ViewBinding implements Unbinder {
  private NewGameAdapter.NewGameHolder target;

  @UiThread
  public NewGameAdapter$NewGameHolder_ViewBinding(NewGameAdapter.NewGameHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type.
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    NewGameAdapter.NewGameHolder target = this.target;
    // Nulling target before the fields makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopic = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.cardView = null;
  }
}
