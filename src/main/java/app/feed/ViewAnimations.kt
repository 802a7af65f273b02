package app.feed

import android.view.View

/** A picked row's nudge: it slides a little to the right and back. */
fun View.slideRight() {
    animate().translationX(width / 10f).setDuration(150L).withEndAction {
        animate().translationX(0f).setDuration(150L)
    }
}
