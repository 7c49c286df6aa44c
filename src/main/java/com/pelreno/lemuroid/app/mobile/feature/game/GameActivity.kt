/*
 * A BaseGameActivity that adds one field, SharedPreferences behind Lazy, resolved on its first
 * get().
 */
package com.pelreno.lemuroid.app.mobile.feature.game

import android.content.SharedPreferences
import com.pelreno.lemuroid.app.shared.game.BaseGameActivity
import dagger.Lazy
import javax.inject.Inject

/** The phone game screen. */
class GameActivity : BaseGameActivity() {
    @Inject lateinit var sharedPreferences: Lazy<SharedPreferences>
}
