/*
 * Renders a small labelled tile for a game detail. The tile shows either a bold value or, when
 * count is given, up to four language flags parsed from the game's comma-separated language list,
 * plus a plus badge if there are more entries. Tapping a language tile sets a remembered flag, and
 * GameDetailsText then composes ShowLanguagesSupportedDialog; dismissing the dialog clears the
 * flag through its callback. Codes are matched after trimming and lowercasing in both lookup
 * functions, so the tile and the dialog read the same strings the same way.
 */
package app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.norvinia.models.Game
import app.norvinia.util.Style
import com.pelreno.lemuroid.R

/**
 * Only whether count is null is read, never its value: a non-null count switches the tile to
 * language mode and makes it react to taps. In that mode game and game.gameLang must be non-null,
 * because the !! throws a NullPointerException otherwise, both when drawing flags and when the
 * dialog opens. fraction is the share of the available width the tile takes.
 */
@Composable
fun GameDetailsText(tag: String, value: String, count: Int? = null, fraction: Float = 0.48f, game: Game? = null){
    // Kept across recompositions by remember, so the dialog stays open while the tile redraws; set
    // true by a tap and false by the dialog's dismiss callback.
    var showDialog = remember {
        mutableStateOf(false)
    }
    Column{
        Box(
            Modifier
                .height(35.dp)
                .fillMaxWidth(fraction)
                .clip(RoundedCornerShape(5.dp))
                .background(Style.Color.background2)
        ){
            Column{
                // The tag is a single 9sp line centred across the tile's width; text beyond one
                // line is cut off.
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
                    Text(
                        text = tag,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .align(Alignment.Center),
                        color = Style.Color.textColor,
                        fontSize = 9.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
                // Fills the rest of the 35dp tile so the whole lower area is the tap target; taps
                // do nothing when count is null, so plain value tiles never open the dialog.
                Box(Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clickable {
                        if (count != null)
                            showDialog.value = true

                    }, contentAlignment = Alignment.TopStart){
                    Row(
                        Modifier
                            .align(Alignment.Center), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ){
                        // Language mode replaces the value text entirely, so value is not shown
                        // when count is set.
                        if (count != null){
                            // Parsed again on every recomposition; an empty gameLang yields one
                            // empty entry, which has no flag and draws nothing.
                            var languages: MutableList<String> = game?.gameLang!!.split(",").toMutableList()

                            // i counts every entry, flagged or not, so an unknown code still uses
                            // up one of the maxIdx slots and still counts toward the badge.
                            var i = 0
                            var maxIdx = 4
                            // Portuguese is moved to the front of the list
                            for (idx in 0 until languages.size) {
                                if ( languages[idx].trim().lowercase() == "pt" ){
                                    languages.add(0, languages.removeAt(idx))
                                    break
                                }
                            }
                            // Only entries at positions 0 to 3 can draw a flag; later entries just
                            // advance i.
                            languages.forEach { lang ->
                                if (i < maxIdx) {
                                    val languageFlag = getLanguageFlag(lang)
                                    languageFlag?.let {
                                        Image(
                                            painter = painterResource(languageFlag),
                                            contentDescription = null,
                                            modifier = Modifier.height(10.dp),
                                            contentScale = ContentScale.FillHeight
                                        )
                                        // This condition reduces to i not being the last index, so
                                        // a 3dp gap follows every drawn flag except one from the
                                        // list's final entry. With six entries the four flags each
                                        // get a gap before the badge; with exactly four, the
                                        // fourth flag has none.
                                        if ( (i < maxIdx - 1 && i != languages.size - 1) || (i != languages.size - 1) )
                                            Spacer(modifier = Modifier.size(3.dp))
                                    }
                                }
                                i ++
                            }
                            // After the loop i equals the list size, so the plus badge appears
                            // only when there are more than four entries; for example, five codes
                            // give i = 5.
                            if (i > 4)
                                Box(
                                    Modifier
                                        .size(10.dp)
                                        .clip(RoundedCornerShape(18.dp))
                                        .background(Style.Color.primary)
                                ) {
                                    Image(painter = painterResource(R.drawable.add2_ic), contentDescription = "more languages", Modifier.size(10.dp).align(
                                        Alignment.Center),
                                        colorFilter = ColorFilter.tint(Style.Color.darkTextColor))
                                }

                        }
                        else Text(
                            text = value,
                            modifier = Modifier
                                .offset(y = -2.dp),
                            color = Style.Color.primary,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }

    // Composed outside the tile's Column, and the list is rebuilt from gameLang without the
    // Portuguese reordering, so the dialog shows codes in their stored order.
    if ( showDialog.value ){
        var languages: MutableList<String> = game?.gameLang!!.split(",").toMutableList()
        ShowLanguagesSupportedDialog(languages = languages, setShowDialog = { showDialog.value = it})
    }
}

/**
 * Shows a modal list with one row per code that has both a display name and a flag; codes missing
 * from either lookup are skipped without notice. Dismissing it, by back press or by tapping
 * outside as Dialog does by default, calls setShowDialog(false), and the caller then stops
 * composing it.
 */
@Composable
fun ShowLanguagesSupportedDialog(languages: MutableList<String>, setShowDialog: (Boolean) -> Unit){
    Dialog(onDismissRequest = { setShowDialog(false) },) {
        Box(contentAlignment = Alignment.Center){
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Style.Color.background)
                    .align(Alignment.Center), contentAlignment = Alignment.Center){
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(R.string.supported_languages),
                        modifier = Modifier
                            .padding(start = 14.dp, end = 14.dp, top = 10.dp),
                        color = Style.Color.white,
                        fontWeight = FontWeight.ExtraBold,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.size(10.dp))
                   languages.forEach { lang ->
                        val languageCode = getLanguageName(lang)
                       val languageFlag = getLanguageFlag(lang)
                       if ( languageCode != null && languageFlag != null )
                           Box(Modifier
                                   .padding(horizontal = 10.dp, vertical = 3.dp)
                                   .fillMaxWidth()
                               .height(32.dp)
                               .clip(RoundedCornerShape(8.dp))
                               .background(Style.Color.background2), contentAlignment = Alignment.TopStart){
                               // A fixed 150dp row centred in the full-width strip keeps the flags
                               // in one column across rows whatever the name length; the name
                               // takes the remaining width through weight.
                               Row(Modifier
                                   .width(150.dp)
                                   .align(Alignment.Center), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                   Box(Modifier.fillMaxHeight()){
                                       Image(painter = painterResource(languageFlag), contentDescription = null, modifier = Modifier
                                           .height(15.dp)
                                           .align(Alignment.Center), contentScale = ContentScale.FillHeight)
                                   }
                                   Box(Modifier
                                       .fillMaxHeight()
                                       .weight(1f)){
                                       Text(
                                           text = languageCode,
                                           Modifier.align(Alignment.Center),
                                           color = Style.Color.primary,
                                           fontWeight = FontWeight.Bold
                                       )
                                   }
                               }


                           }

                    }
                    Spacer(modifier = Modifier.size(10.dp))
                }
            }
        }
    }
}

/**
 * Maps a code, trimmed and lowercased, to an upper-case display name, for example " FR" gives
 * FRENCH; any other code returns null, which hides its row in the dialog.
 */
fun getLanguageName(code: String): String? {
    return when (code.trim().lowercase()) {
        "fr" -> "French".uppercase()
        "en" -> "ENGLISH"
        "sv" -> "Swedish".uppercase()
        "de" -> "German".uppercase()
        "hu" -> "Hungarian".uppercase()
        "es" -> "ESPAÑOL"
        "pt" -> "PORTUQUÊS"
        "it" -> "Italian".uppercase()
        "ja" -> "Japanese".uppercase()
        "nl" -> "Dutch".uppercase()
        "pl" -> "Polish".uppercase()
        "ru" -> "Russian".uppercase()
        "cs" -> "Czech".uppercase()
        else -> null
    }
}
/**
 * Returns the flag drawable id for the same thirteen codes as getLanguageName, with en using the
 * eng drawable. A null result means no flag in the tile and no row in the dialog. A code added
 * here but not to getLanguageName would show in the tile but not in the dialog.
 */
fun getLanguageFlag(code: String): Int? {
    return when (code.trim().lowercase()) {
        "fr" -> R.drawable.fr
        "en" -> R.drawable.eng
        "sv" -> R.drawable.sv
        "de" -> R.drawable.de
        "hu" -> R.drawable.hu
        "es" -> R.drawable.es
        "pt" -> R.drawable.pt
        "it" -> R.drawable.it
        "ja" -> R.drawable.ja
        "nl" -> R.drawable.nl
        "pl" -> R.drawable.pl
        "ru" -> R.drawable.ru
        "cs" -> R.drawable.cs
        else -> null
    }
}
