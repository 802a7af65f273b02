/*
 * A bottom-sheet dialog for choosing a state. It shows the current choice above a searchable list
 * of state names from FeedCache.stateMap, and requests that map first when it is empty. loadStates
 * connects the list adapter, an ItemClickListener and a SearchFilterWatcher to one shared filtered
 * list. When the sheet is dismissed with locationChanged set, the shown text is sent to the server
 * and stored under "location_def". ActionClickListenerLocationParts opens and closes the sheet.
 */
package app.seldador.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ItemListAdapter
import databinding.LayoutSelectLocationBinding
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.listeners.ItemClickListener
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import app.util.CountryCodeHelper
import com.calvetec.newsfeedsdk.apicalls.ApiGetStates
import com.calvetec.newsfeedsdk.apicalls.ApiUpdateUser
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.utils.LocationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.Ref

class LocationPickerDialog : BottomSheetDialogFragment() {
    var binding: LayoutSelectLocationBinding? = null
    var recycler: RecyclerView? = null
    lateinit var locationAdapter: ItemListAdapter
    var searchField: AppCompatEditText? = null
    var locationText: TextView? = null
    var titleText: AppCompatTextView? = null
    /**
     * The name shown as current. When it is empty, loadStates shows a placeholder string instead.
     */
    var selectedLocation: String = ""
    /**
     * Read on dismiss; the choice is uploaded and stored only when this is true.
     */
    var locationChanged = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutSelectLocationBinding.inflate(inflater)
        locationText = binding?.selectedState
        locationText?.visibility = View.GONE
        val preferenceLocation = LocationUtils.getInstance()
        if(preferenceLocation!=null)
        {
            preferenceLocation.getString("location_def")?.let { selectedLocation = it }
        }
        // A state on AppState.user, when not null, overrides the value read from local storage.
        AppState.user?.state?.let { selectedLocation = it }
        binding?.closeButton?.setOnClickListener(ActionClickListenerLocationParts(this, 4))
        searchField = binding?.searchEdit
        titleText = binding?.headerText
        recycler = binding?.stateList
        Card.setFontFamily(binding?.headingText)
        FeedCache.styleEditText(searchField)
        Card.setFontFamily(binding?.selectedState)
        // With an empty cache, the list is left to StatesCallback after the request; otherwise it
        // is built at once.
        if(FeedCache.stateMap.isEmpty())
        {
            ApiGetStates().getStateListEncrypted("/api/v4/get-states-names", StatesCallback(this))
        }
        else loadStates()
        return binding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The sheet opens fully expanded, and skipCollapsed makes a downward drag hide it instead
        // of stopping at the collapsed height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (locationChanged)
        {
            // The choice is read back from locationText, so whatever that view shows at dismiss
            // time is what gets sent and what is stored for the next opening.
            ApiUpdateUser().updateUserState(locationText?.text!!.toString(),CountryCodeHelper())
            val preferecneLocation = LocationUtils.getInstance()
            preferecneLocation?.putString("location_def",locationText!!.text as String)
        }

    }

    fun loadStates()
    {
        // Any exception while building the list is swallowed, and the progress bar and label keep
        // whatever state they were already given.
        try {
            binding?.progressBar?.visibility = View.GONE
            locationText?.visibility = View.VISIBLE
            // toMutableList returns an ArrayList, so the cast holds. This full list stays
            // unfiltered and is passed to both the listener and the watcher, alongside the
            // filtered list.
            val locationList = FeedCache.stateMap.keys.toMutableList() as ArrayList<String>
            // Shared with the item click listener and the search watcher, which replace the filtered list
            val filteredList = Ref.ObjectRef<ArrayList<String>>()
            filteredList.element = ArrayList()

            filteredList.element.addAll(locationList)
            // The current choice is taken out of the list because locationText already shows it.
            // With states [A, B] and A selected, the list shows only B.
            if (selectedLocation.length > 0)
            {
                try {
                    locationText?.text = selectedLocation
                    filteredList.element.remove(selectedLocation)
                } catch (e: Exception) {
                }
            }
            else{
                locationText?.text = getString(R.string.location_not_set)
            }
            val items = filteredList.element
            val listener = ItemClickListener(this, filteredList, locationList, 2)
            locationAdapter = ItemListAdapter()
            // The adapter holds the same list object that filteredList points to at this moment.
            locationAdapter.items = items
            locationAdapter.listener = listener
            val recyclerView = recycler
            if (recyclerView != null) {
                recyclerView.adapter = locationAdapter
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            }
            searchField?.addTextChangedListener(SearchFilterWatcher(locationList,filteredList,this))
        } catch (e: Exception) {
        }
    }

}

/**
 * The location picker's types of ActionClickListener (2: the news list opens the picker, 4: the
 * picker's close button), moved here verbatim from app.home.ActionClickListenerFeedParts so that
 * the other SDK screens of that class do not wait for the picker.
 */
class ActionClickListenerLocationParts(private val key : Any,private val type : Int): View.OnClickListener {
    override fun onClick(v : View){
        // Any type other than 2 or 4 does nothing.
        when(type){
            // Here key must be a NewsFeedList. A new picker is shown with the tag "ChangeLocation"
            // on the fragment manager found from its context, and !! throws if no manager is
            // found.
            2 ->{
                val changeLocation = key as NewsFeedList
                val changeLocation2 = LocationPickerDialog()
                changeLocation2.show(
                    NewsFeedList.findFragmentManager(changeLocation.getContext())!!,
                    "ChangeLocation"
                )
            }
            // dismiss() leads to onDismiss, which uploads and stores the choice if locationChanged
            // is set.
            4 ->{
                (key as LocationPickerDialog).dismiss()
            }
        }
    }
}
