package livechannel

import androidx.lifecycle.Observer

/**
 * An observer whose only job is to keep a request LiveData active (a request runs in onActive), for
 * screens that read its result elsewhere or not at all; [kind] tells the screens' uses apart.
 */
class EventObserver(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
    }
}
