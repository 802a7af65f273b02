/*
 * Gson-mapped genre choice, with the name read from key name and an isSelected flag defaulting to
 * false.
 */
package com.pellenex.freelivetv.movies.models.recommendation

import com.google.gson.annotations.SerializedName

data class GenreNameListItem(
	@SerializedName("isSelected")
	var isSelected: Boolean = false,
	@SerializedName("name")
	var genreName: String = ""
)
