/*
 * Two encrypted requests, one for every interest and one for the user's details, report to the
 * same AddInterestsCallback, and refreshContent builds the list only once both interestModel and
 * userDetails are set, so it can be called after each reply. Ticks live in selected and are
 * matched by keyId rather than by object identity; the adapter reads selected on every bind. save
 * needs at least three picks, stores a copy in AppState.selectedInterests before the update
 * request goes out, and swaps the button for the progress bar.
 */
package com.calvetec.newsfeedsdk.activity

import com.calvetec.newsfeedsdk.model.feeds.ClickActionListener
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.callbacks.AppState
import app.model.Interest
import app.model.InterestResponseModel
import app.model.FeedUserDetails
import app.newsfeed.callbacks.AddInterestsCallback
import app.seldador.ui.SearchTextWatcherScreenParts
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.UserApi

/**
 * Adds interests to the feed: every interest of the API with the user's ticked, a search field
 * that filters them by name, and save (three at least), which sends them (/api/v4/update-user)
 * and closes the screen.
 */
class AddInterestsActivity : AppCompatActivity() {

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        @JvmField
        val searchField: EditText = root.findViewById(R.id.searchField)

        @JvmField
        val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

        @JvmField
        val button: Button = root.findViewById(R.id.button)

        @JvmField
        val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    }

    /** One tick box an interest; ticks are kept in the screen's selection. */
    inner class InterestChooserAdapter(var items: List<Interest>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), app.feed.callbacks.BindableInterest {
        lateinit var callback: AddInterestsCallback


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val interest = items[position]
            val box = holder.itemView as CheckBox
            // The listener is cleared before isChecked is set, because a recycled box still holds
            // the previous row's listener and setting the state would change selected for the
            // wrong interest.
            box.setOnCheckedChangeListener(null)
            box.text = interest.label ?: interest.keyId
            // Matching by keyId keeps a box ticked even when the interest object comes from a
            // newer fetch than the one that was picked.
            box.isChecked = selected.any { it.keyId == interest.keyId }
            box.setOnCheckedChangeListener { _, checked ->
                selected.removeAll { it.keyId == interest.keyId }
                if (checked) selected.add(interest)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    var binding: Binding? = null
    var hasChanges = false
    var interestsChanged = false
    var interestList: ArrayList<Interest> = ArrayList()
    val selectedInterests: ArrayList<Interest> get() = selected
    lateinit var preferenceAdapter: app.feed.ContentListAdapter
    var interestModel: InterestResponseModel? = null
    var userDetails: FeedUserDetails? = null

    /** Every interest, and the ones ticked. */
    var interests: ArrayList<Interest> = ArrayList()
    val selected: ArrayList<Interest> = ArrayList()
    val interestChooserAdapter = InterestChooserAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_add_interests, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        binding.backButton.setOnClickListener(ClickActionListener(this, 17))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = interestChooserAdapter
        binding.searchField.addTextChangedListener(SearchTextWatcherScreenParts(this, 5))
        binding.button.setOnClickListener { save() }
        val callback = AddInterestsCallback(this)
        ApiCalls().getInterestsEncrypted("/api/v4/get-interests", callback)
        ApiCalls().getUserDetailsEncrypted("/api/v4/user-details", callback)
    }

    /** Once both the interests and the user's picks are here, the list shows them. */
    fun refreshContent() {
        // The method returns early until both replies and the binding exist; for example, if the
        // interests arrive first, nothing is drawn until the user details come.
        val model = interestModel ?: return
        val user = userDetails ?: return
        val binding = binding ?: return
        binding.progressBar.visibility = View.GONE
        // A fresh copy is made, so the adapter's items never share a list with the model.
        interests = ArrayList(model.interestList)
        // The user's saved keyIds are used first; only when the user object or its list is null
        // are the keyIds of the picks held in AppState used instead.
        val chosen = user.user?.interests ?: AppState.selectedInterests.mapNotNull { it.keyId }
        selected.clear()
        // Only interests in the fetched list become ticked; a saved key that is not among them is
        // dropped from selected.
        selected.addAll(interests.filter { it.keyId in chosen })
        interestChooserAdapter.items = interests
        interestChooserAdapter.notifyDataSetChanged()
    }

    /** Three interests at least: they are sent, and kept once the API took them. */
    fun save() {
        val binding = binding ?: return
        // With two interests ticked, for example, only the toast shows, and no request is sent and
        // nothing is stored.
        if (selected.size < 3) {
            Toast.makeText(this, getString(R.string.please_choose_at_least_three_interests), Toast.LENGTH_SHORT).show()
            return
        }
        binding.button.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // Copies are taken, so ticks made after saving change neither what AppState holds nor what
        // the request sends.
        AppState.selectedInterests = ArrayList(selected)
        UserApi().updateUserPersonalizationEncrypted("/api/v4/update-user", ArrayList(selected), ArrayList(), AddInterestsCallback(this))
    }
}
