package com.calletix.menu.utils

object Constants {

    const val DEBUG = true

    const val REQUEST_TIMEOUT_DURATION = 10

    const val BASE_URL = "http://203.0.113.10/"
    const val BASE_IMAGE_MENU = "http://203.0.113.10/uploads/iconMenuSSC/"

}
