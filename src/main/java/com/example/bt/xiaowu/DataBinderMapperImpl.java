/*
 * Data-binding mapper that turns a layout id and a tagged root view into a binding object, and a
 * tag back into its layout id, for home_activity alone. Any other id yields null or 0.
 */
package com.example.bt.xiaowu;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.example.bt.xiaowu.databinding.HomeActivityBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the hub's one data-binding layout, home_activity, to its binding class, in the same shape
 * as the video part's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(layoutId == R.layout.home_activity) {
      final Object tag = view.getTag();
      // The tag names the layout variant the root came from; without one no variant can be
      // matched, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if("layout/home_activity_0".equals(tag)) {
        return new HomeActivityBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Bindings over several root views are not mapped, so this returns null for every layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/home_activity_0".equals(tag) ? R.layout.home_activity : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name, the catch-all "_all".
    return id == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lists the library's base adapters mapper as this mapper's single dependency, so lookups can
    // also reach its bindings.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
