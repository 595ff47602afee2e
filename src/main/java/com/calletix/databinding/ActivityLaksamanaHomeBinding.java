package com.calletix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_laksamana_home layout, which binds no views and no variables: the
 * activity looks its views up itself.
 */
public abstract class ActivityLaksamanaHomeBinding extends ViewDataBinding {

  protected ActivityLaksamanaHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
