package app.norvinia

import app.norvinia.models.User

object AppUserSetter : (User) -> Unit {
    /**
     * Overwrites the shared MainActivityNorvinia.appUser with each user received.
     */
    override fun invoke(it: User) {
        MainActivityNorvinia.appUser = it
    }
}
