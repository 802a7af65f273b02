/*
 * Shows cast credits in a RecyclerView, one actor_row per Credit. onCreateViewHolder inflates the
 * row into a TwoLineViewHolder, and onBindViewHolder copies the credit's name and characterName
 * into that holder's binding.
 */
package app.movies.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pellenex.freelivetv.R
import com.pellenex.freelivetv.movies.models.ott.Credit

class CastAdapter(activity: AppCompatActivity, private val cast: List<Credit>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * There is one row per credit, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return cast.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a TwoLineViewHolder.
        val itemHolder = holder as TwoLineViewHolder
        val binding = itemHolder.binding
        binding.c.text = cast[position].name
        binding.b.text = cast[position].characterName

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.actor_row, parent, false)
            return TwoLineViewHolder(view)
    }
}

// TwoLineViewHolder's binding keeps its two text views as plain objects.
private var Any?.text: CharSequence?
    get() = (this as android.widget.TextView).text
    set(value) {
        (this as android.widget.TextView).text = value
    }
