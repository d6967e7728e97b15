/*
 * Looks up device contacts for a search field and supports the permission flow around it.
 * searchContactsAsync checks READ_CONTACTS, cancels the search held in pendingFuture and runs
 * queryContacts on one background thread, then posts the list back on the main thread.
 * queryContacts first collects contacts whose display name contains the query, then contacts with
 * a normalized number containing it, and builds one JSON object per contact from getPhotoUri and
 * getAllNumbers. chooseItem lets the caller pick one of a contact's numbers, and
 * showPermissionDialog explains the permission before it calls the supplied request action.
 */
package tj.itservice.banking.service

import accounts.UserOptions
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.ui.binding.CardFormBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.JsonUtils.optStringOrNull
import tj.itservice.banking.utils.StringChecks

class ContactsServices(private val context: Context) {
    /**
     * There is a single worker thread, so searches never overlap and run in the order they are
     * submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Holds the most recently submitted search, so that the next call can cancel it.
     */
    private val pendingFuture = AtomicReference<Future<*>?>(null)

    /**
     * Returns the contact's first phone number exactly as stored, without normalization, or an
     * empty string when there is no row or no cursor.
     */
    private fun getPhoneNumber(resolver: ContentResolver, contactId: String): String {
        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null
        )
        return cursor?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)) ?: ""
            else ""
        } ?: ""
    }

    /**
     * Reads PHOTO_URI from the contact's data row with the photo MIME type. A missing row, a null
     * value or a null cursor all give an empty string.
     */
    private fun getPhotoUri(resolver: ContentResolver, contactId: String): String {
        val cursor = resolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Photo.PHOTO_URI),
            ContactsContract.Data.CONTACT_ID + " = ? AND " +
                    ContactsContract.Data.MIMETYPE + " = ?",
            arrayOf(
                contactId,
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
            ),
            null
        )

        return cursor?.use {
            if (it.moveToFirst()) {
                it.getString(
                    it.getColumnIndexOrThrow(
                        ContactsContract.CommonDataKinds.Photo.PHOTO_URI
                    )
                )
            } else ""
        } ?: ""
    }

    private fun normalizeNumber(num: String): String {
        // Removes whitespace, plus signs and hyphens, then keeps only results of nine or more
        // characters. For example, "+992 93 123-45-67" becomes "992931234567", then "931234567",
        // which is returned. "12-34" becomes "1234", which yields an empty string.
        var number = num.replace(Regex("[\\s+-]"), "")
        // Strip the "992" country code prefix
        if (number.startsWith("992") && number.length > 9)
            // Because the check needs more than nine characters, "992123456" keeps its leading
            // digits.
            number = number.removeRange(0, 3)

        return if (number.length >= 9) number else ""
    }

    /**
     * A single entry goes straight to listener with no dialog. Otherwise a dialog lists every
     * entry, and the tapped index selects the string to pass on. Dismissing the dialog calls
     * nothing.
     */
    fun chooseItem(list: JSONArray, listener: (String) -> Unit = {}) {
        if (list.length() == 1) {
            val selected = list.optString(0)
            listener(selected)
            return
        }
        val alertDialog = MaterialAlertDialogBuilder(context,
            R.style.ContactsDialogTheme)
        alertDialog.setItems(Array(list.length()){JsonUtils.optString(list, it)}) { _, which ->
            val selected = JsonUtils.optString(list, which)
            listener(selected)
        }
        alertDialog.create().show()
    }

    /**
     * Returns the contact's numbers in cursor order, dropping nulls and numbers that normalize to
     * an empty string. The result may be empty.
     */
    private fun getAllNumbers(resolver: ContentResolver, contactId: String): JSONArray {
        val numbers = JSONArray()
        val cursor = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
            arrayOf(contactId),
            null
        )

        cursor?.use {
            while (it.moveToNext()) {
                val number = it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                if (number != null) {
                    val normalized = normalizeNumber(number)
                    if (normalized.isNotEmpty())
                        numbers.put(normalizeNumber(normalized))
                }

            }
        }
        return numbers
    }

    /**
     * Returns at most maxResults objects with keys name, surname, url_path, number (the first
     * normalized number), allNumbers and initials. Name matches are added first, and number
     * matches only fill the slots that remain.
     */
    private fun queryContacts(query: String, maxResults: Int): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()
        val resolver = context.contentResolver

        // The percent signs make LIKE a substring match, so an empty query matches every contact
        // that has a display name.
        val nameCursor = resolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME),
            ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?",
            arrayOf("%$query%"),
            null
        )

        // Reads every phone row with no filter, because matching is done on normalized numbers in
        // Kotlin.
        val phoneCursor = resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ),
            null,
            null,
            null
        )

        val numberMatchedIds = mutableSetOf<String>()
        phoneCursor?.use {
            while (it.moveToNext()) {
                val contactId = it.getString(it.getColumnIndexOrThrow(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                val number = it.getString(it.getColumnIndexOrThrow(
                    ContactsContract.CommonDataKinds.Phone.NUMBER))
                val normalizedNumber = normalizeNumber(number)
                // The query itself is not normalized, so a query containing spaces, plus signs or
                // hyphens matches nothing here. An empty query matches every usable number.
                if (normalizedNumber.contains(query))
                    numberMatchedIds.add(contactId)
            }
        }

        var count = 0

        nameCursor?.use { cursor ->
            while (cursor.moveToNext() && count < maxResults) {
                val contactId = cursor.getString(
                    cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                val fullName = cursor.getString(
                    cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                )

                // Only the first two space-separated words are used. "anna maria smith" gives name
                // "anna", surname "maria" and initials "AM". "John  Doe", with two spaces, leaves
                // surname empty and gives initials "J".
                val parts = fullName?.split(" ")
                val name = parts?.getOrNull(0) ?: ""
                val surname = parts?.getOrNull(1) ?: ""
                val initials = when {
                    name.isNotEmpty() && surname.isNotEmpty() -> "${name[0]}${surname[0]}"
                    name.isNotEmpty() -> "${name[0]}"
                    else -> ""
                }.uppercase()
                val photoUri = getPhotoUri(resolver, contactId)
                val numbers = getAllNumbers(resolver, contactId)
                if (numbers.length() == 0) continue
                val main = JSONObject().apply {
                    put("name", name)
                    put("surname", surname)
                    put("url_path", photoUri)
                    put("number", numbers.optStringOrNull(0) ?: "")
                    put("allNumbers", numbers)
                    put("initials", initials)
                }
                list.add(main)
                count++
            }
        }

        if (numberMatchedIds.isNotEmpty()) {
            // Builds one placeholder per id, such as "?,?,?" for three ids, so the ids are bound
            // as arguments of the IN clause.
            val ids = numberMatchedIds.joinToString(",") { "?" }
            val numMatchCursor = resolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME),
                ContactsContract.Contacts._ID + " IN ($ids)",
                numberMatchedIds.toTypedArray(),
                null
            )

            // A contact is skipped when a listed entry has the same name and surname. This covers
            // contacts already found by name, and also a different contact whose first two words
            // match.
            numMatchCursor?.use { cursor ->
                while (cursor.moveToNext() && count < maxResults) {
                    val contactId = cursor.getString(
                        cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                    val fullName = cursor.getString(
                        cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                    )
                    val parts = fullName?.split(" ")
                    val name = parts?.getOrNull(0) ?: ""
                    val surname = parts?.getOrNull(1) ?: ""
                    val initials = when {
                        name.isNotEmpty() && surname.isNotEmpty() -> "${name[0]}${surname[0]}"
                        name.isNotEmpty() -> "${name[0]}"
                        else -> ""
                    }.uppercase()
                    val photoUri = getPhotoUri(resolver, contactId)
                    val numbers = getAllNumbers(resolver, contactId)
                    if (numbers.length() == 0) continue
                    val main = JSONObject().apply {
                        put("name", name)
                        put("surname", surname)
                        put("url_path", photoUri)
                        put("number", numbers.optStringOrNull(0) ?: "")
                        put("allNumbers", numbers)
                        put("initials", initials)
                    }
                    // Skip contacts already found by name
                    if (list.any { it.getString("name") == name && it.getString("surname") == surname }) continue
                    list.add(main)
                    count++
                }
            }
        }

        return list
    }

    /**
     * This check runs before every search and lookup, so no contacts query runs without
     * READ_CONTACTS.
     */
    fun hasContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.READ_CONTACTS
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    /**
     * Opens the system details screen for this package, where the user can change its permissions.
     */
    fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}")
        )
        context.startActivity(intent)
    }


    /**
     * Uses the platform phone lookup, which matches numbers rather than comparing raw strings.
     * Returns null without permission, when no contact matches, or when there is no cursor.
     * Uri.encode keeps the number as one path segment.
     */
    fun findContactName(number: String): String? {
        if (!hasContactsPermission()) {
            return null
        }
        val uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(number)
        )
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                it.getString(it.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME))
            }
            else null
        }
    }

    fun showPermissionDialog(requestPermission: () -> Unit = {}) {
        // Uses the current activity from ITSCore, not the constructor context. The subtitle's
        // "#BankName" placeholder is replaced with the dictionary bank name.
        val dialogLayout = CardFormBinding.inflate(LayoutInflater.from(ITSCore.getCurrentActivity()))
        val dialogBuilder = AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.PermissionDialogTheme)
        dialogBuilder.setCancelable(true)
        val dialog = dialogBuilder.create()
        val subtitleTextTranslate = ITSCore.getLocalizedString(770)
        dialogLayout.subtitleText.text = subtitleTextTranslate
            .replace("#BankName", ITSCore.getDictionaryValue("Bank_Name"))
        dialogLayout.titleText.text = ITSCore.getLocalizedString(771)
        dialogLayout.inputField.setText(ITSCore.getLocalizedString(712))
        dialogLayout.inputField.isClickable = true
        // The input field acts as a link: tapping it opens the privacy policy URL from UserOptions
        // with ACTION_VIEW.
        dialogLayout.inputField.setOnClickListener {
            val privacyUrl = UserOptions.getNameById("Privacy_Policy_URL")
            ITSCore.getCurrentActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)))
        }
        dialogLayout.secondaryButton.setText(ITSCore.getLocalizedString(772))
        // Declining, or cancelling by back or outside tap, only dismisses the dialog.
        // requestPermission runs only from the primary button, after the dialog is dismissed.
        dialogLayout.secondaryButton.setOnClickListener { dialog.dismiss() }

        if (StringChecks.isMatch("arvand"))
            dialogLayout.primaryButton.setTextColor("#ffffffff".toColorInt())

        dialogLayout.primaryButton.setText(ITSCore.getLocalizedString(773))
        dialogLayout.primaryButton.setOnClickListener {
            dialog.dismiss()
            requestPermission()
        }
        dialog.setView(dialogLayout.root)
        dialog.show()

    }

    /**
     * Without permission, the callback gets an empty list at once on the caller's thread and
     * nothing is queued. Otherwise it gets the result later on the main thread.
     */
    fun searchContactsAsync(
        query: String = "",
        maxResults: Int = 8,
        callback: (ArrayList<JSONObject>) -> Unit
    ) {
        if (!hasContactsPermission()) {
            callback(ArrayList())
            return
        }
        // cancel(true) drops a search that is still queued and interrupts one that is running, so
        // each call supersedes the previous query.
        pendingFuture.get()?.cancel(true)
        pendingFuture.set(
            executor.submit {
                val result = queryContacts(query, maxResults)
                // Posting to the main looper lets the callback update views with the result.
                Handler(Looper.getMainLooper()).post {
                    callback(result)
                }
            }
        )
    }

}
