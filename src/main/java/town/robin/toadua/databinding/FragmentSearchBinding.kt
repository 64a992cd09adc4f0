/*
 * Looks up the four views of the search layout once, when it is built, and fails at once if any id
 * is missing.
 */
package town.robin.toadua.databinding

import android.view.*
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import town.robin.toadua.R

class FragmentSearchBinding(val root: View) {
    val query = root.findViewById<EditText>(R.id.query)!!
    val search = root.findViewById<Button>(R.id.search)!!
    val loadingIndicator = root.findViewById<ProgressBar>(R.id.loading_indicator)!!
    val results = root.findViewById<RecyclerView>(R.id.results)!!

    companion object {
        /**
         * Inflates without attaching, because the fragment manager adds the returned root to the
         * container itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            FragmentSearchBinding(inflater.inflate(R.layout.fragment_search, parent, false))
    }
}
