/*
 * Empty Fragment subclass nesting an empty Dagger module class.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings

import androidx.fragment.app.Fragment

class AdvancedSettingsFragment : Fragment() {
    @dagger.Module
    class Module
}
