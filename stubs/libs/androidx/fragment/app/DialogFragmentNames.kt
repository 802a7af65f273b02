// Obfuscated name of the served DialogFragment's show(FragmentManager, String) that the feed's code calls.
package androidx.fragment.app

fun DialogFragment.q0(manager: FragmentManager, tag: String?) = show(manager, tag)
