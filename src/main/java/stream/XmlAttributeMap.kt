package stream

/** The attributes of an element by name; readers take out the ones they consume. */
class XmlAttributeMap : LinkedHashMap<String, XmlInput>()
