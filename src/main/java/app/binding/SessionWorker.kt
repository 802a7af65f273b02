package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pellenex.freelivetv.movies.R

/**
 * The binding of the small poster, platform and track cards of the tabs' lists. bind(view) looks
 * each view up by id in the card when it is first read; a track card is built from its four views.
 */
class SessionWorker private constructor(private val rootView: View) : ViewBinding {

    private var track: Array<View>? = null

    constructor(artistName: TextView, albumArt: ImageView, playButton: ImageView, title: TextView) :
        this(artistName.parent as View) {
        track = arrayOf(artistName, albumArt, playButton, title)
    }

    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)

    val posterImage: ImageView get() = find(R.id.posterImage)
    val overlayImage: ImageView get() = find(R.id.overlayImage)
    val posterCard: View get() = find(R.id.posterCard)
    val backdropImv: ImageView get() = find(R.id.backdropImv)
    val cardView: View get() = find(R.id.cardView)
    val icon: ImageView get() = find(R.id.icon)
    val card: View get() = find(R.id.card)
    val image: ImageView get() = find(R.id.image)
    val placeholder: View get() = find(R.id.placeholder)
    val roundedImage: ImageView get() = find(R.id.roundedImage)
    val ivBg: ImageView get() = find(R.id.ivBg)
    val bgCard: View get() = find(R.id.bgCard)
    val artistName: TextView get() = (track?.get(0) ?: find(R.id.artistName)) as TextView
    val albumArt: ImageView get() = (track?.get(1) ?: find(R.id.albumArt)) as ImageView
    val playButton: ImageView get() = (track?.get(2) ?: find(R.id.playButton)) as ImageView
    val trackName: TextView get() = (track?.get(3) ?: find(R.id.title)) as TextView

    companion object {
        @JvmStatic
        fun bind(view: View): SessionWorker = SessionWorker(view)
    }
}
