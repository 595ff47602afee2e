/*
 * Holds a username and password as compile-time constants on the companion.
 */
package com.calletix.laksamana.constant

class General {

    companion object {
        const val username: String = "YOUR_USERNAME"
        const val password: String = "YOUR_PASSWORD"
    }

}
