package app.seldador.ui

import androidx.recyclerview.widget.GridLayoutManager

/** The icon picker's grid: a section header takes a whole line, an icon one of its four cells. */
class SectionSpanLookup(private val fragment: IconPickerFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.items.getOrNull(position)?.type == "HEADER") 4 else 1
}
