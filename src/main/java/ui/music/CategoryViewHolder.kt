package ui.music

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import holders.ViewTriple

class CategoryViewHolder(val adapter: CategoryAdapter, view: View) :
    RecyclerView.ViewHolder(view) {
    val binding: ViewTriple

    init {
        val layout = view as LinearLayout
        // missingId always names the view being looked up, so the exception reports the first
        // absent one: recyclerView if it is missing, otherwise title.
        var missingId = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
        var title: TextView? = null
        if (recyclerView != null) {
            missingId = R.id.title
            title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
        }
        if (recyclerView == null || title == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ViewTriple(layout, recyclerView, title, 27)
    }


    fun bind(musicCategory: MusicCategory, source: String) {
        var activity = this.adapter.activity
        // Any source other than "s" takes the grid branch; CategoryAdapter passes "f" for that
        // case.
        if (source == "s") {
            val color = ContextCompat.getColor(activity, R.color.bg_music_2)
            (binding.first as LinearLayout).setBackgroundColor(color)
            val title = binding.third as TextView
            title.visibility = View.VISIBLE
            title.text = musicCategory.category_name
            val recyclerView = binding.second as RecyclerView
            recyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val playlists = musicCategory.playlists
            recyclerView.adapter =
                PlaylistAdapter(adapter.activity, playlists, "Music")
        } else {
            val color = ContextCompat.getColor(activity, android.R.color.black)
            (binding.first as LinearLayout).setBackgroundColor(color)
            (binding.third as TextView).visibility = View.GONE
            val recyclerView = binding.second as RecyclerView
            // Uses two rows that scroll sideways, so tiles fill column by column.
            recyclerView.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false)
            // Categories with an empty name are left out of the grid, so the names ["Pop", "",
            // "Rock"] give two tiles.
            var categories = ArrayList<MusicCategory>()
            var data = adapter.categories
            for (category in data) {
                if (category.category_name.length > 0) {
                    categories.add(category)
                }
            }
            var adapter =
                CategoryGridAdapter(activity, categories.subList(0, categories.size), "Music")
            recyclerView.adapter = adapter
        }
    }


}
