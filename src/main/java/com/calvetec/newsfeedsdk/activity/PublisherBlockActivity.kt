/*
 * Shows the publishers the user has blocked and lets them be searched and unblocked. onCreate
 * inflates the layout, wraps it in Binding, and hooks the back, action and block-icon buttons to
 * PublisherBlockClickListener instances that differ only by the integer passed. It hooks the
 * search field to a SearchTextWatcherScreenParts, then requests the blocked list, whose answer
 * goes to PublisherBlockResponseCallback. Each of these helpers is given the activity itself, so
 * they reach the views through binding and the list through galdeTec.
 */
package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.PublisherBlockAdapter
import app.model.PublisherDetail
import app.newsfeed.callbacks.PublisherBlockClickListener
import app.newsfeed.callbacks.PublisherBlockResponseCallback
import app.seldador.ui.SearchTextWatcherScreenParts
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.GaldeTecApiCallback

/**
 * The publishers the user blocked (from the feed's menu): searchable by name; "unblock" lets the
 * user untick publishers, and the unblock button lets those back into the feeds.
 */
class PublisherBlockActivity : AppCompatActivity() {

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        @JvmField
        val titleText: AppCompatTextView = root.findViewById(R.id.titleText)

        @JvmField
        val searchIcon: AppCompatImageView = root.findViewById(R.id.searchIcon)

        @JvmField
        val searchInput: AppCompatEditText = root.findViewById(R.id.searchInput)

        /** "Tap to choose publishers to unblock", and the button that starts choosing. */
        @JvmField
        val blockInfoLayout: LinearLayout = root.findViewById(R.id.blockInfoLayout)

        @JvmField
        val actionButton: AppCompatButton = root.findViewById(R.id.actionButton)

        /** While choosing: cancel, and the unblock button. */
        @JvmField
        val blockIcon: AppCompatImageView = root.findViewById(R.id.blockIcon)

        @JvmField
        val unblockButton: AppCompatButton = root.findViewById(R.id.unblockButton)

        @JvmField
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

        @JvmField
        val emptyLayout: LinearLayout = root.findViewById(R.id.emptyLayout)

        @JvmField
        val emptyText: AppCompatTextView = root.findViewById(R.id.emptyText)

        @JvmField
        val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

        /**
         * These are second names for views declared above; each getter returns the same view
         * object, so either name reaches the same widget.
         */
        val publisherList: RecyclerView get() = recyclerView
        val subtitleText: AppCompatTextView get() = titleText
        val searchField: AppCompatEditText get() = searchInput
        val emptyView: AppCompatTextView get() = emptyText
    }

    /**
     * This is null until onCreate assigns it, and helpers handed this activity read the views
     * through it.
     */
    var binding: Binding? = null
    var adapter: PublisherBlockAdapter? = null
    val publisherAdapter: PublisherBlockAdapter? get() = adapter

    /** The publishers the user blocked. */
    var galdeTec: ArrayList<PublisherDetail> = ArrayList()
    /**
     * blockedPublishers and publisherList return the same list object as galdeTec, so a change
     * made through any of the three names shows in all of them. Reassigning galdeTec also changes
     * what both getters return.
     */
    val blockedPublishers: ArrayList<PublisherDetail> get() = galdeTec
    val publisherList: ArrayList<PublisherDetail> get() = galdeTec

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_publisher_block, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        // The list needs a layout manager before it can lay out rows; no adapter is attached in
        // this method.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.backButton.setOnClickListener(PublisherBlockClickListener(this, 2))
        binding.actionButton.setOnClickListener(PublisherBlockClickListener(this, 0))
        binding.blockIcon.setOnClickListener(PublisherBlockClickListener(this, 1))
        binding.searchInput.addTextChangedListener(SearchTextWatcherScreenParts(this, 7))
        // The request is sent last, after binding is assigned and the listeners are set, so the
        // callback that receives this activity finds the views in place when the answer arrives.
        GaldeTecApiCallback.request("/api/v4/get-blocked-publishers", PublisherBlockResponseCallback(this))
    }
}
