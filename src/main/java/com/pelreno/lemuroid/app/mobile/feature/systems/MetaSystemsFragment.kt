/*
 * Fragment subclass whose only member is an empty Dagger module.
 */
package com.pelreno.lemuroid.app.mobile.feature.systems

import androidx.fragment.app.Fragment

class MetaSystemsFragment : Fragment() {
    @dagger.Module
    class Module
}
