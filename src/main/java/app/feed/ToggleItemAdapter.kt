/*
 * Shows report-issue options as single-choice rows with filled or empty circles. Tapping a row
 * clears every option's isSelected, marks the tapped one, rebinds all rows and slides the row
 * right. 300 ms later it passes the title and id to callback.onItemSelected.
 */
package app.feed

import android.os.Handler
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.postDelayed

import app.seldador.ui.ReportIssueFragment
import app.feed.databinding.HeaderBindingBase

class ToggleItemAdapter :
    RecyclerView.Adapter<HeaderHolder>() {
    var items: ArrayList<FeedReportIssueModel> = arrayListOf()

    var callback: ReportIssueFragment? = null
    /**
     * This is set only while a selected item binds, so it stays 0 until one does.
     */
    var selectedPosition = 0


    override fun getItemCount(): Int {

        return items.size
    }


    override fun onBindViewHolder(holder: HeaderHolder, position: Int) {
        val item = items[position]

        with(holder.b)
        {

            title.text = item.title
            if (item.isSelected) {
                selectedPosition = position
                img.setImageResource(R.drawable.filled_circle)
            } else {
                img.setImageResource(R.drawable.empty_circle)
            }
            holder.itemView.setOnClickListener {
                for (i in items.indices) {
                    items[i].isSelected = false
                }
                item.isSelected = true

                notifyDataSetChanged()
                holder.itemView.slideRight()
                // Handler() takes the current thread's looper, which inside a click listener is
                // the main thread. callback must be set by the time this runs, and the call is
                // skipped when title or id is null.
                Handler().postDelayed(
                    300L
                ) {
                    item.title?.let { it1 -> item.id?.let { it2 ->
                        callback!!.onItemSelected(it1,it2)
                    } }
                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            HeaderHolder {
        return HeaderHolder(
            GeneralUtils.inflateBinding(parent, R.layout.feed_report_issue_item, parent, null, "inflate(...)") as HeaderBindingBase
        )
    }
}
