package links

/** The short link that Firebase Dynamic Links built, as the share callbacks receive it. */
typealias DynamicLinkBase = com.google.firebase.dynamiclinks.ShortDynamicLink
