/*
 * Resolves a layout resource id to its data binding class. A static table maps the six layouts
 * this module knows to case numbers 1 to 6. getDataBinder checks the root view's tag against the
 * expected "layout/<name>_0" string and constructs the matching binding. collectDependencies names
 * three further mappers for layouts outside this table, and unknown layout ids give null rather
 * than an error.
 */
package com.ixtalor.hw;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityGameShareBinding;
import databinding.ActivityLeadBindingImpl;
import databinding.ActivityMainBinding;
import databinding.FragmentErrorBinding;
import databinding.FragmentWebviewBinding;
import databinding.FragmentWelcomeBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the case numbers used by the switch;
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not in this table.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(com.ixtalor.hw.R.layout.activity_game_share, 1);
    layoutIds.put(com.ixtalor.hw.R.layout.activity_lead, 2);
    layoutIds.put(com.ixtalor.hw.R.layout.activity_main, 3);
    layoutIds.put(com.ixtalor.hw.R.layout.fragment_error, 4);
    layoutIds.put(com.ixtalor.hw.R.layout.fragment_webview, 5);
    layoutIds.put(com.ixtalor.hw.R.layout.fragment_welcome, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the three mappers added: the base adapters mapper and the mappers of the
    // base and utils modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixtalor.base.DataBinderMapperImpl());
    result.add(new com.ixtalor.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_error looks up to 4, while any other layout id looks up to 0
    // and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so this is treated as an
      // error instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; a known layout with any other tag throws
          // IllegalArgumentException naming the layout and the tag received.
          if("layout/activity_game_share_0".equals(tag)) {
            return new ActivityGameShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_share is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_lead_0".equals(tag)) {
            return new ActivityLeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lead is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_error_0".equals(tag)) {
            return new FragmentErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout, only the first view's tag is checked for presence; every path through
    // this method returns null, and a null or empty array returns before any lookup.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
