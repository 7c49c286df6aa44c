/*
 * Holds a padding value used for the subscription banner and a composable Google sign-in button.
 * The button is a fixed-height white rounded box whose whole area calls onClick, with the Google
 * icon and a bold label centred in it as one row.
 */
package app.norvinia.billing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.util.Style
import com.pelreno.lemuroid.R

/** Side padding of the subscription banner box on the remove-ads screen. */
val subscriptionPaddingV2 = PaddingValues(horizontal = 10.dp, vertical = 0.dp)

/** White "sign in with Google" button: the Google icon followed by the label. */
@Composable
fun GoogleButton(onClick: () -> Unit) {
    // Padding comes before background and clickable, so the 30 dp side margins stay outside both
    // the white shape and the click area.
    Box(
        modifier = Modifier
            .padding(start = 30.dp, top = 10.dp, end = 30.dp, bottom = 10.dp)
            .fillMaxWidth()
            .height(49.dp)
            .background(Style.Color.white, RoundedCornerShape(6.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The box centres the row as a whole, while the icon and label inside it align to the
        // row's top.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = R.drawable.google_icon),
                contentDescription = "google",
                modifier = Modifier.size(24.dp)
            )
            // Fixed 8 dp gap between the 24 dp icon and the label.
            Spacer(modifier = Modifier.size(8.dp))
            // The offset moves the label 1 dp down from its top-aligned position without changing
            // the row's measured size.
            Text(
                text = stringResource(R.string.login_with_google),
                modifier = Modifier.offset(y = 1.dp),
                color = Style.Color.background,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
