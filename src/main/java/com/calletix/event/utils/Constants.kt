package com.calletix.event.utils

object Constants {
    const val REQUEST_TIMEOUT_DURATION = 10
    const val BASE_URL = "https://events.example/"    // Change base_url here
    /**
     * Image paths from the API are appended directly, so keep the trailing slash.
     */
    const val BASE_IMAGE_EVENT = "http://events.example/images/acara/"
    const val DEBUG = true
}
