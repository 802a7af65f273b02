package app.binding

import appopen.Item

/** The plan card binding as the click handler and the plan adapter name it. */
typealias MaterialCardBinding = MaterialCardDataBinding

/** The card's place in the plan list. */
var MaterialCardDataBinding.position: Int?
    get() = nvtvPosition
    set(value) = setPosition(value)

/** The plan list's callback (the paywall and its plans). */
var MaterialCardDataBinding.item: Item?
    get() = nvtvItem
    set(value) = setItem(value)

var MaterialCardDataBinding.adapter: Item?
    get() = nvtvItem
    set(value) = setItem(value)
