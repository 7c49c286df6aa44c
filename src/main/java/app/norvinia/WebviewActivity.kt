package app.norvinia

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity

/** Shows the page given in the "url" extra; links open inside the same view. */
open class WebviewActivity : ComponentActivity() {
    open val url: String? get() = intent.getStringExtra("url")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        view.webViewClient = WebViewClient()
        view.settings.javaScriptEnabled = true
        url?.let(view::loadUrl)
        setContentView(view)
    }
}
