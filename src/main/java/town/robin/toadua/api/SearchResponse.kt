/*
 * The reply to a search: the shared status fields and an optional list of entries.
 */
package town.robin.toadua.api

data class SearchResponse(
    override val version: String,
    override val success: Boolean,
    override val error: String?,
    val results: List<Entry>?
) : ToaduaResponse
