/*
 * Shows one of four example screens, chosen by the "whichExample" extra, under a toolbar with a
 * localized title. onCreate inflates the binding first and then passes the extras to showExample.
 * showExample sets the visibility of all eight views in the layout, so only the chosen group stays
 * visible. For the first two examples, the "type" extra also decides which text and image slot
 * gets filled.
 */
package tj.itservice.banking.identification_and_limit

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityIdentificationExampleBinding
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.OtherUtils

class IdentificationExampleActivity : AppCompatActivity() {
   private lateinit var binding: ActivityIdentificationExampleBinding
    /**
     * Each branch sets every text, image, icon and label view to VISIBLE or GONE, so the result
     * does not depend on the inflated defaults. If the string matches no branch, nothing is
     * changed and the layout stays as inflated.
     */
    private fun showExample(whichExample: String, passportType: Int) {
        when (whichExample) {
            "firstExample" -> {
                // A passportType of exactly 1 fills the second text and image slot with the type1
                // drawable. Any other value, including the default 0 from onCreate, fills the
                // first slot. Only one slot is visible at a time.
                if (passportType == 1) {
                    binding.secondText.visibility = View.VISIBLE
                    binding.secondText.text = ITSCore.getLocalizedString(409)
                    binding.secondImage.visibility = View.VISIBLE
                    binding.secondImage.setImageResource(R.drawable.example_first_passport_type1)
                    binding.firstText.visibility = View.GONE
                    binding.firstImage.visibility = View.GONE
                } else {
                    binding.firstText.visibility = View.VISIBLE
                    binding.firstText.text = ITSCore.getLocalizedString(408)
                    binding.firstImage.visibility = View.VISIBLE
                    binding.firstImage.setImageResource(R.drawable.example_first_passport)
                    binding.secondText.visibility = View.GONE
                    binding.secondImage.visibility = View.GONE

                }
                // The third and fourth groups are hidden in both passport cases, so only the text
                // and image chosen above remain.
                binding.thirdIcon.visibility = View.GONE
                binding.thirdLabel.visibility = View.GONE
                binding.fourthIcon.visibility = View.GONE
                binding.fourthLabel.visibility = View.GONE
            }

            "secondExample" -> {
                if (passportType == 1) {
                    binding.secondText.visibility = View.VISIBLE
                    binding.secondText.text = ITSCore.getLocalizedString(406)
                    binding.secondImage.visibility = View.VISIBLE
                    binding.secondImage.setImageResource(R.drawable.example_second_passport_type1)
                    binding.firstText.visibility = View.GONE
                    binding.firstImage.visibility = View.GONE
                } else {
                    binding.firstText.visibility = View.VISIBLE
                    binding.firstText.text = ITSCore.getLocalizedString(404)
                    binding.firstImage.visibility = View.VISIBLE
                    binding.firstImage.setImageResource(R.drawable.example_second_passport)
                    binding.secondText.visibility = View.GONE
                    binding.secondImage.visibility = View.GONE
                }
                binding.thirdIcon.visibility = View.GONE
                binding.thirdLabel.visibility = View.GONE
                binding.fourthIcon.visibility = View.GONE
                binding.fourthLabel.visibility = View.GONE
            }

            "thirdExample" -> {
                // The third and fourth examples ignore passportType. Each shows only its own icon
                // and label pair and hides everything else.
                binding.secondText.visibility = View.GONE
                binding.secondImage.visibility = View.GONE
                binding.firstText.visibility = View.GONE
                binding.firstImage.visibility = View.GONE
                binding.thirdLabel.visibility = View.VISIBLE
                binding.thirdIcon.visibility = View.VISIBLE
                binding.fourthIcon.visibility = View.GONE
                binding.fourthLabel.visibility = View.GONE

            }

            "fourthExample" -> {
                binding.firstText.visibility = View.GONE
                binding.firstImage.visibility = View.GONE
                binding.secondText.visibility = View.GONE
                binding.secondImage.visibility = View.GONE
                binding.thirdLabel.visibility = View.GONE
                binding.thirdIcon.visibility = View.GONE
                binding.fourthIcon.visibility = View.VISIBLE
                binding.fourthLabel.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before showExample or the toolbar setup
        // touches it; reading it earlier would throw.
        binding= ActivityIdentificationExampleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setupToolbar(this,binding.toolbar,ITSCore.getLocalizedString(412))
        // If "whichExample" is missing, the elvis return ends onCreate after the toolbar is set
        // up, and the inflated layout is shown unchanged. A missing "type" becomes 0, which takes
        // the non-type-1 path.
        showExample(intent.getStringExtra("whichExample") ?: return, intent.getIntExtra("type", 0))
    }
}
