/*
 * Displays one fixed website inside a WebView, under a toolbar and above a loading bar. onCreate
 * sets the layout, prepares the toolbar, configures the WebView and starts the load, and that
 * order must hold. The WebView clients keep each followed link inside the same view and drive the
 * bar's visibility. Back presses walk the WebView history before leaving. A confirmation dialog
 * can close the screen with OK or be dismissed with no effect.
 */
package com.calletix.webview

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import com.calletix.R
import kotlinx.android.synthetic.main.activity_pesona_siak.*
import java.util.Locale

class PesonaSiakActivity : AppCompatActivity() {
    private val website = "https://tourism.example/"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and the synthetic view properties run, because
        // they look their views up in it.
        setContentView(R.layout.activity_pesona_siak)
        initToolbar()
        // WebChromeClient reports progress from 0 to 100, so with a max of 100 each value can be
        // passed straight to the bar.
        pb_loading.max = 100
        settings()
        load_website()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun settings() {
        wv_pesona.settings.javaScriptEnabled = true
        wv_pesona.settings.allowContentAccess = true
        wv_pesona.settings.useWideViewPort = true
        wv_pesona.settings.loadsImagesAutomatically = true
        // LOAD_NO_CACHE makes every load go to the network instead of reusing the HTTP cache.
        wv_pesona.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        wv_pesona.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        wv_pesona.settings.setEnableSmoothTransition(true)
        wv_pesona.settings.domStorageEnabled = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun load_website() {
        // Hardware layers are used from KitKat on, and software layers on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv_pesona.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            wv_pesona.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        wv_pesona.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Each update shows the bar again, so a new navigation brings it back; for
                // example, 35 shows it at 35%, and 100 hides it at once.
                pb_loading.visibility = View.VISIBLE
                pb_loading.progress = newProgress
                if (newProgress == 100) {
                    pb_loading.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        wv_pesona.webViewClient = object : WebViewClient() {
            // Loading the URL in this same view and returning true keeps navigation inside the
            // activity instead of letting the system choose a handler.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url.toString())
                pb_loading.visibility = View.VISIBLE
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Below Lollipop this overload loads nothing but still returns true, which cancels
                // the navigation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view?.loadUrl(request?.url.toString())
                }
                pb_loading.visibility = View.VISIBLE
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the bar even if onProgressChanged never reported 100.
                pb_loading.visibility = View.GONE
            }
        }
        wv_pesona.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        wv_pesona.loadUrl(website)
    }

    override fun onBackPressed() {
        // Back first steps through pages visited in the WebView, and the activity closes only once
        // no history is left.
        if (wv_pesona.canGoBack()) {
            wv_pesona.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Bound to the dialog's OK button, which ends the activity.
     */
    private val positiveButtonClick = { _: DialogInterface, _: Int ->
        finish()
    }

    /**
     * Empty, so the negative button only dismisses the dialog.
     */
    private val negativeButtonClick = { _: DialogInterface, _: Int ->

    }

    private fun showDialog() {
        // ContextThemeWrapper applies the custom alert style to the dialog.
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
        builder.run {
            setTitle(getString(R.string.app_name))
            setMessage("Apakah Anda Akan Keluar?")
            setPositiveButton("OK",
                DialogInterface.OnClickListener { dialog, which -> positiveButtonClick(dialog, which) })
            setNegativeButton(android.R.string.no,
                DialogInterface.OnClickListener { dialog, which -> negativeButtonClick(dialog, which) })
        }
        builder.show()
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbar)
        // The !! holds because setSupportActionBar was called just above; the title is upper-cased
        // using the device's default locale.
        supportActionBar!!.title = getString(R.string.txt_pesona_siak).uppercase(Locale.getDefault())
        toolbar.setTitleTextColor(Color.BLACK)
        // Unlike the back key, toolbar navigation finishes at once and skips the WebView history.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
    }
}
