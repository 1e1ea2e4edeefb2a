// The Facebook Conversions-API transformer's section and field enums under their renamed names: facebook-core's classes.
package app.events.mapping

typealias SectionType = com.facebook.appevents.cloudbridge.ConversionsAPISection
typealias SectionField = com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField
typealias LoadField = com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField
