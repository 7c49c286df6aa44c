/*
 * Draws a full-width bar of equal-width tab buttons built from MainActivityNorvinia.tabs, with the
 * active tab shown as a filled pill. Every tap is routed through AdsController.showInterstitial,
 * and the caller's click callback runs only from inside that call's completion lambda.
 */
package com.pelreno.lemuroid.app.norvinia.views

import android.app.Activity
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
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelreno.lemuroid.app.norvinia.AdsController
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.Tab

/**
 * Tab selection itself happens in click; this composable only reads tab.active.value to choose
 * colors.
 */
@Composable
fun Tabs(click: (Tab) -> Unit) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(Style.Size.tabsHeight)
			.background(Style.Color.adsBackground),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		// weight(1f) on every Box splits the row evenly, so with four tabs each takes a quarter of
		// the width.
		MainActivityNorvinia.tabs.forEach { tab ->
			Box(
				modifier = Modifier
					.weight(1f)
					.fillMaxHeight()
					.clickable {
						// The tab switch happens once the interstitial has been handled
						AdsController.showInterstitial(MainActivityNorvinia.mainActivity as Activity) {
							// If showInterstitial never invokes this lambda, the tap does not
							// change tabs.
							click(tab)
						}
					},
				contentAlignment = Alignment.TopStart
			) {
				// The pill is 24dp high inside the taller tab cell and is inset 5dp on each side,
				// so adjacent active pills never touch.
				Surface(modifier = Modifier
					.height(24.dp)
					.padding(horizontal = 5.dp, vertical = 0.dp)
					.fillMaxWidth()
					.align(Alignment.Center),
					shape = RoundedCornerShape(
						size = 30.dp
					),
					color = if (tab.active.value) {
						Style.Color.primary
					} else {
						Style.Color.transparent
					}
				) {
					Box(
						modifier = Modifier
							.fillMaxWidth()
							.fillMaxHeight(),
						contentAlignment = Alignment.TopStart
					) {
						// The tab title doubles as the icon's accessibility label.
						Image(
							painter = painterResource(tab.icon),
							contentDescription = tab.title,
							modifier = Modifier
								.size(22.dp)
								.align(Alignment.Center),
							colorFilter = ColorFilter.tint(
								when (tab.active.value) {
									// The active tab's icon is tinted darkTextColor to stand out
									// against the primary-colored pill, while inactive icons use
									// primary over a transparent background.
									true -> Style.Color.darkTextColor
									false -> Style.Color.primary
								}
							)
						)
					}
				}
			}
		}
	}
}
