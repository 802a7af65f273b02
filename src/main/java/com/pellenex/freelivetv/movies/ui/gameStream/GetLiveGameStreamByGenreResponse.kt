package com.pellenex.freelivetv.movies.ui.gameStream

/** One stream of a game's "view all" list (GET live game streams by genre). */
typealias GetLiveGameStreamByGenreResponse = com.pellenex.freelivetv.movies.models.game.gamesViewAll.specificGame.SpecificGameViewAllItem
