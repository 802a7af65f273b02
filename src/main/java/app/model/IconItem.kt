package app.model

/** A row of the notification icon picker: an icon (or a section header) and whether it is ticked. */
data class IconItem(
    var name: String,
    var icon: Int,
    var isSelected: Boolean,
    var type: String,
)
