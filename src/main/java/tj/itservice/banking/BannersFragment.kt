/*
 * Shows a titled list of banners read from the app database as a JSONArray under the key
 * "banners". The binding is inflated in onCreateView and filled in onViewCreated, which must run
 * after it.
 */
package tj.itservice.banking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.SwipeListBinding3
import org.json.JSONArray
import tj.itservice.banking.adapter.ContentListAdapter

class BannersFragment : Fragment() {
    private lateinit var binding: SwipeListBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = SwipeListBinding3.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding: SwipeListBinding3 = this.binding
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.text = ITSCore.getLocalizedString(607)
        binding.recyclerView.setHasFixedSize(true)
        try {
            // If the stored object is absent, !! throws; the catch only prints the trace, so the
            // list is left without an adapter.
            val banners = ITSCore.getDatabase().getObject("banners", JSONArray::class.java)!!
            binding.recyclerView.adapter = ContentListAdapter(banners)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
