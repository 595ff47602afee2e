/*
 * Screen that lists menu entries from the view model, lets the user search them by name and opens
 * a screen for the chosen entry. onCreate binds the view model and starts the fetch, then wires
 * the search box, the RecyclerView and the observers. The list observer feeds both the adapter's
 * full list and its shown items, and the search listener filters through the adapter. Row clicks
 * are routed by the entry's exact name.
 */
package com.calletix.menu.view.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calletix.R
import com.calletix.databinding.ActivityMenuBinding
import com.calletix.laksamana.LaksamanaHomeActivity
import com.calletix.menu.model.MenuListItem
import com.calletix.menu.view.adapter.MenuAdapter
import com.calletix.webview.BeritaActivity
import com.calletix.webview.DokumentasiHukumActivity
import com.calletix.webview.InformasiPublikActivity
import com.calletix.webview.PelayananKecamatanActivity
import com.calletix.webview.PengaduanHubunganIndustriActivity
import com.calletix.webview.PerizinanTerpaduActivity
import com.calletix.webview.PesonaSiakActivity
import com.calletix.webview.PortalActivity
import com.calletix.webview.RadioActivity

class MenuActivity : AppCompatActivity() {

    /**
     * One adapter instance is shared by the search listener, the list observer and the
     * RecyclerView.
     */
    private val adapter: MenuAdapter by lazy { MenuAdapter() }
    private lateinit var viewModel: MenuViewModel
    private lateinit var binding: ActivityMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_menu)
        viewModel = ViewModelProvider(this).get(MenuViewModel::class.java)

        binding.apply {
            lifecycleOwner = this@MenuActivity
            // ngeset view model ke binding

            viewmodel = viewModel

            // The fetch starts before the observers are attached; LiveData still hands its latest
            // value to an observer added later, so a result that arrives first is not lost.
            viewmodel?.fetchMenuList()
        }

        searchMenu()
        setupadapter()

        menuSetupObservers()

        binding.ivBack.setOnClickListener{
            finish()
        }
    }

    private fun menuSetupObservers() {
        binding.viewmodel?.menuListLive?.observe(this, object : Observer<List<MenuListItem>> {
            override fun onChanged(t: List<MenuListItem>?) {
                // Setting listMenu before setItems keeps the filter's source in step with each new
                // list; a search typed earlier is not reapplied, so the full list is shown again.
                adapter.listMenu = t
                adapter.setItems(t!!)
                Log.e(this@MenuActivity::class.java.getName(), "menuSetupObservers : menulistview ${t}")
            }
        })


        // Each message from the view model is shown as a long toast using the application context.
        binding.viewmodel?.toastMessage?.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                Log.e(this@MenuActivity::class.java.getName(), "menuSetupObservers : toast ${t}")
                applicationContext?.let {
                    val toast: Toast = Toast.makeText(applicationContext, t, Toast.LENGTH_LONG)
                    toast.show()
                }
            }
        })
    }


    private fun searchMenu() {
        // Reaches into the SearchView's own close button and text field by their AppCompat ids to
        // recolor them and set the hint; the casts fail if those views are absent.
        val closeButton = findViewById<SearchView>(R.id.search_menu)
            .findViewById(R.id.search_close_btn) as ImageView
        closeButton.setColorFilter(Color.DKGRAY)

        val searchTextView = findViewById<SearchView>(R.id.search_menu)
            .findViewById(R.id.search_src_text) as TextView
        searchTextView.hint = "Ketik disini"
        searchTextView.setTextColor(Color.DKGRAY)

        binding.searchMenu.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and every keystroke run the same filter, so results update as the user types;
            // returning false leaves the SearchView's default handling in place.
            override fun onQueryTextSubmit(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })


    }

    private fun setupadapter() {
        Log.e(this::class.java.getName(), "setupadapter : START")

        // The view model is assigned in onCreate before this runs, so this block executes.
        binding.viewmodel?.let { viewModel ->
            Log.e(this::class.java.getName(), "setupadapter IF START")

            val layoutManager = LinearLayoutManager(this)

            // Vertical list with a divider between rows that matches the layout manager's
            // orientation.
            findViewById<RecyclerView>(R.id.rv_menu).layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.rv_menu).addItemDecoration(
                DividerItemDecoration(
                    this, layoutManager.orientation
                )
            )

            findViewById<RecyclerView>(R.id.rv_menu).adapter = adapter

            // Routing is by exact, case-sensitive match on namaMenu, so an entry whose name
            // differs in any character, or one not listed here, does nothing when tapped.
            adapter.listener = { view, position, item ->
                Log.e(this::class.java.getName(), "setupadapter CLICK item => ${item.namaMenu}")
                if (item.namaMenu == "Laksamana") startActivity(
                    Intent(
                        this,
                        LaksamanaHomeActivity::class.java
                    )
                )
                else if (item.namaMenu == "Berita Siak") startActivity(
                    Intent(
                        this, BeritaActivity::class.java
                    )
                )
                else if (item.namaMenu == "Radio Siak") startActivity(
                    Intent(
                        this, RadioActivity::class.java
                    )
                )
                else if (item.namaMenu == "Portal Siak") startActivity(
                    Intent(
                        this, PortalActivity::class.java
                    )
                )
                else if (item.namaMenu == "Informasi Publik") startActivity(
                    Intent(
                        this, InformasiPublikActivity::class.java
                    )
                )
                else if (item.namaMenu == "Call Center 112") try {
                    // ACTION_DIAL only opens the dialer with 112 filled in; the user still has to
                    // place the call, so no call permission is needed.
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse("tel:" + Uri.encode("112"))
                    startActivity(callIntent)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                else if (item.namaMenu == "Wisata Siak") startActivity(
                    Intent(
                        this, PesonaSiakActivity::class.java
                    )
                )
                else if (item.namaMenu == "Perizinan Terpadu") startActivity(
                    Intent(
                        this, PerizinanTerpaduActivity::class.java
                    )
                )
                else if (item.namaMenu == "Dokumentasi Hukum") startActivity(
                    Intent(
                        this, DokumentasiHukumActivity::class.java
                    )
                )
                else if (item.namaMenu == "Pengaduan Industri") startActivity(
                    Intent(
                        this, PengaduanHubunganIndustriActivity::class.java
                    )
                )
                else if (item.namaMenu == "Pelayanan Kecamatan") startActivity(
                    Intent(
                        this, PelayananKecamatanActivity::class.java
                    )
                )
            }


            Log.e(this::class.java.getName(), "setupadapter IF END")
        }

        Log.e(this::class.java.getName(), "setupadapter : END")
    }

}
