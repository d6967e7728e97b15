/*
 * Shows the news list from the locally stored copy only, since nothing here fetches news.
 * onViewCreated reads the cached array through loadCachedNews and, when there is one, hands it to
 * NewsAdapter. The adapter's item callback opens NewsDetails through openNewsDetails.
 */
package tj.itservice.banking.news_and_push

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.snappydb.SnappydbException
import app.ui.binding.FragmentNewsBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.NewsDetails
import tj.itservice.banking.adapter.NewsAdapter
import tj.itservice.banking.utils.JsonUtils

class NewsListFragment : Fragment() {
    private lateinit var binding: FragmentNewsBinding

    /**
     * Any SnappydbException yields null, and the list then gets no adapter and stays empty.
     */
    private fun loadCachedNews(): JSONArray? {
        return try {
            ITSCore.getDatabase().getObject("news", JSONArray::class.java)
        } catch (e: SnappydbException) {
            null
        }
    }

    fun openNewsDetails(jsonObject: JSONObject) {
        startActivity(Intent(context, NewsDetails::class.java).apply {
            putExtra("action_title", JsonUtils.optString(jsonObject, "Title"))
            // The screen title reuses localized string 262, the same text the activity shows on
            // the News tab; the other extras come from fields of the tapped item.
            putExtra("title", ITSCore.getLocalizedString(262))
            putExtra("text", JsonUtils.optString(jsonObject, "Article_Text"))
            putExtra("img", JsonUtils.optString(jsonObject, "Image"))
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cachedNews = loadCachedNews()
        if (cachedNews != null) {
            binding.newsList.adapter = NewsAdapter(
                cachedNews
            ) { obj ->
                openNewsDetails(obj)
            }
        }
    }
}
