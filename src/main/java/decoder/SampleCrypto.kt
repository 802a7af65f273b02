package decoder

import android.media.MediaCodec

/** How a media sample is encrypted, in the form the platform codec takes. */
class SampleCrypto {
    val platformInfo = MediaCodec.CryptoInfo()
}
