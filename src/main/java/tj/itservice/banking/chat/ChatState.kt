/*
 * Holds process-wide chat state in one object: session and login values that start null,
 * chat-screen settings with non-null defaults, message rows as string arrays, dialog items and a
 * pending JSON array. All fields are @JvmField, so Java callers read and write them directly.
 * Nothing here synchronizes access, and the values last only as long as the process.
 */
package tj.itservice.banking.chat

import model.ChatMessage
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Date
import tj.itservice.banking.R

object ChatState {

    @JvmField var serverUrl: String?   = null
    @JvmField var token: String?       = null
    @JvmField var userId: String?      = null
    @JvmField var phone: String?       = null
    @JvmField var login: String?       = null
    @JvmField var password: String?    = null
    @JvmField var sessionId: String?   = null
    @JvmField var deviceId: String?    = null
    @JvmField var language: String?    = null
    @JvmField var branch: String?      = null

    @JvmField var messages: MutableList<Array<String>> = mutableListOf()

    @JvmField var currentChatId: String        = ""
    @JvmField var placeholderResId: Int        = R.id.defaultView
    @JvmField var notifyEnabled: Boolean       = true
    @JvmField var soundEnabled: Boolean        = true
    @JvmField var dialogTitle: String          = ""
    @JvmField var dialogSubtitle: String       = ""
    @JvmField var draftText: String            = ""
    @JvmField var lastSeen: String             = ""
    @JvmField var lastError: String            = ""
    @JvmField var pendingText: String          = ""
    @JvmField var pinDismissed: Boolean        = false

    @JvmField var dialogItems: ArrayList<model.ChatMessage> = ArrayList()

    @JvmField var pendingJson: JSONArray = JSONArray()

    /**
     * Builds a new formatter on each call with the default locale and a 24-hour pattern, so
     * 9:05:07 pm yields "21:05:07".
     */
    fun getCurrentTime(): String =
        SimpleDateFormat("HH:mm:ss").format(Date())
}
