/*
 * Holds app-wide settings; the "calletix.server" system property overrides the server base URL
 * when it is set.
 */
package com.calletix.menu.utils

object Constants {

    const val DEBUG = true

    const val REQUEST_TIMEOUT_DURATION = 10

    val BASE_URL: String = System.getProperty("calletix.server", "https://203.0.113.10/")
    val BASE_IMAGE_MENU = BASE_URL + "uploads/iconMenuSSC/"

}
