package app.seldador.ui

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

/**
 * The location picker's search: the shown list becomes the items that contain the text (case
 * ignored), without the selected one, and the picker's list shows it.
 */
class SearchFilterWatcher(
    private val allItems: List<String>,
    private val shown: Ref.ObjectRef<ArrayList<String>>,
    private val picker: LocationPickerDialog,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim() ?: ""
        shown.element = ArrayList(allItems.filter { it.contains(text, true) && it != picker.selectedLocation })
        picker.locationAdapter.items = shown.element
        picker.locationAdapter.notifyDataSetChanged()
    }
}
