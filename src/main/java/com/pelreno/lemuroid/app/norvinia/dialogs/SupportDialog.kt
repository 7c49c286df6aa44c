/*
 * Renders the support dialog as a full-screen dimmed overlay whose contents appear only while the
 * DialogManager reports it visible. The dialog offers the support e-mail, with a remote override,
 * two actions that use that address, and a link that opens a support page in WebviewActivity.
 * Every action hides the dialog through the same manager. CustomButton supplies the shared
 * pill-style button used for all three actions.
 */
package com.pelreno.lemuroid.app.norvinia.dialogs

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.AppSettings
import com.pelreno.lemuroid.app.norvinia.DialogManager
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Utils
import com.pelreno.lemuroid.app.norvinia.WebviewActivity

/**
 * Draws nothing unless dialogManager.visibility.value is true. A dismissal made here only flips
 * that flag, so something else must set it true again for the dialog to return.
 */
@Composable
fun SupportDialog(dialogManager: DialogManager) {
    val context = LocalContext.current

    if (dialogManager.visibility.value) {

        // This full-screen box is the tappable backdrop. The card inside has no click handler, so
        // a tap on the card's empty area also reaches this handler.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = Style.Color.backgroundDialog)
            .clickable {
                // Tapping outside closes the dialog only when backPress is set. Otherwise the tap
                // is absorbed and the dialog stays open.
                if (dialogManager.backPress)
                    dialogManager.setVisibility(false)
            }) {
            // The centred card takes 80% of the screen width. Clipping before the background gives
            // the fill its rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.80f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = Style.Color.background3)
                    .align(Alignment.Center)
                    .padding(8.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.contact_uppercase),
                        style = TextStyle(
                            color = Style.Color.textColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    )

                    Spacer(modifier = Modifier.size(6.dp))

                    Text(
                        text = "e-mail:",
                        color = Style.Color.textColor,
                        fontSize = 15.sp,
                    )

                    // Declared var so the remote value can replace the bundled resource. It is
                    // re-resolved on every recomposition, so a later change to remoteSettings
                    // shows up the next time this recomposes.
                    var email = stringResource(R.string.suport_email)

                    // A non-empty remote e-mail overrides the bundled one
                    if (AppSettings.remoteSettings != null && AppSettings.remoteSettings!!.email != "")
                        // The override applies only when remoteSettings exists and its email is
                        // non-empty. For example, a null remoteSettings keeps the resource string.
                        email = AppSettings.remoteSettings!!.email

                    Text(
                        text = email,
                        color = Style.Color.primary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    Spacer(modifier = Modifier.size(6.dp))

                    // This lambda and the copy button's lambda capture the address resolved above,
                    // so the displayed, sent and copied addresses always match.
                    CustomButton(stringResource(R.string.open_email_with_app)) {
                        Utils.sendEmail(
                            context,
                            "",
                            email
                        )
                        // Hidden after the e-mail hand-off, so the dialog is already closed when
                        // the user returns.
                        dialogManager.setVisibility(false)
                    }

                    Spacer(modifier = Modifier.size(6.dp))

                    CustomButton(text = stringResource(R.string.copy_email), onclick = {
                        Utils.copyTextToClipboard(
                            context,
                            email
                        )
                        dialogManager.setVisibility(false)
                    })

                    Spacer(modifier = Modifier.size(6.dp))

                    Text(
                        text = stringResource(R.string.or),
                        color = Style.Color.textColor,
                        fontSize = 15.sp,
                    )

                    Spacer(modifier = Modifier.size(6.dp))
                    CustomButton(stringResource(R.string.report_problem)) {
                        // The dialog is hidden before the activity starts, so it is not left open
                        // behind the web page.
                        dialogManager.setVisibility(false)
                        val intent = Intent(context, WebviewActivity::class.java)
                        // The page address travels as a string extra under the key "url".
                        intent.putExtra(
                            "url",
                            "https://app.example/support/"
                        )
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}

/**
 * A full-width, 32dp-tall rounded button with a 4dp end inset. Because clickable comes after clip,
 * the touch feedback stays inside the rounded shape.
 */
@Composable
private fun CustomButton(text: String, onclick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                end = 4.dp
            )
            .height(32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = Style.Color.primary)
            .clickable { onclick() }
    ) {
        // This inner full-size box centres the label both horizontally and vertically within the
        // fixed 32dp height.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(
                    Alignment.Center
                ), contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                style = TextStyle(
                    color = Style.Color.darkTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
        }
    }
}
