/*
 * A vote request whose entryId constructor argument is exposed as the id field.
 */
package town.robin.toadua.api

class VoteRequest(val token: String, entryId: String, val vote: Int) : ToaduaRequest {
    override val action = "vote"
    val id: String = entryId
}
