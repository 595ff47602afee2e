/*
 * Click and long-click callbacks, each given the view and its int position.
 */
package com.calletix.tools.interfaces;

import android.view.View;

public interface RvListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
