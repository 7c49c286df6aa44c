/*
 * Shows a modal loading spinner. LoadingAnimation hosts a SpinKitView in Compose through
 * AndroidView; the view draws a DoubleBounce animation tinted with the app's primary color.
 * LoadingAnimationDialog puts that spinner inside a Dialog. Both the dialog's dismiss request and
 * a tap anywhere on its content call setShowDialog(false), so the caller holds the visibility flag
 * and decides when to stop showing it.
 */
package app.norvinia.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.style.DoubleBounce
import com.pelreno.lemuroid.R

@Composable
fun LoadingAnimation(){
    val context = LocalContext.current

    val spinkit_view = SpinKitView(context)
    spinkit_view.setColor(ContextCompat.getColor(LocalContext.current, R.color.primary))
    spinkit_view.setIndeterminateDrawable(DoubleBounce())

    // The view fills its parent, so the caller's container sets the spinner's size, for example
    // the 52dp box in the dialog.
    AndroidView(
        modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(),
        factory = {
            spinkit_view
        })
}

@Composable
fun LoadingAnimationDialog(setShowDialog: (_loading: Boolean) -> Unit){
    Dialog(
        onDismissRequest = {
            setShowDialog(false)
        },
        properties = DialogProperties()
    ) {
        // The source is remembered so it survives recomposition, and indication = null below shows
        // no ripple on tap.
        val interactionSource = remember { MutableInteractionSource() }
        // fillMaxSize makes the whole dialog surface a tap target that asks the caller to hide the
        // dialog.
        Box (modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    setShowDialog(false)
                }
            ),contentAlignment = Alignment.Center){
            Box(modifier = Modifier.fillMaxWidth().height(120.dp),contentAlignment = Alignment.Center){
                Box(modifier = Modifier.width(52.dp).height(52.dp),contentAlignment = Alignment.TopStart){
                    LoadingAnimation()
                }
            }
        }
    }
}
