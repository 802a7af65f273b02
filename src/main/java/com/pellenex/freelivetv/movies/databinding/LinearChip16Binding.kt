package com.pellenex.freelivetv.movies.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * A publisher chip (layout linear_chip_16): the publisher's picture and name.
 */
class LinearChip16Binding private constructor(private val rootView: View) : ViewBinding {
    val profilePic: ImageView = rootView.findViewById(R.id.profilePic)
    val genreName: TextView = rootView.findViewById(R.id.genreName)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LinearChip16Binding = LinearChip16Binding(view)
    }
}
