/*
 * Fragment subclass with no members except an empty Dagger module.
 */
package com.pelreno.lemuroid.app.mobile.feature.settings

import androidx.fragment.app.Fragment

class CoresSelectionFragment : Fragment() {
    @dagger.Module
    class Module
}
