// Obfuscated names of the served Fragment's and DialogFragment's members that the feed's code calls: Fragment's
// requireContext(), DialogFragment's show(FragmentManager, String) and its dismiss (dismissInternal(allowStateLoss,
// fromOnDismiss)).
package androidx.fragment.app

import android.content.Context

fun Fragment.s(): Context = requireContext()

fun DialogFragment.q0(manager: FragmentManager, tag: String?) = show(manager, tag)

fun DialogFragment.l0(allowStateLoss: Boolean, fromOnDismiss: Boolean) = if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
