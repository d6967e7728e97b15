/*
 * Lists news articles from a JSON array, showing the title, publication date, an abstract, a
 * localized read-more text and a cover image for each. While binding, an article whose
 * "Content_Layout_Type_ID" is "1" has its "Article_Text" rewritten in place, so that its body
 * begins with inline CSS, the title as a heading and the cover image. Because the stored object
 * itself is changed, the article passed to the click callback carries the rewritten text. Which
 * view receives the click depends on a StringChecks.isMatch result.
 */
package tj.itservice.banking.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class NewsAdapter(
    private val newsData: JSONArray,
    private val onItemClick: (JSONObject) -> Unit = {}
) :
    RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.newsTitle)
        val date: TextView = view.findViewById(R.id.newsDate)
        val abstractView: TextView = view.findViewById(R.id.newsAbstract)
        val readMore: TextView = view.findViewById(R.id.readMore)
        val image: ImageView = view.findViewById(R.id.newsImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemNews, parent, false)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val article = JsonUtils.optJsonObject(newsData, position)

        val title = JsonUtils.optString(article, "Title")
        val subtitle = JsonUtils.optString(article, "Abstract")
        val publish = JsonUtils.optString(article, "Date_Publish")
        val image = JsonUtils.optString(article, "Image")

        holder.title.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        holder.date.text = publish
        holder.readMore.text = ITSCore.getLocalizedString(262)

        // When either isMatch check succeeds, the title is shown in the abstract view instead of
        // the "Abstract" field.
        val visibleAbstract =
            if (StringChecks.isMatch("sanduk") || StringChecks.isMatch("zudamal"))
                title
            else
                subtitle

        // These exact strings serve both as injected content and as the marker showing that an
        // article was already rewritten. Any edit here therefore also changes what the check below
        // looks for.
        val style = "  .styled-image {\n" +
                "        display: block;\n" +
                "        width: 94%;\n" +
                "        margin: 16px auto;\n" +
                "        height: auto;\n" +
                "        border-radius: 16px;\n" +
                "        box-shadow: 0 4px 12px rgba(0, 0, 0, 0.2);\n" +
                "        border: 1px solid #ddd;\n" +
                "        box-sizing: border-box;\n" +
                "}"
        val headerStyle = "h4 {\n" +
                "    text-align: center;\n" +
                "    font-family: sans-serif;\n" +
                "    font-size: 18px;\n" +
                "    color: #333;\n" +
                "}"

        // Puts the styles, the title and the cover image at the top of the article body
        val oldtext = article.optString("Article_Text")
        val newText = oldtext.replace(
            "<body>", "<body>" + "<style>" + style + headerStyle + " </style>" +
                    "<h4>" + title + "</h4> <img class=\"styled-image\" src=\"" + image + "\" />"
        )

        val contentType = JsonUtils.optString(article, "Content_Layout_Type_ID")

        // The replacement is written back into the shared article object, so without the contains
        // check every rebind of the same position would insert the styles and header again. Text
        // without a "<body>" tag is left unchanged by the replace.
        if (contentType == "1" && !oldtext.contains(style)) {
            article.put("Article_Text", newText)
        }

        // An empty abstract, or the literal text "null", hides the view instead of showing it.
        holder.abstractView.visibility =
            if (visibleAbstract.isEmpty() || visibleAbstract == "null") View.GONE else View.VISIBLE
        holder.abstractView.text = Html.fromHtml(visibleAbstract, Html.FROM_HTML_MODE_LEGACY)

        ImageUtils.loadImageWithPlaceholder(holder.image, image)

        // With this match, only the view found by id "readMoreButton" opens the article, and
        // nothing is attached if that view is absent. Otherwise a tap anywhere on the row opens
        // it.
        if (StringChecks.isMatch("amonatbonk")) {
            val readMoreButton = holder.itemView.findViewById<View>(R.id.readMoreButton)
            readMoreButton?.setOnClickListener {
                onItemClick(article)
            }
        } else {
            holder.itemView.setOnClickListener {
                onItemClick(article)
            }
        }
    }

    override fun getItemCount(): Int {
        return newsData.length()
    }
}
