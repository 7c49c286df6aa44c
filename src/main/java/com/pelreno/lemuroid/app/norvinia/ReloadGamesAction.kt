/*
 * An action that asks the activity to request games again for its current nextPage.
 */
package com.pelreno.lemuroid.app.norvinia

class ReloadGamesAction(private val activity: CategoryActivity) : Function0<Unit> {
    override fun invoke() {
        activity.getGames()
    }
}
