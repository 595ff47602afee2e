/*
 * Shows one fixed web address in a WebView under a toolbar, with a loading bar that tracks page
 * progress. onCreate runs in order: it inflates the layout so the synthetic view references
 * resolve, sets up the toolbar, sets the bar's range, applies the WebView settings, and finally
 * attaches the clients and requests the start page. The Chrome client and the WebView client both
 * drive pb_loading: they show it while a page loads and hide it at 100 percent or when the page
 * finishes. Back presses walk the WebView history before the activity closes.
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
import kotlinx.android.synthetic.main.activity_berita.*
import java.util.Objects

class BeritaActivity : AppCompatActivity() {
    /**
     * Only the first page comes from here; later pages come from link taps that the WebView client
     * keeps inside this view.
     */
    private val website = "https://news.portal.example/"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_berita)
        initToolbar()
        // Matches the 0 to 100 scale of WebChromeClient progress, so newProgress goes to the bar
        // unchanged; for example, 45 fills it to 45 percent.
        pb_loading.max = 100
        settings()
        load_website()
    }

    private fun settings(){
        wv_berita.settings.javaScriptEnabled = true
        wv_berita.settings.allowContentAccess = true
        wv_berita.settings.useWideViewPort = true
        wv_berita.settings.loadsImagesAutomatically = true
        // LOAD_NO_CACHE fetches every page from the network instead of reusing cached copies.
        wv_berita.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        wv_berita.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        wv_berita.settings.setEnableSmoothTransition(true)
        wv_berita.settings.domStorageEnabled = true
    }

    private fun load_website(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) wv_berita.setLayerType(View.LAYER_TYPE_HARDWARE, null) else wv_berita.setLayerType(
            View.LAYER_TYPE_SOFTWARE, null)
        wv_berita.webChromeClient = object: WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                pb_loading.visibility = View.VISIBLE
                pb_loading.progress = newProgress
                // Hidden at 100, but the next progress call shows the bar again, since every call
                // first sets it VISIBLE.
                if (newProgress == 100) {
                    pb_loading.visibility = View.GONE;
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        wv_berita.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Loading into the same view and returning true keeps navigation inside this
                // WebView rather than handing the URL to another app.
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

            // Hides the bar even if no progress callback reported exactly 100.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pb_loading.visibility = View.GONE
            }
        }
        wv_berita.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)

        wv_berita.loadUrl(website)
    }

    override fun onBackPressed() {
        // Back first steps through page history; only when there is none does the activity close.
        if (wv_berita.canGoBack()){
            wv_berita.goBack()
        }else {
            super.onBackPressed()
        }
    }

    private fun initToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        setSupportActionBar(toolbar)
        // setSupportActionBar just above supplies the action bar, so requireNonNull passes; the
        // no-argument toUpperCase uses the default locale.
        Objects.requireNonNull(supportActionBar)!!.title = getString(R.string.txt_berita_siak).toUpperCase()
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar?.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The toolbar arrow closes the activity at once, skipping the page history that
                // onBackPressed walks.
                finish()
            }

        })
    }
}
