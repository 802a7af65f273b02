// Obfuscated name of the served NavigationView's item-selected listener field (material 1.11's
// `listener`), which the feed's drawer menu callback reads. The field is package-private in the served
// NavigationView, so the callback (outside this package) reaches it through this name.
package com.google.android.material.navigation

val NavigationView.l: NavigationView.OnNavigationItemSelectedListener?
    get() = listener
