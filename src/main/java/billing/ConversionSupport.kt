package billing

/**
 * What the XML conversion of a class shares: the format it writes in (typeHolder, an
 * org.simpleframework.xml.stream.Format) and the source it reads the class's members from.
 */
class ConversionSupport(@JvmField val typeHolder: Any?, @JvmField val source: Any?)
