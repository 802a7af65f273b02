package app

/** The app-wide holders (shared preferences, request job): [app.core.AppContext]. */
typealias AppGlobals = app.core.AppContext
