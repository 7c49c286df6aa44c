/*
 * A fragment that receives the game database and a GameInteractor by field injection.
 */
package com.pelreno.lemuroid.app.tv.favorites

import androidx.fragment.app.Fragment
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import javax.inject.Inject

class TVFavoritesFragment : Fragment() {
    @Inject lateinit var retrogradeDb: RetrogradeDatabase

    @Inject lateinit var gameInteractor: GameInteractor

    /**
     * An empty Dagger module nested here, which adds no bindings of its own.
     */
    @dagger.Module
    class Module
}
