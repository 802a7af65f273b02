/*
 * Pairs a required section with a section field that may be null.
 */
package app.section

data class SectionFieldMapping(val section: Section, val field: SectionField?)
