/*
 * Shows a modal dialog that hosts a WebView on the given url, with a header row of a lock icon, a
 * fixed label and the title above the page. The dialogManager's visibility flag is the shared
 * state: the caller sets it to true to show the dialog, and both the download listener and a tap
 * on the backdrop set it to false. When the page starts a download, the dialog closes and hands
 * the download URL and its reported length to onDownload. The status bar color changes while the
 * dialog is shown and goes back to primary on each close path.
 */
package app.norvinia.views

import android.app.Activity
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.pelreno.lemuroid.R
import app.norvinia.util.DialogManager
import app.norvinia.util.Style
import app.norvinia.util.Utils

/**
 * onDownload receives the URL and content length from the WebView's download callback. The title
 * is only shown in the header and is never loaded.
 */
@Composable
fun DownloadFileDialog(onDownload:(String, Long) -> Unit, dialogManager: DialogManager, url:String, title:String) {
    val context = LocalContext.current
    // Nothing is composed while hidden. A new WebView is built each time this block runs while
    // visible.
    if(dialogManager.visibility.value) {
        // The context must be an Activity, because it is cast to one below for the status bar
        // calls.
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = false
        webView.loadUrl(url)
        webView.settings.javaScriptEnabled = true
        webView.settings.setDomStorageEnabled(true)
        // This replaces the WebView's default user agent with the fixed string "Android".
        webView.settings.userAgentString = "Android"
        webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val mediaFire = Uri.parse(url)
                if(mediaFire.host == "mediafire.com") {
                    return true
                }
                // Returning false lets the WebView load every other URL itself.
                return false
            }
        }
        // A download closes the dialog before passing the URL and size on. The !! throws if the
        // WebView reports a null URL.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            Utils.changeStatusBarColor(context as Activity, R.color.primary)
            dialogManager.setVisibility(false)
            onDownload(url!!, contentLength)
        }
        // The status bar color set here stays until one of the two close paths, a download or a
        // backdrop tap, sets it back to primary.
        Utils.changeStatusBarColor(context as Activity, R.color.statusBarColor)
        // This full-screen backdrop dims the content behind the dialog and closes it on any tap
        // that reaches it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Style.Color.backgroundDialog)
                .clickable {
                    // Hiding removes this whole block on the next composition, and the status bar
                    // is restored at the same time.
                    dialogManager.setVisibility(false)
                    Utils.changeStatusBarColor(context, R.color.primary)
                },
            contentAlignment = Alignment.TopStart
            ) {
            // The card is 80% of the screen width, 340 dp tall and centered. Its empty click
            // handler takes taps inside the card, so they do not fall through to the backdrop and
            // close the dialog.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(340.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Style.Color.background3)
                    .align(Alignment.Center)
                    .clickable {},
                contentAlignment = Alignment.TopStart
            ) {

                // The column stacks the header above the page and fills the card.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    // The header row is a fixed 20 dp tall, with 10 dp horizontal and 5 dp
                    // vertical padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .height(20.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The lock icon is shifted down 2 dp to line up with the label text beside
                        // it.
                        Image(
                            painterResource(id = R.drawable.lock_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(15.dp)
                                .offset(y = 2.dp),
                            colorFilter = ColorFilter.tint(Style.Color.green)
                        )
                        // The "https" label is fixed text and does not come from the scheme of
                        // url.
                        Text(
                            text = "https",
                            color = Style.Color.green
                        )
                        // This adds a 10 dp gap between the label and the title.
                        Spacer(modifier = Modifier.width(10.dp))
                        // Long titles stay on one line and end in an ellipsis.
                        Text(
                            text = title,
                            color = Style.Color.textColor,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1

                        )
                    }
                    // The factory returns the WebView built above, which fills the space left
                    // below the header.
                    AndroidView(factory = { webView }, modifier = Modifier
                        .fillMaxSize())
                }

            }
        }
    }
}
