/*
 * Asks the server to remove the entry with the given id.
 */
package town.robin.toadua.api

class RemoveRequest(val token: String?, val id: String) : ToaduaRequest {
    override val action = "remove"
}
