/*
 * Lists the cached currency rates from the "currency_rates" database entry in a RecyclerView
 * through BankRatesAdapter. getCachedRates yields an empty array when the entry is absent or
 * SnappyDB throws, so the adapter then receives no rates.
 */
package tj.itservice.banking.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.ui.binding.RecyclerFrameBinding

import com.snappydb.SnappydbException

import org.json.JSONArray

import tj.itservice.banking.ITSCore
import tj.itservice.banking.adapter.BankRatesAdapter

class CurrencyRatesFragment : Fragment() {
    private lateinit var binding: RecyclerFrameBinding

    private fun getCachedRates(): JSONArray {
        try {
            return if (ITSCore.getDatabase().exists("currency_rates")) {
                ITSCore.getDatabase().getObject("currency_rates", JSONArray::class.java)
            } else {
                JSONArray()
            }
        } catch (e: SnappydbException) {
            return JSONArray()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerFrameBinding.inflateWithParent(inflater, container, false)

        val rates = getCachedRates()

        // The rates are read once for each view creation, so the adapter holds the snapshot taken
        // at that moment.
        binding.recyclerView.setAdapter(BankRatesAdapter(rates))

        return binding.root
    }
}
