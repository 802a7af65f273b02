package app.adapters

/**
 * Told which OTT platforms (provider ids) the user has ticked. The grid calls [onPlatformsSelected];
 * the Menu's platform screen implements it as [onProvidersSelected].
 */
interface PlatformSelectListener {
    fun onPlatformsSelected(providerId: ArrayList<String>) {
        onProvidersSelected(providerId)
    }

    fun onProvidersSelected(providerId: ArrayList<*>) {}
}
