package holders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A card of TitleListAdapter (layout list_item_card_profile): its title, subtitle and highlight
 * layout (cardLayout, shown on the selected card).
 */
class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var container: RelativeLayout

    val cardLayout: RelativeLayout
        get() = container

    @get:JvmName("positionOf")
    val position: Int
        get() = bindingAdapterPosition
}

/**
 * Told which card of a TitleListAdapter was tapped, and the index it selects.
 */
interface CardSelectionListener {
    fun onItemClick(holder: CardViewHolder)

    fun selectedIndex(index: Int)
}
