package app.recommendation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.GenreSelectListener
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.recommendation.GenreNameListItem

/**
 * The recommendation genre list: one chip per genre. A tap toggles the genre (GenreToggleListener
 * kind 4), which keeps the chip's look, the item's isSelected and selectedGenreNames in step and
 * gives the whole selection to genreSelectionListener.
 */
class GenreAdapter(
    val context: Context?,
    private val genres: ArrayList<GenreNameListItem>,
    val genreSelectionListener: GenreSelectListener
) : RecyclerView.Adapter<GenreAdapter.ViewHolder>() {

    /** The names of the selected genres, in the order they were selected. */
    val selectedGenreNames: ArrayList<String> = ArrayList()

    /** The chip's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val genreContainer: View = root.findViewById(R.id.genreContainer)

        @JvmField
        val genreText: View = root.findViewById(R.id.genreText)
    }

    class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = genres.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(Binding(LayoutInflater.from(parent.context).inflate(R.layout.item_recommendation_genre, parent, false)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = genres[position]
        val ctx = context ?: holder.itemView.context
        (holder.binding.genreText as TextView).text = item.genreName
        if (item.isSelected) {
            if (!selectedGenreNames.contains(item.genreName)) selectedGenreNames.add(item.genreName)
            holder.binding.genreContainer.setBackgroundResource(R.drawable.bg_recommendation_category_list_item_selected)
            (holder.binding.genreText as TextView).setTextColor(ctx.getColor(R.color.colorPrimary))
        } else {
            holder.binding.genreContainer.setBackgroundResource(R.drawable.bg_recommendation_category_list_item)
            (holder.binding.genreText as TextView).setTextColor(ctx.getColor(R.color.grey))
        }
        holder.binding.root.setOnClickListener(GenreToggleListener(item, holder, this, 4))
    }
}
