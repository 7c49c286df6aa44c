/*
 * Shows a support contact overlay in Jetpack Compose while the dialog manager's visibility flag is
 * true. It picks a contact email address, using a non-empty value from remote settings over the
 * bundled string resource. It then offers buttons to open the address in an email app, copy it, or
 * open a support page in a web view activity. Each button hides the dialog through the manager,
 * and a tap on the dimmed backdrop hides it only when backPress is set. A private button
 * composable gives the three actions one shared look.
 */
package app.norvinia.dialogs

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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
import app.norvinia.AppSettings
import app.norvinia.WebviewActivity
import app.norvinia.util.DialogManager
import app.norvinia.util.Style
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R

@Composable
fun SupportDialog(dialogManager: DialogManager) {
    val context: Context = LocalContext.current
    // When visibility is false nothing is emitted, so the whole overlay leaves the composition
    // rather than being drawn hidden.
    if (dialogManager.visibility.value) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Style.Color.backgroundDialog)
                .clickable {
                    // The backdrop fills the screen, so a tap on it closes the dialog only when
                    // backPress is true; otherwise the tap does nothing.
                    if (dialogManager.backPress) dialogManager.setVisibility(false)
                }) {

            // The card takes 80% of the width and is centred. Clip comes before background so the
            // colour gets rounded corners, and padding comes last so it insets the content inside
            // the coloured area.
            Box(
                Modifier
                    .fillMaxWidth(0.8f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Style.Color.background3)
                    .align(Alignment.Center)
                    .padding(8.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        stringResource(R.string.contact_uppercase),
                        style = TextStyle(
                            fontSize = 17.sp,
                            color = Style.Color.textColor,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.size(6.dp))
                    Text(
                        text = "e-mail:",
                        fontSize = 15.sp,
                        color = Style.Color.textColor
                    )

                    // The address is resolved on each composition. With no remote settings, or a
                    // remote email of "", the resource string stays; any other remote value
                    // replaces it. The button lambdas below capture whichever value this
                    // composition chose.
                    var email = stringResource(R.string.suport_email)
                    AppSettings.remoteSettings?.let {
                        if (it.email != "") email = it.email
                    }

                    Text(
                        email,
                        fontSize = 17.sp,
                        color = Style.Color.primary,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.size(6.dp))

                    // Both email buttons close the dialog right after handing the address to the
                    // helper, so the overlay is gone when the user returns.
                    CustomButton(
                        text = stringResource(R.string.open_email_with_app),
                        onClick = {
                            Utils.sendEmail(context, "", email)
                            dialogManager.setVisibility(false)
                        }
                    )

                    Spacer(modifier = Modifier.size(6.dp))

                    CustomButton(
                        text = stringResource(R.string.copy_email),
                        onClick = {
                            Utils.copyTextToClipboard(context, email)
                            dialogManager.setVisibility(false)
                        }
                    )

                    Spacer(modifier = Modifier.size(6.dp))

                    Text(
                        text = stringResource(R.string.or),
                        fontSize = 15.sp,
                        color = Style.Color.textColor
                    )

                    Spacer(modifier = Modifier.size(6.dp))

                    // The dialog is hidden before the activity starts. WebviewActivity receives
                    // the page address under the "url" extra and is launched from the
                    // composition's local context.
                    CustomButton(
                        text = stringResource(R.string.report_problem),
                        onClick = {
                            dialogManager.setVisibility(false)

                            val intent = Intent(context, WebviewActivity::class.java)
                            intent.putExtra("url", "https://app.example/support/")
                            context.startActivity(intent)
                        }
                    )
                }
            }

        }
    }
}

/**
 * The shared action button is a full-width bar 32dp tall in the primary colour with a bold dark
 * label. The end padding comes before the background, so the coloured bar is inset 4dp on the
 * right. Clipping before clickable keeps the touch feedback inside the rounded corners.
 */
@Composable
private fun CustomButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 4.dp)
            .height(32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Style.Color.primary)
            .clickable(onClick = onClick)
    ) {
        // The inner box fills the bar and centres the label both horizontally and vertically.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                style = TextStyle(
                    fontSize = 14.sp,
                    color = Style.Color.darkTextColor,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
