package com.pellenex.freelivetv.movies.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * A streaming platform to pick (layout genre_platform_item_view): its logo, its name and the box
 * that shows the pick.
 */
class GenrePlatformItemViewBinding private constructor(private val rootView: View) : ViewBinding {
    val platformLogo: ImageView = rootView.findViewById(R.id.platformLogo)
    val platformName: TextView = rootView.findViewById(R.id.platformName)
    val check: ImageView = rootView.findViewById(R.id.check)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): GenrePlatformItemViewBinding = GenrePlatformItemViewBinding(view)
    }
}
