/*
 * Builds the search screen: the button passes the query text to a fragment-scoped SearchViewModel,
 * and the list is redrawn each time the model's results flow emits. The adapter reads straight
 * from model.results.value, so its item count and row bindings always follow the latest list. A
 * tap on a row opens a comment dialog and a long press opens a delete dialog, each handed the
 * fragment and the row's view holder.
 */
package town.robin.toadua

import android.os.Bundle
import android.view.*
import android.view.inputmethod.InputMethodManager
import android.widget.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.recyclerview.widget.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import town.robin.toadua.databinding.FragmentSearchBinding

class SearchFragment : Fragment() {
    lateinit var binding: FragmentSearchBinding
    /**
     * Lazy because requireActivity fails before the fragment is attached; the model is scoped to
     * this fragment through ViewModelProvider.
     */
    val model by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .get<SearchViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container)
        binding.results.layoutManager = LinearLayoutManager(context)
        binding.results.adapter = ResultsAdapter()
        binding.search.setOnClickListener { model.search(binding.query.text.toString()) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in its own child coroutine because collecting a StateFlow never returns, and
            // would otherwise keep the loading observer below from starting.
            launch { model.results.collect { binding.results.adapter?.notifyDataSetChanged() } }
            LoadingObserver(this@SearchFragment).observe()
        }
        return binding.root
    }

    fun focusInput(input: EditText) {
        input.requestFocus()
        input.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(input, 0)
    }

    inner class ResultsAdapter : RecyclerView.Adapter<ResultsAdapter.ViewHolder>() {
        inner class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = model.results.value.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(TextView(parent.context)).apply {
                view.setOnClickListener {
                    lifecycleScope.launch { CommentDialog(this@SearchFragment, EditText(context), this@apply).show() }
                }
                view.setOnLongClickListener {
                    // The entry is taken when the press happens, so the dialog gets the row that
                    // was pressed at that moment.
                    val entry = model.results.value[adapterPosition]
                    lifecycleScope.launch { DeleteDialog(this@SearchFragment, entry, this@apply).show() }
                    true
                }
            }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(model.results.value[position]) {
            // Example: head "fish", user "u", score 3, body "it swims" and no notes gives "fish
            // (u, 3)\nit swims"; each note adds a line "user: content".
            holder.view.text = "$head ($user, $score)\n$body" + notes.joinToString("") { "\n${it.user}: ${it.content}" }
        }
    }
}
