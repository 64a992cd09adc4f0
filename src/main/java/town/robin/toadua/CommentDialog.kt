/*
 * Shows a comment prompt as a suspending call that returns only after the dialog closes. The
 * Submit button stays disabled until the input holds non-blank text. Submitting passes that text
 * and the row's current adapter position to the fragment's model.
 */
package town.robin.toadua

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CommentDialog(private val fragment: SearchFragment,
                    private val input: EditText,
                    private val holder: SearchFragment.ResultsAdapter.ViewHolder) {
    /**
     * Resumes with Unit from the dismiss listener, so callers wait until the dialog closes,
     * whether by Submit, Cancel or a back press.
     */
    suspend fun show() = suspendCancellableCoroutine<Unit> { cont ->
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.comment_title)
            .setView(FrameLayout(fragment.requireContext()).also {
                it.addView(input)
            })
            .setPositiveButton(R.string.submit) { _, _ ->
                fragment.model.commentOnEntry(holder.adapterPosition,
                    input.text.toString())
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setOnDismissListener { cont.resume(Unit) }
            .show()

        val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Starts disabled and is re-enabled by the watcher below, so empty or whitespace-only text
        // such as "  " cannot be submitted.
        okButton.isEnabled = false
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?,
                                           begin: Int,
                                           count: Int,
                                           after: Int) {}
            override fun onTextChanged(text: CharSequence?,
                                       begin: Int,
                                       before: Int,
                                       count: Int) {
                okButton.isEnabled = !text.isNullOrBlank()
            }
        })

        // Cancelling the awaiting coroutine also cancels the dialog.
        cont.invokeOnCancellation { dialog.cancel() }

        // Focus the input once the dialog is up
        input.postDelayed({ fragment.focusInput(input) }, 200)
    }
}
