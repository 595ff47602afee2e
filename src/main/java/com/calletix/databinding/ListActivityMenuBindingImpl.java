/*
 * Implements the menu row binding. setItemData records the item, sets dirty bit 0x1 and schedules
 * a rebind. executeBindings later reads the icon, layanan and namaMenu values and pushes them into
 * the image and the two text views. The dirty bits live in mDirtyFlags under the instance lock,
 * with 0x2 marking a full refresh, and the views are written only when either bit is set.
 */
package com.calletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calletix.menu.model.MenuListItem;

public class ListActivityMenuBindingImpl extends ListActivityMenuBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Null because no view here is looked up by id. All four views come from binding tags into the 4
   * slots that mapBindings fills.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ListActivityMenuBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ListActivityMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to find these views. setRootTag then marks the root so
    // that bind can return this binding later.
    this.ivEvent.setTag(null);
    this.main.setTag(null);
    this.tvLokasi.setTag(null);
    this.tvNamaMenu.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the initial -1 (all bits set) or any pending bits with 0x2, then schedules
        // executeBindings.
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
      // Id 1 is the only accepted variable, and its object is cast to MenuListItem. Any other id
      // returns false and leaves the binding untouched.
      if (1 == variableId) {
        setItemData((com.calletix.menu.model.MenuListItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItemData(@Nullable MenuListItem ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      // This ORs the bit in rather than assigning it, so a pending full refresh (0x2) survives.
      // notifyPropertyChanged then signals observers with id 1, the same id that setVariable maps
      // to the item.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets the flags in one locked step. A setItemData call made during this pass
      // therefore sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDataIcon = null;
    java.lang.String itemDataLayanan = null;
    java.lang.String itemDataNamaMenu = null;
    com.calletix.menu.model.MenuListItem itemData = mItemData;

    // 0x3 covers both the item bit and the full-refresh bit. For example, after only setItemData
    // the flags are 0x1, and 0x1 & 0x3 = 1, so the values are read.
    if ((dirtyFlags & 0x3L) != 0) {



	// With a null item the three strings stay null, and the adapters below are still called with
	// those nulls.
	if (itemData != null) {
		// read itemData.icon
		itemDataIcon = itemData.getIcon();
		// read itemData.layanan
		itemDataLayanan = itemData.getLayanan();
		// read itemData.namaMenu
		itemDataNamaMenu = itemData.getNamaMenu();
	}
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The icon string goes to setImageByUrl. namaMenu goes to tvNamaMenu and layanan goes to
        // tvLokasi.
        com.calletix.menu.utils.BindingAdapterUtilKt.setImageByUrl(this.ivEvent, itemDataIcon);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLokasi, itemDataLayanan);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNamaMenu, itemDataNamaMenu);
    }
  }
}
