/*
 * Builds the app's main toolbar as one Compose row with three areas: a left side with a menu
 * button and an optional pulsing remove-ads button, a centred logo with subtitle, and a settings
 * button on the right. The menu button opens the home bottom sheet through the shared
 * `HomeMenu.scope` and `HomeMenu.sheetState`; if either is still null, the safe calls make the
 * click do nothing. The remove-ads button appears only while `AdsController.CAN_SHOW_ADS` is true
 * and `canShowRemoveAdButton` passes its time check.
 */
package app.norvinia.views

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Text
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norvinia.SettingsActivity
import app.norvinia.ads.AdsController
import app.norvinia.billing.RemoveAdsActivityV2
import app.norvinia.lib.RipplePulseRelativeLayout
import app.norvinia.util.Style
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.launch

@Composable
fun MainToolBar(activity: Activity) {
    val context = LocalContext.current

    Box(Modifier.height(Style.Size.mainToolbarHeight).fillMaxWidth().background(Style.Color.primary)) {
        Row() {
            Box(Modifier.weight(1f).fillMaxHeight()) {
                    Row(Modifier.fillMaxHeight().fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        ToolbarButton(icon = Icons.Filled.Menu, isEnd = false, onClick = { HomeMenu.scope?.launch { HomeMenu.sheetState?.show() } })
                        // Collecting with the lifecycle recomposes this row whenever the ads flag
                        // changes, and only while the owner is at least started.
                        val canShowAds = AdsController.CAN_SHOW_ADS.collectAsStateWithLifecycle()
                        Log.d("MainToolbar", "CAN_SHOW_ADS=${canShowAds.value}, canShowButton=${canShowRemoveAdButton()}")
                        if (canShowAds.value && canShowRemoveAdButton()) {
                            // The inflate has no parent, but `openRemoveAds` keeps the params from
                            // its parent in the XML. The cast below therefore works only while
                            // that parent is a ConstraintLayout.
                            val view = LayoutInflater.from(context).inflate(R.layout.ripple_animation, null)
                            // This is the gap that centres the button vertically. For example, a
                            // 56.dp toolbar with a 40.dp button gives 8.dp above and below.
                            val vMargin = (Style.Size.mainToolbarHeight - TOOLBAR_BUTTON_SIZE) / 2
                            val layout = view.findViewById<RipplePulseRelativeLayout>(R.id.openRemoveAds)
                            val layoutParams = layout.layoutParams as ConstraintLayout.LayoutParams
                            // View margins are in pixels, so both dp values are converted first.
                            layoutParams.leftMargin = Utils.dpToPx(context, MARGIN_BUTTON_SIZE)
                            layoutParams.topMargin = Utils.dpToPx(context, vMargin)
                            layout.setLayoutParams(layoutParams)
                            layout.startPulse()

                            // The square box of toolbar height gives the ripple view and the
                            // button the same area.
                            Box(Modifier.size(Style.Size.mainToolbarHeight), contentAlignment = Alignment.Center) {
                                BoxWithConstraints {
                                    // The classic ripple view comes first inside the box, so the
                                    // Compose button declared after it draws on top.
                                    AndroidView(factory = { view }, Modifier.fillMaxSize())

                                    // The button uses `vMargin` as its top padding, which matches
                                    // the top margin given to the ripple.
                                    ToolbarButton(
                                        true,
                                        image = R.drawable.no_ads,
                                        topPadding = vMargin,
                                        onClick = { context.startActivity(Intent(context, RemoveAdsActivityV2::class.java)) }
                                    )
                                }
                            }
                        }
                    }
            }

            // LOGO
            Box(Modifier.width(80.dp).fillMaxHeight()) {
                    // The icon and subtitle are stacked and centred inside the fixed 80.dp slot.
                    Column(
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // `absoluteOffset` moves the drawing without changing the measured size.
                        // This nudges the icon down and the subtitle up, closing the gap between
                        // them.
                        Box(modifier = Modifier.absoluteOffset(y = 1.dp)) {
                            Image(
                                painter = painterResource(R.drawable.icon),
                                contentDescription = context.getString(R.string.icon),
                                modifier = Modifier.size(34.dp),
                                colorFilter = ColorFilter.tint(Style.Color.darkTextColor)
                            )
                        }
                        Box(
                            modifier = Modifier.fillMaxWidth().height(15.dp).padding(end = 1.5.dp).absoluteOffset(y = -1.dp)
                        ) {
                            Text(
                                text = context.getString(R.string.subtitle),
                                color = Style.Color.darkTextColor,
                                fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = Style.Font.audiowide,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }
            }
            // This box has the same weight as the left box. Because the two sides always match in
            // width, the logo stays centred whatever each side holds.
            Box(Modifier.weight(1f).fillMaxHeight()) {
                Row(Modifier.fillMaxHeight().fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
                    ToolbarButton(
                        true,
                        image = R.drawable.settings_icon,
                        isEnd = true,
                        size = 24.dp,
                        onClick = { activity.startActivity(Intent(activity, SettingsActivity::class.java)) }
                    )
                }
            }
        }
    }
}

// The remove-ads button is only offered once this moment has passed.
fun canShowRemoveAdButton(): Boolean {
    // The cutoff is parsed again on every call, and this happens on every recomposition of the
    // toolbar.
    val time = "2024-08-11 18:00"
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val timeExpire = simpleDateFormat.parse(time)
    val calendar = Calendar.getInstance()
    // The current time is formatted and then parsed back, which drops seconds. The comparison is
    // therefore done at minute precision, in the default time zone.
    val currentDate = simpleDateFormat.format(calendar.time)
    // `before` is strict, so during the cutoff minute itself this returns false. The button
    // appears only from the following minute.
    return timeExpire.before(simpleDateFormat.parse(currentDate))
}
