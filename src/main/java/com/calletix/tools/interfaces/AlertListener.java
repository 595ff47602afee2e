/*
 * Two callbacks for positive and negative dialog outcomes, each given the dialog and an int id.
 */
package com.calletix.tools.interfaces;

import android.content.DialogInterface;

@SuppressWarnings("WeakerAccess")
public interface AlertListener {
    void PositiveMethod(DialogInterface dialog, int id);
    void NegativeMethod(DialogInterface dialog, int id);

}
