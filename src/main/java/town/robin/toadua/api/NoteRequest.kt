/*
 * Asks the server to attach a note with this content to entry id.
 */
package town.robin.toadua.api

class NoteRequest(val token: String?, val id: String, val content: String) : ToaduaRequest {
    override val action = "note"
}
