/*
 * Shared app settings; the server root can be overridden through the calletix.server system
 * property.
 */
package com.calletix.event.utils

object Constants {
    const val REQUEST_TIMEOUT_DURATION = 10
    val BASE_URL: String = System.getProperty("calletix.server", "https://events.example/")    // Change base_url here
    val BASE_IMAGE_EVENT = BASE_URL + "images/acara/"
    const val DEBUG = true
}
