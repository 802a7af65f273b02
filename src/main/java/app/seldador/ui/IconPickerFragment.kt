/*
 * A fragment that lists the icon choices in a four-column grid, with a solid section and a colour
 * section, each under a header row. populateIcons builds the list from FeedCache's icon setting
 * and hands it to BackgroundAdapter. While the view exists, the fragment registers itself in
 * AppConfig.iconPickerFragment. onDestroyView clears that field only if it still points here, so a
 * newer instance stays registered.
 */
package app.seldador.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.BackgroundAdapter
import app.feed.callbacks.FeedCache
import app.model.IconItem
import app.podcast.AppConfig
import app.feed.databinding.IconPickerBinding

class IconPickerFragment : Fragment() {
    lateinit var binding: IconPickerBinding
    var items = ArrayList<IconItem>()
    var adapter: BackgroundAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IconPickerBinding.inflate(layoutInflater, container)

        return binding.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppConfig.iconPickerFragment = this
        populateIcons()

    }

    override fun onDestroyView() {
        if (AppConfig.iconPickerFragment === this) {
            AppConfig.iconPickerFragment = null
        }
        super.onDestroyView()
    }

    fun populateIcons() {
        var solidDisabledIcons = HashMap<String, Int>()
        var colorDisabledIcons = HashMap<String, Int>()
        // Each name in the setting's icon list is flagged below. This !! and the one on type throw
        // when those fields are null.
        val disabledIcons = FeedCache.iconSetting.icons!!
        for (iconName in disabledIcons) {
            solidDisabledIcons[iconName] = 1
        }
        val availableIcons = arrayListOf("Camera","News","Whatsapp","Video","Weather","Messages","Flashlight","Alarm","Call","Email","Calendar")
        var userIconType = FeedCache.iconSetting.type!!

        var isColorTheme = true
        // Any type other than exactly "color", a different case included, counts as solid.
        isColorTheme = userIconType.equals("color")
        items = ArrayList()
        items.add(IconItem("Solid",0,true,"HEADER"))
        // An icon is flagged (third argument true) only in the section matching the current theme.
        // With type "color" and icons ["Camera"], Camera is false under Solid and true under
        // Colour. Both headers are always flagged.
        for(iconName in availableIcons) {
            if(!isColorTheme && solidDisabledIcons.containsKey(iconName)) {
                items.add(IconItem(iconName,FeedCache.getIconResource(iconName,false),true,"solid"))
            }
            else{
                items.add(IconItem(iconName,FeedCache.getIconResource(iconName,false),false,"solid"))
            }
        }
        items.add(IconItem("Colour",0,true,"HEADER"))
        for(iconName in availableIcons) {
            if(isColorTheme && solidDisabledIcons.containsKey(iconName)) {
                items.add(IconItem(iconName,FeedCache.getIconResource(iconName,true),true,"color"))
            }
            else{
                items.add(IconItem(iconName,FeedCache.getIconResource(iconName,true),false,"color"))
            }
        }
        // The adapter gets a copy of the list, the list itself, the theme name and a map that is
        // empty here.
        adapter = BackgroundAdapter(ArrayList<IconItem>(items),items,if(isColorTheme) "color" else "solid","ICON",colorDisabledIcons)
        (binding.recyclerView as RecyclerView).adapter = adapter
        // The grid holds 24 rows: two headers and eleven icons in each section.
        val manager = GridLayoutManager(requireContext(), 4)
        (binding.recyclerView as RecyclerView).layoutManager = manager
        ((binding.recyclerView as RecyclerView).layoutManager as GridLayoutManager).spanSizeLookup = SectionSpanLookup(this)
    }

}
