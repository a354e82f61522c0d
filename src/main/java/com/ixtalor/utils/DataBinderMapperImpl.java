/*
 * Maps the activity_share layout id to an ActivityShareBinding after checking that the root view's
 * tag matches the expected layout tag; any other layout id yields null.
 */
package com.ixtalor.utils;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityShareBinding;

/**
 * utils 模块的绑定映射：activity_share 对应 ActivityShareBinding
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == com.ixtalor.hw.R.layout.activity_share) {
      if ("layout/activity_share_0".equals(view.getTag())) {
        return new ActivityShareBinding(component, view);
      }
      // A matching layout id with an unexpected tag throws instead of returning null.
      throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts are not mapped; this always returns null.
    return null;
  }
}
