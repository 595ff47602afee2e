/*
 * Finds where the complaint happens and passes it on. onCreate shows the last known GPS location,
 * or the network one, then asks LocationManager for live GPS updates that arrive in
 * onLocationChanged. showLocation keeps the newest place in location and its label in alamat. The
 * button copies the category extras this activity was started with, plus that place, into the
 * PengaduanActivity intent, and updates stop in onDestroy.
 */
package com.calletix.laksa

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.calletix.R

/**
 * Picks the complaint's place: the device's location from LocationManager, named by Geocoder where
 * it knows an address, handed on to PengaduanActivity with the chosen category.
 */
class LaksaMapsActivity : AppCompatActivity(), LocationListener {
	private lateinit var locationManager: LocationManager
	private lateinit var tvAlamat: TextView
	private var location: Location? = null
	private var alamat: String? = null

	@SuppressLint("MissingPermission")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_laksa_maps)
		tvAlamat = findViewById(R.id.tv_alamat)
		// A kategori extra that is absent shows as "#null".
		findViewById<TextView>(R.id.tv_kategori).text = "#" + intent.getStringExtra("kategori")

		locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
		// SecurityException is caught, so without location permission location stays null and the
		// button only shows the toast.
		try {
			showLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
				?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
			// A minimum time of 0 and distance of 0 deliver every GPS reading, and each one
			// repeats the Geocoder lookup in showLocation.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this)
		} catch (e: SecurityException) {
			e.printStackTrace()
		}

		findViewById<Button>(R.id.btn_pilih_lokasi).setOnClickListener {
			val place = location
			if (place == null) {
				Toast.makeText(this, "Lokasi belum ditemukan", Toast.LENGTH_LONG).show()
			} else {
				// The coordinates are narrowed from Double to Float, which keeps about seven
				// significant digits. PengaduanDao also takes them as floats.
				startActivity(Intent(this, PengaduanActivity::class.java)
					.putExtra("id_unor", intent.getStringExtra("id_unor"))
					.putExtra("id_kategori", intent.getStringExtra("id_kategori"))
					.putExtra("kode_unor", intent.getStringExtra("kode_unor"))
					.putExtra("kategori", intent.getStringExtra("kategori"))
					.putExtra("alamat", alamat)
					.putExtra("latitude", place.latitude.toFloat())
					.putExtra("longitude", place.longitude.toFloat()))
			}
		}
	}

	override fun onLocationChanged(location: Location) {
		showLocation(location)
	}

	private fun showLocation(place: Location?) {
		location = place
		if (place == null) {
			tvAlamat.text = "Lokasi belum ditemukan"
			return
		}
		// Without an address from the Geocoder the coordinates name the place.
		alamat = try {
			// A null result, an empty list and an exception all fall through to the coordinate
			// text: latitude 1.5 and longitude 2.25 give "1.5, 2.25".
			Geocoder(this).getFromLocation(place.latitude, place.longitude, 1)?.firstOrNull()?.getAddressLine(0)
		} catch (e: Exception) {
			null
		} ?: "${place.latitude}, ${place.longitude}"
		tvAlamat.text = alamat
	}

	override fun onDestroy() {
		// The activity itself is the listener, so removeUpdates stops LocationManager from calling
		// it after it is destroyed.
		locationManager.removeUpdates(this)
		super.onDestroy()
	}
}
