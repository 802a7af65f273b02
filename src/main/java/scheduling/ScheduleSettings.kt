package scheduling

/** The settings (delays, conditions) by which an upload scheduler plans its uploads. */
interface ScheduleSettings
