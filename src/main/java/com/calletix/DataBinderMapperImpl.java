/*
 * Maps this app's data-bound layouts to their binding classes for the data binding runtime.
 * getDataBinder turns a resource id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the single expected string and builds the matching
 * BindingImpl. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString names BR ids. collectDependencies returns the library's baseAdapters mapper
 * as this mapper's one dependency.
 */
package com.calletix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calletix.databinding.ActivityLaksamanaHomeBindingImpl;
import com.calletix.databinding.ActivityMenuBindingImpl;
import com.calletix.databinding.FragmentEventListBindingImpl;
import com.calletix.databinding.FragmentInboxBindingImpl;
import com.calletix.databinding.ListActivityMenuBindingImpl;
import com.calletix.databinding.ListEventVerticalBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the binding class of each bound layout from the layout id and the root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * can mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYLAKSAMANAHOME = 1;

  private static final int LAYOUT_ACTIVITYMENU = 2;

  private static final int LAYOUT_FRAGMENTEVENTLIST = 3;

  private static final int LAYOUT_FRAGMENTINBOX = 4;

  private static final int LAYOUT_LISTACTIVITYMENU = 5;

  private static final int LAYOUT_LISTEVENTVERTICAL = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_laksamana_home, LAYOUT_ACTIVITYLAKSAMANAHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_list, LAYOUT_FRAGMENTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_activity_menu, LAYOUT_LISTACTIVITYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_event_vertical, LAYOUT_LISTEVENTVERTICAL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_inbox gives 4 and reaches the FRAGMENTINBOX case. A layout id
    // absent from the table gives 0, the if is skipped, and null comes back.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each root is tagged "layout/<name>_0". The bindings shown here clear that tag with
      // setTag(null) once mapped. A root with no tag cannot be matched, so it fails with an
      // exception instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLAKSAMANAHOME: {
          // Each case accepts one exact tag. A root found under this layout id but tagged
          // otherwise throws IllegalArgumentException, and the message includes the tag received.
          if ("layout/activity_laksamana_home_0".equals(tag)) {
            return new ActivityLaksamanaHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_laksamana_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENU: {
          if ("layout/activity_menu_0".equals(tag)) {
            return new ActivityMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTLIST: {
          if ("layout/fragment_event_list_0".equals(tag)) {
            return new FragmentEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOX: {
          if ("layout/fragment_inbox_0".equals(tag)) {
            return new FragmentInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTACTIVITYMENU: {
          if ("layout/list_activity_menu_0".equals(tag)) {
            return new ListActivityMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_activity_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTEVENTVERTICAL: {
          if ("layout/list_event_vertical_0".equals(tag)) {
            return new ListEventVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_event_vertical is invalid. Received: " + tag);
        }
      }
    }
    // null means this mapper does not know the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a merge root, so none binds several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag not in the table gives 0, the same answer as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For an id outside 0..2, SparseArray.get returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each table sits in its own nested class, so it is filled only when its sKeys is first touched.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.itemData, "itemData");
      sKeys.put(BR.viewmodel, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder checks, so any tag getDataBinder accepts
     * maps back here to its layout id.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_laksamana_home_0", R.layout.activity_laksamana_home);
      sKeys.put("layout/activity_menu_0", R.layout.activity_menu);
      sKeys.put("layout/fragment_event_list_0", R.layout.fragment_event_list);
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
      sKeys.put("layout/list_activity_menu_0", R.layout.list_activity_menu);
      sKeys.put("layout/list_event_vertical_0", R.layout.list_event_vertical);
    }
  }
}
