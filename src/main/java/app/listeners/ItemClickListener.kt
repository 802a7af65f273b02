package app.listeners

import kotlin.jvm.internal.Ref

/**
 * The click model of a suggestion row (SuggestionItemBinding): the picker that owns the list, the
 * shared reference to the list shown, and every item, from which the shown list is rebuilt.
 */
class ItemClickListener(val listener: Any, val listRef: Ref.ObjectRef<*>, val allItems: Any, kind: Int)
