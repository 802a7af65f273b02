package ui.music

import android.graphics.Color
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import com.applovin.impl.N0_2
import com.pellenex.freelivetv.movies.models.music.MusicCategory
import app.utils.ImageViewUtils2
import java.util.Random

class CategoryGridAdapter(
    val activity: FragmentActivity,
    val categories: List<MusicCategory>,
    val source: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vHolder = holder as CategoryGridViewHolder
        val category = categories[position]
        vHolder.binding.title.text = category.category_name

        val n1 = Random().nextInt(8)
        val n2 = Random().nextInt(8)
        val arr = vHolder.adapter.randomPair(n1, n2)
        val pallet = intArrayOf(
            Color.parseColor("#1BFFFF"),
            Color.parseColor("#2E3192"),
            Color.parseColor("#ED1E79"),
            Color.parseColor("#009E00"),
            Color.parseColor("#FBB03B"),
            Color.parseColor("#D4145A"),
            Color.parseColor("#3AA17E"),
            Color.parseColor("#00537E")
        )
        // arr always holds two different indices in 0..7, and the eight palette entries are all
        // different, so the two gradient stops never share a colour.
        var colors = intArrayOf(pallet[arr[0]], pallet[arr[1]])
        vHolder.binding.background.background = ImageViewUtils2.createGradient(colors)


        vHolder.binding.container.setOnClickListener(
            ItemClickListener(
                28,
                category,
                vHolder.adapter
            )
        )


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = N0_2.inflate(parent, "parent", R.layout.item_category_grid, parent, false)
        return CategoryGridViewHolder(this, binding)
    }

    /**
     * Uses the same re-roll logic as CategoryColorAdapter.randomPair. Equal inputs trigger new
     * random draws and a recursive call, while distinct inputs come back as a two-element list in
     * the order given.
     */
    fun randomPair(n1: Int, n2: Int): List<Int> {
        var n1 = n1
        var n2 = n2
        val arr = ArrayList<Int>()
        if (n1 == n2) {
            n1 = Random().nextInt(8)
            n2 = Random().nextInt(8)
            return randomPair(n1, n2)
        } else {
            arr.add(n1)
            arr.add(n2)
        }
        return arr
    }
}
