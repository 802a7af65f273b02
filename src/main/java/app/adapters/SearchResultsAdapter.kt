/*
 * Decides each row's content from the item's runtime type: each of the four kinds sets the title,
 * a kind label, an image link and an action number. The image is then loaded with Glide, and the
 * row's click listener receives this adapter, the item and that action.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.Publisher
import kotlin.jvm.internal.Ref

/**
 * The search screen's results in one list: movies, series, posts and publishers (search/SearchObserver
 * builds it). A tap opens the item's screen through SearchResultClickListener, whose action is the kind.
 */
class SearchResultsAdapter(val activity: Activity, val items: ArrayList<Any>) :
    RecyclerView.Adapter<SearchResultsAdapter.ResultViewHolder>() {

    class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.searchResultImage)
        val title: TextView = view.findViewById(R.id.searchResultTitle)
        val kind: TextView = view.findViewById(R.id.searchResultKind)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder =
        ResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false))

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        // The row's item is wrapped in a Kotlin Ref.ObjectRef, and that holder, not the bare item,
        // is handed to the click listener.
        val item = Ref.ObjectRef<Any>()
        item.element = items[position]
        // Both are vals assigned exactly once in every branch of the when, so the compiler checks
        // that each branch sets them.
        val action: Int
        val image: String?
        when (val result = items[position]) {
            is Movie -> {
                holder.title.text = result.title
                holder.kind.setText(R.string.search_kind_movie)
                image = result.posterUrl
                // Action numbers follow the type: Movie 0, Series 1, Posts 2, Publisher 3; a Posts
                // row, for example, passes 2.
                action = 0
            }
            is Series -> {
                holder.title.text = result.title
                holder.kind.setText(R.string.search_kind_series)
                image = result.posterUrl
                action = 1
            }
            is Posts -> {
                holder.title.text = result.postContent.caption
                holder.kind.setText(R.string.search_kind_post)
                image = result.postContent.thumbnail
                action = 2
            }
            else -> {
                val publisher = result as Publisher
                holder.title.text = publisher.fullName
                holder.kind.setText(R.string.search_kind_publisher)
                image = publisher.profilePicUrl
                action = 3
            }
        }
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity).load(image).into(holder.image)
        holder.itemView.setOnClickListener(SearchResultClickListener(this, item, action))
    }
}
