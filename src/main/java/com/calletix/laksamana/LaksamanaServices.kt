/*
 * Retrofit endpoint for the totals; returning Response keeps the HTTP status, and body() is null
 * on errors.
 */
package com.calletix.laksamana

import retrofit2.Response
import retrofit2.http.GET

interface LaksamanaServices {
	@GET("/index.php//services/api_android/Laksa_Pengaduan/totalSeluruhPengaduan")
	suspend fun getTotalSeluruhPengaduan() : Response<TotalPengaduanItem>
}
