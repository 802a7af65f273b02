/*
 * Shows a list of CharSequence items as profile cards, putting the same text in both title and
 * subtitle. Clicks are reported to the CardSelectionListener with the clicked holder.
 * onCreateViewHolder inflates list_item_card_profile and checks four required child views in
 * order, storing three of them on the CardViewHolder. The first one that is missing ends creation
 * with a NullPointerException that names its resource.
 */
package app.adapters

import holders.CardSelectionListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.livetv.R
import holders.CardViewHolder

class TitleListAdapter(
    private val items: ArrayList<CharSequence>,
    val listener: CardSelectionListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val cardViewHolder = holder as CardViewHolder
                cardViewHolder.title.text = items[position]
                cardViewHolder.subtitle.text = items[position]
                // A fresh listener is set on every bind, replacing the one from the holder's
                // previous row. The listener gets the holder itself, not the item text or
                // position.
                cardViewHolder.itemView.setOnClickListener {
                    listener.onItemClick(cardViewHolder)
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_card_profile, parent, false)
                val cardViewHolder = CardViewHolder(view)
                // Look up the card's child views; a missing one fails like a generated view binding
                var missingId = 2131362774
                val container = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362774)
                if (container != null) {
                    missingId = 2131362777
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362777) != null) {
                        missingId = 2131363754
                        val title = ViewBindings.findChildViewById<TextView>(view, 2131363754)
                        if (title != null) {
                            // The root must be a RelativeLayout; otherwise this cast throws
                            // ClassCastException before the subtitle is checked.
                            val root = view as RelativeLayout
                            missingId = 2131363758
                            val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131363758)
                            if (subtitle != null) {
                                cardViewHolder.title = title
                                cardViewHolder.container = container
                                cardViewHolder.subtitle = subtitle
                                return cardViewHolder
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
        }

        var isEnabled = false
        /**
         * Reading this before it has been assigned throws UninitializedPropertyAccessException.
         */
        lateinit var oldHolder: RelativeLayout
        var rootLayout: RelativeLayout? = null

        override fun getItemCount(): Int {
        return items.size
    }
}
