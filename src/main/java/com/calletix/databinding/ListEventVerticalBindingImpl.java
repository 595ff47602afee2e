/*
 * Implements the event row binding. setItemData stores the item, sets dirty bit 0x1 and schedules
 * a rebind. executeBindings then reads foto, namaEvent, lokasiEvent and waktuEvent and writes them
 * into the image and three of the text views. mDirtyFlags is read and written only under the
 * instance lock, and 0x2 marks a full refresh from invalidateAll. tvStatus is held but never
 * written here.
 */
package com.calletix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calletix.R;
import com.calletix.event.model.EventListItem;

public class ListEventVerticalBindingImpl extends ListEventVerticalBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tvStatus is located by its id and stored in slot 5 of the 6 slots that mapBindings fills.
    // The other five views are found through binding tags.
    sViewsWithIds.put(R.id.tv_status, 5);
  }

  private long mDirtyFlags = -1L;

  public ListEventVerticalBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ListEventVerticalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots map as 0 main, 1 ivEvent, 2 tvJudul, 3 tvLokasi, 4 tvTanggal, 5 tvStatus. Changing an
    // index would hand a view to the wrong field or make the cast fail.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.ivEvent.setTag(null);
    this.main.setTag(null);
    this.tvJudul.setTag(null);
    this.tvLokasi.setTag(null);
    // tvStatus is left out here because it was found by id, so it has no binding tag to clear.
    this.tvTanggal.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial -1 or any pending bits with 0x2 before scheduling a rebind. The
        // constructor relies on this so that the first pass fills every bound view.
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
      if (1 == variableId) {
        setItemData((com.calletix.event.model.EventListItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItemData(@Nullable EventListItem ItemData) {
    this.mItemData = ItemData;
    synchronized(this) {
      // Adds bit 0x1 without dropping a pending 0x2. notifyPropertyChanged(1) uses the same id
      // that setVariable accepts for the item.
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
      // Snapshots the flags and clears them under the lock. An item set while this pass runs marks
      // a new bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDataFoto = null;
    java.lang.String itemDataLokasiEvent = null;
    java.lang.String itemDataWaktuEvent = null;
    java.lang.String itemDataNamaEvent = null;
    com.calletix.event.model.EventListItem itemData = mItemData;

    // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the item is
    // re-read even if setItemData was never called. Flags of 0 skip both blocks.
    if ((dirtyFlags & 0x3L) != 0) {



	// A null item leaves all four strings null, and those nulls still reach the adapters below.
	if (itemData != null) {
		// read itemData.foto
		itemDataFoto = itemData.getFoto();
		// read itemData.lokasiEvent
		itemDataLokasiEvent = itemData.getLokasiEvent();
		// read itemData.waktuEvent
		itemDataWaktuEvent = itemData.getWaktuEvent();
		// read itemData.namaEvent
		itemDataNamaEvent = itemData.getNamaEvent();
	}
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // foto goes to the image through setImageByUrl. namaEvent goes to tvJudul, lokasiEvent to
        // tvLokasi and waktuEvent to tvTanggal.
        com.calletix.event.utils.BindingAdapterUtilKt.setImageByUrl(this.ivEvent, itemDataFoto);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJudul, itemDataNamaEvent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLokasi, itemDataLokasiEvent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTanggal, itemDataWaktuEvent);
    }
  }
}
