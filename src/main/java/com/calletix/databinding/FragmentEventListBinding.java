/*
 * Base type for fragment_event_list bindings, holding the app bar and the event-list view model.
 * The two inflate methods are how a fragment builds one. Both go through inflateInternal with the
 * fixed layout id, which leads to the mapper's getDataBinder and a FragmentEventListBindingImpl;
 * the short form supplies DataBindingUtil's default component.
 */
package com.calletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.calletix.R;
import com.calletix.event.view.ui.eventlist.EventListViewModel;

/**
 * Binding for the fragment_event_list layout: the app bar that holds the toolbar, and the view
 * model the fragment fetches through.
 */
public abstract class FragmentEventListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @Bindable
  protected EventListViewModel mViewmodel;

  protected FragmentEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
  }

  public abstract void setViewmodel(@Nullable EventListViewModel viewmodel);

  @Nullable
  public EventListViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the LayoutInflater meaning: true adds the inflated layout to root. root may
    // be null when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventListBinding>inflateInternal(inflater, R.layout.fragment_event_list, root, attachToRoot, component);
  }
}
