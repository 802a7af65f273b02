/*
 * When run, this re-enables one image control on SettingsActivity: action 0 enables
 * thumbnailImage, and any other value enables avatarImage.
 */
package app.newsfeed.callbacks

import com.calvetec.newsfeedsdk.activity.SettingsActivity

class SettingsButtonEnabler(private val activity: SettingsActivity, private val action: Int) :
    Runnable {
        override fun run() {
            when (action) {
    0 -> {
                activity.binding!!.thumbnailImage.isEnabled = true
        }
        else -> {
            activity.binding!!.avatarImage.isEnabled = true
        }
    }
        }
    }
