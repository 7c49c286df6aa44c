/*
 * Builds a Compose bottom-sheet menu whose rows open screens, share a store link, open web pages
 * or show a support dialog. Menu remembers a sheet state and coroutine scope and copies both into
 * companion fields, so that hideMenu, and any other code reading them, works on the same sheet.
 * Each row runs its action and then asks hideMenu to animate the sheet closed. The status bar
 * color follows the sheet's visibility whenever Menu recomposes. Both fields start null, so
 * hideMenu does nothing until Menu has been composed.
 */
package app.norvinia.views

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
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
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
import app.norvinia.MainActivityNorvinia
import app.norvinia.PolicyPrivacyActivity
import app.norvinia.billing.RemoveAdsActivityV2
import app.norvinia.util.Style
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeMenu {

    /**
     * These fields are shared by every HomeMenu instance, so the most recent Menu composition
     * decides which sheet and scope they hold.
     */
    companion object {
        var sheetState: ModalBottomSheetState? = null
        var scope: CoroutineScope? = null
    }

    @Composable
    fun Menu(
        activity: Activity,
    ) {

        val context = LocalContext.current
        // The remembered state survives recomposition, so reassigning it here stores the same
        // object again while this composition lives.
        sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        val coroutineScope = rememberCoroutineScope()
        // hideMenu launches its hide animation in this scope, which is tied to Menu's place in the
        // composition.
        scope = coroutineScope

        // Chosen again on each recomposition: while the sheet is hidden the bar takes
        // R.color.primary, and while any part of it shows it takes R.color.statusBarColor.
        when(sheetState!!.isVisible){
            false -> Utils.changeStatusBarColor(activity, R.color.primary)
            else -> Utils.changeStatusBarColor(activity, R.color.statusBarColor)
        }

        // The share row and the rate row both use this one store address.
        val appUrl = "https://play.google.com/store/apps/details?id=app.norvinia"

        // The main content lambda is empty and the state starts Hidden; nothing in this file calls
        // show, so opening the sheet depends on code that uses the companion sheetState.
        ModalBottomSheetLayout(
            sheetContent = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.size(10.dp))
                    // A 200 by 5 dp rounded bar drawn as a handle at the top of the sheet.
                    Box(
                        modifier = Modifier
                            .width(200.dp)
                            .height(5.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Style.Color.background)
                    )
                    Spacer(modifier = Modifier.size(10.dp))

                    MenuItem(
                        stringResource(R.string.remove_ads),
                        R.drawable.no_ads,
                        {
                            // Starting the activity goes through the context from LocalContext.
                            context.startActivity(Intent(
                                context,
                                RemoveAdsActivityV2::class.java
                            ))
                        }
                    )

                    MenuItem(
                        stringResource(R.string.share),
                        R.drawable.share_icon,
                        {
                            // The shared text is the localized phrase, one space, then appUrl; the
                            // second string is passed as the chooser or subject text.
                            Utils.shareText(
                                context,
                                context.getString(R.string.play_any_psx_game_here) + " " + appUrl,
                                context.getString(R.string.share_app_link)
                            )
                        }
                    )

                    MenuItem(
                        stringResource(R.string.our_instagram),
                        R.drawable.instagram_icon,
                        {
                            Utils.openUrl(context, "https://photos.example/studio/")
                        }
                    )

                    MenuItem(
                        stringResource(R.string.our_yt_channel),
                        R.drawable.youtube_icon,
                        {
                            Utils.openUrl(
                                context,
                                "https://videos.example/@studio"
                            )
                        }
                    )

                    MenuItem(
                        stringResource(R.string.rate_app),
                        R.drawable.star_icon,
                        {
                            Utils.openUrl(context, appUrl)
                        }
                    )

                    MenuItem(
                        stringResource(R.string.contact),
                        R.drawable.message_icon,
                        {
                            // Contact opens no screen here; it only sets the support dialog
                            // visible through the manager held on MainActivityNorvinia.
                            MainActivityNorvinia.supportDialogManager.setVisibility(true)
                        }
                    )

                    MenuItem(
                        stringResource(R.string.privacy_policy),
                        R.drawable.shield_icon,
                        {
                            context.startActivity(Intent(
                                context,
                                PolicyPrivacyActivity::class.java
                            ))
                        }
                    )
                }
            },
            sheetState = sheetState!!,
            sheetBackgroundColor = Style.Color.background2
        ) {}
    }

    /**
     * hide is a suspending animation, so it must run inside a coroutine; the safe calls make this
     * a no-op while either companion field is still null.
     */
    private fun hideMenu(){
        scope?.launch {
            sheetState?.hide()
        }
    }

    @Composable
    private fun MenuItem(
        title: String,
        icon: Int,
        onClick: () -> Unit
    ){
        // Each row is 42 dp tall with 8 dp of padding at the sides and bottom, so stacked rows are
        // separated only by their bottom gaps.
        Box(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                .fillMaxWidth().height(42.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Style.Color.background)
                .clickable {
                    // The action runs before the hide is launched; the hide itself is only
                    // scheduled, so the sheet closes after the action has started.
                    onClick.invoke()
                    hideMenu()
                }
        ){
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            )
            {

                // A 42 dp square matches the row height, keeping every icon column equally wide,
                // with the 22 dp tinted icon centred inside it.
                Box(
                    modifier = Modifier.size(42.dp)
                ){
                    Image(
                        painter = painterResource(
                            id = icon
                        ),
                        contentDescription = stringResource(R.string.icon),
                        modifier = Modifier.size(22.dp).align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Style.Color.primary)
                    )
                }

                // weight(1f) gives the title box all the width left after the icon box, and
                // fillMaxSize makes it as tall as the row.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                ){
                    // The Row aligns children to the top, so the title is centred vertically
                    // through CenterStart inside the full-height box instead.
                    Text(
                        text = title,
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
