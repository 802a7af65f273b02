package app.seldador.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import app.feed.FeedActionListener
import com.calvetec.newsfeedsdk.R
import com.google.android.material.textfield.TextInputLayout
import v3.BaseBottomSheetFragment

/**
 * The feed's font-family sheet: the user picks one of fontFamilies (exact names only); the save
 * button (FeedActionListener kind 1) applies it through AppFonts and closes the sheet.
 */
class FontFamilySheet : BaseBottomSheetFragment() {

    /** The families offered; the save button accepts only these. */
    val fontFamilies: List<String> = listOf("sans-serif", "sans-serif-condensed", "sans-serif-medium", "serif", "monospace", "casual", "cursive")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.bottom_sheet_font_family, container, false)
        val til = rootView.findViewById<TextInputLayout>(R.id.tilFontFamily)
        val atv = rootView.findViewById<AutoCompleteTextView>(R.id.atvFontFamily)
        atv.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, fontFamilies))
        atv.addTextChangedListener(TextChangeWatcher(this, til, 1))
        rootView.findViewById<Button>(R.id.saveFontBtn).setOnClickListener(FeedActionListener(atv, this, til, 1))
        return rootView
    }
}
