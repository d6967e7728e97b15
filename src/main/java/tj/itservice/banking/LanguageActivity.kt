/*
 * Lets the user pick the app language from a list stored in the local database. loadLanguages
 * inflates one checkbox row per stored entry, tagging each row with its ID and checking the saved
 * one. A tap runs selectLanguage, which updates the checks and saves the choice along with reset
 * version keys. It then shows the loading dialog and calls the Change_Language SOAP method, whose
 * callback restarts the app at Splash.
 */
package tj.itservice.banking

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ContentRowBinding
import app.ui.binding.LanguageItemBinding
import org.json.JSONArray
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class LanguageActivity : AppCompatActivity() {

    private lateinit var binding: ContentRowBinding
    private lateinit var proDialog: LoadingDialog

    companion object {
        /**
         * Dismisses the dialog shown by changeLanguage, then starts Splash with CLEAR_TASK and
         * NEW_TASK so every existing activity in the task is removed before this one finishes.
         */
        private fun onLanguageChanged(activity: LanguageActivity, jsonList: Array<String>) {
            activity.proDialog.dismiss()
            val intent = Intent(activity.applicationContext, Splash::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
        }

        private fun onLanguageSelected(activity: LanguageActivity, langId: String, view: View) {
            activity.selectLanguage(langId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentRowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setupToolbar(this, binding.includedView.toolbar, ITSCore.getLocalizedString(18))
        // Built before loadLanguages adds any row, because changeLanguage and onLanguageChanged
        // both use it once a row is tapped.
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        loadLanguages()
    }

    private fun loadLanguages() {
        try {
            // A missing array makes the !! throw; the catch absorbs that along with any read
            // error, leaving the screen with no rows.
            val jsonArray = ITSCore.getDatabase().getObject("language", JSONArray::class.java)
            addLanguageViews(jsonArray!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addLanguageViews(jsonArray: JSONArray) {
        val inflater = LayoutInflater.from(ITSCore.getCurrentActivity())
        val size = jsonArray.length()
        for (i in 0 until size) {
            val itemBinding = LanguageItemBinding.inflate(inflater, binding.contentLayout, false)
            // The last row hides its divider so no line follows the final entry.
            if (i == jsonArray.length() - 1) itemBinding.divider.visibility = View.GONE
            val obj = JsonUtils.optJsonObject(jsonArray, i)
            val langId = JsonUtils.optString(obj, "ID")
            itemBinding.root.tag = langId
            // Reads the database once per row; when nothing is saved, the entry with ID "1" is the
            // one checked.
            if (getSavedLanguageId() == langId) itemBinding.checkBox.isChecked = true
            val activity = this@LanguageActivity
            itemBinding.checkBox.setOnClickListener { view: View ->
                onLanguageSelected(activity, langId, view)
            }
            ImageUtils.loadImageWithPlaceholder(
                itemBinding.ivLang,
                JsonUtils.optString(obj, "Icon")
            )
            itemBinding.nameText.text = JsonUtils.optString(obj, "Name")
            binding.contentLayout.addView(itemBinding.root)
        }
    }

    private fun selectLanguage(langId: String) {
        for (i in 0 until binding.contentLayout.childCount) {
            val cb: CheckBox = LanguageItemBinding.bind(binding.contentLayout.getChildAt(i)).checkBox
            cb.isChecked = langId === binding.contentLayout.getChildAt(i).tag
        }
        // Saving comes before changeLanguage, so the new ID is already stored when the server call
        // is made.
        saveLanguage(langId)
        changeLanguage()
    }

    private fun changeLanguage() {
        proDialog.show()
        val activity = this@LanguageActivity
        CallSoap("Change_Language") { jsonList: Array<String> -> onLanguageChanged(activity, jsonList) }
    }

    private fun getSavedLanguageId(): String {
        return try {
            // Any failure, including a missing key that makes !! throw, falls back to "1".
            ITSCore.getDatabase()["Language_ID"]!!
        } catch (e: Exception) {
            "1"
        }
    }

    private fun saveLanguage(id: String) {
        try {
            // The four version keys are set to "0" before the ID is written, so if any put throws,
            // the remaining puts, Language_ID included, are skipped and only a log line is
            // written.
            ITSCore.getDatabase().put("dictionary_version", "0")
            ITSCore.getDatabase().put("info_product_version", "0")
            ITSCore.getDatabase().put("news_version", "0")
            ITSCore.getDatabase().put("service_version", "0")
            ITSCore.getDatabase().put("Language_ID", id)
        } catch (e: Exception) {
            Log.e("putToSdb", e.message.toString())
        }
    }
}
