/*
 * Pairs an optional section type with the load field it maps to.
 */
package app.events.mapping

data class SectionCustomEventFieldMapping(val section: SectionType?, val field: LoadField)
