package app.news

import com.pellenex.freelivetv.movies.ui.news.NewsFragment

// Keeps the fragment's alert flag in sync with the alert's visibility.
class AlertVisibilityListener(private val fragment: NewsFragment) : M7.e,
    M7.d_2 {
    /**
     * Clears the flag, allowing a new network alert.
     */
    override fun a() {
        fragment.pendingFlag = false
    }

    override fun c() {
        fragment.pendingFlag = true
    }
}
