/*
 * Shows currency rates from a SOAP service in a home-screen widget. onUpdate and the custom
 * "refresh" broadcast both rebuild the layout, point the refresh button back at this provider,
 * show the progress view and call fetchRates. fetchRates posts asynchronously with OkHttp;
 * RateCallback cuts the JSON out of the result tags and renderRates rebuilds the rate list and
 * pushes it. Updates target the provider's ComponentName, so all placed instances change together.
 */
package tj.itservice.banking.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.R


/**
 * Implementation of App Widget functionality.
 */
open class CurrencyAppWidget : AppWidgetProvider() {
    /**
     * Carries the views and widget identity from fetchRates to the network thread; source is the
     * text parsed when the request fails, and col becomes the header row.
     */
    class RateCallback(
        private val source: String,
        private val context: Context,
        private val appWidgetManager: AppWidgetManager,
        private val remoteViews: RemoteViews,
        private val watchWidget: ComponentName,
        private val col: RemoteViews
    ) : Callback {
        /**
         * With the placeholder passed by fetchRates, extraction yields a single space, which
         * JSONObject rejects, so renderRates only hides the progress view and pushes the views.
         */
        override fun onFailure(call: Call, e: IOException) {
            renderRates(
                context, appWidgetManager, remoteViews, watchWidget,
                extractBetween(
                    source,
                    "<get_Currency_RateResult>",
                    "</get_Currency_RateResult>"
                ), col
            )
        }

        /**
         * The body is read whole and parsed whatever the HTTP status; a non-JSON reply ends in
         * renderRates' outer catch.
         */
        override fun onResponse(call: Call, response: Response) {
            renderRates(
                context, appWidgetManager, remoteViews, watchWidget,
                extractBetween(
                    response.body!!.string(),
                    "<get_Currency_RateResult>",
                    "</get_Currency_RateResult>"
                ), col
            )
        }
    }

    companion object {
        /**
         * Skips a fixed 25 characters from where start begins, so it only fits the opening result
         * tag. Example: for "<get_Currency_RateResult> </get_Currency_RateResult>" the tail is "
         * </get_Currency_RateResult>", stop sits at index 1, and the result is " ".
         */
        fun extractBetween(
            source: String,
            start: String?,
            stop: String?
        ): String {
            val result = try {
                // 25 is the length of the opening result tag
                source.substring(source.indexOf(start!!) + 25)
            } catch (e: Exception) {
                e.printStackTrace()
                return source
            }
            // When stop is absent indexOf gives -1, substring throws, and the whole tail after the
            // opening tag is returned instead.
            return try {
                result.substring(0, result.indexOf(stop!!))
            } catch (e: Exception) {
                e.printStackTrace()
                result
            }
        }


        /**
         * Expects a JSON object whose currency_rate_nbt array holds objects with Mnemonic,
         * Buy_Rate, Sell_Rate and Registry_Rate. Any failure, including unparseable input, falls
         * to the outer catch, which still hides the progress view and pushes the views.
         */
        fun renderRates(
            context: Context, appWidgetManager: AppWidgetManager,
            remoteViews: RemoteViews, watchWidget: ComponentName?, result: String?,
            col: RemoteViews
        ) {
            try {
                val jObject = JSONObject(result.toString())
                val aJsonArray = jObject.getJSONArray("currency_rate_nbt")
                // Clears rate_list before rows are added, so the pushed list holds only this
                // response's rows.
                remoteViews.removeAllViews(R.id.rate_list)
                val modifiedDate = SimpleDateFormat("dd.MM HH:mm")
                    .format(Date())
                remoteViews.setTextViewText(R.id.update_time, modifiedDate)
                if (aJsonArray.length() > 0) {
                    // The header reuses the currency_row view made in fetchRates, with gray column
                    // captions and a blank name cell.
                    col.setTextViewText(R.id.currency_name, "")
                    col.setTextViewText(R.id.buy_rate, "Покупка")
                    col.setTextViewText(R.id.sell_rate, "Продажа")
                    col.setTextViewText(R.id.nbt_rate, "НБТ")
                    col.setTextColor(R.id.currency_name, Color.GRAY)
                    col.setTextColor(R.id.buy_rate, Color.GRAY)
                    col.setTextColor(R.id.sell_rate, Color.GRAY)
                    col.setTextColor(R.id.nbt_rate, Color.GRAY)
                    remoteViews.addView(R.id.rate_list, col)
                    val length = aJsonArray.length()
                    for (i in 0 until length) {
                        val aNewRow = RemoteViews(
                            context.packageName,
                            R.layout.currency_row
                        )
                        // A missing field aborts the remaining setters for that row, but the row
                        // is still added with whatever was set.
                        try {
                            aNewRow.setTextViewText(
                                R.id.currency_name,
                                aJsonArray.getJSONObject(i).getString("Mnemonic")
                            )
                            aNewRow.setTextViewText(
                                R.id.buy_rate,
                                aJsonArray.getJSONObject(i).getString("Buy_Rate")
                            )
                            aNewRow.setTextViewText(
                                R.id.sell_rate,
                                aJsonArray.getJSONObject(i).getString("Sell_Rate")
                            )
                            aNewRow.setTextViewText(
                                R.id.nbt_rate,
                                aJsonArray.getJSONObject(i).getString("Registry_Rate")
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        remoteViews.addView(R.id.rate_list, aNewRow)
                    }
                }
                remoteViews.setViewVisibility(R.id.progress, View.GONE)
                appWidgetManager.updateAppWidget(watchWidget, remoteViews)
            } catch (e: Exception) {
                remoteViews.setViewVisibility(R.id.progress, View.GONE)
                appWidgetManager.updateAppWidget(watchWidget, remoteViews)
                e.printStackTrace()
            }
        }
    }

    /**
     * The URL is built from scheme https, siteUrl's host, port 7443, then segments v35 and
     * mainservice.asmx. The call returns at once; rendering happens later in RateCallback.
     */
    private fun fetchRates(
        context: Context,
        appWidgetManager: AppWidgetManager,
        remoteViews: RemoteViews,
        watchWidget: ComponentName
    ) {
        val col = RemoteViews(context.packageName, R.layout.currency_row)
        val client = OkHttpClient()
        val siteUrl = URL("https://mobile.rates.example/v35/")
        val host = siteUrl.host
        // Slashes are trimmed because addPathSegment takes a single segment: "/v35/" becomes
        // "v35".
        val path = siteUrl.path.trim('/')
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(host)
            .port(7443)
            .addPathSegment(path)
            .addPathSegment("mainservice.asmx")
            .build()
            .toString()
        val mediaType = "application/soap+xml; charset=utf-8".toMediaType()
        // A SOAP 1.2 envelope calling get_Currency_Rate; the callback expects the JSON reply
        // inside get_Currency_RateResult tags.
        val requestBody = """
            <v:Envelope xmlns:i="http://www.w3.org/2001/XMLSchema-instance" 
                        xmlns:d="http://www.w3.org/2001/XMLSchema" 
                        xmlns:c="http://www.w3.org/2003/05/soap-encoding" 
                        xmlns:v="http://www.w3.org/2003/05/soap-envelope">
                <v:Header />
                <v:Body>
                    <get_Currency_Rate xmlns="MB/">
                        <Language_ID>1</Language_ID>
                        <currency_version_nbt>1</currency_version_nbt>
                    </get_Currency_Rate>
                </v:Body>
            </v:Envelope>
            """.trimIndent()
            .toRequestBody(mediaType)
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .addHeader("user-agent", "ksoap2-android/2.6.0+")
            .addHeader("content-type", "application/soap+xml;charset=utf-8")
            .build()

        // The placeholder source is what onFailure parses, which sends renderRates down its error
        // path.
        val call = client.newCall(request)
        call.enqueue(
            RateCallback(
                "<get_Currency_RateResult> </get_Currency_RateResult>",
                context, appWidgetManager, remoteViews, watchWidget, col
            )
        )
    }

    /**
     * Builds an explicit broadcast to the runtime class, so a subclass receives its own action.
     * FLAG_IMMUTABLE is always set, FLAG_UPDATE_CURRENT only on Android 12 (S) and later.
     */
    protected fun createPendingBroadcast(context: Context?, action: String?): PendingIntent {
        var iFlag = PendingIntent.FLAG_IMMUTABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            iFlag = iFlag or PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent = Intent(context, javaClass)
        intent.action = action
        return PendingIntent.getBroadcast(
            context,
            0 /* no requestCode */,
            intent,
            iFlag
        )
    }

    /**
     * super.onReceive dispatches standard widget broadcasts such as updates to onUpdate; only the
     * "refresh" action sent by the button is handled here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if ("refresh" == intent.action) {
            val appWidgetManager =
                AppWidgetManager.getInstance(context)
            val remoteViews = RemoteViews(
                context.packageName,
                R.layout.currency_app_widget
            )
            // A ComponentName rather than widget IDs updates every instance of this provider at
            // once.
            val watchWidget = ComponentName(context, CurrencyAppWidget::class.java)
            remoteViews.setOnClickPendingIntent(
                R.id.refresh_button,
                createPendingBroadcast(context, "refresh")
            )
            remoteViews.setViewVisibility(R.id.progress, View.VISIBLE)
            appWidgetManager.updateAppWidget(watchWidget, remoteViews)
            fetchRates(context, appWidgetManager, remoteViews, watchWidget)
        }
    }

    /**
     * Ignores appWidgetIds and updates all instances through the ComponentName, wiring the button
     * and starting one fetch for the whole provider.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.currency_app_widget
        )
        val watchWidget = ComponentName(context, CurrencyAppWidget::class.java)
        remoteViews.setOnClickPendingIntent(
            R.id.refresh_button,
            createPendingBroadcast(context, "refresh")
        )
        // The first push carries the button wiring alone; the second adds the visible spinner
        // before the fetch.
        appWidgetManager.updateAppWidget(watchWidget, remoteViews)
        remoteViews.setViewVisibility(R.id.progress, View.VISIBLE)
        appWidgetManager.updateAppWidget(watchWidget, remoteViews)
        fetchRates(context, appWidgetManager, remoteViews, watchWidget)
    }
}
