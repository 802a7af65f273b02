// Obfuscated name of the served NavigationView's item-selected listener field (material 1.11's
// `listener`), which the feed's drawer menu callback reads.
package com.google.android.material.navigation

val NavigationView.l: NavigationView.OnNavigationItemSelectedListener?
    get() = listener
