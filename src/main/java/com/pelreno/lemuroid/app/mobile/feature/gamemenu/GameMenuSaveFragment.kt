/*
 * A plain support Fragment whose nested Dagger module declares nothing.
 */
package com.pelreno.lemuroid.app.mobile.feature.gamemenu

import androidx.fragment.app.Fragment

class GameMenuSaveFragment : Fragment() {
    @dagger.Module
    class Module
}
