/*
 * Keeps the search results and a loading flag as state flows for the screen to observe, and sends
 * every server call through one helper. Each action builds a request with the stored token and, on
 * success, assigns a new list to results so that the flow emits.
 */
package town.robin.toadua

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.*
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import town.robin.toadua.api.*

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    private val settings = application.getSharedPreferences("settings", 0)
    // Read again on every call, so a token saved later is used by the next request.
    private val token get() = settings.getString("token", null)
    val loading = MutableStateFlow(false)
    val results = MutableStateFlow(listOf<Entry>())

    // The query is split on spaces and blank pieces are dropped, so "fish " becomes ["fish"]; a
    // reply with no result list clears the results.
    fun search(query: String) = send<SearchResponse>(
        SearchRequest.search(token, "en", query.split(" ").filter { it.isNotBlank() }, null, null)
    ) { results.value = it.results.orEmpty() }

    fun commentOnEntry(position: Int, content: String) =
        send<VoteResponse>(NoteRequest(token, results.value[position].id, content)) {
            // A fresh copy is needed because assigning a list equal to the current value would not
            // make the StateFlow emit.
            results.value = results.value.toMutableList().apply { set(position, it.entry!!) }
        }

    fun deleteEntry(position: Int) = send<RemoveResponse>(RemoveRequest(token, results.value[position].id)) {
        results.value = results.value.toMutableList().apply { removeAt(position) }
    }

    private inline fun <reified T : ToaduaResponse> send(request: ToaduaRequest, crossinline then: (T) -> Unit) =
        viewModelScope.launch {
            loading.value = true
            // The error text comes either from the server reply, which is null when there is none,
            // or from a failed connection; any non-null text is shown as a toast.
            val error = try {
                val server = settings.getString("server", "https://toadua.uakci.space/api")!!
                val response = ToaduaApi(server).call(request, T::class.java)
                if (response.success) then(response)
                response.error
            } catch (e: IOException) {
                e.toString()
            }
            if (error != null) Toast.makeText(getApplication(), error, Toast.LENGTH_LONG).show()
            loading.value = false
        }
}
