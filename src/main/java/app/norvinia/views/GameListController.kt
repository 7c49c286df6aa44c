/*
 * Keeps observable visibility flags and unobserved scroll counters in a ViewModel so they outlive
 * configuration changes.
 */
package app.norvinia.views

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GameListController : ViewModel() {
    var centerLoadingVisible = mutableStateOf(false)
    var bottomLoadingVisible = mutableStateOf(false)
    var downVisible = mutableStateOf(false)

    var scrollPosition = 0
    var lasItemVisible = 0
    var lastScrollEndPosition = 0
}
