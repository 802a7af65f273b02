package app.adapters

/** Told which genres the user has ticked in the genre grid. */
interface GenreSelectListener {
    fun onGenresSelected(genreNames: ArrayList<String>)
}
