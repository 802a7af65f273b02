package app.feed

import android.app.Activity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.CallbackHandler
import app.seldador.ui.CoinAlertFragment
import app.seldador.ui.ReportCallback
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.model.IconItem
import app.model.Interest
import app.model.Thumbnail
import app.util.ToastUtils
import com.calvetec.newsfeedsdk.activity.CryptoCoinDetailsActivity
import com.calvetec.newsfeedsdk.activity.CryptoMainAlertActivity
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.apicalls.UserApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.safedk.android.utils.Logger
import kotlin.jvm.internal.Ref

/**
 * R8 merge: ItemActionListener's mode 4 was ExoPlayer UI's track selection dialog click (it sets the
 * player's track selection parameters and closes the dialog); no app code builds it with mode 4.
 * Moved here verbatim and left out of the build (README).
 */
class ItemActionListenerLibraryParts(
    private val extra: Any,
    private val host: Any,
    private val payload: Any,
    private val secondary: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) = when (mode) {
        4 -> {
            extra as L2.B_2
            val player_1_x = host as com.google.android.exoplayer2.G0_2
            // If command 29 is unavailable, nothing changes and the dialog stays open.
            if (player_1_x.isCommandAvailable(29)) {
                player_1_x.trackSelectionParameters = player_1_x
                    .getTrackSelectionParameters()
                    .a()
                    .e(
                        K2.w(
                            payload as p2.m0_2,
                            e4.S_2.u((secondary as L2.A_2).b)
                        )
                    )
                    .f((secondary as L2.A_2).a.c.d)
                    .a()
                extra.g((secondary as L2.A_2).c)
                extra.j.m.dismiss()
            }
            Unit
        }

        else -> Unit
    }
}
