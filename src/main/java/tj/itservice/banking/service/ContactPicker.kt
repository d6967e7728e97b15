/*
 * Lets a screen pick a phone contact and get its number back as a string with separators stripped.
 * The constructor registers the object as a lifecycle observer, and the owner's onCreate registers
 * the launcher under registryName, so pickContact has to be called after that point. pickContact
 * launches a pick intent and stores the callback. The activity result then passes through
 * onContactPicked, a content query for the number and deliverNumber, which hands the number to
 * that stored callback.
 */
package tj.itservice.banking.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ContactPicker(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val registry: ActivityResultRegistry,
    private val registryName: String,
) : DefaultLifecycleObserver {
    private lateinit var pickContactLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the callback from the latest pickContact call; each call replaces it, and it is read
     * when the result arrives.
     */
    private var onPhoneNumberSelectedCallback: ((String) -> Unit)? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Reads only the number column of the first row, and a null cursor or an empty result skips
     * the callback. Spaces, hyphens and parentheses are removed, so "+992 (93) 123-45-67" becomes
     * "+992931234567".
     */
    private fun queryPhoneNumber(contactUri: Uri, callback: (String) -> Unit) {
        val phoneProjection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
        context.contentResolver
            .query(contactUri, phoneProjection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    .replace(Regex("[\\-()\\s]"), "").let { number ->
                        callback(number)
                    }
            }
        }
    }

    private fun registerPickContactLauncher() {
        pickContactLauncher = registry.register(registryName, ActivityResultContracts.StartActivityForResult()) { result ->
            onContactPicked(result)
        }
    }

    private fun onContactPicked(result: ActivityResult) {
        // A cancelled pick or a result without a data URI ends here, and no callback is called.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val selectedPhoneUri = result.data?.data

            selectedPhoneUri?.let {
                queryPhoneNumber(selectedPhoneUri) { number ->
                    deliverNumber(number)
                }
            }
        }
    }

    private fun deliverNumber(number: String) {
        onPhoneNumberSelectedCallback?.invoke(number)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        registerPickContactLauncher()
    }

    fun pickContact(callback: (String) -> Unit = { ignoreNumber(it) }) {
        try {
            val pickContactIntent = Intent(Intent.ACTION_PICK).apply { type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE };
            pickContactLauncher.launch(pickContactIntent)
            onPhoneNumberSelectedCallback = callback
        } catch (exception: Exception) {
            Toast.makeText(context,
                "Не найдено приложения для выбора контакта", Toast.LENGTH_SHORT).show()
        }
    }

    private fun ignoreNumber(number: String) {

    }
}
