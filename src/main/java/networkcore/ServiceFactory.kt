package networkcore

/** Makes the job the next request runs under: [app.auth.ApiClientFactory]. */
typealias ServiceFactory = app.auth.ApiClientFactory
