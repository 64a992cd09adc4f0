/*
 * Sends a request as a JSON body to the server URL and parses the JSON reply into the requested
 * response class. Setting doOutput makes the connection a POST, and the work runs on the IO
 * dispatcher.
 */
package town.robin.toadua.api

import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToaduaApi(private val server: String) {
    private val gson = Gson()

    suspend fun <T : ToaduaResponse> call(request: ToaduaRequest, response: Class<T>): T =
        withContext(Dispatchers.IO) {
            URL(server).openConnection().run {
                doOutput = true
                outputStream.use { it.write(gson.toJson(request).toByteArray()) }
                inputStream.reader().use { gson.fromJson(it, response) }
            }
        }
}
