/*
 * Shows one cricket page: it inflates the layout, checks that the back button, fragment container
 * and title view are present, then wires back navigation and sets the title from the "interest"
 * extra. A CricketPWAFragment built from the intent's "link", "interest" and "language" extras is
 * then placed in the container. If a view is absent, no content is set and the method throws,
 * naming the first missing view in that fixed check order.
 */
package com.calvetec.newsfeedsdk.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.Card
import databinding.ActivityPwaCricketBinding
import app.seldador.ui.CricketPWAFragment

class PWACricketActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPwaCricketBinding
    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and not attached, so it only becomes visible
        // through setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_pwa_cricket, null, false)
        // Id reported when a required child view is missing from the layout
        var missingId = R.id.back_button
        // Before each lookup, missingId is moved to the next view to check, so the throw at the
        // end names the first view that was not found.
        val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.back_button)
        if (backButton != null) {
            missingId = R.id.feed_fragment
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.feed_fragment) != null) {
                val interest = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.interest)
                if (interest != null) {
                    // The root is cast to LinearLayout, so a layout with any other root type fails
                    // here with a ClassCastException.
                    val root = view as LinearLayout
                    // The binding keeps only the back button and the title; the container is
                    // reached by its id in the transaction below.
                    binding = ActivityPwaCricketBinding().apply {
                        this.backButton = backButton
                        this.interest = interest
                    }
                    setContentView(root)
                    (binding.backButton as AppCompatImageView).setOnClickListener {
                        onBackPressed()
                    }
                    Card.setFontFamily(binding.interest as AppCompatTextView)
                    (binding.interest as AppCompatTextView).text = intent.getStringExtra("interest")
                    // The fragment replaces one that a recreated activity got back from saved state,
                    // and is committed even after the activity state has been saved.
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.feed_fragment,
                            CricketPWAFragment().apply {
                                // "link" and "interest" must be present, since a missing one makes
                                // !! throw a NullPointerException; a missing "language" becomes an
                                // empty string.
                                link = intent.getStringExtra("link")!!
                                this.interest = intent.getStringExtra("interest")!!
                                language = intent.getStringExtra("language") ?: ""
                            },
                            "cricketPWA"
                        )
                        .commitAllowingStateLoss()
                    // Returning here skips the throw, which is reached only when some lookup
                    // returned null.
                    return
                }
                missingId = R.id.interest
            }
        }
        // For example, if the back button and container are found but the title is not, missingId
        // is R.id.interest and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
