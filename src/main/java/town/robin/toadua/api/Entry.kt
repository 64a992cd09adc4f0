/*
 * One search result from the server: head, body, author, score and notes.
 */
package town.robin.toadua.api

data class Entry(
    val id: String,
    val head: String,
    val body: String,
    val user: String,
    val score: Int,
    val notes: List<Note>
) {
    data class Note(val user: String, val content: String)
}
