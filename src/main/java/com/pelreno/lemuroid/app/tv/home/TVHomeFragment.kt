/*
 * A fragment that gets the game database, a GameInteractor and the SaveSyncManager by field
 * injection. TVHomeFragment_MembersInjector sets all three.
 */
package com.pelreno.lemuroid.app.tv.home

import androidx.fragment.app.Fragment
import com.pelreno.lemuroid.app.shared.GameInteractor
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import com.pelreno.lemuroid.lib.savesync.SaveSyncManager
import javax.inject.Inject

class TVHomeFragment : Fragment() {
    @Inject lateinit var retrogradeDb: RetrogradeDatabase

    @Inject lateinit var gameInteractor: GameInteractor

    @Inject lateinit var saveSyncManager: SaveSyncManager
}
