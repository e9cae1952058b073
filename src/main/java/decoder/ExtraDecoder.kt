package decoder

/** The decoder for the image formats beyond the platform's (animated images). */
object ExtraDecoder {
    class Factory
}
