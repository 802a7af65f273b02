package inbox

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of the premium screen, found once when it is created. */
class InboxHolder(
    val root: ConstraintLayout,
    val privacyText: TextView,
    val closeButton: AppCompatImageView,
    val restoreText: TextView,
    val yearlyLayout: ConstraintLayout,
    val monthlyLayout: ConstraintLayout,
    val buyButton: AppCompatButton,
    val infoButton: AppCompatImageView,
    val progressBar: ProgressBar,
    val plansRecycler: RecyclerView,
    val supportText: TextView,
    val expiryText: TextView,
    val termsText: TextView,
    val divider: View
) {
    // The same views under the other names the screen uses.
    val subscribeButton: AppCompatButton
        get() = buyButton
    val purchaseButton: AppCompatButton
        get() = buyButton
    val progress: ProgressBar
        get() = progressBar
}
