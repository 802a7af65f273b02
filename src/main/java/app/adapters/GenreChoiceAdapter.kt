/*
 * Renders a multi-select list of genre names and keeps the names the user has picked in
 * selectedGenreNames. Each row's colours follow the item's isSelected flag. Binding a selected
 * item also adds its name to selectedGenreNames, so a preselected genre counts without a tap. A
 * tap toggles both the item's flag and the name in the list, restyles the row at once, and reports
 * the full list to the GenreSelectListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem

class GenreChoiceAdapter(
    private val context: FragmentActivity,
    private val genres: ArrayList<GenreNameListItem>,
    private val genreChosenListener: GenreSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds names rather than positions, so two items with the same genreName share one entry. It
     * fills only as rows are bound or tapped, so a preselected item that has never been scrolled
     * into view is not in it yet.
     */
    val selectedGenreNames: ArrayList<String> = ArrayList()
    override fun getItemCount(): Int {
        return genres.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.genre_name_list_item, parent, false)
        return GenreChoiceViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GenreChoiceViewHolder
        val item = genres[position]
        val binding = holder.binding
        binding.genreName.text = item.genreName
        val adapter = holder.adapter
        if (item.isSelected) {
            // The contains check stops repeated binds of the same row, for example after
            // scrolling, from adding the name twice.
            if (!adapter.selectedGenreNames.contains(item.genreName)) adapter.selectedGenreNames.add(item.genreName)
            binding.genreBackground.setBackgroundResource(R.drawable.genre_selected_bg)
            binding.genreName.setTextColor(adapter.context.getColor(R.color.black))
        } else {
            binding.genreBackground.setBackgroundResource(R.drawable.genre_unselected_bg)
            binding.genreName.setTextColor(adapter.context.getColor(R.color.white))
        }
        binding.root.setOnClickListener {
            // The toggle is decided by whether the name is in the list, not by item.isSelected.
            // Both are updated together, so the next bind draws the same state.
            if (adapter.selectedGenreNames.contains(item.genreName)) {
                adapter.selectedGenreNames.remove(item.genreName)
                binding.genreBackground.setBackgroundResource(R.drawable.genre_unselected_bg)
                binding.genreName.setTextColor(adapter.context.getColor(R.color.white))
                item.isSelected = false
            } else {
                adapter.selectedGenreNames.add(item.genreName)
                binding.genreBackground.setBackgroundResource(R.drawable.genre_selected_bg)
                binding.genreName.setTextColor(adapter.context.getColor(R.color.black))
                item.isSelected = true
            }
            // The listener gets the whole current selection on every toggle
            genreChosenListener.onGenresSelected(adapter.selectedGenreNames)
        }
    }


}
