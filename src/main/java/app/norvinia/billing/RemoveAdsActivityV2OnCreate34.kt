package app.norvinia.billing

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.norvinia.views.NorviniaSurface

class RemoveAdsActivityV2OnCreate34(private val activity: RemoveAdsActivityV2,
                                    private val scrollState: ScrollState,
                                    private val canShowAds: State<Boolean>) {
    /**
     * Builds the inner content on each recomposition and invokes it inside NorviniaSurface, which
     * takes the padding.
     */
    @Composable operator fun invoke(innerPadding: PaddingValues) {
        NorviniaSurface(activity,innerPadding) {
            RemoveAdsActivityV2OnCreate341(activity, scrollState, canShowAds)()
        }
    }
}

/** The inner content of the remove-ads screen: the activity's Content. */
class RemoveAdsActivityV2OnCreate341(private val activity: RemoveAdsActivityV2,
                                     private val scrollState: ScrollState,
                                     private val canShowAds: State<Boolean>) {
    @Composable operator fun invoke() {
        activity.Content(scrollState)
    }
}
