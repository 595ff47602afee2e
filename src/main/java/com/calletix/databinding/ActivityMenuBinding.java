/*
 * Declares the public view fields and the view-model slot for activity_menu bindings.
 * ActivityMenuBindingImpl supplies the views from mapBindings and implements setViewmodel.
 * getViewmodel returns whatever was last stored, which is null until setViewmodel is called.
 */
package com.calletix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calletix.menu.view.ui.MenuViewModel;

/**
 * Binding for the activity_menu layout: the back arrow, the search box and the view model that
 * loads the menu.
 */
public abstract class ActivityMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SearchView searchMenu;

  @Bindable
  protected MenuViewModel mViewmodel;

  protected ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, SearchView searchMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.searchMenu = searchMenu;
  }

  public abstract void setViewmodel(@Nullable MenuViewModel viewmodel);

  @Nullable
  public MenuViewModel getViewmodel() {
    return mViewmodel;
  }
}
