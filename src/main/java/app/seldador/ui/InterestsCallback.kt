package app.seldador.ui

import app.model.Interest

/** The owner of an interests list (InterestsAdapter.callback): the rows write their picks through to its screen. */
interface InterestsCallback {
    val fragment: Screen

    /** The interests screen: every interest, and the ones picked. */
    interface Screen {
        val interests: List<Interest>
        val selectedInterests: MutableList<Interest>
    }
}
