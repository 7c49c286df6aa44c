/*
 * Fills a horizontal lazy list with a game's media: an optional video entry first, then one
 * thumbnail per print URL. Every entry receives the same index, video and visibility state
 * holders. Tapping a thumbnail hands these holders to MediaClickAction along with that print's
 * index, so the row and whatever reads those holders stay in step. Thumbnails load asynchronously
 * through Coil's AsyncImage.
 */
package com.pelreno.lemuroid.app.norvinia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelreno.lemuroid.app.norvinia.lib.ShortYoutubePlayer

class MediaRowContent(
    private val activity: GameActivity,
    private val viewMediaIndex: MutableState<Int>,
    private val viewMediaVideo: MutableState<Boolean>,
    private val showMedia: MutableState<Boolean>,
    private val contentVideoShort: ShortYoutubePlayer,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // The video entry is added only for a non-empty video string, and both !! throw if game or
        // video is null; with a video present, print 0 becomes the row's second item while its
        // index stays 0.
        if (activity.game!!.video!!.isNotEmpty()) {
            lazyRow.item {
                MediaVideoItem(
                    viewMediaIndex,
                    viewMediaVideo,
                    showMedia,
                    contentVideoShort,
                    activity
                )
            }
        }
        // Each print gets its own item in list order, so three prints produce items for indices 0,
        // 1 and 2.
        activity.game!!.prints!!.forEachIndexed { index, printUrl ->
            lazyRow.item {
                AsyncImage(
                    model = printUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(end = 6.dp)
                        .widthIn(150.dp, 310.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Style.Color.background2)
                        .clickable(
                            onClick = remember(viewMediaIndex, index, viewMediaVideo, showMedia) {
                                MediaClickAction(
                                    index,
                                    viewMediaIndex,
                                    viewMediaVideo,
                                    showMedia
                                )
                            }
                        ),
                    contentScale = ContentScale.FillHeight,
                )
            }
        }
    }
}
