/*
 * Concrete activity_menu binding. mapBindings fills three slots: the root by its tag, and the back
 * arrow and search box by the ids in sViewsWithIds. The view model can arrive through setViewmodel
 * or the generic setVariable, but no view reads it, so executeBindings only clears the dirty
 * flags.
 */
package com.calletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calletix.R;
import com.calletix.menu.view.ui.MenuViewModel;

public class ActivityMenuBindingImpl extends ActivityMenuBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The back arrow and the search box are found by id; the root (0) by its tag.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.search_menu, 2);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 marks everything pending until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityMenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.SearchView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the one bit this class sets. After construction the flags only ever hold 0x2 or
        // 0.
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
      // 2 is BR.viewmodel. A non-null value of another type fails the cast with
      // ClassCastException, and any other id returns false so the caller knows it was not taken.
      if (2 == variableId) {
        setViewmodel((com.calletix.menu.view.ui.MenuViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable MenuViewModel Viewmodel) {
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
