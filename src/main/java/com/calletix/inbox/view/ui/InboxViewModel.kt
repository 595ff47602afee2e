/*
 * Adds nothing to BaseViewModel; InboxFragment obtains it and binds it to its layout.
 */
package com.calletix.inbox.view.ui

import com.calletix.event.view.base.BaseViewModel

class InboxViewModel() : BaseViewModel() {

}
