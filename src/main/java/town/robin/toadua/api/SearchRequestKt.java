package town.robin.toadua.api;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SearchRequestKt {
    /**
     * Users whose words are left out when a random word is picked.
     */
    private static final Set<String> randomWordExcludedUsers = SetsKt.setOf(new String[]{
            "examples",
            "oldexamples",
            "oldofficial",
            "oldcountries",
            "spreadsheet",
    });

    /**
     * Returns the single shared instance; its elements are the user names listed above.
     */
    public static Set<String> getRandomWordExcludedUsers() {
        return randomWordExcludedUsers;
    }
}
