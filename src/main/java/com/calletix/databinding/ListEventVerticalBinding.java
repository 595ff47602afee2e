/*
 * Declares the typed holder for one vertical event-list row. It exposes an image, the row's
 * LinearLayout and four text views as final fields, and holds an EventListItem as the bindable row
 * data. A subclass implements setItemData. Callers build the binding with a static inflate or bind
 * factory, each fixed to R.layout.list_event_vertical, and then supply each row's item through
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
import com.calletix.event.model.EventListItem;

public abstract class ListEventVerticalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvJudul;

  @NonNull
  public final TextView tvLokasi;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTanggal;

  /**
   * Holds the item most recently passed to setItemData. It is null until the first call, and
   * getItemData returns it as is.
   */
  @Bindable
  protected EventListItem mItemData;

  /**
   * The six views arrive in field-name order, not layout order. The subclass picks each one from
   * its slot in the bindings array.
   */
  protected ListEventVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEvent, LinearLayout main, TextView tvJudul, TextView tvLokasi, TextView tvStatus,
      TextView tvTanggal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEvent = ivEvent;
    this.main = main;
    this.tvJudul = tvJudul;
    this.tvLokasi = tvLokasi;
    this.tvStatus = tvStatus;
    this.tvTanggal = tvTanggal;
  }

  public abstract void setItemData(@Nullable EventListItem itemData);

  @Nullable
  public EventListItem getItemData() {
    return mItemData;
  }

  @NonNull
  public static ListEventVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. The root gives layout parameters, and attachToRoot
    // decides whether the row is added to it at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListEventVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListEventVerticalBinding>inflateInternal(inflater, R.layout.list_event_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ListEventVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListEventVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the row is returned detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<ListEventVerticalBinding>inflateInternal(inflater, R.layout.list_event_vertical, null, false, component);
  }

  @NonNull
  public static ListEventVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListEventVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from list_event_vertical, since bind
    // resolves the binding by that layout id.
    return (ListEventVerticalBinding)bind(component, view, R.layout.list_event_vertical);
  }
}
