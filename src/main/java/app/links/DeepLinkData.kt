package app.links

import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/** The dynamic link that opened the app, as Firebase Dynamic Links resolves it. */
typealias DeepLinkData = PendingDynamicLinkData
