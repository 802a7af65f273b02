/*
 * Shows a row of game platform cards: each GamePage becomes a card whose icon Glide loads from
 * iconLink and whose click goes to SearchClickHandler together with this adapter and the page. The
 * holder reads the context and log tag back through this adapter, so both are in place before any
 * bind.
 */
package app.games2

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.applovin.impl.N0_2
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.game.gamesScreen.GamePage
import app.home.adapter.SearchClickHandler
import com.bumptech.glide.request.RequestOptions

class GamePlatformAdapter(val context: FragmentActivity, val gameList: List<GamePage>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = "GamesPlatformAdapter"


    override fun getItemCount(): Int {
        return gameList.size
    }

    /**
     * Each bind logs the icon link and id under tag at error level, then builds request options
     * with automatic disk caching.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val cardHolder = holder as CardImageViewHolder
        val gameHomeModel = gameList[position] as GamePage
        val adapter = cardHolder.adapter
        val str = adapter.tag
        val positionInItems = adapter.context
        Log.e(str, "bindItem:" + gameHomeModel.iconLink)
        Log.e(str, "bindItem:" + gameHomeModel.id)
        val logTag = adapter.tag
        val logo_url = N0_2.logRequestOptions(
            "bindItem:",
            gameHomeModel.keyId,
            logTag
        ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        val options = logo_url as RequestOptions

        val binding = cardHolder.binding
        val imageView: ImageView = binding.image
        // Clips the image to the view's outline, so the picture follows the shape of its
        // background.
        imageView.setClipToOutline(true)

        try {
            // Glide is bound to the application context in both branches, so the load is not tied
            // to the activity's lifecycle and still runs while it is finishing.
            if (!positionInItems.isFinishing) {
                Glide.with(positionInItems.applicationContext).load(
                    (gameHomeModel.iconLink as String?)
                ).apply(options)
                    .into(imageView as ImageView)
            } else {
                Glide.with(positionInItems.applicationContext).load(
                    (gameHomeModel.iconLink as String?)
                ).apply(options)
                    .into(imageView as ImageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A new listener is set on each bind so a recycled card always opens the page it currently
        // shows.
        binding.card.setOnClickListener(SearchClickHandler(4, adapter, gameHomeModel))
    }

    /**
     * Always returns a CardImageViewHolder, which the cast in onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate: View = N0_2.inflate(
            parent,
            "parent",
            R.layout.item_game_image,
            parent,
            false
        )
        return CardImageViewHolder(
            this,
            inflate
        )
    }
}

// CardImageViewHolder's binding read under the names the platform card uses: its picture and
// the card (the whole item takes the click).
private val app.binding.RelativeImageBinding.image: ImageView get() = imageView
private val app.binding.RelativeImageBinding.card: View get() = rootLayout
