/*
 * Holds one bottom-bar tab's title, icon ids, position and a mutable selected flag.
 */
package com.pellenex.freelivetv.movies.models

data class BottomBarTabItem(
    val title : String = "",
    val selectedIcon : Int = 0,
    val unSelectedIcon : Int = 0,
    var isSelected : Boolean = false,
    val position : Int = 0)
