/*
 * Empty Fragment subclass that holds only an empty nested Dagger module.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings

import androidx.fragment.app.Fragment

class SaveSyncFragment : Fragment() {
    @dagger.Module
    class Module
}
