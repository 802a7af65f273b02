package encoding

/** The options an encoder is given along with what it writes; the encoders here take none. */
class EncodeOptions
