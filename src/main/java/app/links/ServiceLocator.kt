package app.links

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/** Where the app's dynamic links are resolved: Firebase Dynamic Links (the share screens build theirs on it directly). */
class ServiceLocator private constructor(private val links: FirebaseDynamicLinks) {

    /** The link that opened the app with [intent], if it came from one. */
    fun resolveLink(intent: Intent): Task<PendingDynamicLinkData> = links.getDynamicLink(intent)

    companion object {
        @JvmStatic
        fun instance() = ServiceLocator(FirebaseDynamicLinks.getInstance())
    }
}
