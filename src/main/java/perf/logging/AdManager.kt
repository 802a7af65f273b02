package perf.logging

/**
 * The shared ad holder: App keeps the one instance as App.adManager, and the tabs add their native
 * ad rows only while one is there. kind tells its users apart (0 for the shared instance).
 */
class AdManager(@JvmField val kind: Int) {

    companion object {
        @JvmField
        @Volatile
        var instance: AdManager? = null
    }
}
