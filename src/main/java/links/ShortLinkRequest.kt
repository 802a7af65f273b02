package links

import android.os.Bundle

/** A request for a short dynamic link: the API key, the domain prefix and the link's parameters. */
class ShortLinkRequest(@JvmField val parameters: Bundle)
