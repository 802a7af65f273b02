package scheduling

import android.content.Context
import persistence.EventRepository

/**
 * Plans the uploads of the stored events: it keeps the context, the event store (metricsStore, which the
 * metrics clean-up reads) and the settings it plans by.
 */
class UploadScheduler(
    @JvmField val context: Context,
    @JvmField val metricsStore: EventRepository,
    @JvmField val settings: ScheduleSettings,
)
