/*
 * Shows a screen titled Feedback or Help according to the TYPE extra of its launching intent, and
 * hands its back and submit views to FeedbackClickListener instances told apart by the indexes 0
 * and 1. onCreate checks every required child view, builds the binding from them and sets the
 * content view before it reads the extra and sets the title and listeners.
 */
package com.pellenex.freelivetv.movies.ui.menu

import bindings.ActivityUserOttMovSerBinding
import app.ui.click.FeedbackClickListener
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings

class FeedbackActivity : AppCompatActivity() {

    lateinit var binding:ActivityUserOttMovSerBinding
    var type : String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up its views, failing on the first one that is missing
        val root = layoutInflater.inflate(2131558446, null, false)
        // Ends the lookup with an exception naming the resource of the first absent view; the
        // Nothing return type lets it stand on the right of each elvis below.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val firstTextView = ViewBindings.findChildViewById<TextView>(root, 2131362094) ?: missing(2131362094)
        val firstEditText = ViewBindings.findChildViewById<EditText>(root, 2131362402) ?: missing(2131362402)
        val secondEditText = ViewBindings.findChildViewById<EditText>(root, 2131362406) ?: missing(2131362406)
        ViewBindings.findChildViewById<RelativeLayout>(root, 2131362791) ?: missing(2131362791)
        ViewBindings.findChildViewById<TextView>(root, 2131363748) ?: missing(2131363748)
        val secondTextView = ViewBindings.findChildViewById<TextView>(root, 2131363775) ?: missing(2131363775)
        ViewBindings.findChildViewById<TextView>(root, 2131363780) ?: missing(2131363780)
        val thirdTextView = ViewBindings.findChildViewById<TextView>(root, 2131363805) ?: missing(2131363805)
        val rootLayout = root as RelativeLayout
        binding= ActivityUserOttMovSerBinding(rootLayout, firstTextView, firstEditText, secondEditText,
            secondTextView, thirdTextView, 13)
        setContentView(rootLayout)

        val intent : Intent = intent
        // The !! throws if the intent carries no TYPE extra, so every launcher of this activity
        // must supply one.
        type =intent.getStringExtra("TYPE")!!

        // equals is case-sensitive: any other value, such as feedback in lower case, gives the
        // Help title.
        if (type.equals("FEEDBACK")){
            binding.titleText!!.text = "Feedback"
        }else{
            binding.titleText!!.text = "Help"
        }

        binding.backButton!!.setOnClickListener(FeedbackClickListener(this, 0))
        binding.submitButton!!.setOnClickListener(FeedbackClickListener(this, 1))

    }

    companion object {
        const val NO_VALUE:Int = 0
    }
}
