/*
 * Shows a full-screen, blocking update prompt once remotely fetched settings report a forced
 * update for a different app version. Show decides visibility from canShowDialog, both straight
 * away during composition and again through a listener on AppSettings.remoteSettingsListener for
 * settings that arrive later. Once visible, the prompt has no close action; its only button opens
 * the app's store page.
 */
package com.pelreno.lemuroid.app.norvinia.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.AppSettings
import com.pelreno.lemuroid.app.norvinia.DialogManager
import com.pelreno.lemuroid.app.norvinia.Style

class UpdateAppDialog {
    @Composable
    fun Show(activity: Activity)
    {
        // The manager is built again on each recomposition, but the MutableState it is given next
        // is remembered, so a visibility already set is carried over.
        val managerCustomLoading:DialogManager by lazy { DialogManager(false, activity) }
        managerCustomLoading.visibilityRemember = remember { mutableStateOf(false) }

        // This covers settings that had already loaded before composition, so the prompt appears
        // without waiting for the listener.
        if (canShowDialog()) managerCustomLoading.setVisibility(true)
        if (managerCustomLoading.visibility.value == false)
        {
            // The listener is registered only while the prompt is hidden; once visibility turns
            // true, this branch leaves composition, onDispose runs and the listener is removed, so
            // it cannot fire again.
            DisposableEffect(Unit) {
                // Show the dialog once remote settings arrive and require an update
                val listener: () -> Unit = {
                    if (canShowDialog()) managerCustomLoading.setVisibility(true)
                }
                AppSettings.remoteSettingsListener.add(listener)
                // Removing the same lambda instance that was added keeps stale listeners from
                // piling up when the composable leaves the screen.
                onDispose { AppSettings.remoteSettingsListener.remove(listener) }
            }
        }

        if (managerCustomLoading.visibility.value)
        {
            // The no-op clickable on this full-screen backdrop takes every tap, so nothing under
            // the prompt can be touched while it is shown.
            Box(Modifier
                .fillMaxSize()
                .background(Style.Color.backgroundDialog)
                .clickable(true, onClick = {}))
            {
                Box(
                    Modifier
                        .fillMaxWidth(0.8f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Style.Color.background3)
                        .align(Alignment.Center).padding(8.dp))
                {
                    Column(modifier = Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally)
                    {
                        Text(text = stringResource(R.string.update_app),
                            style = TextStyle(color = Style.Color.textColor, fontSize = 17.sp, fontWeight = FontWeight.Bold))

                        Spacer(modifier = Modifier.size(6.dp))


                        Text(text = stringResource(R.string.app_msg_update),
                            textAlign = TextAlign.Center,
                            style = TextStyle(color = Style.Color.textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold),
                            )




                        Spacer(modifier = Modifier.size(6.dp))

                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 4.dp)
                            .height(32.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Style.Color.primary)
                            .clickable(true, onClick = {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setData(Uri.parse("market://details?id=" + activity.packageName))
                                activity.startActivity(intent)
                            }))
                        {
                            Box(modifier = Modifier
                                .fillMaxSize()
                                .align(Alignment.Center),
                                contentAlignment = Alignment.Center)
                            {
                                Text(text = stringResource(R.string.update),
                                    style = TextStyle(color = Style.Color.darkTextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold),)
                            }
                        }














                    }
                }



            }
        }


    }

    /**
     * Returns true only if remote settings exist, their appVersion differs from the hardcoded
     * "2.0.0", and forceAppUpdate is set. For example, appVersion "2.1.0" with forceAppUpdate true
     * gives true, the same version with forceAppUpdate false gives false, and null settings give
     * false.
     */
    fun canShowDialog(): Boolean {
        if (AppSettings.remoteSettings != null)
        {
            Log.d("INFOXZ", "2.0.0")
            Log.d("INFOXZ",AppSettings.remoteSettings!!.appVersion)
            // The strings must match exactly, so any difference in appVersion, even just in
            // format, counts as another version.
            if (AppSettings.remoteSettings!!.appVersion != "2.0.0" && AppSettings.remoteSettings!!.forceAppUpdate)
            {
                return true
            }
        }
        return false
    }
}
