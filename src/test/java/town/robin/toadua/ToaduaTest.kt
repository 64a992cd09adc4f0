/*
 * Runs the app against a local stub server started as a node process, whose first line of output
 * is its address. One test drives the search screen under Robolectric: it searches, checks the
 * loading indicator, comments first without and then with a login, and deletes. The other test
 * calls the API directly. The tests poll and run the main looper until each condition holds,
 * because requests finish on background threads.
 */
package town.robin.toadua

import android.view.View.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import town.robin.toadua.api.*

@RunWith(RobolectricTestRunner::class)
class ToaduaTest {
    // JUnit creates a new instance for each test, so each test starts its own server, and stop
    // destroys it afterwards.
    private val server = ProcessBuilder("node", "stubs/server.js").start()
    private val address = server.inputStream.bufferedReader().readLine()

    @After
    fun stop() = server.destroy()

    private inline fun <reified T : ToaduaResponse> call(r: ToaduaRequest) =
        runBlocking { ToaduaApi(address).call(r, T::class.java) }

    // Checks up to 100 times, each time sleeping 50 ms and then running queued main-looper tasks,
    // so a condition gets about five seconds of real time before the test fails.
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(300, MILLISECONDS)
        }
        fail()
    }

    // Gets the positive button of the newest dialog, which is the one the last click opened.
    private fun submit() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)

    @Test
    fun screen() {
        val settings = RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0)
        // Points the view model at the stub; the view model reads the server address again on
        // every request.
        settings.edit().putString("server", address).commit()
        val screen = Robolectric.setupActivity(MainActivity::class.java)
            .supportFragmentManager.fragments[0] as SearchFragment
        with(screen.binding) {
            query.setText("fish ")
            search.performClick()
            // "Fisch" is in scope "de".
            waitFor { results.childCount == 1 }
            val row = results.getChildAt(0) as TextView
            assertEquals("fish (ana, 3)\nit swims", row.text)
            assertEquals(INVISIBLE, loadingIndicator.visibility)
            // Setting the flag directly checks that the indicator follows the loading flow.
            screen.model.loading.value = true
            waitFor { loadingIndicator.visibility == VISIBLE }

            // No token is stored yet, so the stub rejects the note.
            screen.model.commentOnEntry(0, "tasty")
            waitFor { ShadowToast.getTextOfLatestToast() == "not logged in" }
            settings.edit().putString("token", call<LoginResponse>(LoginRequest("ana", "ana-pass")).token).commit()
            row.performClick()
            waitFor { ShadowDialog.getLatestDialog().currentFocus is EditText }
            val input = ShadowDialog.getLatestDialog().currentFocus as EditText
            input.setText(" ")
            assertFalse(submit().isEnabled)
            input.setText("tasty")
            submit().performClick()
            waitFor { row.text.endsWith("\nana: tasty") }

            row.performLongClick()
            submit().performClick()
            waitFor { results.childCount == 0 }
        }
    }

    @Test
    fun callsWithNoScreen() {
        val token = call<LoginResponse>(RegisterRequest("cy", "pass")).token!!
        assertEquals("cy", call<WelcomeResponse>(WelcomeRequest(token)).name)
        assertEquals("wrong name or password", call<LoginResponse>(LoginRequest("cy", "x")).error)
        assertEquals(6, call<VoteResponse>(VoteRequest(token, "2", 1)).entry!!.score)
        assertEquals(4, call<VoteResponse>(VoteRequest(token, "2", -1)).entry!!.score)
        val gloss = call<SearchResponse>(SearchRequest.gloss(null, "en", listOf("fish", "bird")))
        assertEquals(listOf("fish", "bird"), gloss.results!!.map { it.head })
        val ana = call<SearchResponse>(SearchRequest.search(null, "en", listOf(), "ana", SortOrder.HIGHEST))
        assertEquals(listOf("fish", "stone"), ana.results!!.map { it.head })
    }
}
