/*
 * Lists the charge points from the JSON in the "data" extra and passes a finished charge back to
 * its caller. ChargePointAdapter gets resultLauncher so it can open a child screen. When that
 * child returns RESULT_OK with "mess" = "1", this activity sets result 1 with the same extra and
 * finishes, passing the signal one level up.
 */
package tj.itservice.banking.bank_services.eco_charging

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ToolbarListBinding
import tj.itservice.banking.ITSCore
import tj.itservice.banking.adapter.ChargePointAdapter

class ChargingCarsActivity : AppCompatActivity() {
    private lateinit var binding: ToolbarListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = intent.getStringExtra("title")
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Being offline only triggers a warning; the list is still built from the intent data.
        if (!EcoChargingActivity.ConnectivityChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, "Нет подключения к интернету", Toast.LENGTH_SHORT).show()
        }
        if (intent.hasExtra("data")) {
            val chargePointData =
                ITSCore.parseJsonObject(intent.getStringExtra("data"))
            binding.titleText.visibility = View.GONE
            val adapter = ChargePointAdapter(chargePointData!!, resultLauncher)
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * As a field initializer this is registered at construction, before the activity starts, which
     * registerForActivityResult requires even though it appears after onCreate.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                val message = data?.getStringExtra("mess") ?: "Unknown"
                if (message == "1") {
                    val returnIntent = Intent()
                    returnIntent.putExtra("mess", "1")
                    // Result code 1 is used here, not RESULT_OK, so the caller must check for 1.
                    setResult(1, returnIntent)
                    finish()
                }
            }
        }
}
