/*
 * The status fields shared by the response types: version, success and an optional error.
 */
package town.robin.toadua.api

interface ToaduaResponse {
    val version: String
    val success: Boolean
    val error: String?
}
