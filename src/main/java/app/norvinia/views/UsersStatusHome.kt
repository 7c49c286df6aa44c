/*
 * Shows a 24 dp status bar with the number of users online and playing, or an OFFLINE label when
 * the network is down. The class asks AppSettings for the counts once, at construction, and keeps
 * them in two Compose state holders. View reads those holders and the connectivity flow. When
 * either one changes, the bar is redrawn.
 */
package app.norvinia.views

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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

import app.norvinia.AppSettings
import app.norvinia.network.NetworkMonitor
import app.norvinia.util.Style

import com.pelreno.lemuroid.R

class UsersStatusHome {
    /**
     * Both counts start at 0 and stay at 0 until the completion below supplies data.
     */
    private var onlineUsers = mutableStateOf(0)
    private var playingUsers = mutableStateOf(0)
    /**
     * The completion reads the fields when it fires, not when it is created. Its writes therefore
     * reach whichever state objects the fields hold at that moment, including the ones View swaps
     * in.
     */
    init {
        AppSettings.getUsersStatus(completion = { data ->
            onlineUsers.value = data.online
            playingUsers.value = data.playing
        })
    }

    @Composable
    fun View(){
        // On the first composition, remember creates a state seeded with the current count and
        // points the field at it. Later recompositions return that same object, so a late
        // completion still updates what the Text reads.
        onlineUsers = remember { mutableStateOf(onlineUsers.value) }
        playingUsers = remember { mutableStateOf(playingUsers.value) }
        // collectAsState with no initial value starts from the flow's current value. Each later
        // emission recomposes the bar.
        val isConnected by NetworkMonitor.isConnectedFlow().collectAsState()
        // The bar keeps its height in both cases, and only its color and content change with
        // connectivity.
        Box( modifier = Modifier.fillMaxWidth().height(24.dp).background(if (isConnected) Style.Color.primary else Style.Color.red2), ) {
                if (!isConnected){
                    Text("OFFLINE", modifier = Modifier.align(Alignment.Center), color = Style.Color.background, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center, maxLines = 1,)
                } else {
                    // The first Box takes half the width, and the second fills the rest. On a 360
                    // dp bar, each gets 180 dp, and each count is centered in its half.
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        //Online users:
                        Box(modifier = Modifier.fillMaxWidth(0.5f).fillMaxHeight(),) {
                            Box(modifier = Modifier.align(Alignment.Center).offset(y = 1.8.dp),) {
                                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                    // The group is shifted 1.8 dp down and the icon 1.7 dp up, so
                                    // the icon sits 0.1 dp below the group's center line while the
                                    // text sits 1.8 dp below it.
                                    Image(painter = painterResource(R.drawable.users), contentDescription = null, modifier = Modifier.size(20.dp).offset(y = (-1.7).dp), colorFilter = ColorFilter.tint(Style.Color.background))
                                    Spacer(modifier = Modifier.size(4.dp))
                                    Text("${onlineUsers.value} ONLINE", color = Style.Color.background, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, maxLines = 1,)
                                }
                            }
                        }
                        //Playing users:
                        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(),) {
                            Box(modifier = Modifier.align(Alignment.Center).offset(y = 1.8.dp),) {
                                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                    Image(painter = painterResource(R.drawable.game_icon), contentDescription = null, modifier = Modifier.size(20.dp).offset(y = (-1.7).dp), colorFilter = ColorFilter.tint(Style.Color.background))
                                    Spacer(modifier = Modifier.size(4.dp))
                                    // The label comes from a string resource, while the online
                                    // label is fixed text.
                                    Text("${playingUsers.value} ${stringResource(R.string.playing)}", color = Style.Color.background, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, maxLines = 1,)
                                }
                            }
                        }
                    }
                }
        }
    }
}
