package app.norvinia.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.norvinia.util.Style
import com.pelreno.lemuroid.R
import kotlin.math.ceil
import kotlin.math.floor

val offensiveWordList = listOf(
    "puta", "lixo", "merda", "bosta", "cu", "foda", "horrível", "caralho", "cacete", "arrombado",
    "buceta", "pika", "pica", "piroca", "pinto", "putaria", "fuder", "fude", "vtnc", "tnc", "vsf",
    "fdp", "pqp", "crlh", "carai", "caraio", "fuck", "basura", "pendejo", "mierda", "cabrón",
    "cabron", "carajo", "karajo", "cornudo", "corno", "concha", "coño", "lata", "pajero", "ass",
    "piss", "bitch", "shit", "pussy", "cunt", "damn", "hell", "inferno", "maconha", "droga"
)

// Row of filled stars, an optional half star and empty stars; tapping a star
// reports its 1-based position through onStars.
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Double = 0.0,
    stars: Int = 5,
    size: Dp = 18.dp,
    onStars: (Int) -> Unit = {},
    starsColor: Color = Color.Yellow
) {
    // Worked example: rating 3.5 with 5 stars gives 3 filled, one half and 5 - 4 = 1 empty, so 5
    // icons in all. A whole rating such as 3.0 gives 3 filled, no half and 2 empty.
    val filledStars = floor(rating).toInt()
    val unfilledStars = (stars - ceil(rating)).toInt()
    val halfStar = !(rating % 1).equals(0.0)
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // The weighted spacers before and after every star spread the icons evenly across the
        // row's width.
        Spacer(Modifier.weight(1f))
        repeat(filledStars) { index ->
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.star_full),
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clickable {
                        onStars(index + 1)
                    },
                tint = starsColor
            )
            Spacer(Modifier.weight(1f))
        }
        if (halfStar) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.half_star),
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clickable {
                        // The half star sits right after the filled ones, so it reports the next
                        // position.
                        onStars(filledStars + 1)
                    },
                tint = starsColor
            )
            Spacer(Modifier.weight(1f))
        }
        repeat(unfilledStars) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.star),
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clickable {
                        // Positions continue after the filled and half stars. With rating 2.5, the
                        // second empty star reports 2 + 1 + 1 + 1 = 5.
                        onStars(filledStars + it + 1 + if (halfStar) 1 else 0)
                    },
                tint = starsColor
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Compact, read-only form of [RatingBar]: the stars sit side by side at their own width, in the
 * app's yellow. 3.5 gives three filled stars, a half star and one empty star.
 */
@Composable
fun RatingBar2(rating: Double, size: Dp, modifier: Modifier = Modifier, stars: Int = 5) {
    val filledStars = floor(rating).toInt().coerceIn(0, stars)
    val halfStar = filledStars < stars && rating % 1 != 0.0
    val unfilledStars = stars - filledStars - if (halfStar) 1 else 0
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        repeat(filledStars) { StarIcon(R.drawable.star_full, size) }
        if (halfStar) StarIcon(R.drawable.half_star, size)
        repeat(unfilledStars) { StarIcon(R.drawable.star, size) }
    }
}

@Composable
private fun StarIcon(drawable: Int, size: Dp) {
    Icon(
        imageVector = ImageVector.vectorResource(drawable),
        contentDescription = null,
        modifier = Modifier.size(size),
        tint = Style.Color.yellow
    )
}
