/*
 * A one-method callback for handling a back press.
 */
package com.calletix.tools.interfaces;

public interface OnBackPressed {
    public void onBackPressed();
}
