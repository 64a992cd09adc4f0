/*
 * Asks for confirmation before deleting an entry, naming its head in the message, and suspends
 * until the dialog is dismissed. Confirming deletes by the row's adapter position, read at click
 * time.
 */
package town.robin.toadua

import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import town.robin.toadua.api.Entry

class DeleteDialog(private val fragment: SearchFragment,
                   private val entry: Entry,
                   private val holder: SearchFragment.ResultsAdapter.ViewHolder) {
    suspend fun show() = suspendCancellableCoroutine<Unit> { cont ->
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setMessage(fragment.getString(R.string.confirm_delete, entry.head))
            .setPositiveButton(R.string.delete) { _, _ ->
                fragment.model.deleteEntry(holder.adapterPosition)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setOnDismissListener { cont.resume(Unit) }
            .show()

        // Cancelling the waiting coroutine also cancels the dialog.
        cont.invokeOnCancellation { dialog.cancel() }
    }
}
