package com.pelreno.lemuroid.app.norvinia

import com.pelreno.lemuroid.app.norvinia.models.GameOpenListener

class ShowSocialNetworkListener(
    private val activity: GameActivity,
) : (Boolean) -> Unit {

    /**
     * The notice is marked as seen whichever value arrives, then any pending game is opened.
     */
    override fun invoke(it: Boolean) {
        activity.showSocialNetworkDialog.value = it
        AppSettings.noticedSocialNetworksOk(activity)
        if (activity.gameToOpen != null) {
            GameOpenListener.onOpenGame(
                activity.gameToOpen!!,
                activity
            )
        }
    }
}
