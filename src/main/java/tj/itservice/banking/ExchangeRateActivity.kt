package tj.itservice.banking

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.FragmentHostBinding
import tj.itservice.banking.exchange.CurrencyRatesFragment

/**
 * The bank's exchange rates before login (MenuFragment's rate entries): hosts CurrencyRatesFragment,
 * which lists the rate groups that get_Content stored.
 */
class ExchangeRateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, CurrencyRatesFragment())
                .commit()
        }
    }
}
