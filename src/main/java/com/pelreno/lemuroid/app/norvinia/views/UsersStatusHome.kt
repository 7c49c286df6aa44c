/*
 * Shows a 24dp bar with two counts, users online and users playing, each beside a tinted icon in
 * one half of the bar. The counts come from AppSettings.getUsersStatus, requested once when an
 * instance is built, and its callback stores them in two Compose state fields. View reads those
 * fields while drawing, so each callback write after View has run causes a recomposition with the
 * new numbers.
 */
package com.pelreno.lemuroid.app.norvinia.views

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.AppSettings
import com.pelreno.lemuroid.app.norvinia.Style

class UsersStatusHome {

    /**
     * Both counts start at 0, so the bar shows 0 until the first callback arrives. They are var
     * because View replaces each one with a remembered state.
     */
    private var onlineUsers: MutableState<Int> = mutableStateOf(0)
    private var playingUsers: MutableState<Int> = mutableStateOf(0)

    init {
        // Requested once per instance. The lambda reads the fields when it runs, so a result that
        // arrives after View has run lands in the remembered states. For example, online = 12 and
        // playing = 5 give the labels "12 ONLINE" and "5 " followed by the playing string.
        AppSettings.getUsersStatus() { usersStatus ->
            Log.d("SATATUSXX", "opa")
            onlineUsers.value = usersStatus.online
            playingUsers.value = usersStatus.playing
        }
    }

    @Composable
    fun View() {
        // Swap the fields for remembered states; the status callback writes into whatever the fields hold
        onlineUsers = remember { mutableStateOf( onlineUsers.value ) }
        playingUsers = remember { mutableStateOf( playingUsers.value ) }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(Style.Color.primary),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Takes half of the Row's width, and the second Box fills what is left, so each
                // count is centred in its own half.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ){
                    // The row is shifted down 1.8dp and the icon inside it is shifted up 1.7dp, so
                    // the text sits slightly lower than the icon within the 24dp bar.
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .offset( y = 1.8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    )  {
                        // The icon is tinted with the background colour so that it stands out
                        // against the primary-coloured bar, matching the text colour.
                        Image(
                            painter = painterResource(R.drawable.users),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .offset( y = (-1.7).dp ),
                            colorFilter = ColorFilter.tint(Style.Color.background)
                        )
                        Spacer(Modifier.size(4.dp))
                        // Reading onlineUsers.value here subscribes this composition to the state,
                        // which is what makes callback writes redraw the label. maxLines = 1 keeps
                        // the text on a single line.
                        Text(
                            text = "${onlineUsers.value} ONLINE",
                            color = Style.Color.background,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
                // With the first Box already taking half the width, fillMaxWidth here takes the
                // remaining half.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ){
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .offset( y = 1.8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    )  {
                        Image(
                            painter = painterResource(R.drawable.game_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .offset( y = (-1.7).dp ),
                            colorFilter = ColorFilter.tint(Style.Color.background)
                        )
                        Spacer(Modifier.size(4.dp))
                        // Unlike the online label, the word after the count comes from a string
                        // resource, so it can vary with the app's resources.
                        Text(
                            text = "${playingUsers.value} " + stringResource(R.string.playing),
                            color = Style.Color.background,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
