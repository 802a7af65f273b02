// Stand-in for Alerter's hide listener (com.tapadoo.alerter; not served here).
package com.tapadoo.alerter

fun interface OnHideAlertListener {
    fun onHide()
}
