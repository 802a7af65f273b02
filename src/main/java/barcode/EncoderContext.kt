package barcode

import com.google.zxing.datamatrix.encoder.SymbolInfo

/**
 * The state of a Data Matrix message being encoded: the message, the position in it, the codewords written
 * so far, the encodation to switch to next (-1 for none) and the smallest symbol the codewords fit.
 * Some encoders name the same state differently (pos/position, msg/message, newEncoding/nextMode,
 * symbolInfo/symbol); both names are kept.
 */
class EncoderContext(val message: String) {
    val codewords = StringBuilder(message.length)
    var position = 0
    var nextMode = -1
    var symbol: SymbolInfo? = null

    val msg: String get() = message

    var pos: Int
        get() = position
        set(value) {
            position = value
        }

    var newEncoding: Int
        get() = nextMode
        set(value) {
            nextMode = value
        }

    val symbolInfo: SymbolInfo get() = symbol!!

    fun currentChar(): Char = message[position]

    fun hasMoreCharacters(): Boolean = position < message.length

    fun writeCodeword(codeword: Char) {
        codewords.append(codeword)
    }

    /** Picks the smallest symbol that holds [length] codewords, unless the current one already does. */
    fun updateSymbol(length: Int) {
        val current = symbol
        if (current == null || length > current.dataCapacity) {
            symbol = SymbolInfo.lookup(length)
        }
    }

    fun updateSymbolInfo(length: Int) = updateSymbol(length)
}
