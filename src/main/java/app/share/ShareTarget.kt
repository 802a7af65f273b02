package app.share

import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink

/** The short link a share sends, under the name the share callbacks read it by. */
typealias ShareTarget = ShortDynamicLink

/** The link itself (ShortDynamicLink's shortLink). */
val ShareTarget.uri: Uri
    get() = shortLink as Uri
