package com.pellenex.freelivetv.movies.models.recommendation

import com.google.gson.annotations.SerializedName as b_2

/**
 * isSelected defaults to false, so a new genre item starts unselected.
 */
data class GenreNameListItem(
	@b_2("isSelected")
	var isSelected: Boolean = false,
	@b_2("name")
	var genreName: String = ""
)
