package links

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp

/** The dynamic-links client: the Firebase app whose API key signs the requests, and the API that sends them. */
interface LinksClient {
    val app: FirebaseApp
    val api: Api

    /** Sends a request that writes (creates) a link; the task gives the result. */
    interface Api {
        fun doWrite(request: ShortLinkRequest): Task<*>
    }
}
