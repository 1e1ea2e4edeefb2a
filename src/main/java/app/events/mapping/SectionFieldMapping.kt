/*
 * Pairs a section type with the optional section field mapped to it.
 */
package app.events.mapping

data class SectionFieldMapping(val section: SectionType, val field: SectionField?)
