/*
 * Shows an indeterminate SpinKit spinner in Compose, either inline or inside a dialog. The dialog
 * version nests the spinner in a 52dp box and puts a tap area over the whole dialog. A tap or a
 * dismiss request calls setShowDialog(false), so the caller owns the visibility flag and must stop
 * composing the dialog itself.
 */
package com.pelreno.lemuroid.app.norvinia.views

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
fun LoadingAnimation() {
    val context = LocalContext.current
    // The view is built in the composable body and handed to the factory, so its color and
    // drawable are already set when AndroidView attaches it.
    val loadingView = SpinKitView(context)

    loadingView.color = ContextCompat.getColor(LocalContext.current, R.color.primary)
    // DoubleBounce chooses the animation style the view draws.
    loadingView.indeterminateDrawable = DoubleBounce()

    // The spinner fills whatever size its parent gives it, which is 52dp by 52dp in the dialog.
    val modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()

    AndroidView(
        modifier = modifier,
        factory = { loadingView }
    )
}

@Composable
fun LoadingAnimationDialog(setShowDialog: (Boolean) -> Unit) {
    Dialog(
        onDismissRequest = { setShowDialog(false) },
        properties = DialogProperties()
    ) {

        // The source is remembered so it survives recomposition, and with indication = null taps
        // show no ripple.
        val interactionSource: MutableInteractionSource = remember {
            MutableInteractionSource()
        }

        // This full-size box catches taps anywhere in the dialog, not only on the spinner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        setShowDialog(false)
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .width(52.dp)
                        .height(52.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The spinner stretches to fill this 52dp square.
                    LoadingAnimation()
                }
            }
        }
    }
}
