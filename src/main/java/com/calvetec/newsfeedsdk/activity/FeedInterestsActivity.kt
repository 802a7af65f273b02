package com.calvetec.newsfeedsdk.activity

import com.calvetec.newsfeedsdk.model.feeds.ClickActionListener
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.feed.callbacks.AppState
import app.model.Interest
import app.model.InterestResponseModel
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.ApiResultListener
import com.calvetec.newsfeedsdk.apicalls.InterestResponseCallback
import com.calvetec.newsfeedsdk.apicalls.UserApi

/**
 * The interests the feed is made of: every interest of the API, the user's ticked; save (three at
 * least) sends them (/api/v4/update-user), keeps them in AppState, marks them updated for the feed
 * to reload when shown again, and closes with RESULT_OK.
 */
class FeedInterestsActivity : AppCompatActivity() {

    /** The screen's views: the languages screen's layout and views. */
    var binding: FeedLanguageActivity.Binding? = null
    val interests: ArrayList<Interest> = ArrayList()
    val selected: ArrayList<Interest> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_feed_language, null, false)
        val binding = FeedLanguageActivity.Binding(view)
        this.binding = binding
        setContentView(view)
        binding.backButton.setOnClickListener(ClickActionListener(this, 20))
        binding.button.setOnClickListener { save() }
        ApiCalls().getInterestsEncrypted("/api/v4/get-interests", object : InterestResponseCallback {
            override fun onSuccess(interestModelResponse: InterestResponseModel) {
                showInterests(interestModelResponse.interestList)
            }
        })
    }

    /** One tick box an interest; the user's are ticked. */
    fun showInterests(list: List<Interest>) {
        val binding = binding ?: return
        val chosen = AppState.selectedInterests.map { it.keyId }
        interests.clear()
        selected.clear()
        binding.listLayout.removeAllViews()
        binding.progressBar.visibility = View.GONE
        for (interest in list) {
            interests.add(interest)
            if (interest.keyId in chosen) selected.add(interest)
            val box = CheckBox(binding.listLayout.context)
            box.text = interest.label ?: interest.keyId
            box.isChecked = interest.keyId in chosen
            box.setOnCheckedChangeListener { _, checked -> if (checked) selected.add(interest) else selected.remove(interest) }
            binding.listLayout.addView(box)
        }
    }

    /** Three interests at least: they are sent, kept, and the screen closes once the API took them. */
    fun save() {
        val binding = binding ?: return
        if (selected.size < 3) {
            Toast.makeText(this, getString(R.string.please_choose_at_least_three_interests), Toast.LENGTH_SHORT).show()
            return
        }
        binding.button.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        AppState.selectedInterests = ArrayList(selected)
        UserApi().updateUserPersonalizationEncrypted("/api/v4/update-user", ArrayList(selected), ArrayList(), object : ApiResultListener {
            override fun onSuccess() {
                AppState.interestsUpdated = true
                setResult(RESULT_OK)
                finish()
            }

            override fun onFailure() {
                binding.button.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        })
    }
}
