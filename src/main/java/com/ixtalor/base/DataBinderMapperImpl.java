/*
 * Maps layout ids to binding classes for this module. Only activity_user_agreement is recognised
 * and gets a WebViewBinding; other ids yield null.
 */
package com.ixtalor.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.WebViewBinding;

/**
 * base 模块的绑定映射：activity_user_agreement 对应 WebViewBinding
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == com.ixtalor.hw.R.layout.activity_user_agreement) {
      // The root's tag must match the expected layout tag; any other tag, including null, throws
      // instead of binding the wrong layout.
      if ("layout/activity_user_agreement_0".equals(view.getTag())) {
        return new WebViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + view.getTag());
    }
    // Returning null lets other mappers handle layouts this one does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts are never bound here.
    return null;
  }
}
