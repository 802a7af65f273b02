package adstore

import ads.AdHolder

/** The native ads the feed keeps, by slot; cleared when the feed's interests or languages change. */
object NativeAdStore {
    @JvmField
    val adHolders: HashMap<String, AdHolder> = HashMap()
}
