/*
 * Handles one of three buttons on the publisher screen, with the behaviour picked by the kind
 * given at construction. Kind 0 closes the activity, kind 1 toggles the shown publisher in the
 * local favourites table, and any other value shares a short link to that publisher. The favourite
 * toggle asks the view model whether the key is stored, then either deletes it or inserts a new
 * CachedPost, and swaps the heart icon to match. Sharing is asynchronous: the link is built
 * through Firebase Dynamic Links, the success callback fires a send intent, and failures go to
 * ZalroTorFailureListener. Every path except kind 0 reads activity.publisher, so these listeners
 * are attached only after the publisher has loaded.
 */
package app.zalrotor

import android.widget.ImageView
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.entities.CachedPost
import storage.DatabaseProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.DynamicLink
import linkservice.putParameters
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.zalrotor.ZalroTorActivity

class ZalroTorClickListener(private val activity: ZalroTorActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                // isFavourite reopens the database and checks the stored favourite ids, so this
                // branch follows what is persisted rather than the icon currently shown.
                if (activity.zalroTorViewModel.isFavourite(activity, activity.publisher.keyId)) {
                    val viewModel = activity.zalroTorViewModel
                    val keyId = activity.publisher.keyId
                    val db = DatabaseProvider.getDatabase(activity)!!
                    viewModel.liveTvDb = db
                    db.favouriteDao.delete(keyId)
                    (activity.binding.phoneView as ImageView).setImageDrawable(activity.resources.getDrawable(R.drawable.heart))
                    Toast.makeText(activity, "Removed from favourites", Toast.LENGTH_LONG).show()
                } else {
                    val viewModel = activity.zalroTorViewModel
                    val publisher = activity.publisher
                    viewModel.liveTvDb = DatabaseProvider.getDatabase(activity)!!
                    // The new row copies the key, username, description, picture URL and platform
                    // from the loaded publisher, and the key is what isFavourite later matches on.
                    val newItem = CachedPost()
                    newItem.keyId = publisher.keyId
                    newItem.username = publisher.username
                    newItem.description = publisher.galdeTec.description
                    newItem.profilePicUrl = publisher.profilePicUrl
                    newItem.platform = publisher.platform
                    newItem.kind = 3
                    viewModel.liveTvDb.favouriteDao.insert(newItem)
                    (activity.binding.phoneView as ImageView).setImageDrawable(activity.resources.getDrawable(R.drawable.heart_red))
                    Toast.makeText(activity, "Added to favourites", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                // Builds a short dynamic link to this publisher, then shares it
                val dynamicLinks = FirebaseDynamicLinks.getInstance()
                val builder = dynamicLinks.createDynamicLink()
                builder.setLink(Uri.parse("https://www.streamapp.example/publisher/" + activity.publisher.keyId))
                builder.setDomainUriPrefix("https://links.streamapp.example")
                val androidParameters = Bundle()
                androidParameters.putString("apn", "movies.old.watched.free")
                builder.putParameters(androidParameters)
                val navigationParameters = Bundle()
                navigationParameters.putInt("efr", 1)
                builder.putParameters(navigationParameters)
                // On failure ZalroTorFailureListener logs the error and toasts; nothing is shared.
                builder.buildShortDynamicLink()
                        .addOnSuccessListener {
                            // The shared text is the short link returned by the builder.
                            val urlToShare = it.shortLink.toString()

                            val i = Intent(Intent.ACTION_SEND)
                            i.type = "text/plain"
                            i.putExtra(Intent.EXTRA_TEXT, urlToShare)
                            // startActivity throws when no app accepts the send intent, and the
                            // catch only logs, so in that case the user sees nothing.
                            try {
                                activity.startActivity(i)
                            } catch (e: Exception) {
                                Log.d(activity.tag, "YouTube has crashed first")
                            }
                        }
                        .addOnFailureListener(ZalroTorFailureListener(activity))

            }
        }
    }
}
