package app.seldador.callbacks

/** Receives the keypad's whole current text after each key press of a CustomNumPad. */
interface NumPadListener {
    fun onValueChanged(value: String)
}
