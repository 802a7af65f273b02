package linkservice

import android.os.Bundle
import com.google.firebase.dynamiclinks.DynamicLink

/**
 * The share screens fill a Bundle with the link's parameters ("apn": the Android package that opens the
 * link, "efr": 1 to skip the preview page) and merge it into the link; this hands each to the public
 * builder setter for it.
 */
fun DynamicLink.Builder.putParameters(parameters: Bundle): DynamicLink.Builder {
    parameters.getString("apn")?.let { setAndroidParameters(DynamicLink.AndroidParameters.Builder(it).build()) }
    if (parameters.containsKey("efr")) {
        setNavigationInfoParameters(
            DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(parameters.getInt("efr") == 1).build()
        )
    }
    return this
}
