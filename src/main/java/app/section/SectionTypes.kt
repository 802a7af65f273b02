package app.section

import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
import com.facebook.appevents.cloudbridge.ConversionsAPISection

/** The Conversions API gateway's sections and fields (Facebook SDK cloudbridge enums). */
typealias Section = ConversionsAPISection

typealias SectionField = AppEventUserAndAppDataField

typealias CustomEventField = com.facebook.appevents.cloudbridge.CustomEventField
