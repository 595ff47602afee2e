/*
 * Opens a fixed website in a WebView with a toolbar and a progress bar. Setup runs in onCreate in
 * a fixed order: layout, toolbar, bar range, WebView settings, then the load. The two WebView
 * clients route each link back into the same view and show or hide the bar. The back key pops
 * WebView history before leaving.
 */
package com.calletix.webview

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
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
import kotlinx.android.synthetic.main.activity_radio.*
import java.util.Locale

class RadioActivity : AppCompatActivity() {
    private val website = "https://radio.regency.example/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initToolbar and the synthetic properties both read views from this layout, so it must be
        // set first.
        setContentView(R.layout.activity_radio)
        initToolbar()
        // Progress values arrive as 0 to 100 and are assigned without scaling.
        pb_loading.max = 100
        settings()
        load_website()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun settings() {
        wv_radio.settings.javaScriptEnabled = true
        wv_radio.settings.allowContentAccess = true
        wv_radio.settings.useWideViewPort = true
        wv_radio.settings.loadsImagesAutomatically = true
        // No cached responses are used, so each load comes from the network.
        wv_radio.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        wv_radio.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        wv_radio.settings.setEnableSmoothTransition(true)
        wv_radio.settings.domStorageEnabled = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun load_website() {
        // Selects a hardware layer from KitKat upward and a software layer below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv_radio.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            wv_radio.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        wv_radio.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Re-showing the bar on each update makes it reappear for later navigations; a
                // value of 100 hides it again.
                pb_loading.visibility = View.VISIBLE
                pb_loading.progress = newProgress
                if (newProgress == 100) {
                    pb_loading.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        wv_radio.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The WebView loads the link itself, and true stops the system from opening it
                // elsewhere.
                view?.loadUrl(url.toString())
                pb_loading.visibility = View.VISIBLE
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // On pre-Lollipop releases nothing is loaded here, yet true is still returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view?.loadUrl(request?.url.toString())
                }
                pb_loading.visibility = View.VISIBLE
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Ensures the bar is hidden when the page finishes, whatever progress was last
                // reported.
                pb_loading.visibility = View.GONE
            }
        }
        wv_radio.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        wv_radio.loadUrl(website)
    }

    override fun onBackPressed() {
        // While history exists, back moves to the previous page; otherwise the activity closes.
        if (wv_radio.canGoBack()) {
            wv_radio.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbar)
        // The !! is covered by setSupportActionBar just above; the title is upper-cased using the
        // default locale.
        supportActionBar!!.title = getString(R.string.txt_radio_siak).uppercase(Locale.getDefault())
        toolbar.setTitleTextColor(Color.BLACK)
        // The navigation icon finishes the activity outright and ignores WebView history.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }
}
