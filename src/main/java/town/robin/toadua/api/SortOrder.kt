/*
 * The result orderings that SearchRequest turns into lowercase strings.
 */
package town.robin.toadua.api

enum class SortOrder {
    HIGHEST, LOWEST, NEWEST, OLDEST, RANDOM
}
