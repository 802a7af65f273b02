// Stand-in for Alerter's show listener (com.tapadoo.alerter; not served here).
package com.tapadoo.alerter

fun interface OnShowAlertListener {
    fun onShow()
}
