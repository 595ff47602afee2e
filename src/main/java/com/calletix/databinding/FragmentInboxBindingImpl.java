/*
 * Implements the inbox binding. It takes the root, app bar, list and empty-state views from the
 * inflated layout and keeps pending work in a dirty-flag word guarded by the instance lock.
 * setViewmodel only stores the reference, without marking a flag or requesting a rebind, and
 * executeBindings only clears the flags. So no view here changes when the model is set.
 */
package com.calletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calletix.R;
import com.calletix.inbox.view.ui.InboxViewModel;

public class FragmentInboxBindingImpl extends FragmentInboxBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views found by id rather than by a binding tag are keyed here to their slot in the bindings
    // array: the list goes to slot 2 and the empty-state container to slot 3.
    sViewsWithIds.put(R.id.rv_inbox, 2);
    sViewsWithIds.put(R.id.ly_no_data, 3);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentInboxBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 4 slots. Slot 0 becomes mboundView0, slot 1 the app bar, and
    // slots 2 and 3 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentInboxBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // Clears the binding tags used to find these views. setRootTag then marks the root so that a
    // later bind call finds this binding.
    this.appBar.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with 0x2 and schedules a rebind. The constructor calls this,
        // so a new binding reports pending work until executeBindings runs.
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
      // Only variable id 2 is accepted, and its object is cast to InboxViewModel, so an object of
      // another type throws ClassCastException. Any other id returns false.
      if (2 == variableId) {
        setViewmodel((com.calletix.inbox.view.ui.InboxViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable InboxViewModel Viewmodel) {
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
