/*
 * Hosts a single SearchFragment that fills the activity's content area.
 */
package town.robin.toadua

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored state already brings the fragment back, so adding it again would show two
        // copies.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, SearchFragment()).commit()
        }
    }
}
