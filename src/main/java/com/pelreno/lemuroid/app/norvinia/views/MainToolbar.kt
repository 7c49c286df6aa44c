/*
 * Draws the home screen's top bar in Compose: a menu button on the left, the app icon and subtitle
 * in the middle, and a settings button on the right. MainToolBar reads shared state from HomeMenu
 * and AdsController and opens other activities when a button is tapped. canShowRemoveAdButton is a
 * time gate for the extra remove-ads button, which is shown only while ads are enabled. That
 * button combines an inflated Android View, used for a pulsing ripple, with a Compose
 * ToolbarButton drawn over it.
 */
package com.pelreno.lemuroid.app.norvinia.views

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kuassivi.component.RipplePulseRelativeLayout
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.AdsController
import com.pelreno.lemuroid.app.norvinia.SettingsActivity
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Utils
import com.pelreno.lemuroid.app.norvinia.removeAdsV2.RemoveAdsActivityV2
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Returns true only once the current time is strictly later than a fixed cutoff parsed with the
 * same pattern. Both values use the device's default time zone, and the comparison ignores
 * seconds.
 */
fun canShowRemoveAdButton(): Boolean {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val removeAdsDate = format.parse("2024-08-11 18:00")
    val currentDate = Calendar.getInstance().time
    // Formatting the current time and parsing it back drops seconds and milliseconds. The
    // comparison is therefore made minute by minute, so during the cutoff minute itself, before()
    // still returns false.
    val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm").format(currentDate)
    val current = format.parse(formattedDate)
    return removeAdsDate!!.before(current)
}

@Composable
fun MainToolBar(activity: Activity) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .height(Style.Size.mainToolbarHeight)
            .fillMaxWidth()
            .background(Style.Color.primary),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Option button at start
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Thanks to the safe calls, a tap does nothing if HomeMenu has not yet set its
                    // scope or sheetState. Otherwise the sheet is shown from a coroutine, because
                    // show() suspends.
                    ToolbarButton(icon = Icons.Filled.Menu, paddingEnd = false) {
                        HomeMenu.scope?.launch {
                            HomeMenu.sheetState?.show()
                        }
                    }

                    // Both checks must pass. Ads must be enabled, and canShowRemoveAdButton must
                    // report that the cutoff has passed.
                    if (AdsController.CAN_SHOW_ADS.value && canShowRemoveAdButton()) {
                        // remove ads button
                        val root = LayoutInflater.from(context)
                            .inflate(R.layout.ripple_animation, null, false)
                        // This is the gap that centres a button vertically in the toolbar. For
                        // example, a 56dp toolbar and a 40dp button give (56 - 40) / 2 = 8dp.
                        val marginTop = (Style.Size.mainToolbarHeight - TOOLBAR_BUTTON_SIZE).div(2)
                        val radar =
                            root.findViewById<RipplePulseRelativeLayout>(R.id.openRemoveAds)
                        // The cast only succeeds if the ripple's parent in the ripple_animation
                        // layout is a ConstraintLayout. Otherwise it throws ClassCastException.
                        val params =
                            radar.layoutParams as ConstraintLayout.LayoutParams
                        val dpImageSize = MARGIN_BUTTON_SIZE
                        val pxImageSize = Utils.dpToPx(context, dpImageSize)
                        val pxMarginTop = Utils.dpToPx(context, marginTop)
                        // The ripple view's left and top margins are set in pixels, so the dp
                        // values are converted first. The top margin matches the offset given to
                        // the ToolbarButton below, which keeps the pulse lined up with the icon.
                        params.leftMargin = pxImageSize
                        params.topMargin = pxMarginTop
                        // Assigning the params back makes the view lay itself out again with the
                        // new margins.
                        radar.layoutParams = params
                        radar.startPulse()
                        // The box is a square as tall as the toolbar. Its children stack in order,
                        // so the ripple is drawn first and the tappable button sits on top of it.
                        Box(
                            modifier = Modifier.size(Style.Size.mainToolbarHeight),
                            contentAlignment = Alignment.Center
                        ) {
                            BoxWithConstraints {
                                // The factory hands over the view that was already inflated and
                                // configured above, rather than building a new one.
                                AndroidView(
                                    modifier = Modifier.fillMaxSize(),
                                    factory = { root },
                                )
                                ToolbarButton(
                                    true,
                                    id = R.drawable.no_ads,
                                    marginTop = marginTop
                                ) {
                                    // The composition's context is used here, while the settings
                                    // button uses the activity passed in.
                                    context.startActivity(
                                        Intent(
                                            context,
                                            RemoveAdsActivityV2::class.java
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Logo and title at center
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .fillMaxHeight()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon is nudged down 1dp and the subtitle up 1dp. This pulls the two
                    // slightly closer inside the vertically centred column.
                    Box(
                        modifier = Modifier
                            .absoluteOffset(0.dp, 1.dp)
                    ) {
                        Image(
                            modifier = Modifier
                                .size(34.dp),
                            painter = painterResource(R.drawable.icon),
                            contentDescription = context.getString(R.string.icon),
                            colorFilter = ColorFilter.tint(Style.Color.darkTextColor),
                        )
                    }
                    // The subtitle's height is fixed at 15dp. The small end padding shifts its
                    // centred text a little to the left.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(15.dp)
                            .padding(start = 0.dp, end = 1.5.dp, top = 0.dp)
                            .absoluteOffset(0.dp, (-1).dp)
                    ) {
                        Text(
                            text = context.getString(R.string.subtitle),
                            modifier = Modifier
                                .align(Alignment.Center),
                            color = Style.Color.darkTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = Style.Font.audiowide,
                        )
                    }
                }
            }
            // Settings button at end
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The wider contentPadding and paddingEnd separate this button from the right
                    // edge of the toolbar.
                    ToolbarButton(
                        true,
                        id = R.drawable.settings_icon,
                        paddingEnd = true,
                        contentPadding = 24.dp
                    ) {
                        val intent = Intent(activity, SettingsActivity::class.java)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
