/*
 * Builds a Jetpack Compose bottom-sheet menu of app actions: remove ads, share, social links,
 * rating, contact and privacy policy. Menu creates the sheet state and coroutine scope and stores
 * them in companion fields, and hideMenu reads those fields, so it does nothing until Menu has
 * been composed once. Each MenuItem wraps its action so the sheet hides right after the action
 * runs. On every recomposition the status bar color is set again from the sheet's visibility.
 */
package com.pelreno.lemuroid.app.norvinia.views

import android.app.Activity
import android.content.Intent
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.PolicyPrivacyActivity
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Utils
import com.pelreno.lemuroid.app.norvinia.removeAdsV2.RemoveAdsActivityV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeMenu {
    companion object{
        /**
         * Companion fields are shared by every HomeMenu instance, so the most recently composed
         * Menu decides which sheet hideMenu acts on; both stay null until Menu first runs.
         */
        var sheetState: ModalBottomSheetState? = null
        var scope : CoroutineScope? = null
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Menu(activity: Activity) {

        val context = LocalContext.current
        // Both the share item and the rate item use playStoreLink, which is built by putting
        // packageName into the store details URL.
        val packageName = "YOUR_PLAY_STORE_APP_ID"
        val playStoreLink = "https://play.google.com/store/apps/details?id=$packageName"


        // rememberModalBottomSheetState returns the same state object on each recomposition, so
        // these assignments keep storing the same sheet and scope rather than resetting them; the
        // sheet starts Hidden.
        sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        scope = rememberCoroutineScope()
        // Status bar follows the sheet: darker while it is shown
        if(sheetState!!.isVisible) {
            Utils.changeStatusBarColor(activity, R.color.statusBarColor)
        }
        else{
            Utils.changeStatusBarColor(activity, R.color.primary)
        }
        // The main content lambda is empty, so this layout draws only the sheet and its scrim over
        // whatever sits beneath it.
        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With 10dp spacers on each side of the 5dp handle, the header is 25dp tall;
                    // with seven items at 50dp each, the sheet content comes to about 375dp.
                    Spacer(modifier = Modifier.size(10.dp))
                    // A 200dp by 5dp rounded bar drawn as a drag handle at the top of the sheet.
                    Box(
                        modifier = Modifier
                            .width(200.dp)
                            .height(5.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Style.Color.background)
                    )
                    Spacer(modifier = Modifier.size(10.dp))
                    MenuItem(
                        text = stringResource(R.string.remove_ads),
                        image = R.drawable.no_ads,
                        onClick = {
                            context.startActivity(
                                Intent(
                                    context,
                                    RemoveAdsActivityV2::class.java
                                )
                            )
                        },
                    )
                    // The shared text is the localized message, then one space, then
                    // playStoreLink; the chooser title comes from a separate string resource.
                    MenuItem(
                        text = stringResource(R.string.share),
                        image = R.drawable.share_icon,
                        onClick = {
                            val shareText = context.getString(R.string.play_any_psx_game_here) + " " + playStoreLink
                            val title = context.getString(R.string.share_app_link)
                            Utils.shareText(context, shareText, title)
                        },
                    )
                    MenuItem(
                        text = stringResource(R.string.our_instagram),
                        image = R.drawable.instagram_icon,
                        onClick = {
                            Utils.openUrl(context, "https://social.example/app_profile/")
                        },
                    )
                    MenuItem(
                        text = stringResource(R.string.our_yt_channel),
                        image = R.drawable.youtube_icon,
                        onClick = {
                            Utils.openUrl(context, "https://video.example/@app_channel")
                        },
                    )
                    MenuItem(
                        text = stringResource(R.string.rate_app),
                        image = R.drawable.star_icon,
                        onClick = {
                            Utils.openUrl(context, playStoreLink)
                        },
                    )
                    // Contact does not start an activity: it sets the shared support dialog
                    // manager to visible, and the wrapper then hides the sheet so the dialog is
                    // not covered.
                    MenuItem(
                        text = stringResource(R.string.contact),
                        image = R.drawable.message_icon,
                        onClick = {
                            MainActivityNorvinia.supportDialogManager.setVisibility(true)
                        },
                    )
                    MenuItem(
                        text = stringResource(R.string.privacy_policy),
                        image = R.drawable.shield_icon,
                        onClick = {
                            context.startActivity(
                                Intent(
                                    context,
                                    PolicyPrivacyActivity::class.java
                                )
                            )
                        },
                    )
                }
            },
            sheetState = sheetState!!,
            sheetBackgroundColor = Style.Color.background2
        ) {

        }
    }

    /**
     * hide is a suspend call, so it is launched on the stored scope; if Menu has never been
     * composed, both safe calls skip and nothing happens.
     */
    fun hideMenu(){
        scope?.launch { sheetState?.hide() }
    }

    @Composable
    private fun MenuItem(text: String, image: Int, onClick: () -> Unit) {
        val height = 42.dp
        val spacing = 8.dp

        // Every item closes the sheet after running its action
        val onClickWrapper = remember(onClick, this){
            {
                // The action runs before the hide is launched, so an activity start or dialog
                // request goes out first and the sheet then animates closed behind it.
                onClick()
                hideMenu()
            }
        }
        // Padding comes before height, so each item is 42dp tall plus 8dp of bottom padding
        // outside it, 50dp in all; clickable comes after clip, so the touch ripple follows the 8dp
        // rounded corners.
        Box(
            modifier = Modifier
                .padding(start = spacing, end = spacing, bottom = spacing)
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(spacing))
                .background(Style.Color.background)
                .clickable(onClick = onClickWrapper)
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A square box as wide as the row is tall (42dp) that centers the 22dp tinted
                // icon.
                Box(
                    modifier = Modifier
                        .size(height)
                ) {
                    Image(
                        painter = painterResource(id = image),
                        contentDescription = stringResource(id = R.string.icon),
                        modifier = Modifier
                            .size(22.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Style.Color.primary)
                    )
                }
                // weight(1f) gives the text box all the width left after the 42dp icon box, and
                // fillMaxSize stretches it to the full row height, so CenterStart centers the
                // label vertically even though the Row aligns its children to the top.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                ) {
                    Text(
                        text = text,
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .align(Alignment.CenterStart),
                        color = Style.Color.primary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
