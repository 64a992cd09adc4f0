/*
 * Mirrors the model's loading flow onto the loading indicator; observe suspends while it collects
 * that flow.
 */
package town.robin.toadua

import android.view.View
import kotlinx.coroutines.flow.collect

class LoadingObserver(private val fragment: SearchFragment) {
    suspend fun observe() {
        fragment.model.loading.collect {
            fragment.binding.loadingIndicator.visibility = when {
                // INVISIBLE rather than GONE keeps the indicator's layout space.
                it -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
    }
}
