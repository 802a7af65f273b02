package app.recommendation

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem

/**
 * The genre chip's branch (mode 4) of the feed SDK's shared FeedActionListener, standing alone so
 * that the onboarding genre list does not wait for the feed screens of that class: a tap toggles
 * the genre. Same constructor.
 */
class GenreToggleListener(
    private val payload: Any,
    private val host: Any,
    private val extra: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) = when (mode) {
        4 -> {
            payload as GenreNameListItem
            val vh = host as GenreAdapter.ViewHolder
            val adapter = extra as GenreAdapter
            // The isSelected flag, the background, the text colour and selectedGenreNames change
            // together, so a recycled view still matches its item.
            if (payload.isSelected) {
                payload.isSelected = false
                (vh.binding.genreContainer as RelativeLayout).setBackgroundResource(R.drawable.bg_recommendation_category_list_item)
                (vh.binding.genreText as TextView).setTextColor((adapter.context ?: v.context).getColor(R.color.grey))
                adapter.selectedGenreNames.remove(payload.genreName)
            } else {
                payload.isSelected = true
                (vh.binding.genreContainer as RelativeLayout).setBackgroundResource(R.drawable.bg_recommendation_category_list_item_selected)
                (vh.binding.genreText as TextView).setTextColor((adapter.context ?: v.context).getColor(R.color.colorPrimary))
                adapter.selectedGenreNames.add(payload.genreName)
            }
            // The listener gets the whole current selection on every toggle, including when it has
            // just become empty.
            adapter.genreSelectionListener.onGenresSelected(adapter.selectedGenreNames)
            Unit
        }
        else -> Unit
    }
}
