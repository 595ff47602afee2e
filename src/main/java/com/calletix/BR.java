package com.calletix;

/**
 * Ids of the bound variables, as the binding classes pass them to setVariable and
 * notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int itemData = 1;

  public static final int viewmodel = 2;
}
