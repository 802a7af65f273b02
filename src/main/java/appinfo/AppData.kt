package appinfo

/** What the crash reporter's settings request names the app by: its Firebase app id and its version. */
class AppData(val appId: String, val versionInfo: VersionInfo) {
    /** The app's build number and shown version. */
    class VersionInfo(val buildVersion: String, val displayVersion: String)
}
