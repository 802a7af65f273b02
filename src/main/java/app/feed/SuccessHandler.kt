package app.feed

/**
 * The Kotlin lambdas handed to Play services task listeners through BackgroundTask.onSuccess (R8
 * merged their wrappers into that class): each takes the task's result.
 */
typealias SuccessHandler = (Any?) -> Any?

typealias SuccessConsumer = (Any?) -> Any?
