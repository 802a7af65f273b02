package crypto

/**
 * The news-feed session: the token the API issued with its expiry, and the keys it handed out,
 * each private key under the public name that later answers carry after their dot.
 */
class SessionStore {
    @JvmField
    var token: String? = null

    @JvmField
    var tokenExpiry: Long = 0L

    @JvmField
    var publicKey: String? = null

    @JvmField
    val keyMap: HashMap<String, String> = HashMap()

    fun getPrivateKey(publicKey: String?): String? = keyMap[publicKey]

    /** A token that expires within the next request needs refreshing first. */
    fun isTokenValid(): Boolean = token != null && System.currentTimeMillis() < tokenExpiry

    companion object {
        @Volatile
        private var instance: SessionStore? = null

        @JvmStatic
        fun getInstance(): SessionStore {
            instance?.let { return it }
            synchronized(SessionStore::class.java) {
                return instance ?: SessionStore().also { instance = it }
            }
        }
    }
}
