package app.feed

import android.content.Context
import java.util.Locale
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlin.jvm.internal.Ref
import ui.music.ForwardingSuccessListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionListener
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.feed.callbacks.MediaType
import app.feed.callbacks.ReactionType
import app.feed.databinding.AbstractFeedCardBinding
import app.listeners.OnPlayerAttachListener
import app.seldador.ui.PostActionsSheet
import com.calvetec.newsfeedsdk.BR
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.PublisherFollowApi
import com.calvetec.newsfeedsdk.apicalls.ReactionApi
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import feedcallbacks.FeedImpressionListener
import listeners.PresenterListener
import listeners.ReactionListener

/**
 * The adapter of a feed list: each card is inflated with the layout of its card_type (MediaType)
 * and bound with the card, its position and this handler, which the card's views call back on
 * clicks: open the post, the publisher, share, react, follow, the post's menu.
 *
 * cards is the feed's list (the one FeedCache keeps under feedKey); clickTask records what the
 * user saw and played; nextUrl and loadedAt say where the next page comes from and when this one
 * was loaded.
 */
class FeedClickHandler @JvmOverloads constructor(
    @JvmField var cards: ArrayList<Card>,
    @JvmField val feedKey: String,
    @JvmField val config: Any?,
    @JvmField val clickTask: FeedImpressionListener? = null,
    @JvmField var nextUrl: String? = null,
    @JvmField var loadedAt: Long? = null,
) : RecyclerView.Adapter<FeedClickHandler.CardHolder>(), ActionListener, PresenterListener,
    ReactionListener, OnPlayerAttachListener {

    class CardHolder(@JvmField val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The card whose reaction picker is open. */
    private var reactingPosition: Int = -1

    val progressListener: FeedImpressionListener? get() = clickTask

    /** The reels' players by list position, which FeedRunnable plays and pauses. */
    @JvmField
    val playerViews: HashMap<Int?, ReelPlayer?> = HashMap()

    /** The cards under the names the card helpers read them by. */
    val feedItems: List<Any> get() = cards
    val items: MutableList<Card> get() = cards

    override fun getItemCount(): Int = cards.size

    override fun getItemViewType(position: Int): Int {
        val type = MediaType.of(cards[position].cardType) ?: MediaType.NEWS_SMALL_FEATURE
        return type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val type = MediaType.values()[viewType]
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), type.layoutId, parent, false)
        return CardHolder(binding)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        val binding = holder.binding
        // A layout binds the card under one of these names and this handler under another.
        for (id in CARD_VARIABLES) binding.setVariable(id, card)
        binding.setVariable(BR.position, position)
        for (id in HANDLER_VARIABLES) {
            try {
                binding.setVariable(id, this)
            } catch (e: ClassCastException) {
                // That variable of this layout is another kind of handler.
            }
        }
        binding.executePendingBindings()
        // The crypto feed's banner row (its watchlist): the see-all row opens the watchlist, the card the price alerts.
        if (binding is AbstractFeedCardBinding) {
            binding.container.setOnClickListener(CryptoClickListener(holder, 0))
            binding.card.setOnClickListener(CryptoClickListener(holder, 1))
        }
        clickTask?.onPlayerProgress(card, null, position)
    }

    /** Adds a loaded page at the end. */
    fun addCards(more: List<Card>) {
        val start = cards.size
        cards.addAll(more)
        notifyItemRangeInserted(start, more.size)
    }

    /** A page of a feed screen came (page number and feed type are the screen's). */
    fun addCards(page: Int, feedType: String?, more: List<Card>) = addCards(more)

    /** The search feed's list (the adapter's own) grew: it is shown again. */
    fun updateFeeds(page: Int, feedType: String?, all: List<Card>) = notifyDataSetChanged()

    /** The same for a crypto list (page number and coin or tab key). */
    fun updateCards(page: Int, key: String?, more: List<Card>) = addCards(more)

    /** Set while a click is being handled; ResetFlagTask clears it. */
    @JvmField
    var pending: Boolean = false

    /** pending, under the name the share card reads it by. */
    var shareClicked: Boolean
        get() = pending
        set(value) { pending = value }

    private fun item(position: Int?): FeedItem? = cards.getOrNull(position ?: -1)?.items?.firstOrNull()

    private fun item(card: Card?): FeedItem? = card?.items?.firstOrNull()

    /**
     * Opens the post at position: the native page for a native post, else the feed page. The page
     * pages through this feed's posts (FeedCache.posts).
     */
    fun openPost(context: Context, position: Int) {
        val post = item(position) ?: return
        // A podcast episode opens the player on the list it is in (FeedCache.cache[feedKey]).
        if (cards.getOrNull(position)?.cardType == MediaType.MEDIA_PODCAST.toString().lowercase(Locale.ROOT)) {
            context.startActivity(
                screen(context, "PodcastPlayerActivity").putExtra("interest", feedKey)
                    .putExtra("position", position).putExtra("post_id", post.postId)
            )
            return
        }
        FeedCache.posts.clear()
        for (card in cards) card.items.firstOrNull()?.let { FeedCache.posts.add(it) }
        val intent = screen(context, if (post.isNative) "PostNativeDetailActivity" else "NewsFeedPageActivity")
        intent.putExtra("position", FeedCache.posts.indexOf(post))
        intent.putExtra("from_app", true)
        intent.putExtra("post_id", post.postId)
        intent.putExtra("language", post.languageString)
        intent.putExtra("feed_type", post.feedType ?: feedKey)
        intent.putExtra("post_source", post.postSource ?: feedKey)
        intent.putExtra("screenType", feedKey)
        context.startActivity(intent)
    }

    fun openPublisher(context: Context, position: Int) {
        val post = item(position) ?: return
        val intent = screen(context, "PublisherPageActivity")
        intent.putExtra("publisher_id", post.publisherId)
        intent.putExtra("screenType", feedKey)
        context.startActivity(intent)
    }

    /**
     * Shares the post: a short link to it, with its title before it (ShareAction); when no short
     * link can be made, the post's own link with the share message (ShareClickHandler). To WhatsApp
     * only when whatsApp is set.
     */
    fun share(view: View, card: Card?, whatsApp: Boolean) {
        val post = item(card) ?: return
        val title = Ref.ObjectRef<String>().apply { element = (post.content?.title ?: "") + "\n" }
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(post.content?.url ?: return))
            .setDomainUriPrefix(view.context.getString(R.string.feed_link_domain))
            .buildShortDynamicLink()
            .addOnSuccessListener(ForwardingSuccessListener(ShareAction(title, view, whatsApp, 0), 0))
            .addOnFailureListener(ShareClickHandler(view, card!!, whatsApp))
    }

    /** Likes the post, or takes the like back. */
    fun react(view: View, position: Int) {
        val post = item(position) ?: return
        val liked = !post.reacted.isNullOrEmpty() && !post.reacted.equals(ReactionType.NONE.toString(), true)
        val counts = post.reactionsCount ?: FeedItem.ReactionsCount().also { post.reactionsCount = it }
        val reaction = if (liked) ReactionType.NONE else ReactionType.LIKE
        counts.likeCount = ((counts.likeCount ?: 0) + if (liked) -1 else 1).coerceAtLeast(0)
        post.reacted = reaction.toString()
        notifyItemChanged(position)
        ReactionApi().reactPostEncrypted(REACT_URL, post.postId ?: return, post.postSource, post.feedType, reaction)
    }

    fun follow(position: Int) {
        val post = item(position) ?: return
        val publisherId = post.publisherId ?: return
        val following = !post.isFollowingPublisher
        for ((index, card) in cards.withIndex()) {
            val it = card.items.firstOrNull() ?: continue
            if (it.publisherId == publisherId) {
                it.isFollowingPublisher = following
                notifyItemChanged(index)
            }
        }
        PublisherFollowApi().followPublisherEncrypted("/api/v4/follow-publisher", publisherId)
    }

    /** The post's menu: contact the publisher, block it, report the post. */
    fun showMenu(view: View, position: Int) {
        val post = item(position) ?: return
        val activity = view.context as? AppCompatActivity ?: return
        PostActionsSheet().apply {
            this.contactUrl = post.publisherContactUs ?: ""
            this.publisherId = post.publisherId ?: ""
            this.postId = post.postId ?: ""
        }.showSheet(activity.supportFragmentManager, "reportBottomSheet")
    }

    override fun onReactionSelected(reactionType: ReactionType) {
        val position = reactingPosition
        val post = item(position) ?: return
        post.reacted = reactionType.toString()
        notifyItemChanged(position)
        ReactionApi().reactPostEncrypted(REACT_URL, post.postId ?: return, post.postSource, post.feedType, reactionType)
    }

    // The card layouts call back under these names.

    fun onItemClick(position: Int?, view: View) = openPost(view.context, position ?: -1)
    fun onItemClick(view: View, position: Int?, card: Card?) = openPost(view.context, position ?: cards.indexOf(card))
    fun onItemAction(position: Int?, view: View) = openPost(view.context, position ?: -1)
    fun onItemClicked(position: Int?, view: View) = openPost(view.context, position ?: -1)
    fun onPostClicked(position: Int?, view: View) = openPost(view.context, position ?: -1)
    fun onTitleClick(position: Int?, view: View) = openPost(view.context, position ?: -1)
    fun onTopPostClicked(view: View, position: Int?, card: Card?) = openPost(view.context, position ?: cards.indexOf(card))
    fun onImageClick(view: View, card: Card?) = openPost(view.context, cards.indexOf(card))
    fun onCardClick(view: View) = AppState.context?.let { openInterests(view) }
    fun onCardClick(view: View, card: Card?, comments: Boolean) = openPost(view.context, cards.indexOf(card))

    fun onProfileAction(position: Int?, view: View) = openPublisher(view.context, position ?: -1)

    fun onFollowAction(position: Int?, view: View) = follow(position ?: -1)
    fun onFollowClick(position: Int?, view: View) = follow(position ?: -1)
    fun onFollowClicked(position: Int?, view: View) = follow(position ?: -1)
    fun onFollowClick(view: View, position: Int?, card: Card?) = follow(position ?: cards.indexOf(card))

    fun onShareAction(view: View, card: Card?) = share(view, card, false)
    fun onShareClick(view: View, card: Card?) = share(view, card, false)
    fun onShareClick(view: View, card: Card?, whatsApp: Boolean) = share(view, card, whatsApp)
    fun onShareClick(position: Int?, view: View) = share(view, cards.getOrNull(position ?: -1), false)
    fun onShareClicked(view: View, card: Card?, whatsApp: Boolean) = share(view, card, whatsApp)
    fun onPostAction(view: View, card: Card?, whatsApp: Boolean) = share(view, card, whatsApp)
    fun onVideoAction(view: View, card: Card?, whatsApp: Boolean) = share(view, card, whatsApp)
    fun onCommentOrShareClicked(view: View, card: Card?, whatsApp: Boolean) = share(view, card, whatsApp)

    fun onReactionAction(view: View, position: Int?, card: Card?) = react(view, position ?: cards.indexOf(card))
    fun onLikeClick(view: View, position: Int?, card: Card?) = react(view, position ?: cards.indexOf(card))
    fun onReactionsClicked(view: View, position: Int?, card: Card?) {
        reactingPosition = position ?: cards.indexOf(card)
        react(view, reactingPosition)
    }

    fun onMoreClick(position: Int?, view: View) = showMenu(view, position ?: -1)
    fun onMoreClick(view: View, card: Card?) = showMenu(view, cards.indexOf(card))
    fun onMoreClick(view: View, card: Card?, fromVideo: Boolean) = showMenu(view, cards.indexOf(card))
    fun onOptionsClick(position: Int?, view: View) = showMenu(view, position ?: -1)
    fun onMenuClicked(position: Int?, view: View) = showMenu(view, position ?: -1)
    fun onMenuClicked(view: View, card: Card?) = showMenu(view, cards.indexOf(card))
    fun onMenuLabelClicked(position: Int?, view: View) = showMenu(view, position ?: -1)

    /** Mutes or unmutes every video of the feed. */
    fun onMuteClick(view: View, position: Int?, card: Card?) {
        FeedCache.muted = !FeedCache.muted
        notifyItemChanged(position ?: cards.indexOf(card))
    }

    /** A poll answer: the vote goes with the interests the user likes. */
    fun onPollVote(view: View, position: Int?, voteId: String?, first: Boolean) {
        val card = cards.getOrNull(position ?: -1) ?: return
        card.items.forEach { it.selected = it.key_id == voteId }
        notifyItemChanged(position ?: -1)
    }

    /** The covid card's state/country switch. */
    fun handleClick(view: View, position: Int?, country: Boolean) {
        val card = cards.getOrNull(position ?: -1) ?: return
        val covid = card.items.firstOrNull() ?: return
        if (covid.covidData.isNotEmpty()) {
            Card.setCovidData(
                view.rootView,
                covid.covidData[if (country) covid.covidCountryIndex else covid.covidInitialStateIndex]
            )
        }
    }

    /** The language card's button opens the feed language screen. */
    fun onClick(view: View) {
        view.context.startActivity(screen(view.context, "FeedLanguageActivity"))
    }

    private fun openInterests(view: View) {
        view.context.startActivity(screen(view.context, "FeedInterestsActivity"))
    }

    /** An intent for one of the SDK's screens (com.calvetec.newsfeedsdk.activity). */
    private fun screen(context: Context, name: String): Intent =
        Intent().setClassName(context, "com.calvetec.newsfeedsdk.activity.$name")

    override fun onVideoFinished(position: Int, duration: Long) {
        val card = cards.getOrNull(position) ?: return
        clickTask?.onPlayerProgress(card, (duration / 1000).toInt(), (duration / 1000).toInt())
    }

    /** A YouTube post ended after seconds of play. */
    fun onVideoEnded(position: Int, seconds: Long) {
        val card = cards.getOrNull(position) ?: return
        clickTask?.onPlayerProgress(card, seconds.toInt(), seconds.toInt())
    }

    companion object {
        const val REACT_URL = "/api/v4/react-post"
        private val CARD_VARIABLES = intArrayOf(BR.item, BR.feed, BR.feedItem)
        private val HANDLER_VARIABLES = intArrayOf(
            BR.source, BR.presenter, BR.reactionListener, BR.callback, BR.handler, BR.viewModel,
            BR.clickHandler, BR.listener
        )
    }
}
