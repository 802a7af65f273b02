package app.seldador.ui

/** Told by the report sheet when a report was sent (the post's actions sheet then closes too). */
fun interface ReportPostClickCallback {
    fun onReportPostClicked()
}
