/*
 * Describes an IP address lookup: location, coordinates, network owner, time zone and status. All
 * properties are non-null, and the class has no SerializedName annotations, so any JSON mapping
 * relies on the property names.
 */
package app.model

data class IPDetailsModel(
    val city: String,
    val country: String,
    val countryCode: String,
    val isp: String,
    val lat: Double,
    val lon: Double,
    val org: String,
    val query: String,
    val region: String,
    val regionName: String,
    val status: String,
    val timezone: String,
    val zip: String
) {
    /**
     * Produces the same text a data class generates, listing all thirteen properties in
     * declaration order.
     */
    override fun toString(): String {return "IPDetailsModel(city=$city, country=$country, countryCode=$countryCode, isp=$isp, lat=$lat, lon=$lon, org=$org, query=$query, region=$region, regionName=$regionName, status=$status, timezone=$timezone, zip=$zip)"}
}
