package com.pelreno.lemuroid.app.norvinia

import com.pelreno.lemuroid.app.norvinia.models.User

private object AppUserSetter : (User) -> Unit {
    /**
     * Overwrites the shared MainActivityNorvinia.appUser with each user received.
     */
    override fun invoke(it: User) {
        MainActivityNorvinia.appUser = it
    }
}
