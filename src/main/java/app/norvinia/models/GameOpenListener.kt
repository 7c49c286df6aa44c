/*
 * Keeps game-open callbacks in one shared companion list, which onOpenGame calls in order with the
 * game and activity.
 */
package app.norvinia.models

import android.app.Activity

class GameOpenListener
{
    companion object
    {
        val listener: MutableList<((game: GameManager, activity: Activity) -> Unit)> = mutableListOf();

        fun setListener(onGameOpen: (game: GameManager, activity: Activity) -> Unit)
        {
            // Clearing first makes each setListener call replace earlier callbacks rather than
            // stack them.
            listener.clear();
            listener.add(onGameOpen);
        }

        fun onOpenGame(game: GameManager, activity: Activity)
        {
            listener.forEach { lis ->
                lis(game, activity);
            }
        }
    }
}
