package requests

/** The POST createUser request: NetworkStatusLiveData(userDetails, viewModel, 1). */
typealias CreateUserRequest = app.podcast.NetworkStatusLiveData
