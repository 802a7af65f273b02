/*
 * Shows a screen with a title, subtitle and email taken from public fields, which must be set
 * before the view is created because onViewCreated copies them into the views only once.
 * onViewCreated binds the inflated layout, makes sure the shared preference singleton exists,
 * hides the progress indicator and marks the email field with an error when the email is empty or
 * contains app.com or facebook.com. The binding lives only from onViewCreated to onDestroyView,
 * where it is nulled.
 */
package app.recommendation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.feed.databinding.OttPlatformBinding
import app.prefs.SharedPrefUtil
import com.pellenex.freelivetv.movies.ui.recommendation.RecommendationActivity
import java.util.Locale

class EmailInputFragment : Fragment() {
    var recommendationActivity: RecommendationActivity? = null

    var binding: OttPlatformBinding? = null
/**
 * Copied into the title view by onViewCreated; a change made after that does not reach the screen.
 */
var title:String="";
    var email :String="";

    var subtitle:String="";

    private var sharedPrefUtil: SharedPrefUtil? =null




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_email_input, container, false)

        return view
    }

    override fun onDestroyView() {
        // Nulled before super so the fragment keeps no reference to the destroyed views; every
        // later binding!! access would throw.
        binding=null
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = OttPlatformBinding.bind(view)

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                // Checked again inside the lock so two threads that both pass the outer check
                // still create only one instance.
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil= SharedPrefUtil.instance!!

        binding!!.progress.visibility=View.GONE
        binding!!.title.setText(title)
        binding!!.emailInput.setText(email)
        binding!!.subtitle.setText(subtitle)
        // Addresses on app.com or facebook.com are cleared and a real one is requested
        if (email.isNullOrEmpty()) {
            binding!!.emailInput.error = "email required!!"
        } else if (email.lowercase(Locale.getDefault()).contains("app.com".lowercase(Locale.getDefault())) || email.lowercase(Locale.getDefault()).contains("facebook.com".lowercase(Locale.getDefault()))) {
            binding!!.emailInput.setText("")
            binding!!.emailInput.error = "email required!!"

        }
        // Continue checks the email and moves on to the platform choice (OnboardingClickListener 12).
        binding!!.continueButton.setOnClickListener(OnboardingClickListener(this, 12))


    }
}
