/*
 * Shows the app's home dashboard: a row of shortcut tiles that each open another screen or the
 * phone dialer, an auto-scrolling banner loaded from the server with one dot indicator per page,
 * and a horizontal list of events taken from PesonaSiakEventVM. onCreateView binds every view
 * first, then wires the tiles, requests missing permissions and starts both the slider request and
 * its timer. onActivityCreated attaches the view model observers that fill the event list. The
 * slider state (sliderList, sliderAdapter, currentPage, timer) is shared between the network
 * callback, the timer and the page callback, and onDestroyView cancels the timer.
 */
package com.calletix.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.request.RequestOptions
import com.glide.slider.library.SliderLayout
import com.glide.slider.library.slidertypes.BaseSliderView
import com.glide.slider.library.slidertypes.TextSliderView
import com.glide.slider.library.tricks.ViewPagerEx
import com.calletix.R
import com.calletix.adapter.EventPesonaSiakAdapter
import com.calletix.adapter.SliderAdapter
import com.calletix.api.MyRetrofit
import com.calletix.data.model.event.EventPesonaSiakItem
import com.calletix.event.view.ui.eventlist.EventListFragment
import com.calletix.laksamana.LaksamanaHomeActivity
import com.calletix.menu.view.ui.MenuActivity
import com.calletix.model.SliderList
import com.calletix.tools.RecyclerItemClickListenr
import com.calletix.tools.interfaces.OnBackPressed
import com.calletix.ui.DetailEventPesonaSiakActivity
import com.calletix.ui.PesonaSiakEventVM
import com.calletix.webview.BeritaActivity
import com.calletix.webview.DokumentasiHukumActivity
import com.calletix.webview.InformasiPublikActivity
import com.calletix.webview.PelayananKecamatanActivity
import com.calletix.webview.PengaduanHubunganIndustriActivity
import com.calletix.webview.PerizinanTerpaduActivity
import com.calletix.webview.PesonaSiakActivity
import com.calletix.webview.PortalActivity
import com.calletix.webview.RadioActivity
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the ViewPagerEx, OnBackPressed and slider-click interfaces, but every one of those
 * callbacks is empty here; the ViewPagerEx listener is only registered on mDemoSlider by
 * initSlider.
 */
class DashboarAktifFragment : Fragment(), ViewPagerEx.OnPageChangeListener,
    OnBackPressed, BaseSliderView.OnSliderClickListener {

    private var TAG: String = "DashboarAktifFragment"
    /**
     * Belongs to the SliderLayout banner built by initSlider; the banner that sliderShow drives is
     * vpSlider.
     */
    private var mDemoSlider: SliderLayout? = null
    private lateinit var tvEvent: TextView
    private lateinit var rvEvent: RecyclerView
    private lateinit var toolbar: Toolbar

    /**
     * The tile containers are nullable because they are only assigned in onCreateView, and
     * initComponent dereferences them with !!, so binding must come first.
     */
    private var llLaksamana: LinearLayout? = null
    private var llBerita: LinearLayout? = null
    private var llRadio: LinearLayout? = null
    private var llPortal: LinearLayout? = null
    private var llInformasi: LinearLayout? = null
    private var ll112: LinearLayout? = null
    private var llWisata: LinearLayout? = null
    private var llPerizinan: LinearLayout? = null
    private var llDocumentasi: LinearLayout? = null
    private var llPengaduan: LinearLayout? = null
    private var llPelayanan: LinearLayout? = null

    /* -------------------------------------------------------------------------- */
    /* Parsing */
    private lateinit var viewModel: PesonaSiakEventVM
    /**
     * Read by the item click listener by position. showData sets it in the same main-thread call
     * that sets the adapter, so the list is always in place before any item can be tapped.
     */
    private lateinit var eventList: List<EventPesonaSiakItem>

    /* Cari */
    private lateinit var llCari: LinearLayout

    /* -------------------------------------------------------------------------- */
    /* SLIDER */
    private lateinit var vpSlider: ViewPager2
    private lateinit var lyIndicatorSlider: LinearLayout
    /**
     * Assigned only in the slider onResponse; setupIndicator reads sliderAdapter, so it may only
     * run after that assignment.
     */
    private lateinit var sliderList: List<SliderList>
    private lateinit var sliderAdapter: SliderAdapter

    /**
     * Used here only to read the KEY_ names that the event extras are stored under.
     */
    var classDetailEventPesonaSiak = DetailEventPesonaSiakActivity()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        val v: View = inflater.inflate(R.layout.fragment_dashboard_aktif, container, false)
        // Every view is looked up in the freshly inflated v, and all lookups must finish before
        // the init calls below use these fields.
        llLaksamana = v.findViewById(R.id.ll_laksamana)
        llBerita = v.findViewById(R.id.ll_berita)
        llRadio = v.findViewById(R.id.ll_radio)
        llPortal = v.findViewById(R.id.ll_portal)
        llInformasi = v.findViewById(R.id.ll_informasi)
        ll112 = v.findViewById(R.id.ll_112)
        llWisata = v.findViewById(R.id.ll_wisata)
        llPerizinan = v.findViewById(R.id.ll_perizinan)
        llDocumentasi = v.findViewById(R.id.ll_dokumentasi)
        llPengaduan = v.findViewById(R.id.ll_pengaduan)
        llPelayanan = v.findViewById(R.id.ll_pelayanan)
        rvEvent = v.findViewById(R.id.rv_event)
        mDemoSlider = v.findViewById(R.id.slider)
        tvEvent = v.findViewById(R.id.tv_event)
        toolbar = v.findViewById(R.id.toolbar)
        llCari = v.findViewById(R.id.ll_cari)

        vpSlider = v.findViewById(R.id.vp_slider)
        lyIndicatorSlider = v.findViewById(R.id.ly_indikator)

        // Order matters: initToolbar and initComponent need the bound views, and sliderShow needs
        // vpSlider and lyIndicatorSlider.
        initToolbar()
        initComponent()
        checkAndRequestPermission()
        sliderShow()

        /* Klik Event */
        rvEvent.addOnItemTouchListener(
            RecyclerItemClickListenr(context, rvEvent,
                object : RecyclerItemClickListenr.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        Log.e(TAG, "rv addOnItemTouchListener onItem CLICKED")

                        // The position comes from RecyclerItemClickListenr and indexes eventList
                        // directly; it matches the row because showData builds the adapter from
                        // the same list.
                        val id = eventList[position].idEvent
                        val nama = eventList[position].namaEvent
                        val waktu = eventList[position].waktuEvent
                        val lokasi = eventList[position].lokasiEvent
                        val lat = eventList[position].latitude
                        val lng = eventList[position].longitude
                        val desk = eventList[position].deskripsi
                        val kontak = eventList[position].kontak
                        val foto = eventList[position].foto

                        // Each event field goes into its own extra under the detail activity's
                        // key, so that screen can rebuild the event without another request.
                        val intent =
                            Intent(activity, DetailEventPesonaSiakActivity::class.java).apply {
                                putExtra(classDetailEventPesonaSiak.KEY_ID, id)
                                putExtra(classDetailEventPesonaSiak.KEY_NAMA, nama)
                                putExtra(classDetailEventPesonaSiak.KEY_WAKTU, waktu)
                                putExtra(classDetailEventPesonaSiak.KEY_LOKASI, lokasi)
                                putExtra(classDetailEventPesonaSiak.KEY_LAT, lat)
                                putExtra(classDetailEventPesonaSiak.KEY_LNG, lng)
                                putExtra(classDetailEventPesonaSiak.KEY_DESK, desk)
                                putExtra(classDetailEventPesonaSiak.KEY_KONTAK, kontak)
                                putExtra(classDetailEventPesonaSiak.KEY_FOTO, foto)
                            }
                        startActivity(intent)
                    }

                    override fun onItemLongClick(view: View, position: Int) {
                        Log.e(TAG, "rv addOnItemTouchListener onItemLong CLICKED")
                    }
                },
            )
        )

        // Replaces whatever the host activity shows in fl_container with EventListFragment and
        // adds the change to the back stack, so Back returns to this dashboard; if the fragment
        // has no activity, every call is skipped through ?. and nothing happens.
        tvEvent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val fragment: Fragment = EventListFragment()
                val transaction = activity?.supportFragmentManager?.beginTransaction()
                transaction?.replace(R.id.fl_container, fragment)
                transaction?.addToBackStack(null)
                transaction?.commit()
            }
        })

        // The search bar opens MenuActivity.
        llCari.setOnClickListener {
            val i = Intent(activity, MenuActivity::class.java)
            startActivity(i)
        }

        return v
    }

    /**
     * Runs after onCreateView, so rvEvent is bound and viewLifecycleOwner exists before showData
     * can be called.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers below are bound to this fragment's view and stop delivering once the view
        // is destroyed.
        viewModel = ViewModelProviders.of(this).get(PesonaSiakEventVM::class.java)
        Log.e(javaClass.name, "onActivityCreated: viewModel => $viewModel")

        /* Set Status Cek Server Oleh function */
        viewModel.getStatus().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The status is only logged; a null value counts as TRUE here because null != false.
            if (it != false) Log.e(TAG, "onActivityCreated TRUE") else Log.e(TAG, "onActivityCreated FALSE")
        })

        /* Set Data Dapet dari function */
        viewModel.getDataEvent().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            Log.e(javaClass.name, "onActivityCreated: viewModel => Start")
            Log.e(javaClass.name, "onActivityCreated: T => $it")
            try {
                showData(it)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.e(javaClass.name, "onActivityCreated: viewModel => End")
        })

    }

    /**
     * Index of the next page the auto-scroll moves to; it is incremented after every
     * setCurrentItem call.
     */
    private var currentPage = 0
    var sampleImages = intArrayOf(
        R.drawable.ssc,
        R.drawable.ssc2
    )

    /* -------------------------------------------------------------------------- */
    /* SLIDER */
    private fun sliderShow() {
        // getdata only enqueues the request and returns at once, so vpSlider has no adapter yet;
        // the callback registered below starts working once the adapter arrives.
        getdata()
        vpSlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the dot indicator in step with every page change, whether it comes from a
                // swipe or from the timer.
                setupCurrentIndicator(position)
            }
        })

        // Handler() binds to the looper of the calling thread, the main thread during
        // onCreateView, so the runnable touches vpSlider on the UI thread while the TimerTask runs
        // on the Timer's own thread and only posts to it.
        val handler = Handler()
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // Wraps the page counter so the auto-scroll cycles through every slider the server
                // returned, then starts again at 0.
                if (currentPage >= (vpSlider.adapter?.itemCount ?: 0)) {
                    currentPage = 0
                }
                // With 3 sliders, currentPage goes 0, 1, 2, then reaches 3 and is reset to 0.
                // Before the adapter exists the item count is 0, so every tick resets the counter
                // and calls setCurrentItem(0).
                vpSlider.setCurrentItem(currentPage++, true)
            }
        }
        timer = Timer()
        // The first page change comes 3000 ms after scheduling, then one every 3000 ms, until
        // onDestroyView cancels the timer.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, 3000, 3000)


    }

    /**
     * Created by sliderShow each time the view is created and cancelled in onDestroyView.
     */
    private var timer: Timer? = null

    override fun onDestroyView() {
        // Cancelling stops further ticks; without it the timer thread would keep posting page
        // changes for a view that no longer exists.
        timer?.cancel()
        super.onDestroyView()
    }

    private fun getdata() {

        try {
            // The try only catches exceptions thrown while building or enqueuing the call; network
            // errors arrive in onFailure instead.
            val getData = MyRetrofit.getInstance()
            getData.myApi.getSliders().enqueue(object : Callback<List<SliderList>>{
                override fun onResponse(call: Call<List<SliderList>>, response: Response<List<SliderList>>) {
                    // Retrofit delivers this callback on the main thread, so views can be set up
                    // here. A response with no body, such as any non-2xx status, or one that comes
                    // after the fragment left its activity, leaves the slider as it is.
                    if (context == null) return
                    sliderList = response.body() ?: return
                    // The adapter is also given vpSlider itself, not only the list.
                    sliderAdapter = SliderAdapter(context, sliderList, vpSlider)
                    vpSlider.adapter = sliderAdapter
                    // setupIndicator must run first, because setupCurrentIndicator only recolors
                    // dots that already exist.
                    setupIndicator()
                    setupCurrentIndicator(0)
                }

                override fun onFailure(call: Call<List<SliderList>>, t: Throwable) {
                    // On failure nothing is shown, and the timer keeps ticking against an empty
                    // pager.
                    Log.e(TAG, "getdata : onFailure => ${t.message}")
                }
            })
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun setupIndicator() {
        // One dot for each adapter item; arrayOfNulls creates the slots and the loop fills each of
        // them.
        val indicators = arrayOfNulls<ImageView>(sliderAdapter.itemCount)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes raw pixels, so the gap between dots is 4 px on each side whatever the
        // screen density.
        layoutParams.setMargins(4, 0, 4, 0)
        for (i in indicators.indices) {
            // Every dot starts inactive and shares the same layoutParams object.
            indicators[i] = ImageView(context)
            indicators[i]!!.let {
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        context!!,
                        R.drawable.indicator_inactive
                    )
                )
                it.layoutParams = layoutParams
                // Dots are appended in order, so child i of lyIndicatorSlider stands for page i.
                lyIndicatorSlider.addView(indicators[i])
            }
        }
    }

    /**
     * Marks only the dot at index as active. For example, index 1 with 3 dots turns child 1 active
     * and children 0 and 2 inactive; an index past the last child leaves all of them inactive. Any
     * error, such as a child that is not an ImageView, is caught and logged.
     */
    private fun setupCurrentIndicator(index: Int) {
        try {
            // Page callbacks can arrive after the fragment is detached; without a context no
            // drawables can be loaded, so the update is skipped.
            if (context != null) {
                val childCount = lyIndicatorSlider.childCount
                for (i in 0 until childCount) {
                    val imageView =
                        lyIndicatorSlider.getChildAt(i) as ImageView
                    if (i == index) {
                        imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!,
                                R.drawable.indicator_active
                            )
                        )
                    } else {
                        imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                context!!,
                                R.drawable.indicator_inactive
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(javaClass.name, "setupCurrentIndicator : catch => ${e.message}")
        }
    }

    /* -------------------------------------------------------------------------- */
    /* Showing Data On RecyclerView General Function*/
    private fun showData(data: List<EventPesonaSiakItem>) {
        Log.e(javaClass.name, "showData: data => $data")
        // A new horizontal layout manager and adapter are installed on every delivery, which
        // replaces the previous list completely.
        rvEvent.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvEvent.adapter = EventPesonaSiakAdapter(data)
        /* Buat Klik */
        eventList = data
    }

    private fun initComponent() {
        // Each tile opens exactly one activity; a tile id missing from the layout makes the !!
        // throw here.
        llLaksamana!!.setOnClickListener {
            val i = Intent(context, LaksamanaHomeActivity::class.java)
            startActivity(i)
        }

        llBerita!!.setOnClickListener {
            val i = Intent(context, BeritaActivity::class.java)
            startActivity(i)
        }

        llRadio!!.setOnClickListener {
            val i = Intent(context, RadioActivity::class.java)
            startActivity(i)
        }

        llPortal!!.setOnClickListener {
            val i = Intent(context, PortalActivity::class.java)
            startActivity(i)
        }

        llInformasi!!.setOnClickListener {
            val i = Intent(context, InformasiPublikActivity::class.java)
            startActivity(i)
        }

        // ACTION_DIAL opens the dialer with 112 filled in but does not place the call, so no call
        // permission is needed. The catch covers devices with no app that handles the intent;
        // Uri.encode leaves plain digits unchanged.
        ll112!!.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + Uri.encode("112"))
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        llWisata!!.setOnClickListener {
            val i = Intent(context, PesonaSiakActivity::class.java)
            startActivity(i)
        }

        llPerizinan!!.setOnClickListener {
            val i = Intent(context, PerizinanTerpaduActivity::class.java)
            startActivity(i)
        }

        llDocumentasi!!.setOnClickListener {
            val i = Intent(context, DokumentasiHukumActivity::class.java)
            startActivity(i)
        }

        llPengaduan!!.setOnClickListener {
            val i = Intent(context, PengaduanHubunganIndustriActivity::class.java)
            startActivity(i)
        }

        llPelayanan!!.setOnClickListener {
            val i = Intent(context, PelayananKecamatanActivity::class.java)
            startActivity(i)
        }
    }

    /**
     * Builds the SliderLayout banner from three local drawables: each slide is center-cropped, has
     * no progress bar, and sends clicks to onSliderClick.
     */
    fun initSlider() {
        val listUrlSlider = ArrayList<Int>()
        listUrlSlider.add(R.drawable.germas)
        listUrlSlider.add(R.drawable.ssc2)
        listUrlSlider.add(R.drawable.siak_smart_cityy)

        val options: RequestOptions = RequestOptions()
        options.centerCrop()
        for (i in listUrlSlider.indices) {
            val textSliderView = TextSliderView(activity)
            textSliderView.image(listUrlSlider[i])
                .setRequestOption(options)
                .setProgressBarVisible(false)
                .setOnSliderClickListener(this)

            // Each slide gets an empty bundle, so a click carries no data about which slide was
            // tapped.
            textSliderView.bundle(Bundle())
            mDemoSlider!!.addSlider(textSliderView)
        }

        mDemoSlider!!.setPresetTransformer(SliderLayout.Transformer.Accordion)
        mDemoSlider!!.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
        mDemoSlider!!.setDuration(4000)
        mDemoSlider!!.addOnPageChangeListener(this)
    }


    //Permission
    var appPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Request code passed with the request, so that the permission result can be matched to it.
     */
    private var CODE: Int = 1240
    /**
     * Returns true only when all four permissions are already granted. Otherwise it requests just
     * the missing ones, for example only CAMERA if that one alone is denied, and returns false at
     * once without waiting for the user's answer.
     */
    fun checkAndRequestPermission(): Boolean {
        val permissionNeeded: ArrayList<String> = ArrayList()
        for (p in appPermissions) {
            val result = ContextCompat.checkSelfPermission(context!!, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(p)
            }
        }

        if (!permissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                activity!!,
                permissionNeeded.toTypedArray(),
                CODE
            )
            return false
        }
        return true
    }

    private fun initToolbar() {
        // The toolbar always shows the app name from resources.
        toolbar.title = getString(R.string.app_name)
    }

    /**
     * The ViewPagerEx callbacks do nothing; page changes of vpSlider are handled by the
     * OnPageChangeCallback registered in sliderShow.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Slide clicks from initSlider land here and are ignored.
     */
    override fun onSliderClick(slider: BaseSliderView?) {

    }

    /**
     * Required by OnBackPressed; this fragment does nothing special when Back is pressed.
     */
    override fun onBackPressed() {
    }

    /**
     * Only delegates to Fragment; all setup happens in onCreateView and onActivityCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
