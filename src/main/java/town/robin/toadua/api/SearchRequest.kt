/*
 * Builds the body of a "search" request from an optional token, a nested-list query and an
 * optional ordering string. The companion's two factories write the query in prefix form, each
 * list headed by an operator such as "and" or "or", and always include a language scope.
 */
package town.robin.toadua.api

class SearchRequest(val token: String?, val query: List<Any>, sortOrder: SortOrder?) :
    ToaduaRequest {
    override val action = "search"
    /**
     * Each enum constant becomes its lowercase name; a null sortOrder gives a null ordering.
     */
    val ordering: String? = when (sortOrder) {
        null -> null
        SortOrder.HIGHEST -> "highest"
        SortOrder.LOWEST -> "lowest"
        SortOrder.NEWEST -> "newest"
        SortOrder.OLDEST -> "oldest"
        SortOrder.RANDOM -> "random"
    }

    companion object {
        fun search(
            token: String?,
            language: String,
            terms: List<String>,
            userFilter: String?,
            sortOrder: SortOrder?
        ): SearchRequest {
            val termFilters = terms.map { listOf("term", it) }.toMutableList()
            if (userFilter != null) {
                termFilters.add(listOf("user", userFilter))
            }
            // The spread puts each filter in as a sibling. For example, terms ["a","b"] and user
            // "u" give ["and", ["scope", lang], ["term","a"], ["term","b"], ["user","u"]].
            val query = listOf("and", listOf("scope", language), *termFilters.toTypedArray())
            return SearchRequest(token, query, sortOrder)
        }

        fun gloss(token: String?, language: String, terms: List<String>): SearchRequest {
            val termFilters = terms.map { listOf("term", it) }
            // A single term is used as is; several are combined with "or"
            val termFilterGroup = if (termFilters.size == 1) {
                termFilters.first()
            } else {
                // Empty terms give just ["or"].
                listOf("or", *termFilters.toTypedArray())
            }
            val query = listOf("and", listOf("scope", language), termFilterGroup)
            return SearchRequest(token, query, null)
        }
    }
}
