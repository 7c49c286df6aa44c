/*
 * Stores the dialog flag, records the notice through AppSettings, then opens any pending
 * gameToOpen through GameActionListener, in that order whatever the Boolean value.
 */
package app.norvinia

import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener

class ShowSocialNetworkListener(
    private val activity: GameActivity,
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        activity.showSocialNetworkDialog.value = it
        AppSettings.noticedSocialNetworksOk(activity)
        if (activity.gameToOpen != null) {
            GameActionListener.onGameAction(activity.gameToOpen!!, activity, GameAction.OPEN)
        }
    }
}
