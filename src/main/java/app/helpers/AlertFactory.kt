package app.helpers

/** Builds the app's retry alert: [app.alerts.AlerterFactory]. */
typealias AlertFactory = app.alerts.AlerterFactory
