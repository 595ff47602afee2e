/*
 * Loads one fixed address into the wv_informasi WebView and routes every link the user follows
 * back into it, so browsing stays within this screen. Setup runs through onCreate in order:
 * inflate the layout, build the toolbar, fix the progress range, apply WebView settings, then
 * attach the clients and load the start page. The loading bar is shared between the Chrome client,
 * which sets its value and visibility on every progress tick, and the view client, which shows it
 * on navigation and hides it when a page finishes. Pressing back steps through visited pages and
 * only leaves the activity once history is empty.
 */
package com.calletix.webview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calletix.R
import kotlinx.android.synthetic.main.activity_informasi_publik.*
import java.util.Objects

class InformasiPublikActivity : AppCompatActivity() {
    /**
     * The first page shown; followed links replace it inside the same WebView.
     */
    private val website = "https://info.portal.example/"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_informasi_publik)
        initToolbar()
        // Uses the same 0 to 100 range as WebChromeClient progress, so a tick of 30 fills the bar
        // to 30 percent.
        pb_loading.max = 100
        settings()
        load_website()
    }

    private fun settings(){
        wv_informasi.settings.javaScriptEnabled = true
        wv_informasi.settings.allowContentAccess = true
        wv_informasi.settings.useWideViewPort = true
        wv_informasi.settings.loadsImagesAutomatically = true
        // Pages are always fetched from the network instead of reused from cache.
        wv_informasi.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        wv_informasi.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        wv_informasi.settings.setEnableSmoothTransition(true)
        wv_informasi.settings.domStorageEnabled = true
    }

    private fun load_website(){
        // Hardware layer on KitKat and newer; older versions get a software layer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) wv_informasi.setLayerType(View.LAYER_TYPE_HARDWARE, null) else wv_informasi.setLayerType(
            View.LAYER_TYPE_SOFTWARE, null)
        wv_informasi.webChromeClient = object: WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                pb_loading.visibility = View.VISIBLE
                pb_loading.progress = newProgress
                // The bar disappears at 100; any later tick below that makes it visible again.
                if (newProgress == 100) {
                    pb_loading.visibility = View.GONE;
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        wv_informasi.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Loading the URL into this view and returning true stops the system from opening
                // it in another app.
                view?.loadUrl(url.toString())
                pb_loading.visibility = View.VISIBLE
                return true
            }
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    view?.loadUrl(request?.url.toString())
                }
                pb_loading.visibility = View.VISIBLE
                return true
            }

            // Hides the bar when the page finishes, whatever the last progress value was.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pb_loading.visibility = View.GONE
            }
        }
        wv_informasi.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)

        wv_informasi.loadUrl(website)
    }

    override fun onBackPressed() {
        // Walks back through pages first; the activity closes only when the WebView has no earlier
        // page.
        if (wv_informasi.canGoBack()){
            wv_informasi.goBack()
        }else {
            super.onBackPressed()
        }
    }

    private fun initToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbar)
        // Follows setSupportActionBar, so the action bar exists here; toUpperCase with no locale
        // uses the device default.
        Objects.requireNonNull(supportActionBar)!!.title = getString(R.string.txt_informasi_publik).toUpperCase()
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar?.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The navigation arrow ends the activity immediately instead of going back one
                // page.
                finish()
            }

        })
    }
}
