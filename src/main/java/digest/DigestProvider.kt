package digest

import java.security.Provider

/** Makes the message digest an encoder hashes with, from the given security provider or the default. */
interface DigestProvider {
    fun getDigest(provider: Provider?): Any
}
