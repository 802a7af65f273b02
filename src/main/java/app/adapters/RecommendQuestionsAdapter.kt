/*
 * Binds each recommendation item to a card holder that keeps its poster and title views; both the
 * list and its entries may be null.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.recommendation.RecommendQuestionsItem

/**
 * The recommendation card stack: one card per suggested title, its poster with the title under it.
 * The swipes are handled by the stack's listener, not here.
 */
class RecommendQuestionsAdapter(val activity: Activity, private val items: MutableList<RecommendQuestionsItem?>?) :
    RecyclerView.Adapter<RecommendQuestionsAdapter.CardHolder>() {

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val poster: ImageView = view.findViewById(R.id.recommend_poster)
        val title: TextView = view.findViewById(R.id.recommend_title)
    }

    /**
     * A null list shows no cards rather than failing.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_question, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // A null entry makes the bind return at once, so none of the card's views are set for that
        // position.
        val item = items?.get(position) ?: return
        holder.title.text = item.title
        // Glide is given the application context, so the load is not tied to the activity's
        // lifecycle.
        Glide.with(activity.applicationContext).load(item.poster)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(holder.poster)
    }
}
