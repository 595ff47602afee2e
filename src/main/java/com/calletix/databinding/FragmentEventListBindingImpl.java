/*
 * Concrete fragment_event_list binding. With sViewsWithIds null, mapBindings finds its views by
 * their layout tags only, and the constructor then clears those tags. The view model is stored
 * through setViewmodel or through setVariable with id 2. executeBindings only resets the dirty
 * flags because nothing in the layout reads the view model.
 */
package com.calletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calletix.event.view.ui.eventlist.EventListViewModel;

public class FragmentEventListBindingImpl extends FragmentEventListBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentEventListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the root and 1 the app bar, both found by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentEventListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        );
    // Once mapBindings has placed the app bar in slot 1, its tag is no longer needed, so it is
    // cleared just as the root's is.
    this.appBar.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit set here. hasPendingBindings stays true until the next
        // executeBindings puts the flags back to 0.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id but 2 returns false. A value that is not an EventListViewModel fails the cast.
      if (2 == variableId) {
        setViewmodel((com.calletix.event.view.ui.eventlist.EventListViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable EventListViewModel Viewmodel) {
    // The layout reads nothing from the view model, so storing it is all there is to do.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
