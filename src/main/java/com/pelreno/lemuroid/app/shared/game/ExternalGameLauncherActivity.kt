/*
 * Activity that declares injected dependencies for launching a game: a lazily resolved database, a
 * launch task handler, the core selection and a GameLauncher. It overrides no methods.
 */
package com.pelreno.lemuroid.app.shared.game

import com.pelreno.lemuroid.app.shared.main.GameLaunchTaskHandler
import com.pelreno.lemuroid.lib.android.RetrogradeActivity
import com.pelreno.lemuroid.lib.core.CoresSelection
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import dagger.Lazy
import javax.inject.Inject

class ExternalGameLauncherActivity : RetrogradeActivity() {
    @Inject lateinit var retrogradeDatabase: Lazy<RetrogradeDatabase>

    @Inject lateinit var gameLaunchTaskHandler: GameLaunchTaskHandler

    @Inject lateinit var coresSelection: CoresSelection

    @Inject lateinit var gameLauncher: GameLauncher
}
