/*
 * Groups a dataset ID, a bridge URL and an access key into one immutable value.
 */
package app.section

data class CloudBridgeCredentials(
    val datasetID: String,
    val cloudBridgeURL: String,
    val accessKey: String,
)
