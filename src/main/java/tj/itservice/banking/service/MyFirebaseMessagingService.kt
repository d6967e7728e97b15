/*
 * Receives push messages, turns each one into a system notification whose tap target depends on
 * the message code and on whether the app is in front, and passes on refreshed push tokens.
 * onMessageReceived first increments a counter in the "Notification" preferences. That counter
 * serves as the notification id and, read back by buildPendingIntent, as the PendingIntent request
 * code. Code "001" also updates the shared ChatState list and may send local broadcasts to open
 * chat screens. The image codes post their notification only once the bitmap load calls back.
 */
package tj.itservice.banking.service

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tj.itservice.banking.ITSCore
import tj.itservice.banking.NotifyDirectionActivity
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.chat.MainChat
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.OtherUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Проверка, так ли данный код выполняется на переднем плане.
     *
     * @return True, если так да
     */
    private val isAppInForeground: Boolean
        get() {
            // Compares the package of the top activity of the most recent task with this app's
            // package; a missing task or top activity counts as background.
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            @Suppress("DEPRECATION")
            val runningTaskInfo = activityManager.getRunningTasks(1)
            val componentInfo =
                runningTaskInfo.lastOrNull()
            return componentInfo?.topActivity?.packageName == applicationContext.packageName
        }

    /**
     * On Android O and later, creates the high-importance channel named by its own id if it does
     * not exist yet. Older versions have no channels, so nothing happens there.
     */
    private fun ensureNotificationChannel() {
        val channelId = applicationContext.getString(R.string.notification_channel_id)
        val mNotificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            if (mNotificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(true)
                mNotificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * Универсальное построение и публикация Notification с опциональными [PendingIntent] и [Bitmap].
     */
    private fun showNotification(
        id: Int,
        title: String?,
        message: String?,
        bitmap: Bitmap?,
        intent: PendingIntent?
    ) {
        // The channel is ensured before every post because O and later need an existing channel
        // for the notification to show.
        ensureNotificationChannel()

        val channelId = getString(R.string.notification_channel_id)
        val builder = NotificationCompat.Builder(
            applicationContext, channelId
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            setColor(ContextCompat.getColor(applicationContext, R.color.notification_color))
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentTitle(title)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setContentText(message)
            setLargeIcon(bitmap)

            if (intent != null) {
                setContentIntent(intent)
            }
        }

        // With a bitmap, the expanded view shows it as a big picture and clears the large icon
        // there so it does not appear twice; without one, BigTextStyle lets a long message expand.
        val style = if (bitmap == null) {
            NotificationCompat.BigTextStyle()
        } else {
            NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?)
        }
        builder.setStyle(style)
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Posting again with an id already in use replaces that notification, so each message gets
        // a fresh counter value.
        nm.notify(id, builder.build())
    }

    /**
     * Extras are not compared when PendingIntents are matched, so the request code is the
     * message's own id (set in onMessageReceived): each notification keeps its own extras.
     */
    private fun buildPendingIntent(c: Class<*>, bd: Bundle = bundleOf()): PendingIntent {

        val intent = Intent(applicationContext, c)
        intent.putExtras(bd)
        // Reads the counter just written by onMessageReceived; apply() updates the in-memory
        // preferences at once, so this is the current message's id.
        val requestCode = applicationContext.getSharedPreferences("Notification", Context.MODE_PRIVATE).getInt("id", 0)

        // From Android S on, FLAG_ONE_SHOT is left out; below S the intent can be sent only once.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                applicationContext, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                applicationContext, requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val sp = applicationContext.getSharedPreferences("Notification", Context.MODE_PRIVATE)
        val editor = sp.edit()
        val id = sp.getInt("id", 0) + 1
        editor.putInt("id", id)
        editor.apply()

        val data = remoteMessage.data
        // A message without a code is treated as "003", a plain image notification; unknown codes
        // match no branch and show nothing.
        val code = data["code"] ?: "003"
        val transId = data["transID"] ?: ""
        val title = data["title"] ?: ""
        val message = data["message"] ?: ""
        val image = data["image"] ?: ""
        val value = data["value"] ?: ""
        // The foreground state is read once so the branches judge it alike; "005" reads it again.
        val isForeground = isAppInForeground

        when (code) {
            "001" -> {
                this.processCode001(id, title, message, value, isForeground)
            }
            "006" -> {
                // The open_news extra goes to NotifyDirectionActivity when the app is in front and
                // to Splash otherwise.
                val bd = bundleOf("open_news" to "true")
                val intent = if (isForeground) {
                    buildPendingIntent(NotifyDirectionActivity::class.java, bd)
                } else buildPendingIntent(Splash::class.java, bd)

                ImageUtils.loadBitmap(applicationContext, image) {
                    showImageNotificationWithIntent(id, title, message, intent, it)
                }
            }
            "005" -> {
                // The message text is looked up as a contact, and the title becomes the found
                // name, or failing that the raw message, followed by the title text. The body is
                // empty, and a tap action (opening Splash) is added only when the app is in the
                // background.
                val contactsServices = ContactsServices(this)
                val name = contactsServices.findContactName(message)

                if (isAppInForeground) {
                    showNotification(
                        id,
                        "${name ?: message} $title",
                        "",
                        null,
                        null
                    )
                } else {
                    showNotification(
                        id,
                        "${name ?: message} $title",
                        "",
                        null,
                        buildPendingIntent(Splash::class.java)
                    )
                }
            }
            "003" -> { // image
                ImageUtils.loadBitmap(applicationContext, image) {
                    showImageNotification(id, title, message, it)
                }
            }
            "002" -> {
                // Codes "002" and "004" are handled identically.
                this.proceedRefund(id, transId, title, message, isForeground)
            }
            "004" -> {
                this.proceedRefund(id, transId, title, message, isForeground)
            }
        }
    }


    /**
     * Показать уведомление без кнопок (просто Notification с текстом и картинкой)
     */
    private fun showImageNotification(id: Int, title: String?, message: String?, icon: Bitmap?) {
        showNotification(id, title, message, icon, null)
    }

    /**
     * Показывает push уведомление с картинкой и действием по нажатию
     */
    private fun showImageNotificationWithIntent(
        id: Int,
        title: String?,
        message: String?,
        intent: PendingIntent?,
        image: Bitmap?
    ) {
        showNotification(id, title, message, image, intent)
    }

    private fun isChatServiceAvailable(): Boolean {
        return try {
            // Reading the size is only a probe: any exception while touching ChatState.messages is
            // taken to mean chat state is not available.
            ChatState.messages.size
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Formats a millisecond timestamp string as local "HH:mm"; a non-numeric string yields ""
     * instead of throwing.
     */
    private fun formatTimeMillis(millis: String): String {
        return try {
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val resultDate = Date(millis.toLong())
            sdf.format(resultDate)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun getTopActivityName(): String {
        val mActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

        // Keeps only the simple class name, e.g. "tj.itservice.banking.chat.MainChat" becomes
        // "MainChat", which is the form processCode001 matches on.
        val fullClassName = mActivityManager.getRunningTasks(1)[0].topActivity?.className ?: ""
        val parts = fullClassName.split(Regex("\\."))
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        return parts[parts.size - 1]
    }

    /**
     * Обработка событий чата
     */
    private fun chatManagement(sender: String) {
        // Rows are positional: 0 is the sender, 4 an unread count stored as a string, 5 the last
        // text and 6 the time. A matching row gets placeholder text and the current time, its
        // count goes up by one ("2" becomes "3"), and it moves to the top. RefreshChatList is
        // stored as true when nothing was updated, including when a parse error is caught, and
        // false otherwise.
        var refreshed = false
        try {
            for (i in ChatState.messages.indices) {
                if (ChatState.messages[i][0] == sender) {
                    val recentMessage = "Новое сообщение"
                    ChatState.messages[i][5] = recentMessage
                    ChatState.messages[i][6] = formatTimeMillis(System.currentTimeMillis().toString())
                    ChatState.messages[i][4] = (ChatState.messages[i][4].toInt() + 1).toString()
                    ChatState.messages[i].let {
                        ChatState.messages.removeAt(i)
                        ChatState.messages.add(0, it)
                    }
                    refreshed = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            getSharedPreferences("chat", Context.MODE_PRIVATE)
                .edit().putBoolean("RefreshChatList", !refreshed).apply()
        }
    }

    /**
     * Обработка нового сообщения чата
     */
    private fun processCode001(
        id: Int,
        title: String?,
        message: String?,
        value: String,
        isForeground: Boolean) {

        // Without chat state, the message becomes a plain notification that opens Splash, and the
        // list update is skipped.
        if (!isChatServiceAvailable()){
            showNotification(id, title, message, null, buildPendingIntent(Splash::class.java))
            return
        }

        chatManagement(sender = value)

        if (!isForeground) { // Не на переднем плане
            showNotification(id, title, message, null, buildPendingIntent(MainChat::class.java))
            return
        }

        // In front, the top screen decides. Splash, Register, PublicMain and RecoveryActivity get
        // a notification with no tap action. MessDialog gets an "add_mess" broadcast with the chat
        // id, plus a notification only if that chat differs from ChatState.token. MainChat gets
        // just a "list_ref" broadcast, and any other screen gets a notification that opens
        // MainChat.
        when (getTopActivityName()){ // Находимся на переднем плане
            "Splash", "Register", "PublicMain", "RecoveryActivity" -> {
                showNotification(id, title, message, null, null)
            }
            "MessDialog" -> {
                val intent = Intent("add_mess").putExtra("chat_id", value)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

                if (value != ChatState.token)
                    showNotification(
                        id, title, message, null, buildPendingIntent(MainChat::class.java))
                return
            }
            "MainChat" -> {
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("list_ref"))
            }
            else -> {
                showNotification(id, title, message, null, buildPendingIntent(MainChat::class.java))
            }
        }
    }

    /**
     * Уведомление с переходом к операции по transID
     */
    private fun proceedRefund(
        id: Int, transId: String, title: String?, message: String?,
        isForeground: Boolean
    ) {
        // The transID extra is added only when non-empty; in front, ITSCore.isReady is set before
        // the target activity is chosen.
        val bd = if (transId.isNotEmpty()) bundleOf("transID" to transId) else bundleOf()
        if (isForeground) ITSCore.isReady = true
        val intent = if (isForeground) {
            buildPendingIntent(NotifyDirectionActivity::class.java, bd)
        } else buildPendingIntent(Splash::class.java, bd)
        showNotification(id, title, message, null, intent)
    }

    /**
     * Срабатывает при изменении токена
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The new token is saved through ITSCore, logged under "FIREBASE-TOKEN" and sent in a
        // local "registrationComplete" broadcast.
        ITSCore.saveRegId(token)

        OtherUtils.logLongMessage(token, "FIREBASE-TOKEN")
        val intent = Intent("registrationComplete")
        intent.putExtra("token", token)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
