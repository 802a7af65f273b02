package app.events.filter

/** One event's deprecated parameters, as the fetched app settings list them. */
class DeprecatedParamEntry {
    var eventName: String = ""
    var deprecateParamNames: List<String> = ArrayList()
}
