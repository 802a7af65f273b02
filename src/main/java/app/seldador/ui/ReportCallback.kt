package app.seldador.ui

/**
 * The coin search a coin list was opened for (AlertAdapter's coinSelectListener): a picked coin
 * closes its keyboard, or, in the converter, goes back to the activity that asked for it.
 */
class ReportCallback(@JvmField val fragment: CryptoDetailFragment)
