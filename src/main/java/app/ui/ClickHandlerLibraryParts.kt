package app.ui

import android.os.Bundle
import android.widget.CheckedTextView
import com.clevertap.android.sdk.inbox.CTInboxActivity
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.android.material.datepicker.n_2
import com.google.android.material.internal.NavigationMenuItemView
import com.hbb20.CountryCodePicker
import app.collect.StringList
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.live.LiveChannelFragment
import H2.SdkLogger
import app.selection.TrackOverride
import android.view.View

/**
 * The types of ClickHandler that R8 merged in from the libraries (the navigation menu, the player's
 * track selection, CleverTap's in-app and inbox screens, the date picker, the country picker, the
 * bottom sheet's touch-outside), moved here verbatim. Nothing in the app creates these; their
 * library internals have no served public form, so this file stays out of the build.
 */
class ClickHandlerLibraryParts(@JvmField val target: Any, @JvmField val targetType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val type = targetType
        val target = target
        when (type) {
            // Adapter updates stay off while the menu item is performed. The adapter is read again
            // afterwards instead of reusing the earlier reference.
            0 -> {
                val itemView = v as NavigationMenuItemView
                val presenter = target as NavMenuPresenter
                val adapter = presenter.adapter
                if (adapter != null) {
                    adapter.updateSuspended = true
                }
                val itemData = itemView.itemData
                val performed = presenter.menu.q(itemData, presenter, 0)
                var checkChanged = true
                // The menu view is refreshed only when a checkable item was performed and marked
                // checked.
                if (itemData != null && itemData.isCheckable && performed) {
                    presenter.adapter!!.setCheckedItem(itemData)
                } else {
                    checkChanged = false
                }
                val adapterAfter = presenter.adapter
                if (adapterAfter != null) {
                    adapterAfter.updateSuspended = false
                }
                if (checkChanged) {
                    presenter.updateMenuView(false)
                }
            }

            1 -> {
                val trackView = target as TrackSelectionView
                val defaultView = trackView.d
                val overrides = trackView.i
                // Both special views clear every override. trackView.n ends true only for
                // trackView.d, and false for every other click.
                if (v === defaultView) {
                    trackView.n = true
                    overrides.clear()
                } else if (v === trackView.f) {
                    trackView.n = false
                    overrides.clear()
                } else {
                    trackView.n = false
                    val trackInfo = v.tag as LiveChannelFragment
                    val group = trackInfo.group
                    val trackGroup = group.c
                    val override = overrides.get(trackGroup) as TrackOverride?
                    val trackIndex = trackInfo.trackIndex
                    if (override == null) {
                        // Unless trackView.k is set, a group without an override replaces all
                        // other groups' overrides, so only one group keeps an override.
                        if (!trackView.k && overrides.size > 0) {
                            overrides.clear()
                        }
                        overrides.put(trackGroup, TrackOverride(trackGroup, StringList.of(trackIndex)))
                    } else {
                        val list = ArrayList(override.trackIndices)
                        val checked = (v as CheckedTextView).isChecked
                        val adaptive = trackView.j && group.d
                        // A checked index can be dropped only in adaptive mode, or with
                        // trackView.k set and more than one entry in trackView.h. Otherwise a
                        // checked click changes nothing.
                        val removable = adaptive || trackView.k && trackView.h.size > 1
                        if (checked && removable) {
                            list.remove(trackIndex)
                            // An emptied list removes the group's entry instead of storing an
                            // empty override.
                            if (list.isEmpty()) {
                                overrides.remove(trackGroup)
                            } else {
                                overrides.put(trackGroup, TrackOverride(trackGroup, list))
                            }
                        } else if (!checked) {
                            // Adaptive mode appends, e.g. [0] becomes [0, 2]. Otherwise the list
                            // is replaced by the clicked index alone, e.g. [2].
                            if (adaptive) {
                                list.add(trackIndex)
                                overrides.put(trackGroup, TrackOverride(trackGroup, list))
                            } else {
                                overrides.put(trackGroup, TrackOverride(trackGroup, StringList.of(trackIndex)))
                            }
                        }
                    }
                }
                trackView.a()
            }

            2 -> {
                // These casts sit outside the try, so the tag must be an Int.
                val buttonIndex = v.tag as Int
                val fragment = target as com.clevertap.android.sdk.inapp.a_2
                try {
                    val button = fragment.g0.h.get(buttonIndex) as com.clevertap.android.sdk.inapp.H_2
                    val bundle = Bundle()
                    bundle.putString("wzrk_id", fragment.g0.i)
                    bundle.putString("wzrk_c2a", button.j)
                    val extras = button.i
                    val listener = fragment.o0()
                    // The listener runs before either exit path, with the same bundle.
                    if (listener != null) {
                        listener.d(fragment.g0, bundle, extras)
                    }
                    val url = button.b
                    if (url != null) {
                        fragment.m0(bundle, url)
                    } else {
                        fragment.l0(bundle)
                    }
                } catch (e: Throwable) {
                    SdkLogger.debug("Error handling notification button click: " + e.cause)
                    fragment.l0(null)
                }
            }

            3 -> {
                (target as com.clevertap.android.sdk.inapp.c_2).l0(null)
            }

            // Cases 4 to 8 all call l0(null) first and then finish the object returned by q().
            4 -> {
                val fragment = target as com.clevertap.android.sdk.inapp.n_2
                fragment.l0(null)
                fragment.q().finish()
            }

            5 -> {
                val fragment = target as com.clevertap.android.sdk.inapp.o_2
                fragment.l0(null)
                fragment.q().finish()
            }

            6 -> {
                val fragment = target as com.clevertap.android.sdk.inapp.s_2
                fragment.l0(null)
                fragment.q().finish()
            }

            7 -> {
                val fragment = target as com.clevertap.android.sdk.inapp.v_2
                fragment.l0(null)
                fragment.q().finish()
            }

            8 -> {
                val fragment = target as com.clevertap.android.sdk.inapp.C_2
                fragment.l0(null)
                fragment.q().finish()
            }

            9 -> {
                val calendar = target as n_2
                val selector = calendar.g0
                val year = n_2.a_2.YEAR
                // Toggles between YEAR and DAY. Any other selector value is left unchanged.
                if (selector == year) {
                    calendar.l0(n_2.a_2.DAY)
                } else if (selector == n_2.a_2.DAY) {
                    calendar.l0(year)
                }
            }

            10 -> {
                (target as com.hbb20.e).n.setText("")
            }

            11 -> {
                val picker = target as CountryCodePicker
                // Nothing happens unless h0 is set. With K set, the current name code is passed,
                // otherwise null.
                if (picker.h0) {
                    if (picker.K) {
                        picker.e(picker.getSelectedCountryNameCode())
                    } else {
                        picker.e(null)
                    }
                }
            }

            13 -> {
                val dialog = target as BottomSheetDialog
                if (dialog.cancelable && dialog.isShowing) {
                    // The theme attribute is read once and then cached. It defaults to true when
                    // the theme does not set it. The TypedArray must be recycled after use.
                    if (!dialog.touchFlagLoaded) {
                        val attr = intArrayOf(android.R.attr.windowCloseOnTouchOutside)
                        val typedArray = dialog.context.obtainStyledAttributes(attr)
                        dialog.cancelOnTouchOutside = typedArray.getBoolean(0, true)
                        typedArray.recycle()
                        dialog.touchFlagLoaded = true
                    }
                    if (dialog.cancelOnTouchOutside) {
                        dialog.cancel()
                    }
                }
            }

            else -> {
                (target as CTInboxActivity).finish()
            }
        }
    }
}
