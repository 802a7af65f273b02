/*
 * Holds one home list row that shows a single image card. The constructor finds the ImageView by
 * resource ID and wraps it in a ButtonBinding, and bindItem loads the item's cricketCard URL into
 * it with Glide and attaches a click handler that runs HomeNavClickListener action 0.
 */
package app.adapters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.stream.ButtonBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.homie.HomieItem

class HomieViewHolder(val owner: HomePageAdapter, view : View) : RecyclerView.ViewHolder(view) {

    val binding: ButtonBinding
    val cricketImage: ImageView

    init {
        // If the inflated row lacks this child, construction fails with a NullPointerException
        // that names the missing resource.
        val image = ViewBindings.findChildViewById<ImageView>(view, 2131362282) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362282))
        // The root view must be a ConstraintLayout
        val rootLayout = view as ConstraintLayout
        binding = ButtonBinding(image, 22)
        cricketImage = image
    }

    fun bindItem(item: HomieItem) {
        Log.d(owner.logTag, "bindItem: url item " + item.cricketCard)
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so
        // rebinding the same URL can skip the network; the placeholder shows until the load
        // finishes.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        (Glide.with(owner.activity).load(item.cricketCard).placeholder(R.drawable.vj5) as RequestBuilder<*>).apply(options).into(cricketImage)
        (binding.root as ImageView).setOnClickListener(HomeNavClickListener(owner,0))
    }
}
