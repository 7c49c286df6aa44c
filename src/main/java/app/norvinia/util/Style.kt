/*
 * Groups the app's fixed Compose look values under nested holder classes: colours, toolbar and tab
 * sizes, one font family and generated image drawables. Each value lives in a companion object, so
 * it is created once per process and read as Style.Color.primary and so on. The drawables are
 * built only when first read, not when the class loads.
 */
package app.norvinia.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelreno.lemuroid.R

class Style {
    class Color {
        companion object {
            /**
             * Color(Long) reads each literal as 0xAARRGGBB, so the first byte is alpha. 0xFF is
             * opaque, while backgroundDialog's 0x52 (82 of 255, about 32%) lets content show
             * through.
             */
            val primary = androidx.compose.ui.graphics.Color(0xFF19FF81)
            val background = androidx.compose.ui.graphics.Color(0XFF232323)
            val background2 = androidx.compose.ui.graphics.Color(0xFF1D1D1D)
            val background22 = androidx.compose.ui.graphics.Color(0xFF2B2B2B)
            val background3 = androidx.compose.ui.graphics.Color(0xFF3F3F3F)
            val background4 = androidx.compose.ui.graphics.Color(0xFF141414)
            val backgroundDialog = androidx.compose.ui.graphics.Color(0x52000000)
            val backgroundDialog2 = androidx.compose.ui.graphics.Color(0x8B000000)

            val dialogStatusBar2 = androidx.compose.ui.graphics.Color(0xFF0B733B)
            val adsBackground = androidx.compose.ui.graphics.Color(0xFF2C2C2C)
            val adsTextColor =  androidx.compose.ui.graphics.Color(0xFF868686)
            val darkTextColor = androidx.compose.ui.graphics.Color(0xFF232323)
            /**
             * Alpha is 0x00, so this draws nothing whatever the white channels hold.
             */
            val transparent = androidx.compose.ui.graphics.Color(0x00FFFFFF)
            val textColor = androidx.compose.ui.graphics.Color(0xFFEEEEEE)
            val textColor2 = androidx.compose.ui.graphics.Color(0xFFCACACA)
            val textColor3 = androidx.compose.ui.graphics.Color(0xFF9B9B9B)
            val textColor4 = androidx.compose.ui.graphics.Color(0xFF777777)
            val green = androidx.compose.ui.graphics.Color(0xFF1DFF8A)
            val red = androidx.compose.ui.graphics.Color(0XFFFF1D30)
            val red2 = androidx.compose.ui.graphics.Color(0xFFFF3D4D)
            val red3 = androidx.compose.ui.graphics.Color(0xFFFD0000)
            val white = androidx.compose.ui.graphics.Color(0XFFFFFFFF)
            /**
             * Holds the same value as background2, yet changing one leaves the other as it is.
             */
            val grey = androidx.compose.ui.graphics.Color(0xFF1D1D1D)
            val instagramColor1 = androidx.compose.ui.graphics.Color(0xFFA424FF)
            val instagramColor2 = androidx.compose.ui.graphics.Color(0xFF0040FF)
            val instagramColor3 = androidx.compose.ui.graphics.Color(0XFFFF8400)
            val transparentBlack = androidx.compose.ui.graphics.Color(0xEE000000)
            val blackSemiTransparent = androidx.compose.ui.graphics.Color(0xa1000000)
            val blackSemiTransparent2 = androidx.compose.ui.graphics.Color(0x54000000)
            val whiteSemiTransparent = androidx.compose.ui.graphics.Color(0XB7FFFFFF)
            val yellow = androidx.compose.ui.graphics.Color(0XFFFFD500)
            val black = androidx.compose.ui.graphics.Color(0xFF000000)
        }
    }

    class Size {
        companion object {
            /**
             * These are Dp values, turned into pixels by screen density where they are used.
             */
            val mainToolbarHeight = 54.dp
            val tabsHeight = 34.dp
        }
    }

    class Font {
        companion object {
            /**
             * A single face from R.font.audiowide_regular at weight W400; it is the only weight
             * this family declares.
             */
            val audiowide = FontFamily(
                androidx.compose.ui.text.font.Font(
                    R.font.audiowide_regular,
                    FontWeight.W400,
                )
            )
        }
    }

    class Images {
        companion object {
            /** Placeholder art for the remove-ads screen: one solid shape each. */
            val premiumProfilePic: Drawable by lazy { solid(0xFFFFC107.toInt()) }
            /**
             * by lazy builds the drawable on first read and hands that same instance to every
             * later read.
             */
            val premiumBanner: Drawable by lazy { solid(0xFF7E57C2.toInt()) }

            /**
             * Makes a 64×64 ARGB_8888 bitmap and fills it with one colour through eraseColor. The
             * Long literals passed in exceed Int.MAX_VALUE, so toInt() keeps their low 32 bits,
             * which gives the signed ARGB Int that eraseColor takes. Resources.getSystem() sizes
             * the drawable by the system display density.
             */
            private fun solid(color: Int) =
                BitmapDrawable(Resources.getSystem(), Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })
        }
    }
}
