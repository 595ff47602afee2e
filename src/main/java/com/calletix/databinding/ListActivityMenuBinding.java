/*
 * Declares the typed holder for one menu-list row. An image, the row's LinearLayout and two text
 * views are exposed as final fields, and a MenuListItem is held as the bindable row data. A
 * subclass supplies setItemData. Callers obtain the binding through the static inflate or bind
 * factories, each fixed to R.layout.list_activity_menu, and then pass each row's item to
 * setItemData.
 */
package com.calletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calletix.R;
import com.calletix.menu.model.MenuListItem;

public abstract class ListActivityMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvLokasi;

  @NonNull
  public final TextView tvNamaMenu;

  /**
   * Holds the last item given to setItemData. It is null before the first call, and getItemData
   * returns it unchanged.
   */
  @Bindable
  protected MenuListItem mItemData;

  /**
   * Parameters arrive in field-name order rather than layout order. The subclass maps each one
   * from its slot in the bindings array.
   */
  protected ListActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEvent, LinearLayout main, TextView tvLokasi, TextView tvNamaMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEvent = ivEvent;
    this.main = main;
    this.tvLokasi = tvLokasi;
    this.tvNamaMenu = tvNamaMenu;
  }

  public abstract void setItemData(@Nullable MenuListItem itemData);

  @Nullable
  public MenuListItem getItemData() {
    return mItemData;
  }

  @NonNull
  public static ListActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses the library's default component. The root supplies
    // layout parameters, and attachToRoot decides whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListActivityMenuBinding>inflateInternal(inflater, R.layout.list_activity_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the row comes back detached and without a
    // parent's layout parameters.
    return ViewDataBinding.<ListActivityMenuBinding>inflateInternal(inflater, R.layout.list_activity_menu, null, false, component);
  }

  @NonNull
  public static ListActivityMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListActivityMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_activity_menu, because bind looks up or
    // creates the binding for that layout id.
    return (ListActivityMenuBinding)bind(component, view, R.layout.list_activity_menu);
  }
}
