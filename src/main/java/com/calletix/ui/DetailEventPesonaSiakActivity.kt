/*
 * Shows the details of one event that arrive as String extras on the launching intent: title,
 * time, description, location and an image fetched from the server. onCreate inflates the layout
 * and then calls initComponent. That method binds the views, copies each extra into a nullable
 * field and calls initContent to fill the views. Last, initToolbar adds a back button that
 * finishes the activity. Any exception in initComponent is caught and printed, which leaves the
 * views blank.
 */
package com.calletix.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calletix.R
import com.squareup.picasso.Picasso
import java.util.Objects

class DetailEventPesonaSiakActivity : AppCompatActivity() {

    lateinit var ivDetail: ImageView
    lateinit var tvTitle : TextView
    lateinit var tvWaktu : TextView
    lateinit var tvKeterangan : TextView
    lateinit var tvLokasi : TextView

    private lateinit var bundle: Bundle

    /**
     * The foto extra is appended to this prefix to form the image URL, so foto "a.jpg" loads the
     * server root plus "images/acara/a.jpg".
     */
    var URL_EVENT: String = System.getProperty("calletix.server", "https://events-portal.example/") + "images/acara/"
    /**
     * The launching code must put each value under these keys as a String. A key that is absent or
     * holds another type leaves its field null.
     */
    var KEY_ID: String = "id_event"
    var KEY_NAMA: String = "nama_event"
    var KEY_WAKTU: String = "waktu_event"
    var KEY_LOKASI: String = "lokasi_event"
    var KEY_LAT: String = "latitude"
    var KEY_LNG: String = "longitude"
    var KEY_DESK: String = "deskripsi"
    var KEY_KONTAK: String = "kontak"
    var KEY_FOTO: String = "foto"

    var id: String? = null
    var nama_event: String? = null
    var lokasi: String? = null
    var waktu: String? = null
    var lat: String? = null
    var lng: String? = null
    var deskripsi: String? = null
    var kontak: String? = null
    var foto: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_event_pesona_siak)
        initComponent()
        initToolbar()
    }

    private fun initComponent()
    {
        try{
            ivDetail = findViewById(R.id.iv_detail_event)
            tvTitle = findViewById(R.id.tv_title)
            tvWaktu = findViewById(R.id.tv_waktu)
            tvKeterangan = findViewById(R.id.tv_keterangan)
            tvLokasi = findViewById(R.id.tv_lokasi)

            bundle = Bundle()
            val extras = intent.extras
            if (extras != null) {
                bundle = extras
            } else {
                // Throwing here skips the field copies and initContent and goes to the catch
                // below, so the activity stays open with empty views.
                throw NullPointerException()
            }

            if (extras != null) {
                id = bundle.getString(KEY_ID, null)
                nama_event = bundle.getString(KEY_NAMA, null)
                lokasi = bundle.getString(KEY_LOKASI, null)
                waktu = bundle.getString(KEY_WAKTU, null)
                lat = bundle.getString(KEY_LAT, null)
                lng = bundle.getString(KEY_LNG, null)
                deskripsi = bundle.getString(KEY_DESK, null)
                kontak = bundle.getString(KEY_KONTAK, null)
                foto = bundle.getString(KEY_FOTO, null)

                Log.e(javaClass.name, "onCreate Lokasi => "+lokasi)
            }
            initContent()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    private fun initContent(){
        // String concatenation turns a null lokasi into "Lokasi : null".
        val lbl : String = "Lokasi : "+lokasi
        tvTitle.text = nama_event
        tvWaktu.text = waktu
        tvKeterangan.text = deskripsi
        tvLokasi.text = lbl
        // A null foto is appended as the text "null". The launcher icon is shown while the image
        // loads and again if the load fails.
        val builders = Picasso.get().load(URL_EVENT + foto)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
        builders.into(ivDetail)
    }

    private fun initToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_black)
        setSupportActionBar(toolbar)
        // requireNonNull throws when no support action bar exists. initToolbar has no catch, so
        // that exception escapes onCreate.
        val actionBar = Objects.requireNonNull(supportActionBar)
        actionBar?.setTitle("Detail Event")
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
