/*
 * Shows the "msg" extra, or the layout's own text if that extra is absent, with a localized
 * button. Tapping the button reports RESULT_OK with an empty Intent and closes the screen.
 */
package tj.itservice.banking.identification_and_limit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R

class IdentificationResultActivity : AppCompatActivity() {
    private fun finishWithResult(v: View) {
        // The Intent carries no extras, so a caller sees only the OK result code.
        setResult(RESULT_OK, Intent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identification_result)
        val textView = findViewById<TextView>(R.id.result_message)
        if (intent.hasExtra("msg")) textView.text = intent.getStringExtra("msg")
        val button = findViewById<Button>(R.id.result_button)
        button.text = ITSCore.getLocalizedString(515)
        button.setOnClickListener { finishWithResult(it) }
    }
}
