/*
 * Lets the user pick a city, category, filter and sort key for a cashback list and hands the picks
 * back to the calling activity. onCreate builds the view, then loadCashbackReference asks the
 * server for reference entries and splits them into four lists by their Type. initViews reads the
 * preselected keys from the launching intent and labels the rows. Tapping a row opens a bottom
 * sheet over that row's list, and a pick updates the row's label and the matching selected field.
 * Apply returns those fields, and Reset returns four empty strings, both with RESULT_OK.
 */
package tj.itservice.banking.cashback

import app.adapters.KeyValueAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ActivityCashbackFilterBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class CashbackFilterActivity : AppCompatActivity() {
    lateinit var binding: ActivityCashbackFilterBinding
    var progressDialog: LoadingDialog? = null
    var screenTitle: String? = ""
    /**
     * Reference lists are filled only by the server response and never cleared, so they stay empty
     * until it arrives and would gain duplicates if the load ran twice. Each entry is a JSONObject
     * read for its Type, Key and Value.
     */
    private val categories: ArrayList<JSONObject> = ArrayList()
    private val sorts: ArrayList<JSONObject> = ArrayList()
    private val cities: ArrayList<JSONObject> = ArrayList()
    var filterItems: ArrayList<JSONObject> = ArrayList()
    /**
     * Keys chosen so far, one per group, where an empty string means no choice. initViews sets
     * them from the intent extras, and each pick in a bottom sheet replaces one of them.
     */
    private var selectedCity: String? = ""
    private var selectedFilter: String? = ""
    private var selectedSort: String? = ""
    private var selectedCategory: String? = ""

    fun loadCashbackReference() {
        // Requires progressDialog to be set already, which onCreate does before it calls this
        // method.
        progressDialog!!.show()
        ITSCore.getCurrentActivity().intent.putExtra("Name", "all")

        CallSoap("get_Payment_Cashback_Reference") { result ->
            progressDialog!!.dismiss()
            try {
                // result[0] holds a status code and result[1] holds a message or a JSON payload.
                // Codes other than -2, -1 and 0 fall through with no effect, and a non-numeric
                // code or malformed JSON ends up in the catch below.
                when (result[0].toInt()) {
                    -2 -> {
                        ITSCore.createStyledToast(
                            this@CashbackFilterActivity,
                            result[1],
                            Toast.LENGTH_LONG
                        ).show()
                        return@CallSoap
                    }

                    -1 -> {
                        ITSCore.createStyledToast(
                            this@CashbackFilterActivity,
                            result[1],
                            Toast.LENGTH_LONG
                        ).show()
                        // Restarts the app at Splash. CLEAR_TASK together with NEW_TASK removes
                        // every activity in the current task, this one included.
                        val intent = Intent(this@CashbackFilterActivity, Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }

                    0 -> {
                        // Sort the reference entries into their groups and show the labels of the preselected keys
                        val responseArray = JSONArray(result[1])
                        for (i in 0 until responseArray.length()) {
                            if (JsonUtils.optString(
                                    JsonUtils.optJsonObject(responseArray, i),
                                    "Type"
                                ) == "Category"
                            ) {
                                categories.add(JsonUtils.optJsonObject(responseArray, i))
                                // Compares against the selected field, which initViews fills from
                                // the intent, so a label is replaced with the entry's Value only
                                // when that field already holds the matching key.
                                if (JsonUtils.optString(
                                        JsonUtils.optJsonObject(responseArray, i),
                                        "Key"
                                    ) == selectedCategory
                                ) {
                                    binding.categoryValue.setText(
                                        JsonUtils.optString(
                                            JsonUtils.optJsonObject(responseArray, i),
                                            "Value"
                                        )
                                    )
                                }
                            } else if (JsonUtils.optString(
                                    JsonUtils.optJsonObject(responseArray, i),
                                    "Type"
                                ) == "Sort"
                            ) {
                                sorts.add(JsonUtils.optJsonObject(responseArray, i))
                                if (JsonUtils.optString(
                                        JsonUtils.optJsonObject(responseArray, i),
                                        "Key"
                                    ) == selectedSort
                                ) {
                                    binding.sortValue.setText(
                                        JsonUtils.optString(
                                            JsonUtils.optJsonObject(responseArray, i),
                                            "Value"
                                        )
                                    )
                                }
                            } else if (JsonUtils.optJsonObject(
                                    responseArray,
                                    i
                                ).getString("Type") == "Filter"
                            ) {
                                filterItems.add(JsonUtils.optJsonObject(responseArray, i))
                                if (JsonUtils.optString(
                                        JsonUtils.optJsonObject(responseArray, i),
                                        "Key"
                                    ) == selectedFilter
                                ) {
                                    binding.filterValue.setText(
                                        JsonUtils.optString(
                                            JsonUtils.optJsonObject(responseArray, i),
                                            "Value"
                                        )
                                    )
                                }
                            } else if (JsonUtils.optString(
                                    JsonUtils.optJsonObject(responseArray, i),
                                    "Type"
                                ) == "City"
                            ) {
                                cities.add(JsonUtils.optJsonObject(responseArray, i))
                                if (JsonUtils.optString(
                                        JsonUtils.optJsonObject(responseArray, i),
                                        "Key"
                                    ) == selectedCity
                                ) {
                                    binding.cityValue.setText(
                                        JsonUtils.optString(
                                            JsonUtils.optJsonObject(responseArray, i),
                                            "Value"
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs right after the request is started rather than from its callback, so the intent's
        // keys and the default labels are set without waiting for the response.
        initViews()
    }

    fun initViews() {
        // The launching intent must carry all four extras, even as empty strings, because a
        // missing one reads as null and the !! checks below would throw.
        selectedCity = intent.getStringExtra("cities")
        selectedFilter = intent.getStringExtra("filters")
        selectedCategory = intent.getStringExtra("categories")
        selectedSort = intent.getStringExtra("sorts")

        binding.cityTitle.text = ITSCore.getLocalizedString(516)
        binding.categoryTitle.text = ITSCore.getLocalizedString(749)
        binding.filterTitle.text = ITSCore.getLocalizedString(753)
        binding.sortTitle.text = ITSCore.getLocalizedString(755)

        // City has no else branch, so a chosen city keeps its layout text until the reference
        // response writes the entry's Value. The other three rows show the raw key from the
        // intent, which the response may later replace.
        if (selectedCity!!.isEmpty()){
            binding.cityValue.text = ITSCore.getLocalizedString(750)
        }
        if (selectedCategory!!.isEmpty()) {
            binding.categoryValue.text = ITSCore.getLocalizedString(750)
        } else {
            binding.categoryValue.text = intent.getStringExtra("categories")
        }
        if (selectedFilter!!.isEmpty()) {
            binding.filterValue.text = ITSCore.getLocalizedString(750)
        } else {
            binding.filterValue.text = intent.getStringExtra("filters")
        }
        if (selectedSort!!.isEmpty())
            binding.sortValue.text = ITSCore.getLocalizedString(750)
        else binding.sortValue.text = intent.getStringExtra("sorts")

        binding.applyButton.text = ITSCore.getLocalizedString(751)
        binding.applyButton.setOnClickListener {
            val myIntent = Intent()
            // The result extras use singular names while the input extras are plural, and they
            // carry the selected keys rather than the visible labels.
            myIntent.putExtra("city", selectedCity)
            myIntent.putExtra("category", selectedCategory)
            myIntent.putExtra("filter", selectedFilter)
            myIntent.putExtra("sort", selectedSort)

            setResult(RESULT_OK, myIntent)
            finish()
        }

        binding.resetButton.text = ITSCore.getLocalizedString(752)
        binding.resetButton.setOnClickListener {
            val myIntent = Intent()
            // Reset also reports RESULT_OK, so the caller receives the same shape as Apply with
            // nothing selected.
            myIntent.putExtra("city", "")
            myIntent.putExtra("category", "")
            myIntent.putExtra("filter", "")
            myIntent.putExtra("sort", "")

            setResult(RESULT_OK, myIntent)
            finish()
        }
    }

    /**
     * Shows one group's entries in a bottom sheet, and group_name decides which label and selected
     * field a tap updates. Any other name only closes the sheet. For example, choosing the entry
     * with Value "Food" and Key "12" in the category sheet shows "Food" and stores "12", which
     * Apply then returns as "category".
     */
    @SuppressLint("InflateParams")
    private fun showFilterSheet(array: ArrayList<JSONObject>, group_name: String) {
        val bottomSheetDialog =
            BottomSheetDialog(
                this, R.style.BottomSheetDialogTheme
            )
        bottomSheetDialog.behavior.isHideable = true
        val bottomSheetLayout =
            LayoutInflater.from(this).inflate(
                R.layout.bottom_sheet_list, null
            )

        val httpType = bottomSheetLayout.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter calls back with the display value first and the key second, and every pick
        // dismisses the sheet.
        httpType.adapter = KeyValueAdapter(this , { value, key ->
            when (group_name) {
                "category" -> {
                    binding.categoryValue.text = value
                    selectedCategory = key
                }
                "sort" -> {
                    binding.sortValue.text = value
                    selectedSort = key
                }
                "filter" -> {
                    binding.filterValue.text = value
                    selectedFilter = key
                }
                "city" -> {
                    binding.cityValue.text = value
                    selectedCity = key
                }
                else -> {}
            }
            bottomSheetDialog.dismiss()
        }, array)
        bottomSheetDialog.setContentView(bottomSheetLayout)
        bottomSheetDialog.show()
        bottomSheetDialog.setOnDismissListener { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashbackFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = LoadingDialog(
            this, false,
            ITSCore.getLocalizedString(90)
        )
        loadCashbackReference()

        binding.categoryLayout.setOnClickListener {
            // Taps are ignored until the reference response has filled the list, so the rows do
            // nothing while loading or after a failed request.
            if (categories.size != 0)
                showFilterSheet(categories, "category")
        }
        binding.cityLayout.setOnClickListener {
            if (cities.size != 0)
                showFilterSheet(cities, "city")
        }
        binding.filterLayout.setOnClickListener {
            if (filterItems.size != 0)
                showFilterSheet(filterItems, "filter")
        }
        binding.sortLayout.setOnClickListener {
            if (sorts.size != 0)
                showFilterSheet(sorts, "sort")
        }
        setupToolbar()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Without a title extra, the toolbar keeps the initial empty string as its title.
        if (intent.hasExtra("title")) {
            screenTitle = intent.getStringExtra("title")
        }
        OtherUtils.setupToolbar(this, toolbar!!, screenTitle)
    }
}
