package app.dialog

/** The feed's language sheet (tag "BottomSheet"), under the name the drawer's language entry shows it by. */
typealias DetailDialog = sheets.LanguageBottomSheet
