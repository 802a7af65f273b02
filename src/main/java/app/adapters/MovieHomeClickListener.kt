package app.adapters

import android.view.View

/**
 * The dismiss button of the movies tab's rating row: the row goes away for this session.
 */
class MovieHomeClickListener(val adapter: MovieHomeAdapter, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.sharedPrefUtil.putBoolean("remove_session_rating", true)
        adapter.removeRatingItem()
    }
}
