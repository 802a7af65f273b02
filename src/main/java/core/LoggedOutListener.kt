package core

/** Told how a logout attempt from the logout sheet ended. */
interface LoggedOutListener {
    fun onLoggedOut(status: Boolean)
}
