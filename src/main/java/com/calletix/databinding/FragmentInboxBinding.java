/*
 * Declares the typed holder for the inbox fragment's views. It exposes the app bar, the
 * empty-state container and the list as final fields, and keeps the inbox view model behind an
 * abstract setter that a subclass implements. Callers get an instance from a static inflate or
 * bind factory, each fixed to R.layout.fragment_inbox, and then hand it a view model.
 */
package com.calletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calletix.R;
import com.calletix.inbox.view.ui.InboxViewModel;

public abstract class FragmentInboxBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout lyNoData;

  @NonNull
  public final RecyclerView rvInbox;

  /**
   * Holds whatever setViewmodel last stored. It is null until then, and getViewmodel returns it as
   * is.
   */
  @Bindable
  protected InboxViewModel mViewmodel;

  /**
   * Only subclasses call this. They pass views already located in the inflated layout, and each
   * view is kept as a final field for the life of the binding.
   */
  protected FragmentInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout lyNoData, RecyclerView rvInbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.lyNoData = lyNoData;
    this.rvInbox = rvInbox;
  }

  public abstract void setViewmodel(@Nullable InboxViewModel viewmodel);

  @Nullable
  public InboxViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component. The root supplies layout parameters, and
    // attachToRoot decides whether the new views are added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned views are detached and take no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentInboxBinding>inflateInternal(inflater, R.layout.fragment_inbox, null, false, component);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's layout is fragment_inbox, since bind looks up or creates
    // the binding for that layout id.
    return (FragmentInboxBinding)bind(component, view, R.layout.fragment_inbox);
  }
}
