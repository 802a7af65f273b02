package app.games

import androidx.lifecycle.MutableLiveData

// The games screens' view models and observers set their LiveData as `.k(value)` (setValue, on
// the main thread).
@Suppress("UNCHECKED_CAST")
internal fun <T> MutableLiveData<T>.k(value: Any?) {
    this.value = value as T
}
