/*
 * Handles clicks on the publisher screen, with the action code fixed when the listener is built.
 * Action 0 closes the screen, opening the home screen first when isFavourite is set. Action 1
 * requests the current posts page again. Action 2 toggles the publisher as a favourite. Any other
 * code builds a share link. The favourite toggle uses activity.isFromDeeplink as the current
 * favourite flag, writes the local favourite table through DatabaseProvider, and sets the view
 * model's loading value, which drives the userCreated request.
 */
package app.galdetec

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.view.View
import android.widget.Toast
import app.core.AppContext
import ui.music.ForwardingSuccessListener
import storage.DatabaseProvider
import app.entities.CachedPost
import app.lambdas.SwitchLambda
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import com.safedk.android.utils.Logger

class PublisherClickListener(val activity: GaldeTecActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (activity.isFavourite) {
                    startActivitySafely(activity, Intent(activity, HomeActivity::class.java))
                }
                activity.finish()

            }
            1 -> {
                activity.run {
                    // pageNumber becomes categoryId and the publisher key becomes category.
                    // Setting categoryId fires postsResult, so the same page is fetched again.
                    // PublisherObserver kind 1 uses this as the retry action on its network alert.
                    galdeTecViewModel.selectCategory(pageNumber, publisher.keyId)
                }
            }
            2 -> {
                if (activity.isFromDeeplink) {
                    // The flag is flipped first, so the next click takes the opposite branch.
                    activity.isFromDeeplink = false
                    with(activity){
                        galdeTecViewModel.run {
                            val keyId = publisher.keyId
                            // Any write to loading, true or false, runs userCreated's switchMap
                            // again while it is observed.
                            loading.value = false
                            liveTvDb = DatabaseProvider.getDatabase(activity)!!
                            // Removes the stored favourite entry whose key matches the publisher's
                            // keyId.
                            liveTvDb.getFavouriteDao().deleteById(keyId)
                            binding.favouriteButton.setImageDrawable(
                                resources.getDrawable(R.drawable.is_favourite_false)
                            )
                            Toast.makeText(this@with, "Removed from favourites", Toast.LENGTH_LONG).show()
                        }
                    }
                } else {
                    activity.isFromDeeplink = true
                    activity.run {
                        // permitAll lifts every thread-policy check for this thread, so StrictMode
                        // does not flag the database insert below.
                        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                        StrictMode.setThreadPolicy(policy)
                        val userId = AppContext.sharedPrefUtil.getString("USER_ID")
                        // The request body is filled from shared preferences and the current
                        // publisherID, then handed to the view model.
                        publisherFavourite.userId = userId
                        publisherFavourite.appVersion = AppContext.sharedPrefUtil.getString("APPVERSION")
                        publisherFavourite.keyId = publisherID
                        publisherFavourite.packageId = "livetv.movies.freemovies.watchtv.tvshows"
                        publisherFavourite.osPlatform = "android"
                        galdeTecViewModel.run {
                            val favouritePublisher = activity.publisher
                            // This must be assigned before loading changes below, because
                            // PublisherMapper kind 1 reads it when the switchMap runs.
                            publisherFavouriteBody = publisherFavourite
                            liveTvDb = DatabaseProvider.getDatabase(activity)!!
                            liveTvDb.getFavouriteDao().insert(CachedPost().apply {
                                this.keyId = favouritePublisher.keyId
                                this.username = favouritePublisher.username
                                this.description = favouritePublisher.galdeTec.description
                                this.profilePicUrl = favouritePublisher.profilePicUrl
                                this.platform = favouritePublisher.platform
                                this.type = 3
                            })
                            // Setting loading triggers userCreated, which sends
                            // publisherFavouriteBody through PublisherMapper kind 1.
                            loading.value = true
                        }

                        binding.favouriteButton.setImageDrawable(
                            resources.getDrawable(R.drawable.is_favourite_true)
                        )
                        Toast.makeText(this, "Added to favourites", Toast.LENGTH_LONG).show()
                    }
                }
            }
            else ->{
                activity.run {
                    // Builds a short link to this publisher's page. On success the result goes to
                    // SwitchLambda(this, 6) through ForwardingSuccessListener. On failure,
                    // PublisherLinkListener logs the error and shows a toast.
                    FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLink(Uri.parse("https://www.videohub.example/publisher/" + publisher.keyId))
                        .setDomainUriPrefix("https://links.videohub.example")
                        .setAndroidParameters(
                            DynamicLink.AndroidParameters.Builder("movies.old.watched.free")
                                .build()
                        )
                        .setNavigationInfoParameters(
                            DynamicLink.NavigationInfoParameters.Builder()
                                .setForcedRedirectEnabled(true)
                                .build()
                        )
                        .buildShortDynamicLink()
                        .addOnSuccessListener(ForwardingSuccessListener(SwitchLambda(this, 6), 24))
                        .addOnFailureListener(PublisherLinkListener(this))
                }
            }
        }
    }

    companion object {
        // Logs the call, then starts the activity unless the intent is null.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The log line is written even when the intent then turns out to be null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
