/*
 * Holds one mutable global flag, shared by all callers through the companion object.
 */
package com.pelreno.lemuroid.app.norvinia

class AppListeners {

    companion object {
        var jumpToMyGames = false
    }
}
