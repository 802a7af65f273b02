package app.binding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * The views of a section of an OTT platform's page (layout genre_list): its title (a "view all"
 * link), its horizontal list and the divider under it.
 */
class GenreListBinding private constructor(
    private val rootView: View,
    val genreNameTv: TextView,
    val genresList: RecyclerView,
    val genreListDivider: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): GenreListBinding = GenreListBinding(
            view,
            view.findViewById(R.id.genreNameTv),
            view.findViewById(R.id.genresList),
            view.findViewById(R.id.genreListDivider)
        )
    }
}
