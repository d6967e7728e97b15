/*
 * Shows one chat dialog, lets the user send text or images, and keeps the list current by polling
 * a server. onCreate builds the views and sound, then creates the shared `messages` list and its
 * adapter. It then calls loadMessages, which reads stored rows on a background executor, fills the
 * list on the main thread and starts PollTask. PollTask calls pollMessages every 1.5 s, and each
 * poll appends incoming rows through addMessageRow. Outgoing messages are inserted locally first
 * and shown as pending, then confirmed through updateSentMessage or marked failed when the
 * CallSoap reply arrives. The per-dialog summary rows in ChatState.messages are kept in step by
 * updateLastMessage, moveDialogToTop and markDialogRead.
 */
package tj.itservice.banking.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.binding.SearchListBinding2
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * The scroll-listener callbacks hide the jump-to-bottom frame, and the ItemActionListener
 * callbacks delete or resend a single row of `messages`.
 */
class MessDialog : AppCompatActivity(), AbsListView.OnScrollListener, ItemActionListener {
    /**
     * Created by loadMessages once stored messages are shown; PollTask reschedules itself on it,
     * and onDestroy removes the task from it.
     */
    var pollHandler: Handler? = null
    /**
     * Hands database results from the executor thread back to the UI thread, where `messages` and
     * the adapter may be touched.
     */
    private val mainHandler = Handler(android.os.Looper.getMainLooper())
    private var pollTask: Runnable? = null
    /**
     * Counts poll requests that have been started. While no server id is known, pollMessages sends
     * a request only when this is zero.
     */
    private var pendingRequests = 0

    private lateinit var binding: SearchListBinding2
    /**
     * A single thread, so database reads queued here run one at a time; onDestroy shuts it down.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Marks a pending row as delivered: it stores the server id, time and status "1" in the
     * database row with local id responseLid, then updates the matching in-memory row, refreshes
     * the list and plays the sound.
     */
    private fun updateSentMessage(responseId: String, responseDate: String, responseLid: String, position: Int) {
        MessageDatabase.getInstance(this)
            .execSql("update message set s_id=${sqlLiteral(responseId)}, date_in=${sqlLiteral(responseDate)}, status='1' where id = ${sqlLiteral(responseLid)}")

        // The caller's position can be stale if rows were deleted or appended while the request
        // ran. For example, if the row was at 5 and row 2 was deleted, the check at 5 fails and
        // the backward scan finds it at 4.
        val actualPos = if (position < messages!!.size && messages!![position][0] == responseLid.toString()) {
            position
        } else {
            // If no row carries this local id, the original position is used unchanged.
            var found = position
            for (i in messages!!.size - 1 downTo 0) {
                if (messages!![i][0] == responseLid.toString()) {
                    found = i
                    break
                }
            }
            found
        }

        messages!![actualPos][6] = responseId
        messages!![actualPos][3] = "1"
        // responseDate is epoch milliseconds as text, so only HH:mm is shown here.
        messages!![actualPos][4] = formatTime(responseDate.toString())
        adapter!!.notifyDataSetChanged()
        soundPool!!.play(soundId, 1f, 1f, 0, 0, 1f)
    }

    /**
     * Stores a message received from the server. The row is saved in the database and appended to
     * `messages` with status "1", and isMy maps to own-flag "1" or "2". The caller refreshes the
     * adapter afterwards.
     */
    private fun addMessageRow(mess: String, type: String, mills: String, sId: String, isMy: Boolean) {
        val lMy = if (isMy) "1" else "2"
        val m = Array(8) { "" }
        val date = formatDate(mills)
        val time = formatTime(mills)
        // Apostrophes become ʼ, the same replacement sendMessage makes, so stored and displayed
        // texts match across both paths.
        val cleanMessage = mess.replace("'", "ʼ")
        // Column order is local id (auto), server id, type, text, own flag, status, dialog id,
        // time in millis; the returned local id becomes m[0], and a null id throws on !!.
        val lid = MessageDatabase.getInstance(this).insertAndGetLastId("insert into `message` VALUES(NULL,${sqlLiteral(sId)},${sqlLiteral(type)},${sqlLiteral(cleanMessage)},${sqlLiteral(lMy)},'1',${sqlLiteral(dialogId)},${sqlLiteral(mills)})")
        m[0] = lid!!; m[1] = cleanMessage; m[2] = lMy; m[3] = "1"; m[4] = time; m[5] = type; m[6] = sId; m[7] = date
        messages!!.add(m)
        // Shows the jump-to-bottom frame when the last row is not the one on screen, so the user
        // sees that something new arrived below.
        if (binding.list.count - 1 != binding.list.getLastVisiblePosition()) binding.frame.visibility = View.VISIBLE
        // With ALWAYS_SCROLL the list scrolls to the bottom when the adapter is next notified.
        binding.list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL)
    }

    /**
     * Guards pollMessages against overlapping requests; it is cleared by the early returns and at
     * the end of each reply.
     */
    private var loading = false
    private var soundId = 0
    private var soundPool: SoundPool? = null
    /**
     * The last visible end index at which the frame was hidden, so onScroll acts only once per new
     * end.
     */
    private var lastScrollEnd = 0
    /**
     * Each row holds 8 strings: local id, text or image path, own flag, status ("2" pending, "1"
     * sent, "0" failed), HH:mm time, type ("01" text, "02" image), server id and dd.MM.yyyy date.
     */
    private var messages: MutableList<Array<String>>? = null
    private var adapter: BaseAdapter? = null
    /**
     * Set by createPhotoUri just before the camera starts, and read by cameraLauncher when the
     * photo comes back.
     */
    private var photoPath: String? = null
    private var launchingPicker = false
    private var responseReceived = false
    /**
     * Calls started by sendMessage are collected here so onDestroy can abort them.
     */
    private var pendingCalls: MutableList<CallSoap>? = null
    /**
     * Registered while the activity is constructed, as the Activity Result API requires. A picked
     * image is resolved to a file path, compressed and sent as type "02". If compression returns
     * null, a toast is shown instead.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                try {
                    val path = getFilePathFromUri(this, uri)
                    val compressed = OtherUtils.compressImageFile(path, false)
                    if (compressed != null) sendMessage(compressed, "02") else ITSCore.createStyledToast(this, ITSCore.getLocalizedString(239), Toast.LENGTH_SHORT).show()
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The camera writes straight into photoPath through EXTRA_OUTPUT, so the result intent itself
     * is not read.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            photoPath?.let { path ->
                val compressed = OtherUtils.compressImageFile(path, true)
                if (compressed != null) sendMessage(compressed, "02") else ITSCore.createStyledToast(this, ITSCore.getLocalizedString(239), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * When neither permission is denied, offers gallery (positive button) or camera (negative
     * button). Otherwise it requests both with code 1, and onRequestPermissionsResult calls this
     * again once both are granted.
     */
    private fun showAttachDialog() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
            val builder = AlertDialog.Builder(this, R.style.alertDialogTheme)
            builder.setTitle(ITSCore.getLocalizedString(234))
            builder.setMessage(ITSCore.getLocalizedString(235))
            builder.setPositiveButton(ITSCore.getLocalizedString(236)) { _: DialogInterface, _: Int ->
                launchingPicker = true
                val getIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
                galleryLauncher.launch(Intent.createChooser(getIntent, ITSCore.getLocalizedString(237)))
            }
            builder.setNegativeButton(ITSCore.getLocalizedString(238)) { _: DialogInterface, _: Int ->
                launchingPicker = true
                val photoUri = createPhotoUri()
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra(MediaStore.EXTRA_OUTPUT, photoUri) }
                cameraLauncher.launch(cameraIntent)
            }
            val dialog = builder.create()
            dialog.show()

            // Sets the dialog to 80% of the visible frame width after show(), for example 1080 px
            // giving 864 px, with height wrapping its content.
            val displayRectangle = Rect()
            val window = ITSCore.getCurrentActivity().window
            window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
            dialog.window!!.setLayout((displayRectangle.width() * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 1)
        }
    }

    /**
     * Refreshes the preview of this dialog in every matching ChatState row: field 6 gets the time
     * and field 5 gets the text without newlines. Text longer than 30 chars is cut, so 45 chars
     * become the first 30 plus "..." (33 chars).
     */
    private fun updateLastMessage(time: String, mess: String) {
        val cleanMess = mess.replace("\n", "")
        for (i in ChatState.messages.indices) {
            if (ChatState.messages[i][0] == dialogId) {
                ChatState.messages[i][6] = time
                if (cleanMess.length > 30) {
                    ChatState.messages[i][5] = cleanMess.substring(0, 30) + "..."
                } else {
                    ChatState.messages[i][5] = cleanMess
                }
            }
        }
    }

    /**
     * sqlEscapeString wraps the value in single quotes and doubles inner quotes, so it's becomes
     * 'it''s'. A null value is turned into the text null first, giving 'null'.
     */
    private fun sqlLiteral(value: String?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    private fun abortPendingCalls() {
        for (i in 0 until pendingCalls!!.size) {
            pendingCalls!![i].abort()
        }
    }

    private fun relaxStrictMode() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    /**
     * Moves this dialog's summary row to index 0 after a confirmed send. The break is needed
     * because the list is changed while being indexed.
     */
    private fun moveDialogToTop() {
        for (i in ChatState.messages.indices) {
            if (ChatState.messages[i][0] == dialogId) {
                val messageToMove = ChatState.messages[i]
                ChatState.messages.removeAt(i)
                ChatState.messages.add(0, messageToMove)
                break
            }
        }
    }

    /**
     * Resets field 4 of this dialog's summary row to "0"; it runs after every poll reply and is
     * the field hasUnsentMessages reads.
     */
    private fun markDialogRead() {
        for (i in ChatState.messages.indices) {
            if (ChatState.messages[i][0] == dialogId) {
                ChatState.messages[i][4] = "0"
                break
            }
        }
    }

    /**
     * Reads all stored rows for the dialog, ordered by time, on the executor and rebuilds
     * `messages` on the main thread. It skips the rebuild if the activity was destroyed meanwhile.
     * Polling starts only after this, with no delay, so findLastMessageId already sees the stored
     * server ids.
     */
    private fun loadMessages(lid: String?) {
        executor.execute {
            val messageDb = MessageDatabase.getInstance(applicationContext)
            val messageArray = messageDb.rawQuery("SELECT * FROM `message` WHERE id_dialog=${sqlLiteral(lid)} ORDER BY date_in")
            mainHandler.post {
                if (isDestroyed) return@post
                messages?.clear()
                for (i in messageArray.indices) {
                    val m = Array(8) { "" }
                    // Database columns map to row slots as: 0 local id, 3 text, 4 own flag, 5
                    // status, 2 type, 1 server id; column 7 (millis) feeds both time and date.
                    m[0] = messageArray[i][0]!!; m[1] = messageArray[i][3]!!; m[2] = messageArray[i][4]!!; m[3] = messageArray[i][5]!!
                    m[4] = formatTime(messageArray[i][7]!!); m[5] = messageArray[i][2]!!; m[6] = messageArray[i][1]!!; m[7] = formatDate(messageArray[i][7]!!)
                    messages!!.add(m)
                }
                adapter!!.notifyDataSetChanged()
                pollHandler = Handler(Looper.getMainLooper())
                val task = PollTask(this@MessDialog)
                pollTask = task
                pollHandler?.postDelayed(task, 0L)
            }
        }
    }

    /**
     * Returns true when this dialog's summary row has field 4 other than "0". Because
     * markDialogRead sets it to "0" after each reply, polls with a known id stop until that field
     * changes again.
     */
    private fun hasUnsentMessages(): Boolean {
        for (i in ChatState.messages.indices) {
            if (ChatState.messages[i][0] == dialogId && ChatState.messages[i][4] != "0") {
                return true
            }
        }
        return false
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(mills: String): String {
        val sdf = SimpleDateFormat("dd.MM.yyyy")
        return sdf.format(Date(mills.toLong()))
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTime(mills: String): String {
        return try {
            val sdf = SimpleDateFormat("HH:mm")
            sdf.format(Date(mills.toLong()))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 100 and returns Base64 with DEFAULT
     * flags, which inserts line breaks. If the file cannot be decoded, decodeFile returns null and
     * compress throws.
     */
    private fun encodeImage(path: String): String {
        val bmp = BitmapFactory.decodeFile(path)
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val byteArray: ByteArray = baos.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    private fun createPhotoUri(): Uri {
        val dcimDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "arvand_tmp")
        if (!dcimDir.exists()) dcimDir.mkdirs()
        val photoFile = File(dcimDir.path + "/photo_" + System.currentTimeMillis() + ".jpg")
        photoPath = photoFile.absolutePath
        return Uri.fromFile(photoFile)
    }

    /**
     * Skips exactly one character after `before`, so it fits one-char markers: "/Date(123)/" gives
     * "123". A missing `before` starts at index 0, and a missing `after` makes substring throw.
     */
    private fun substringBetween(source: String, before: String, after: String): String {
        val afterStart = source.substring(source.indexOf(before) + 1)
        return afterStart.substring(0, afterStart.indexOf(after))
    }

    /**
     * Picks the server id to poll from, walking rows newest first and skipping rows without one.
     * The first row not flagged own wins. Before that, each own row overwrites lastId, so the
     * oldest own row in that tail is kept. Rows other 10, own 11, own 12 give "10"; own 11, own 12
     * give "11"; an empty list gives "0".
     */
    private fun findLastMessageId(): String {
        if (messages == null || messages!!.isEmpty()) {
            return "0"
        }
        var lastId = "0"
        var firstId = "0"
        for (i in messages!!.size - 1 downTo 0) {
            if (i < 0 || i >= messages!!.size || messages!![i][6].length <= 0) continue
            if (messages!![i][2] != "1") {
                firstId = messages!![i][6]
                break
            } else {
                lastId = messages!![i][6]
            }
        }
        if (firstId == "0") return lastId
        return firstId
    }

    /**
     * Shows the message at once as pending, then sends it. The database row gets an empty server
     * id and status '0', while the in-memory row shows "2" until the reply arrives.
     */
    private fun sendMessage(mess: String, type: String) {
        val m = Array(8) { "" }
        var cleanMessage = mess.replace("'", "ʼ")
        val currentTime = System.currentTimeMillis()
        val messTime = formatTime(currentTime.toString())
        val messDate = formatDate(currentTime.toString())
        val lid = MessageDatabase.getInstance(this)
            .insertAndGetLastId("insert into `message` VALUES(NULL,'',${sqlLiteral(type)},${sqlLiteral(cleanMessage)},'1','0',${sqlLiteral(dialogId)},${sqlLiteral(currentTime.toString())})")
        m[0] = lid!!; m[1] = cleanMessage; m[2] = "1"; m[3] = "2"; m[4] = messTime; m[5] = type; m[6] = ""; m[7] = messDate
        messages!!.add(m)
        // Captured for the callback; updateSentMessage re-checks it by local id in case rows
        // moved.
        val newPosition = messages!!.size - 1
        adapter!!.notifyDataSetChanged()
        // Text messages preview their own text, and images preview a localized label.
        if (type == "01") updateLastMessage(formatTime(currentTime.toString()), cleanMessage)
        else if (type == "02") updateLastMessage(formatTime(currentTime.toString()), ITSCore.getLocalizedString(229))

        // The request values are placed in ChatState just before the CallSoap is created. For an
        // image, login carries the Base64 of the file and the text becomes "1".
        ChatState.login = "1"; ChatState.password = "1"; ChatState.sessionId = type
        if (type == "02") { ChatState.login = encodeImage(cleanMessage); cleanMessage = "1" }
        ChatState.deviceId = cleanMessage

        // A reply whose first element is "1" carries JSON in the second, whose "Key" is the server
        // id. Any other reply shows a toast and marks the row failed ("0").
        val call = CallSoap("Insert_Message_Comment") { response ->
            if (response!![0] == "1") {
                updateSentMessage(JsonUtils.optString(JSONObject(response!![1]), "Key"), "$currentTime", "$lid", newPosition)
                moveDialogToTop()
            } else {
                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(232), Toast.LENGTH_SHORT).show()
                messages!![newPosition][3] = "0"
                adapter!!.notifyDataSetChanged()
            }
        }
        pendingCalls!!.add(call)
    }

    /**
     * Fades the text between 20% and full opacity over 1 s each way, forever, so one full blink
     * takes 2 s.
     */
    fun startBlinkAnimation() {
        val tv = findViewById<TextView>(R.id.blinkingText)
        val anim = AlphaAnimation(0.2f, 1.0f)
        anim.duration = 1000
        anim.startOffset = 20
        anim.repeatMode = Animation.REVERSE
        anim.repeatCount = Animation.INFINITE
        tv.startAnimation(anim)
    }

    /**
     * pos and lId must name the same row: the list entry is removed by position and the database
     * row by local id.
     */
    override fun onItemSelected(pos: Int, lId: String) {
        messages!!.removeAt(pos)
        adapter!!.notifyDataSetChanged()
        MessageDatabase.getInstance(this).execSql("delete from message where id=${sqlLiteral(lId)}")
    }

    /**
     * Resends an existing row with the same ChatState parameters as sendMessage, showing it as
     * pending ("2") meanwhile. On success it stores the new server id with the current time. A
     * failed reply or a reply without "Key" marks the row "0".
     */
    override fun onItemAction(pos: Int, lId: String) {
        messages!![pos][3] = "2"
        adapter!!.notifyDataSetChanged()
        val type = messages!![pos][5]
        var message = messages!![pos][1]
        ChatState.login = "1"; ChatState.password = "1"; ChatState.sessionId = type
        if (type == "02") { ChatState.login = encodeImage(message); message = "1" }
        ChatState.deviceId = message
        CallSoap("Insert_Message_Comment") { response ->
            if (response!![0] == "1") {
                try {
                    updateSentMessage(JSONObject(response!![1]).getString("Key"), "" + System.currentTimeMillis(), lId, pos)
                    moveDialogToTop()
                    // Leaves the callback so the failure lines below run only when the reply fails
                    // or its JSON has no Key.
                    return@CallSoap
                } catch (_: JSONException) {
                }
            }
            messages!![pos][3] = "0"
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Order matters: dialogId, `messages` and the adapter must exist before loadMessages, whose
     * posted block and later callbacks use them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        pendingCalls = ArrayList()
        OtherUtils.setupToolbar(this, binding.toolbar.root as androidx.appcompat.widget.Toolbar, ChatState.phone)
        relaxStrictMode()
        startBlinkAnimation()

        val soundAttrs = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
        soundPool = SoundPool.Builder().setMaxStreams(5).setAudioAttributes(soundAttrs).build()
        soundId = soundPool!!.load(this, R.raw.newMessageSound, 1)

        // Copied into the shared companion field that every query, insert and ChatState lookup in
        // this class matches on.
        dialogId = ChatState.token
        // The input panel stays visible only when ChatState.userId is "A".
        if (ChatState.userId != "A") binding.panel.visibility = View.GONE
        binding.searchInput.hint = ITSCore.getLocalizedString(240)
        messages = ArrayList()
        adapter = MessageAdapter(this, messages!!)
        binding.list.adapter = adapter

        // Tapping the frame jumps to the last row; onScroll then hides the frame.
        binding.frame.setOnClickListener { binding.list.setSelection(binding.list.count - 1) }
        binding.list.setOnScrollListener(this)

        loadMessages(dialogId)

        binding.searchButton.setOnClickListener {
            val text = binding.searchInput.text.toString().trim()
            if (text.length > 0) {
                binding.searchInput.setText("")
                sendMessage(text, "01")
            }
        }

        binding.clearButton.setOnClickListener { showAttachDialog() }

        Handler(Looper.getMainLooper()).postDelayed({
            LocalBroadcastManager.getInstance(this).registerReceiver(AddMessReceiver(), IntentFilter("add_mess"))
        }, 2000)
    }

    private class AddMessReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { }
    }

    /**
     * The call item is inflated only when a branch number is set; returning true either way keeps
     * the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        if (ChatState.branch == "") return true
        inflater.inflate(R.menu.chatMenu, menu)
        return true
    }

    /**
     * The poll loop is stopped first so no new request is posted. The executor is shut down, and
     * any send still in pendingCalls is aborted.
     */
    override fun onDestroy() {
        pollTask?.let { pollHandler?.removeCallbacks(it) }
        executor.shutdown()
        abortPendingCalls()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.call) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is involved.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ChatState.branch)))
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 1 is the one showAttachDialog uses.
            1 -> {
                // The dialog reopens only when every requested permission is granted.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    showAttachDialog()
                } else {
                    ITSCore.createStyledToast(this, ITSCore.getLocalizedString(461), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Hides the frame once the list reaches the bottom: first 10 plus visible 5 equals total 15.
     * lastScrollEnd stops repeat work while the end stays the same.
     */
    override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
        val end = first + visible
        if (end == total && lastScrollEnd != end) {
            binding.frame.visibility = View.GONE
            lastScrollEnd = end
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    /**
     * Each run polls and then schedules itself again 1500 ms later on pollHandler; removing it in
     * onDestroy ends the chain.
     */
    private class PollTask(private val dialog: MessDialog) : Runnable {
        override fun run() {
            dialog.pollMessages()
            dialog.pollHandler?.postDelayed(this, 1500L)
        }
    }

    /**
     * Sends at most one request at a time. With a known server id it polls only while
     * hasUnsentMessages is true, and with none it polls only if no request was ever started. The
     * chosen id is placed in ChatState.language for the request, and the loading dialog is shown
     * only for that first fetch.
     */
    fun pollMessages() {
        if (loading) return
        loading = true
        val lastId = findLastMessageId()
        if (lastId != "0") {
            if (!hasUnsentMessages()) { loading = false; return }
        } else if (pendingRequests != 0) {
            loading = false; return
        }

        pendingRequests++
        ChatState.language = lastId
        val message = ITSCore.getLocalizedString(90)
        val progress = LoadingDialog(this, false, message)
        if (lastId == "0") progress.show()

        CallSoap("get_Message_Comment") { response ->
            when (response[0].toInt()) {
                -1 -> ITSCore.createStyledToast(this, ITSCore.getLocalizedString(233), Toast.LENGTH_LONG).show()
                0 -> ITSCore.createStyledToast(this, response[1], Toast.LENGTH_LONG).show()
                1 -> {
                    try {
                        Timber.tag("getLastMessageFromServer: ").d(response!![1])
                        // "Message" holds a JSON array as text; when it is empty, nothing is added
                        // and no sound plays.
                        val messageData = JsonUtils.optString(JSONObject(response!![1]), "Message")
                        if (messageData.isNotEmpty()) {

                        val jsonMessage = ITSCore.parseJsonArray(messageData)
                        for (i in 0 until jsonMessage.length()) {
                            val jsonMessageObj = JsonUtils.optJsonObject(jsonMessage!!, i)
                            var messBody = JsonUtils.optString(jsonMessageObj, "Comment_Text")
                            val messType = JsonUtils.optString(jsonMessageObj, "Type")
                            // For images the Url field becomes the row body instead of the comment
                            // text.
                            if (messType == "02") messBody = JsonUtils.optString(jsonMessageObj, "Url")
                            val isMy = JsonUtils.optString(jsonMessageObj, "Own") == "1"
                            // The Date field keeps millis inside parentheses, which
                            // substringBetween extracts; Comment_ID becomes the server id that
                            // later polls start from.
                            addMessageRow(messBody, messType, substringBetween(JsonUtils.optString(jsonMessageObj, "Date"), "(", ")"), JsonUtils.optString(jsonMessageObj, "Comment_ID"), isMy)
                        }

                        // Refreshes the dialog preview from the newest row after the batch is
                        // appended.
                        messages?.lastOrNull()?.let { lastMess ->
                            when {
                                lastMess.getOrNull(5) == "01" -> updateLastMessage(lastMess.getOrNull(4) ?: "", lastMess.getOrNull(1) ?: "")
                                lastMess.getOrNull(5) == "02" -> updateLastMessage(lastMess.getOrNull(4) ?: "", ITSCore.getLocalizedString(229))
                            }
                        }
                        soundPool!!.play(soundId, 1f, 1f, 0, 0, 1f)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Runs after every reply code. Clearing `loading` here lets the next PollTask tick
            // poll again, and cancelAll removes all of this app's notifications.
            markDialogRead()
            loading = false
            adapter!!.notifyDataSetChanged()
            responseReceived = true
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            progress.dismiss()
        }
    }

    companion object {
        /**
         * Shared across instances; onCreate copies it from ChatState.token.
         */
        var dialogId: String? = null

        @SuppressLint("NewApi", "Recycle")
        @Throws(URISyntaxException::class)
        fun getFilePathFromUri(context: Context, uri: Uri): String? {
            var filePath: String? = null
            var contentUri: Uri = uri
            var selection: String? = null
            var selectionArgs: Array<String>? = null

            if (DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
                when {
                    "com.android.providers.media.documents" == uri.authority -> {
                        // For "image:42" the parts are "image" and "42", giving the Images
                        // collection with selection _id=? and argument "42".
                        val id = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }.toTypedArray()

                        contentUri = when (id[0]) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> contentUri
                        }
                        selection = "_id=?"
                        selectionArgs = arrayOf(id[1])
                    }
                    "com.android.providers.downloads.documents" == uri.authority -> {
                        val id = DocumentsContract.getDocumentId(uri)
                        // The document id is parsed as a Long outside any try, so a non-numeric id
                        // throws out of this method.
                        contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
                        )
                    }
                    "com.android.externalstorage.documents" == uri.authority -> {
                        val id = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                        // For "primary:Pictures/a.jpg" the result is the external storage
                        // directory plus "/Pictures/a.jpg"; the part before the colon is not used.
                        filePath = Environment.getExternalStorageDirectory().toString() + "/" + id[1]
                        return filePath
                    }
                }
            }

            if ("content".equals(contentUri.scheme, ignoreCase = true)) {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                try {
                    // use closes the cursor. Any failure here, including a null query result, is
                    // caught, leaving filePath null.
                    context.contentResolver.query(contentUri, projection, selection, selectionArgs, null)!!.use { cursor ->
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        if (cursor.moveToFirst()) filePath = cursor.getString(columnIndex)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if ("file".equals(contentUri.scheme, ignoreCase = true)) {
                filePath = contentUri.path
            }

            return filePath
        }
    }
}
