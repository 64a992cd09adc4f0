/*
 * The common shape of requests, where action names the operation to run.
 */
package town.robin.toadua.api

interface ToaduaRequest {
    val action: String
}
