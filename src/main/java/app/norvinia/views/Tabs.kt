/*
 * Draws a full-width bar of evenly sized tab buttons, one for each entry in
 * MainActivityNorvinia.tabs, in list order. The active tab is shown as a filled pill with an
 * inverted icon tint. A tap is first handed to AdsController.showInterstitial with the main
 * activity, and the caller's click handler runs inside the callback passed to it.
 */
package app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.norvinia.MainActivityNorvinia
import app.norvinia.ads.AdsController
import app.norvinia.models.Tab
import app.norvinia.util.Style

/**
 * Only reads tab.active; the caller's click handler decides what selecting a tab does, including
 * changing which one is active.
 */
@Composable
fun Tabs(click: (Tab) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Style.Size.tabsHeight)
            .background(Style.Color.adsBackground),
        Arrangement.Start, Alignment.Top
    ) {
        // Each Box gets weight(1f), so the row width is split equally; with four tabs, each takes
        // a quarter.
        MainActivityNorvinia.tabs.forEach { tab ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable {
                        // The tab switch happens after the interstitial ad has been handled
                        AdsController.showInterstitial(MainActivityNorvinia.mainActivity) {
                            // Runs only if the ad controller invokes this lambda; until it does,
                            // the tapped tab is not passed on.
                            click(tab)
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The 24dp pill is inset 5dp on each side and uses the primary color only for the
                // active tab, so inactive tabs show just their icon.
                Surface(
                    modifier = Modifier
                        .height(24.dp)
                        .padding(horizontal = 5.dp, vertical = 0.dp)
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    shape = RoundedCornerShape(30.dp),
                    color = if (tab.active.value) Style.Color.primary else Style.Color.transparent
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The tint swaps with the pill fill (dark on primary, primary on
                        // transparent) so the icon stays visible; the tab title serves as its
                        // accessibility description.
                        Image(
                            painter = painterResource(id = tab.icon),
                            contentDescription = tab.title,
                            modifier = Modifier
                                .size(22.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(
                                if (tab.active.value) Style.Color.darkTextColor else Style.Color.primary
                            )
                        )
                    }
                }
            }
        }
    }
}
