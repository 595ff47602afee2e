/*
 * Loads one fixed address into the wv_berita WebView and routes each link the user taps back into
 * that same view. onCreate needs this order: layout first, then toolbar, progress bar range,
 * WebView settings, and finally the page load, so that the first request already uses the
 * settings. A single pb_loading bar is shared by the Chrome client, which fills it and hides it at
 * 100, and the view client, which shows it on navigation and hides it when the page finishes. The
 * back key steps back through page history before closing, but the toolbar arrow closes straight
 * away.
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
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calletix.R
import java.util.Locale
import java.util.Objects

class PerizinanTerpaduActivity : AppCompatActivity() {

    /**
     * The entry page; load_website requests it once, and the user reaches other pages through
     * links.
     */
    private val website = "https://dpmptsp.siakkab.go.id/"

    // Overriding methods
    /* _____________________________________________________________________________________________
     *  Main WebView Page
     * ___________________________________________________________________________________________*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout holds toolbar, pb_loading and wv_berita, so it has to be set before they are
        // looked up.
        setContentView(R.layout.activity_perizinan_terpadu)

        initToolbar()

        // Loading progress bar
        val mPb_loading: ProgressBar = findViewById(R.id.pb_loading)
        // Keeps the bar's scale equal to the 0 to 100 progress reports, so that 60 reads as 60
        // percent.
        mPb_loading.max = 100

        settings()
        load_website()
    }

    /* _____________________________________________________________________________________________
     *  Web View Settings
     * ___________________________________________________________________________________________*/
    @SuppressLint("SetJavaScriptEnabled")
    private fun settings() {
        val mWv_berita: WebView = findViewById(R.id.wv_berita)
        val mWebSettings: WebSettings = mWv_berita.settings
        // JavaScript is on together with DOM storage, as set further down.
        mWebSettings.javaScriptEnabled = true

        mWebSettings.allowContentAccess = true

        mWebSettings.useWideViewPort = true

        mWebSettings.loadsImagesAutomatically = true

        // No cached copies are used, so each visit fetches the page again.
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        mWebSettings.setEnableSmoothTransition(true)

        mWebSettings.domStorageEnabled = true
    }

    /* _____________________________________________________________________________________________
     *  Load Website with View
     * ___________________________________________________________________________________________*/
    @SuppressLint("SetJavaScriptEnabled")
    private fun load_website() {
        // Hardware layer on KitKat and above, software layer on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<WebView>(R.id.wv_berita).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            findViewById<WebView>(R.id.wv_berita).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        findViewById<WebView>(R.id.wv_berita).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Made visible again on each report, since a finished page leaves it hidden.
                findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.pb_loading).progress = newProgress
                // The final report of 100 hides the bar; lower values leave it showing partly
                // filled.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        findViewById<WebView>(R.id.wv_berita).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Reloads the tapped address in this view and returns true, so navigation never
                // leaves the WebView.
                view?.loadUrl(url.toString())
                findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE

                return true
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Same handling for the request overload, reading the address from the
                    // request's Uri.
                    view?.loadUrl(request?.url.toString())
                }
                // Shows the bar at once for the new navigation, before any progress report
                // arrives.
                findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the bar when the page finishes, even without a report of 100.
                findViewById<ProgressBar>(R.id.pb_loading).visibility = View.GONE
            }
        }
        findViewById<WebView>(R.id.wv_berita).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        findViewById<WebView>(R.id.wv_berita).loadUrl(website)
    }

    /* _____________________________________________________________________________________________
     *  On Back Pressed Action
     * ___________________________________________________________________________________________*/
    override fun onBackPressed() {
        // Goes back a page while history exists; with none left, the default back action ends the
        // activity.
        if (findViewById<WebView>(R.id.wv_berita).canGoBack()) {
            findViewById<WebView>(R.id.wv_berita).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /* _____________________________________________________________________________________________
     *  Toolbar Rules
     * ___________________________________________________________________________________________*/
    private fun initToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbar)
        Objects.requireNonNull(supportActionBar)!!.title =
            getString(R.string.txt_perizinan_terpadu).toUpperCase(Locale.getDefault())
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar.setNavigationOnClickListener {
            // Ends the activity directly and skips any WebView history.
            finish()
        }
    }
}
