/*
 * Builds the banking dashboard: a carousel of deposit cards, a reorderable grid or a list of
 * favourite payment services, blocks of grouped payments, the latest operations, currency rate
 * tabs and banners. On creation the screen is first filled from cached state in ChatState
 * (draftText for deposits and services, lastSeen for operations). After that, server calls chain
 * through their callbacks: loadDepositList leads to fetchFavorites, which calls
 * showLastOperations, which ends in loadCurrencyRates. Before each CallSoap call, the request
 * values are written as extras on the current activity's intent, so calls share that intent and
 * each one resets the keys it uses. The ITSCore.isReady flag controls whether onStart reloads: a
 * swipe refresh or a successful account-setting change sets it, and the reload clears it.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.snappydb.SnappydbException
import model.ChatMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import accounts.UserProfile
import payment.launcher.PaymentRouter
import payment.launcher.TemplateIndex
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import tj.itservice.banking.adapter.DashboardCardAdapter
import tj.itservice.banking.adapter.BannerAdapter
import tj.itservice.banking.adapter.ItemListAdapter
import tj.itservice.banking.adapter.OperationHistoryAdapter
import tj.itservice.banking.adapter.PaymentGridAdapter
import tj.itservice.banking.adapter.PaymentsRecyclerAdapter
import tj.itservice.banking.adapter.RateAdapter
import tj.itservice.banking.autopay.AutopayList
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.exchange.ConvertCurrencyActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.loan.LoanActivity
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity
import tj.itservice.banking.service.ContactsServices
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.view.ExpandableHeightGridView
import java.util.Arrays

/**
 * Fragment behind the main dashboard. The views looked up in initViews are kept as fields so that
 * later server callbacks can fill or hide them.
 */
@SuppressLint("ValidFragment")

class DashboardFragment : Fragment() {
    /**
     * Filled in place (cleared, then added to) and never reassigned. This same instance is handed
     * to DashboardCardAdapter, and setAccountSetting also indexes it by card position.
     */
    private var depositCards: ArrayList<JSONObject> = ArrayList<JSONObject>()
    /**
     * Holds every recent operation, although the list shows at most three. Row clicks and the
     * "show all" controls read from this full array, and row i matches index i because the shown
     * array is always a prefix of it.
     */
    private var lastOperations = JSONArray()
    private var preferences: SharedPreferences? = null
    private var paymentService: ContactsServices? = null
    private var bannerRecycler: RecyclerView? = null
    private var serviceRecycler: RecyclerView? = null
    private var selectedButton: Button? = null
    var gridAdapter: ItemListAdapter? = null
    var windowFrame: Rect? = null
    private var moreImage: ImageView? = null
    private var lastOperationsList: ListView? = null
    private var lastOperationsContainer: RelativeLayout? = null
    var progressDialog: LoadingDialog? = null
    private var shimmerLayout: ShimmerFrameLayout? = null
    private var autopayCard: CardView? = null
    private var exchangeCard: CardView? = null
    private var loanCard: CardView? = null
    private var convertCard: CardView? = null
    private var moreCard: CardView? = null
    private var mnemonicView: TextView? = null
    private var paymentTitleView: TextView? = null
    private var subtitleView: TextView? = null
    private var templateTitleView: TextView? = null
    var showAllView: TextView? = null
    private var showAllLabel: TextView? = null
    private var groupRecycler: RecyclerView? = null
    private var dynamicContainer: LinearLayout? = null
    /**
     * Raw JSON array of payment services, used for the grid order and the list. loadServices sets
     * it from ChatState.draftText and fetchFavorites sets it from the get_Favorite_Payment result;
     * findServiceById and appendVisibleServices parse it again on every call.
     */
    private var servicesJson: String = ""
    private var cardAdapter: DashboardCardAdapter? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    var rootView: View? = null
    /**
     * Remembers the helper attached to the service grid, so setupServiceGrid can detach it before
     * attaching a new one.
     */
    private var touchHelper: ItemTouchHelper? = null

    // Drag in any direction reorders the service grid; the new order is saved shortly after
    var dragCallback: ItemTouchHelper.SimpleCallback =
        object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.RIGHT or ItemTouchHelper.UP or
                    ItemTouchHelper.DOWN or ItemTouchHelper.LEFT,
            0
        ) {
            // Applies the move to the adapter at once, then saves the whole id order 500 ms later
            // on the main thread. Each move step schedules its own save, so during one drag
            // several saves run and the last one writes the final order. Returning true tells
            // ItemTouchHelper the move has been applied.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition: Int = viewHolder.getAdapterPosition()
                val toPosition: Int = target.getAdapterPosition()
                gridAdapter!!.moveItem(fromPosition, toPosition)

                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        // The order is read when the delayed task runs, not when the move
                        // happened, so every pending save writes the adapter's current order.
                        val positions: MutableList<ChatMessage> = gridAdapter!!.items
                        val stringArray = arrayOfNulls<String>(positions.size)
                        for (i in positions.indices) {
                            stringArray[i] = positions.get(i).id
                        }
                        try {
                            // Saved under "gridposition" as an array of ids. loadGridPositions
                            // reads it back to restore this order on the next setup.
                            ITSCore.getDatabase().put("gridposition", stringArray)
                        } catch (e: SnappydbException) {
                            e.printStackTrace()
                        }
                    }
                }, 500)
                return true
            }

            // The swipe direction mask passed to the callback is 0, so swiping never removes an
            // item and this stays empty.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }

    /**
     * Finishes the host activity only when the result code is 2 and an Intent came back. Every
     * other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && resultCode == 2) {
            ITSCore.getCurrentActivity().finish()
        }
    }

    /**
     * Runs before onCreateView, so preferences, progressDialog and paymentService are ready by the
     * time the view setup and the server callbacks use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A single dialog instance is reused by every request that shows a spinner. Each callback
        // dismisses it before doing anything else.
        progressDialog = LoadingDialog(requireContext(), false, ITSCore.getLocalizedString(90))
        preferences = ITSCore.getCurrentActivity().getSharedPreferences("main", Context.MODE_PRIVATE)
        paymentService = ContactsServices(requireContext())
        // windowFrame receives the visible area of the decor view, measured once when the fragment
        // is created.
        windowFrame = Rect()
        ITSCore.getCurrentActivity().getWindow().getDecorView()
            .getWindowVisibleDisplayFrame(windowFrame)
    }

    /**
     * The order matters. initViews must run first because every later step uses the views it looks
     * up (groupRecycler, serviceRecycler, showAllView, moreCard or moreImage). The deposits,
     * services and operations are then drawn from cache before any server result arrives.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Cleared here so that the onStart following creation does not fetch deposits again. Only
        // a swipe refresh or a successful account-setting change sets it back to true.
        ITSCore.isReady = false
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        this.initViews()
        // Draws the cards from ChatState.draftText. If that string is empty, the list stays as it
        // is until a server reload fills it.
        reloadDepositCards()
        loadServices()
        if (StringChecks.isMatch("ssb")) {
            fetchGroupPayments()
        }
        // Also starts the get_User_Payment request through showLastOperations, whose callback then
        // loads the currency rates.
        loadLastOperations()

        // A non-empty pending token opens the details of that transaction once. Clearing it stops
        // a later view creation from opening the details again.
        if (ITSCore.pendingToken != "") {
            val intent = Intent(ITSCore.getCurrentActivity(), LastOperationsDetails::class.java)
            intent.putExtra("transID", ITSCore.pendingToken)
            startActivity(intent)
            ITSCore.pendingToken = ""
        }

        // Opens the notifications screen once, then clears the flag so it does not open again on
        // the next view creation.
        if (ITSCore.booleanFlag) {
            startActivity(
                Intent(
                    ITSCore.getCurrentActivity(),
                    NotificationAndNewsActivity::class.java
                )
            )
            ITSCore.booleanFlag = false
        }

        if (StringChecks.isMatch("matin")) {
            loadBanners()
        }

        return rootView
    }

    /**
     * Reloads from the server only when isReady is true, then clears it. For example, a swipe
     * refresh sets isReady, calls onStart, loadDepositList runs and the flag goes back to false,
     * so returning to the screen later does not reload again.
     */
    override fun onStart() {
        super.onStart()

        if (!ITSCore.isReady) {
            return
        }
        loadDepositList()
        ITSCore.isReady = false
    }

    /**
     * Looks up and labels the views, wires their click handlers and picks the adapter and
     * quick-action variant that StringChecks selects. Several later methods rely on the fields set
     * here.
     */
    @SuppressLint("WrongViewCast")
    fun initViews() {
        // A vertical container is created in code and inserted at index 2 of main_container, which
        // means main_container must already hold at least two children. fetchGroupPayments fills
        // it, and both its call sites run only when this same check holds.
        if (StringChecks.isMatch("ssb")) {
            dynamicContainer = LinearLayout(ITSCore.getCurrentActivity())
            dynamicContainer!!.setLayoutParams(
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            dynamicContainer!!.setOrientation(LinearLayout.VERTICAL)

            val scroll = rootView!!.findViewById<LinearLayout>(R.id.main_container)
            scroll.addView(dynamicContainer, 2)
        }

        // The shimmer stands in for the operation list while get_User_Payment is pending.
        shimmerLayout = rootView!!.findViewById<ShimmerFrameLayout>(R.id.operations_shimmer)
        lastOperationsContainer = rootView!!.findViewById<RelativeLayout>(R.id.last_operations_container)
        lastOperationsList = rootView!!.findViewById<ListView>(R.id.last_operations_list)
        swipeRefresh = rootView!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)

        swipeRefresh!!.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorAccent
        )
        // Marks the screen as ready and calls onStart directly, so the reload check there passes
        // and the deposit chain starts again.
        swipeRefresh!!.setOnRefreshListener {
            ITSCore.isReady = true
            onStart()
        }

        val textview = rootView!!.findViewById<TextView>(R.id.payments_title)
        textview.setText(ITSCore.getLocalizedString(132))
        // The templates link and the templates card both open TemplateList with the same title
        // string.
        val template = rootView!!.findViewById<TextView>(R.id.templates_link)
        template.setText(ITSCore.getLocalizedString(606))
        template.setOnClickListener {
            val intent = Intent(requireContext(), TemplateList::class.java)
            intent.putExtra("title", ITSCore.getLocalizedString(131))
            startActivity(intent)
        }

        groupRecycler = rootView!!.findViewById<RecyclerView>(R.id.group_recycler)

        // Only the "arvand" variant gets an account listener that shows requisites and toggles
        // balance hiding. The other variant handles only the add button, which fetches the payment
        // services.
        cardAdapter = if (StringChecks.isMatch("arvand")) {
            DashboardCardAdapter(
                (requireContext()),
                depositCards,
                false,
                object : DashboardCardAdapter.OnAddClickListener {
                    override fun onAddClicked() {
                        fetchPaymentServices()
                    }
                },
                object : DashboardCardAdapter.OnAccountActionListener {
                    // The account is asserted non-null, so a null from the adapter throws here.
                    override fun onAccountSelected(account: String?) {
                        showCardRequisites(account!!)
                    }

                    // Asks for confirmation before flipping the balance-hiding flag. The dialog
                    // title depends on whether the current value is "0". On confirm, "1" becomes
                    // "0" and any other value becomes "1", and the new value is sent under the
                    // parameter name "isHideBalance". For example, if the current value is "0",
                    // the dialog shows string 768 and confirming sends "1".
                    override fun onAccountSettings(
                        position: Int,
                        account: String?,
                        isHideBalance: String?,
                        label: String?,
                        isHideMainScreen: String?,
                    ) {
                        // A one-element array holds the value so the confirm lambda can rewrite it
                        // before sending.
                        val hideBalance = arrayOf<String?>(isHideBalance)
                        val builder =
                            AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                        if ((hideBalance[0] == "0")) {
                            builder.setTitle(ITSCore.getLocalizedString(768))
                        } else {
                            builder.setTitle(ITSCore.getLocalizedString(767))
                        }

                        builder.setPositiveButton(
                            ITSCore.getLocalizedString(73)
                        ) { dialog, which ->
                            if ((hideBalance[0] == "1")) {
                                hideBalance[0] = "0"
                            } else {
                                hideBalance[0] = "1"
                            }
                            setAccountSetting(
                                position,
                                account,
                                hideBalance[0],
                                "isHideBalance"
                            )
                        }.setNegativeButton(
                            ITSCore.getLocalizedString(217)
                        ) { dialog, which -> dialog.dismiss() }

                        builder.create().show()
                    }
                }
            )
        } else {
            DashboardCardAdapter(
                (requireContext()),
                depositCards, false,
                object : DashboardCardAdapter.OnAddClickListener {
                    override fun onAddClicked() {
                        fetchPaymentServices()
                    }
                }

            )
        }

        // Up to 20 off-screen card views are kept alive, so scrolling back and forth does not
        // rebind them.
        val cardsRecycler = rootView!!.findViewById<RecyclerView>(R.id.cards_recycler)
        cardsRecycler.setAdapter(cardAdapter)
        cardsRecycler.setItemViewCacheSize(20)
        cardsRecycler.setDrawingCacheEnabled(true)
        cardsRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

        val indicator = rootView!!.findViewById<ScrollingPagerIndicator>(R.id.cards_indicator)

        // Outside "ssb", the carousel snaps to one card per fling and the pager indicator follows
        // it.
        if (StringChecks.isNotMatch("ssb")) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(cardsRecycler)
            indicator.attachToRecyclerView(cardsRecycler)
        }

        bannerRecycler = rootView!!.findViewById<RecyclerView>(R.id.banners_recycler)
        serviceRecycler = rootView!!.findViewById<RecyclerView>(R.id.services_recycler)
        val pays = rootView!!.findViewById<TextView>(R.id.payments_label)
        pays.setText(ITSCore.getLocalizedString(132))
        val auto = rootView!!.findViewById<TextView>(R.id.autopay_label)
        auto.setText(ITSCore.getLocalizedString(272))
        rootView!!.findViewById<TextView>(R.id.templates_label).setText(ITSCore.getLocalizedString(131))
        val operations = rootView!!.findViewById<TextView>(R.id.operations_label)
        operations.setText(ITSCore.getLocalizedString(136))
        // Sends the full operations array as a string, so AllOperationActivity gets everything,
        // not just the three rows shown.
        val showAll = rootView!!.findViewById<TextView>(R.id.operations_show_all)
        showAll.setOnClickListener{
            val intent = Intent(ITSCore.getCurrentActivity(), AllOperationActivity::class.java)
            intent.putExtra("dataLastOperation", lastOperations.toString())
            startActivity(intent)

        }

        val defaultQuickActions = rootView!!.findViewById<LinearLayout>(R.id.quick_actions_default)
        val altQuickActions = rootView!!.findViewById<LinearLayout>(R.id.quick_actions_alt)

        // The alternative quick-action row is used for three matches and the default row for all
        // others. Exactly one of the two stays visible.
        if (!StringChecks.isMatch("amonatbonk") && !StringChecks.isMatch("ssb") && !StringChecks.isMatch("arvand")) {
            altQuickActions.visibility = View.GONE
        } else {
            defaultQuickActions.visibility = View.GONE
        }

        autopayCard = rootView!!.findViewById<CardView>(R.id.autopay_card)
        val autopayClickListener = View.OnClickListener {
            val intent = Intent(requireContext(), AutopayList::class.java)
            intent.putExtra("title", ITSCore.getLocalizedString(272))
            startActivity(intent)
        }
        autopayCard!!.setOnClickListener(autopayClickListener)

        // Although the field is named for exchange, it is bound to scan_card and starts the QR
        // scan. The cast requires the current activity to be a MainActivity, otherwise the click
        // throws.
        exchangeCard = rootView!!.findViewById<CardView>(R.id.scan_card)
        val exchangeClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                (ITSCore.getCurrentActivity() as MainActivity).startQrScan()
            }
        }
        exchangeCard!!.setOnClickListener(exchangeClickListener)

       loanCard = rootView!!.findViewById<CardView>(R.id.loan_card)
        val loanClickListener = View.OnClickListener {
            // Under "amonatbonk", only users whose registration is "1" may open the loan screen,
            // and everyone else gets toast 398. Every other variant opens the template list from
            // this card.
            if (StringChecks.isMatch("amonatbonk")) {
                if (UserProfile.registration == "1") {
                    startActivity(Intent(requireContext(), LoanActivity::class.java))
                } else
                    ITSCore.createStyledToast(
                        ITSCore.getCurrentActivity(),
                        ITSCore.getLocalizedString(398),
                        Toast.LENGTH_SHORT
                    ).show()
            } else {
                val intent = Intent(requireContext(), TemplateList::class.java)
                intent.putExtra("title", ITSCore.getLocalizedString(131))
                startActivity(intent)
            }
        }
        loanCard!!.setOnClickListener(loanClickListener)

        mnemonicView = rootView!!.findViewById<TextView>(R.id.mnemonic_text)
        // "ssb" takes this label from the dictionary value "Mnemonic", while the other variants
        // use localized string 40.
        if (StringChecks.isMatch("ssb")) {
            mnemonicView!!.text = ITSCore.getDictionaryValue("Mnemonic")
        } else {
            mnemonicView!!.text = ITSCore.getLocalizedString(40)
        }


        convertCard = rootView!!.findViewById<CardView>(R.id.convert_card)
        val convertClickListener = View.OnClickListener {
            val intent =
                Intent(
                    ITSCore.getCurrentActivity(),
                    ConvertCurrencyActivity::class.java
                )
            // Position 1 is sent as the starting row for the converter, as the rate-row clicks
            // send theirs.
            intent.putExtra("pos", 1)
            // The converter reads its rates from the intent, as the rate rows hand them on: here
            // those of the first rate type.
            if (ITSCore.getDatabase().exists("currency_rates"))
                // If "currency_rates" is not cached, the converter opens with no rates extra.
                intent.putExtra("currency_rates", JsonUtils.optJsonArray(JsonUtils.optJsonObject(ITSCore.getDatabase().getObject("currency_rates", JSONArray::class.java), 0), "CurrencyRates").toString())
            ITSCore.getCurrentActivity().startActivity(intent)
        }
        convertCard!!.setOnClickListener(convertClickListener)

        paymentTitleView = rootView!!.findViewById<TextView>(R.id.autopay_title)
        paymentTitleView!!.setText(ITSCore.getLocalizedString(272))

        subtitleView = rootView!!.findViewById<TextView>(R.id.card_subtitle)
        subtitleView!!.setText(ITSCore.getLocalizedString(534))

        templateTitleView = rootView!!.findViewById<TextView>(R.id.template_title)
        if (StringChecks.isMatch("amonatbonk")) {
            templateTitleView!!.setText(ITSCore.getLocalizedString(677))
        } else {
            templateTitleView!!.setText(ITSCore.getLocalizedString(131))
        }

        val autoPayments = rootView!!.findViewById<CardView>(R.id.autopay_payments_card)
        autoPayments.setOnClickListener{
            val intent = Intent(requireContext(), AutopayList::class.java)
            intent.putExtra("title", ITSCore.getLocalizedString(272))
            startActivity(intent)
        }

        val templates = rootView!!.findViewById<CardView>(R.id.templates_card)
        templates.setOnClickListener{
            val intent = Intent(requireContext(), TemplateList::class.java)
            intent.putExtra("title", ITSCore.getLocalizedString(131))
            startActivity(intent)
        }
        // The same id more_button is an ImageView in these two variants and a CardView in all
        // others. Exactly one of moreImage and moreCard is set, and loadLastOperations uses
        // whether moreCard is null to choose between them.
        if (StringChecks.isMatch("arvand") || StringChecks.isMatch("azizimoliya")) {
            moreImage = rootView!!.findViewById<ImageView>(R.id.more_button)
            moreImage!!.visibility = View.GONE
            moreImage!!.setOnClickListener{
                val intent = Intent(ITSCore.getCurrentActivity(), AllOperationActivity::class.java)
                intent.putExtra("dataLastOperation", lastOperations.toString())
                startActivity(intent)
            }
        } else {
            moreCard = rootView!!.findViewById<CardView>(R.id.more_button)
            moreCard!!.visibility = View.GONE
            moreCard!!.setOnClickListener {
                val intent = Intent(ITSCore.getCurrentActivity(), AllOperationActivity::class.java)
                intent.putExtra("dataLastOperation", lastOperations.toString())
                startActivity(intent)
            }
        }

        // Both "show all" views start hidden. The operation-loading code shows them only when more
        // than three operations exist.
        showAllLabel = rootView!!.findViewById<TextView>(R.id.show_all_label)
        showAllLabel!!.setText(ITSCore.getLocalizedString(67))
        showAllView = rootView!!.findViewById<TextView>(R.id.show_all_text)
        showAllView!!.visibility = View.GONE
        showAllView!!.setText(ITSCore.getLocalizedString(67))
        showAllView!!.setOnClickListener{
            val intent =
                Intent(ITSCore.getCurrentActivity(), AllOperationActivity::class.java)
            intent.putExtra("dataLastOperation", lastOperations.toString())
            startActivity(intent)
        }

        // Under "ssb", cached banners fill the banner list at once. A read failure only logs and
        // leaves the list empty.
        try {
            if (StringChecks.isMatch("ssb") && ITSCore.getDatabase().exists("banners")) {
                val cachedBanners =
                    ITSCore.getDatabase().getObject("banners", JSONArray::class.java)
                bannerRecycler!!.setAdapter(BannerAdapter(requireContext(), cachedBanners!!))
            }
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the Node extra from the ReplenishmentWallet setting, then asks for the payment
     * services. On status "1" it opens GroupPaymentActivity. Any other status shows result[1] as a
     * toast. The dialog is dismissed before the result is handled, so it also closes when parsing
     * fails.
     */
    private fun fetchPaymentServices() {
        progressDialog!!.show()
        ITSCore.getCurrentActivity().getIntent().putExtra("Node", ITSCore.getSetting("ReplenishmentWallet"))
        CallSoap("get_Payment_Service") { result ->
            progressDialog!!.dismiss()
            try {
                if ((result[0] == "1")) {
                    val services = JSONArray(result[1])
                    val intent: Intent =
                        Intent(requireContext(), GroupPaymentActivity::class.java)
                    // The services go in as bytes, and the isByteArray flag tells the receiving
                    // screen how "data" is encoded.
                    intent.putExtra("data", services.toString().toByteArray())
                    intent.putExtra("isByteArray", true)
                    intent.putExtra("title", ITSCore.getLocalizedString(656))
                    ITSCore.getCurrentActivity().startActivity(intent)
                } else {
                    ITSCore.createStyledToast(
                        ITSCore.getCurrentActivity(),
                        result[1], Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses result[1] as the new services JSON. Under "amonatbonk" the services are shown as a
     * list, otherwise as the reorderable grid, and then the latest operations are reloaded.
     */
    private fun fetchFavorites() {
        CallSoap("get_Favorite_Payment") { result ->
            servicesJson = result[1]
            if (StringChecks.isMatch("amonatbonk")) {
                loadServicesList()
            } else { setupServiceGrid() }
            showLastOperations()
        }
    }

    /**
     * Rebuilds the service grid from scratch: the saved order, a new adapter, a new drag helper
     * and a click handler. The container is shown only when there is at least one item and the
     * variant is not "ssb". For example, an empty services array hides the container.
     */
    private fun setupServiceGrid() {
        // The order is also stored in ChatState.dialogItems, and the new adapter is built on that
        // same list.
        ChatState.dialogItems = loadGridPositions()
        val serviceContainer = rootView!!.findViewById<RelativeLayout>(R.id.services_container)
        if (ChatState.dialogItems.size != 0 && !StringChecks.isMatch("ssb")) {
            serviceContainer.visibility = View.VISIBLE
        } else {
            serviceContainer.visibility = View.GONE
        }
        (ITSCore.getCurrentActivity() as MainActivity).refreshCardFragment()
        gridAdapter = ItemListAdapter(ChatState.dialogItems)
        serviceRecycler!!.setAdapter(gridAdapter)
        // Detaching the previous helper first means only one ItemTouchHelper handles drags,
        // however many times the grid is rebuilt.
        touchHelper?.attachToRecyclerView(null)
        val helper = ItemTouchHelper(dragCallback)
        touchHelper = helper
        helper.attachToRecyclerView(serviceRecycler)
        gridAdapter!!.setOnItemClickListener { item: ChatMessage ->
            try {
                // Each grid item carries its whole service JSON in data. A malformed item only
                // logs and opens nothing.
                val service = JSONObject(item.data)
                // A service whose Enabled flag is false shows toast 960 instead of opening. If
                // PaymentRouter returns no intent, nothing happens.
                if (JsonUtils.optBoolean(service, "Enabled")) {
                    val intent =
                        PaymentRouter.buildIntent(
                            requireContext(),
                            service
                        )
                    if (intent != null) {
                        ITSCore.getCurrentActivity().startActivity(intent)
                    }
                } else {
                    ITSCore.createStyledToast(
                        requireContext(),
                        ITSCore.getLocalizedStringOrDefault(960, "Услуга не доступно!"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the visible services as a vertical list for "amonatbonk" and stops the refresh
     * spinner. A tapped position is mapped back through the same filtered array, so positions line
     * up with the rows.
     */
    private fun loadServicesList() {
        val list = GroupPaymentActivity.filterVisibleItems(ITSCore.parseJsonArray(servicesJson))
        val items = ArrayList<JSONObject>()
        for (i in 0..<list.length()) items.add(JsonUtils.optJsonObject(list, i))
        val adapter = PaymentsRecyclerAdapter(items, "") { position ->
            openDepositDetails(JsonUtils.optJsonObject(list, position!!))
        }
        groupRecycler!!.setAdapter(adapter)
        swipeRefresh!!.setRefreshing(false)
    }

    /**
     * Rebuilds the rate-type buttons from the cached "currency_rates" array. A missing key or a
     * failed read both count as no rates. After the buttons are built, the first one is clicked so
     * its rates are shown and it is marked selected. The refresh spinner is stopped at the end in
     * every case.
     */
    private fun loadCurrencyRates() {
        try {
            val rates: JSONArray? = try {
                if (ITSCore.getDatabase().exists("currency_rates")) {
                    ITSCore.getDatabase().getObject("currency_rates", JSONArray::class.java)
                } else {
                    null
                }
            } catch (e: SnappydbException) {
                e.printStackTrace()
                null
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                ITSCore.getPxByDp(5).toInt(),
                ITSCore.getPxByDp(0).toInt(),
                ITSCore.getPxByDp(5).toInt(),
                ITSCore.getPxByDp(0).toInt()
            )
            val layout = rootView!!.findViewById<LinearLayout>(R.id.rate_types_container)
            // Old buttons are removed first, so the child index of a button always equals its
            // index in rates.
            layout.removeAllViews()
            // With no rates or a single rate type there is nothing to choose, so the tab strip is
            // hidden. For example, null gives 0 and one type gives 1, and both are at most 1.
            if ((rates?.length() ?: 0) <= 1) {
                rootView!!.findViewById<View>(R.id.rate_types_scroll).visibility = View.GONE
            }
            if (rates != null) {
                for (i in 0..<rates.length()) {
                    val button = MaterialButton(requireContext())
                    button.cornerRadius = ITSCore.getPxByDp(8).toInt()
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    button.maxLines = 1
                    // A generated id lets the click handler find the button again by id inside
                    // rootView.
                    button.id = View.generateViewId()
                    button.layoutParams = params
                    button.gravity = Gravity.CENTER
                    button.setTextColor(Color.BLACK)
                    button.setBackgroundColor(Color.parseColor("#EBEBEB"))
                    button.text = JsonUtils.optString(JsonUtils.optJsonObject(rates, i), "TypeName")
                    // The clicked button's position in the container picks which rate type to
                    // show. The previously selected button is reset to grey and this one takes the
                    // primary colour, so only one button stays highlighted.
                    button.setOnClickListener { view ->
                        val index = layout.indexOfChild(view)
                        val clicked = rootView!!.findViewById<Button>(view.id)
                        showRates(index, rates)
                        if (selectedButton != null) {
                            selectedButton!!.setBackgroundColor(Color.parseColor("#EBEBEB"))
                            selectedButton!!.setTextColor(Color.BLACK)
                        }
                        clicked.setBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                        )
                        clicked.setTextColor(Color.WHITE)
                        selectedButton = clicked
                    }
                    layout.addView(button)
                }
                // Selects the first type by default, which shows its rates and sets
                // selectedButton.
                if (layout.childCount > 0) {
                    layout.getChildAt(0).performClick()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        swipeRefresh!!.isRefreshing = false
    }

    /**
     * Shows the rates of the type at position. An empty object leaves the list unchanged.
     */
    private fun showRates(position: Int, jsRate: JSONArray) {
        try {
            val rateAdd = rootView!!.findViewById<TextView>(R.id.rate_add_text)
            val list = rootView!!.findViewById<ListView>(R.id.rates_list)

            val obj = JsonUtils.optJsonObject(jsRate, position)
            if ((obj.length() > 0)) {
                val adapter = RateAdapter(requireActivity(), rateAdd, obj)
                list.setAdapter(adapter)

                list.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        l: Long
                    ) {
                        // Only types with Has_Convert true react to row taps. The tapped row index
                        // becomes the converter's starting position, and the type's own
                        // CurrencyRates array is passed along.
                        if (JsonUtils.optBoolean(obj, "Has_Convert")) {
                            val intent: Intent =
                                Intent(
                                    ITSCore.getCurrentActivity(), ConvertCurrencyActivity::class.java
                                )
                            intent.putExtra("pos", i)
                            intent.putExtra(
                                "currency_rates",
                                JsonUtils.optJsonArray(obj, "CurrencyRates").toString()
                            )
                            ITSCore.getCurrentActivity().startActivity(intent)
                        }
                    }
                })
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends one account setting: the Account, Parameter and Value extras go on the shared intent
     * before Rule_Account_Settings is called. On server Code "1", the local card is updated and
     * redrawn at once, and then the whole list is fetched again.
     */
    private fun setAccountSetting(
        position: Int,
        account: String?,
        isHideBalance: String?,
        label: String?
    ) {
        val intent = ITSCore.getCurrentActivity().getIntent()

        intent.putExtra("Account", account)
        intent.putExtra("Parameter", label)
        intent.putExtra("Value", isHideBalance)

        progressDialog!!.show()
        CallSoap("Rule_Account_Settings") { result ->
            progressDialog!!.dismiss()
            // result[0] is parsed as an Int, so a non-numeric status throws inside the callback.
            if (result[0].toInt() == 1) {
                val obj = ITSCore.parseJsonObject(result[1])!!
                val message = JsonUtils.optString(obj, "Message")
                if ((JsonUtils.optString(obj, "Code") == "1")) {
                    // position is the index the card adapter reported, used directly as an index
                    // into depositCards.
                    depositCards.get(position).put("is_Hide_Balance", isHideBalance)
                    cardAdapter!!.notifyItemChanged(position)
                    refreshDepositList()
                } else {
                    ITSCore.createStyledToast(
                        requireContext(),
                        message, Toast.LENGTH_LONG
                    ).show()
                }
                // Set for every status-1 response, whatever its Code, so the next onStart reloads
                // the deposits.
                ITSCore.isReady = true
            } else {
                ITSCore.createStyledToast(
                    requireContext(),
                    result[1], Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Builds the grid items. First come the saved ids, in their saved order, keeping only those
     * still in servicesJson with Visible true. Then appendVisibleServices adds any remaining
     * visible services in server order. For example, saved [B, A] with services [A, B, C] gives B,
     * A, C. If A is not visible, the result is B, C. Saved ids no longer on the server are
     * dropped.
     */
    private fun loadGridPositions(): ArrayList<ChatMessage> {
        val items = ArrayList<ChatMessage>()
        var savedIds = arrayOf<String?>()
        try {
            if (ITSCore.getDatabase().exists("gridposition")) {
                savedIds = ITSCore.getDatabase()
                    .getObjectArray<String>("gridposition", String::class.java)
            }
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
        // A lookup that fails for one id only logs, and the loop goes on with the next id.
        for (id in savedIds) {
            try {
                val root = findServiceById(id)
                if (root != null) {
                    if (JsonUtils.optBoolean(root, "Visible")) {
                        val item = ChatMessage(
                            JsonUtils.optString(root, "ID"), JsonUtils.optString(root, "Name"),
                            JsonUtils.optString(root, "Icon"),
                            JsonUtils.optString(root, "Template_ID"), root.toString()
                        )
                        items.add(item)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        appendVisibleServices(items)
        return items
    }

    /**
     * Appends each visible service whose ID is not already in items, in server order. If the
     * services JSON is invalid, items keeps what it held and the exception is logged.
     */
    private fun appendVisibleServices(items: ArrayList<ChatMessage>) {
        try {
            val array: JSONArray = JSONArray(servicesJson)
            // ITSCore.emptyArray is reset only when services exist. It then receives every
            // element, visible or not, so it ends as a full copy of the array. An empty array
            // leaves it as it was.
            if ((array.length() > 0)) {
                ITSCore.emptyArray = JSONArray()
            }
            for (i in 0..<array.length()) {
                val root: JSONObject = JsonUtils.optJsonObject(array, i)
                if (!containsServiceId(items, JsonUtils.optString(root, "ID")) &&
                    JsonUtils.optBoolean(root, "Visible")
                ) {
                    val item = ChatMessage(
                        JsonUtils.optString(root, "ID"), JsonUtils.optString(root, "Name"),
                        JsonUtils.optString(root, "Icon"),
                        JsonUtils.optString(root, "Template_ID"), root.toString()
                    )
                    items.add(item)
                }
                ITSCore.emptyArray.put(array.get(i))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Linear scan by id, called once per service by appendVisibleServices.
     */
    private fun containsServiceId(items: ArrayList<ChatMessage>, id: String?): Boolean {
        for (i in 0..<items.size) {
            if (items.get(i).id == id) {
                return true
            }
        }
        return false
    }

    /**
     * Parses servicesJson again on each call and returns the first service whose ID matches, or
     * null if none does. With duplicate IDs, the first one wins.
     */
    private fun findServiceById(itemId: String?): JSONObject? {
        val array = ITSCore.parseJsonArray(servicesJson)
        for (i in 0..<array.length()) {
            val root: JSONObject = JsonUtils.optJsonObject(array, i)
            if ((JsonUtils.optString(root, "ID") == itemId)) {
                return root
            }
        }
        return null
    }

    // Builds one block per service group that has children, each with a grid of its main services
    @SuppressLint("InflateParams")
    private fun fetchGroupPayments() {
        // The "001" node is requested here, unlike fetchPaymentServices, which takes its node from
        // a setting.
        ITSCore.getCurrentActivity().getIntent().putExtra("Node", "001")
        CallSoap("get_Payment_Service") { result ->
            try {
                // Arrays.toString wraps the raw result as "[a, b]" so it parses as one JSON array.
                // Index 1 is result[1] parsed as JSON. For example ["1", "[{...}]"] becomes "[1,
                // [{...}]]", and get(1) is the inner array. A status other than 1 keeps the
                // groups shown; a result[1] that is not valid JSON throws here and is caught below.
                if (result[0] != "1") return@CallSoap
                ChatState.dialogTitle = JSONArray(Arrays.toString(result)).get(1).toString()
                // The groups JSON is kept in ChatState.dialogTitle and then parsed again from
                // there.
                ITSCore.cachePaymentService()
                val services = JSONArray(ChatState.dialogTitle)
                // Old blocks are cleared, so each successful call replaces the groups rather than
                // adding to them.
                dynamicContainer!!.removeAllViews()
                ITSCore.isLoaded = true
                try {
                    for (i in 0..<services.length()) {
                        // isNull is also true for a missing key, so groups without Child, or with
                        // a null Child, get no block.
                        if (!JsonUtils.optJsonObject(services, i).isNull("Child")) {
                            val row = LayoutInflater.from(ITSCore.getCurrentActivity())
                                .inflate(R.layout.item_payment_group, null, false) as RelativeLayout
                            row.findViewById<TextView>(R.id.group_title)
                                .setText(JsonUtils.optString(JsonUtils.optJsonObject(services, i), "Name"))
                            val icon = row.findViewById<ImageView>(R.id.group_icon)
                            Glide.with(requireContext())
                                .load(JsonUtils.optString(JsonUtils.optJsonObject(services, i), "Icon"))
                                .fitCenter()
                                .override(800, 800)
                                .into(icon)
                            val grid = row.findViewById<ExpandableHeightGridView>(R.id.group_grid)
                            grid.setExpanded(true)
                            // Of a group's visible children, only those whose Is_Main is "1"
                            // appear in its grid. For example, children X (Is_Main "1") and Y
                            // (Is_Main "0") give a grid holding only X.
                            val children = GroupPaymentActivity.filterVisibleItems(
                                JsonUtils.optJsonArray(JsonUtils.optJsonObject(services, i), "Child")
                            )
                            val mainChildren = JSONArray()
                            for (j in 0..<children.length()) {
                                if (JsonUtils.optString(JsonUtils.optJsonObject(children, j), "Is_Main") == "1") {
                                    mainChildren.put(JsonUtils.optJsonObject(children, j))
                                }
                            }
                            grid.setAdapter(
                                PaymentGridAdapter(ITSCore.getCurrentActivity(), mainChildren, true) { position ->
                                    try {
                                        val intent = PaymentRouter.buildIntent(
                                            requireContext(),
                                            JsonUtils.optJsonObject(mainChildren, position)
                                        )
                                        if (intent != null) {
                                            // Started on the host activity with request code 33,
                                            // so the result goes to the activity rather than to
                                            // this fragment's onActivityResult.
                                            ITSCore.getCurrentActivity().startActivityForResult(intent, 33)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            )
                            dynamicContainer!!.addView(row)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches all active deposits and redraws the cards. After any outcome it continues the chain:
     * group payments for "ssb", then favourites (which reload the operations), then clears
     * isLoaded and stops the refresh spinner.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadDepositList() {
        // The stored card_visible preference defaults to true and is copied into every card as
        // isCardVisible.
        val cardVisible = preferences!!.getBoolean("card_visible", true)
        // All earlier extras on the shared intent are dropped, so values left by other requests
        // (Node, Account, Parameter and others) are not sent with this one.
        ITSCore.getCurrentActivity().getIntent().replaceExtras(Bundle())
        ITSCore.getCurrentActivity().getIntent().putExtra("account", "")
        ITSCore.getCurrentActivity().getIntent().putExtra("type", "ALL")
        ITSCore.getCurrentActivity().getIntent().putExtra("status", "A")

        CallSoap("get_Deposit_List") { result ->
            if ((result[0] == "1")) {
                try {
                    // The list is cleared before parsing. If the server returns an empty array,
                    // the cards are removed from the data but no notify follows.
                    depositCards.clear()
                    val array = JSONArray(result[1])
                    if (result[1] != null && result[1] != "null" && (result[1] != "") && array.length() > 0) {
                        // Type "66" deposits are not shown on the dashboard
                        val visible = JSONArray()
                        // The raw list is cached for reloadDepositCards and loadServices.
                        ChatState.draftText = result[1]!!
                        for (i in 0..<array.length()) {
                            if ("66" != JsonUtils.optString(JsonUtils.optJsonObject(array, i), "Type")) {
                                visible.put(array.get(i))
                            }
                        }
                        for (i in 0..<visible.length()) {
                            val obj = JsonUtils.optJsonObject(visible, i)
                            // A deposit is shown when is_Hide_Main_Screen is "0", or when the key
                            // is missing or null. For example, "1" hides it and an absent key
                            // shows it.
                            if (obj.has("is_Hide_Main_Screen") && !obj.isNull("is_Hide_Main_Screen")) {
                                if (JsonUtils.optString(JsonUtils.optJsonObject(visible, i), "is_Hide_Main_Screen") == "0") {
                                    // JSONObject.put returns the same object, so the card is added
                                    // with its flag already set.
                                    depositCards.add(JsonUtils.optJsonObject(visible, i).put("isCardVisible", cardVisible))
                                }
                            } else {
                                depositCards.add(JsonUtils.optJsonObject(visible, i).put("isCardVisible", cardVisible))
                            }
                        }
                        cardAdapter!!.notifyDataSetChanged()
                        (ITSCore.getCurrentActivity() as MainActivity).refreshDeposits()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (result[0] == "-1") {
                // Status "-1" shows the message and restarts at Splash with a cleared task.
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ITSCore.getCurrentActivity().startActivity(intent)
                ITSCore.getCurrentActivity().finish()
            } else {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
            }
            if (StringChecks.isMatch("ssb")) {
                fetchGroupPayments()
            }
            fetchFavorites()
            // Cleared after the callbacks above are only started, not after they finish.
            ITSCore.isLoaded = false
            swipeRefresh!!.isRefreshing = false
        }
    }

    /**
     * Draws the services from cached ChatState.draftText before any server reply. Under
     * "amonatbonk" it fills the list and also computes the grid order into ChatState.dialogItems.
     * Every other variant builds the grid.
     */
    private fun loadServices() {
        servicesJson = ChatState.draftText
        if (StringChecks.isMatch("amonatbonk")) {
            try {
                val list: JSONArray =
                    GroupPaymentActivity.filterVisibleItems(JSONArray(servicesJson))

                val items = ArrayList<JSONObject>()
                for (i in 0..<list.length()) items.add(JsonUtils.optJsonObject(list, i))
                val adapter = PaymentsRecyclerAdapter(items, "") { position ->
                    openDepositDetails(JsonUtils.optJsonObject(list, position!!))
                }
                groupRecycler!!.setAdapter(adapter)
                ChatState.dialogItems = loadGridPositions()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            setupServiceGrid()
        }
    }

    /**
     * Draws the cached operations from ChatState.lastSeen, limited to three rows, then calls
     * showLastOperations to fetch fresh ones. Any failure here, such as invalid cached JSON, hides
     * the whole operations block.
     */
    private fun loadLastOperations() {
        try {
            if (ChatState.lastSeen != "") {
                lastOperations = JSONArray(ChatState.lastSeen)
            }
            val array: JSONArray
            // With more than three operations, the "more" controls appear and only the first three
            // rows are listed. For example, five cached operations show three rows plus "more",
            // while three show all three rows and hide "more".
            if (lastOperations.length() > 3) {
                if (StringChecks.isMatch("arvand") || StringChecks.isMatch("azizimoliya")) {
                    showAllView!!.visibility = View.VISIBLE
                }
                if (moreCard != null) {
                    moreCard!!.visibility = View.VISIBLE
                } else {
                    moreImage!!.visibility = View.VISIBLE
                }
                array = takeFirstItems(lastOperations, 3)
            } else {
                showAllView!!.visibility = View.GONE
                if (moreCard != null) {
                    moreCard!!.visibility = View.GONE
                } else {
                    moreImage!!.visibility = View.GONE
                }
                array = lastOperations
            }
            lastOperationsList!!.adapter = OperationHistoryAdapter(requireContext(), array)
        } catch (e: Exception) {
            e.printStackTrace()
            lastOperationsContainer!!.visibility = View.GONE
        }
        // Each row opens the details for the operation at the same index in the full array.
        lastOperationsList!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, i, id ->
                val details = Intent(requireContext(), LastOperationsDetails::class.java)
                details.putExtra("title", "")
                details.putExtra("data", JsonUtils.optJsonObject(lastOperations, i).toString())
                startActivity(details)
            }
        showLastOperations()
    }



    /**
     * Sends the account and fetches its card requisites. On status "1" it opens RequisitesActivity
     * with the raw data and the account, otherwise it shows result[1] as a toast.
     */
    private fun showCardRequisites(account: String) {
        val intent = ITSCore.getCurrentActivity().getIntent()
        intent.putExtra("Account", account)

        progressDialog!!.show()
        CallSoap("get_Payment_Card_Requisite") { result ->
            progressDialog!!.dismiss()
            if ((result[0] == "1")) {
                val i = Intent(ITSCore.getCurrentActivity(), RequisitesActivity::class.java)
                i.putExtra("data", result[1])
                i.putExtra("Account", account)
                startActivity(i)
            } else {
                ITSCore.createStyledToast(requireContext(), result[1], Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }


    /**
     * Fetches the latest operations while the list is hidden behind the shimmer. The status picks
     * the state: "-1" restarts at Splash, "0" shows the empty text, and "1" lists up to three
     * rows. Whatever the outcome, including an exception, the currency rates load afterwards in
     * every variant but "ssb".
     */
    private fun showLastOperations() {
        // Replaces the handler set in loadLastOperations, so row taps open details through the
        // host activity.
        lastOperationsList!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, i, iclick ->
                val details =
                    Intent(ITSCore.getCurrentActivity(), LastOperationsDetails::class.java)
                details.putExtra("title", "")
                details.putExtra("data", JsonUtils.optJsonObject(lastOperations, i).toString())
                ITSCore.getCurrentActivity().startActivity(details)
            }

        val intent = ITSCore.getCurrentActivity().getIntent()

        // The shared intent is not cleared here, so extras left by earlier requests stay alongside
        // these two.
        intent.putExtra("sel_acc", "")
        intent.putExtra("Last", "0")
        ITSCore.payload = "0"
        val noHistory = rootView!!.findViewById<TextView>(R.id.no_history_text)
        noHistory.text = "Нет истории платежей!"
        lastOperationsList!!.visibility = View.GONE
        noHistory.visibility = View.GONE
        // The shimmer stays until status "0" or "1" stops it.
        shimmerLayout!!.visibility = View.VISIBLE
        shimmerLayout!!.startShimmer()
        // Hides whichever "more" control the variant uses while loading.
        if (StringChecks.isMatch("arvand") || StringChecks.isMatch("azizimoliya")) {
            showAllView!!.visibility = View.GONE
        } else {
            moreCard!!.visibility = View.GONE
        }

        CallSoap("get_User_Payment") { result ->
            try {
                // A non-numeric status throws NumberFormatException, which the catch below logs.
                when ((result[0].toInt())) {
                    -1 -> {
                        ITSCore.createStyledToast(
                            ITSCore.getCurrentActivity(),
                            result[1], Toast.LENGTH_LONG
                        ).show()
                        val serv = Intent(
                            ITSCore.getCurrentActivity(),
                            Splash::class.java
                        )
                        serv.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ITSCore.getCurrentActivity().startActivity(serv)
                    }

                    0 -> {
                        noHistory.visibility = View.VISIBLE
                        shimmerLayout!!.stopShimmer()
                        shimmerLayout!!.visibility = View.GONE
                        if (StringChecks.isMatch("arvand") || StringChecks.isMatch("azizimoliya")) {
                            showAllView!!.visibility = View.GONE
                        } else {
                            moreCard!!.visibility = View.GONE
                        }
                    }

                    1 -> {
                        noHistory.visibility = View.GONE
                        lastOperationsList!!.visibility = View.VISIBLE
                        if (StringChecks.isMatch("arvand") || StringChecks.isMatch("azizimoliya")) {
                            showAllView!!.visibility = View.VISIBLE
                        } else {
                            moreCard!!.visibility = View.VISIBLE
                        }

                        // The response replaces the full operations array used by row taps and by
                        // "show all".
                        lastOperations = JSONArray(result[1])
                        val listAdapter: OperationHistoryAdapter
                        // Three or fewer operations are listed whole with "more" hidden. For
                        // example, two operations give a two-row list and no "more".
                        if (lastOperations.length() <= 3) {
                            showAllView!!.visibility = View.GONE
                            if (moreCard != null) {
                                moreCard!!.visibility = View.GONE
                            } else {
                                moreImage!!.visibility = View.GONE
                            }
                            listAdapter = OperationHistoryAdapter(
                                ITSCore.getCurrentActivity(),
                                lastOperations
                            )
                        } else {
                            if (StringChecks.isMatch("arvand") || StringChecks.isMatch("azizimoliya")) {
                                showAllView!!.visibility = View.VISIBLE
                            }
                            if (moreCard != null) {
                                moreCard!!.visibility = View.VISIBLE
                            } else {
                                moreImage!!.visibility = View.VISIBLE
                            }
                            listAdapter =
                                OperationHistoryAdapter(
                                    ITSCore.getCurrentActivity(),
                                    takeFirstItems(lastOperations, 3)
                                )
                        }

                        lastOperationsList!!.adapter = listAdapter
                        // The block shows only if the adapter has rows, so status "1" with an
                        // empty array hides it.
                        if (lastOperationsList!!.adapter.count > 0) {
                            lastOperationsContainer!!.visibility = View.VISIBLE
                        } else {
                            lastOperationsContainer!!.visibility = View.GONE
                        }

                        shimmerLayout!!.stopShimmer()
                        shimmerLayout!!.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Rates are loaded from this callback, after the operations, and not straight from the
            // view setup.
            if (StringChecks.isNotMatch("ssb")) {
                loadCurrencyRates()
            }
        }
    }

    /**
     * Copies the first count elements into a new array. Both callers pass 3 only when the source
     * holds more than three, so every index read exists.
     */
    private fun takeFirstItems(js: JSONArray, count: Int): JSONArray {
        val array = JSONArray()
        for (i in 0..<count) {
            array.put(JsonUtils.optJsonObject(js, i))
        }
        return array
    }

    /**
     * Shows the cached banners under a title that falls back to a default. A cached but empty list
     * hides the title and the list. With no cache at all, their visibility is left as the layout
     * sets it.
     */
    private fun loadBanners() {
        val title: TextView = rootView!!.findViewById<TextView>(R.id.showcase_title)
        title.text = ITSCore.getLocalizedStringOrDefault(607, "Витрина")
        val newsRecycler = rootView!!.findViewById<RecyclerView>(R.id.showcase_recycler)

        try {
            if (ITSCore.getDatabase().exists("banners")) {
                val cachedBanners =
                    ITSCore.getDatabase().getObject("banners", JSONArray::class.java)
                if (cachedBanners.length() > 0) {
                    title.visibility = View.VISIBLE
                    newsRecycler.visibility = View.VISIBLE
                    newsRecycler.setAdapter(BannerAdapter(requireContext(), cachedBanners!!))
                } else {
                    title.visibility = View.GONE
                    newsRecycler.visibility = View.GONE
                }
            }
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
    }

    /**
     * Shown only when the PaymentByNumber setting is present. The button looks up the template
     * with that id and opens the search screen with it as a string.
     */
    private fun setupPaymentByNumber() {
        if (ITSCore.getSetting("PaymentByNumber") != null) {
            val phoneCard = rootView!!.findViewById<CardView>(R.id.pay_by_number_card)

            try {
                phoneCard.visibility = View.VISIBLE
                rootView!!.findViewById<TextView>(R.id.pay_by_number_title).text =
                    ITSCore.getLocalizedStringOrDefault(789, "Оплата по номер")
                rootView!!.findViewById<TextView>(R.id.pay_by_number_input).hint = ITSCore.getLocalizedStringOrDefault(790, "Введите номер или имя")

                val payButton = rootView!!.findViewById<LinearLayout>(R.id.pay_by_number_button)
                payButton.setOnClickListener {
                    val item = TemplateIndex().findById(ITSCore.getSetting("PaymentByNumber"))
                    Log.e("initPayPhoneNumber: ", item.toString())
                    val intent =
                        Intent(
                            requireContext(),
                            SearchPayByNumActivity::class.java
                        )
                    intent.putExtra("data", item.toString())
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds the card list from the cached draftText with the same filters as loadDepositList:
     * Type "66" is skipped, and a card is kept when is_Hide_Main_Screen is "0", null or missing.
     * An empty cache changes nothing. A parse error part-way through leaves the cards added so
     * far.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun reloadDepositCards() {
        try {
            val cardVisible = preferences!!.getBoolean("card_visible", true)
            if (ChatState.draftText != "") {
                depositCards.clear()
                val array: JSONArray = JSONArray(ChatState.draftText)
                for (i in 0..<array.length()) {
                    val obj = JsonUtils.optJsonObject(array, i)
                    if ("66" == JsonUtils.optString(obj, "Type")) continue
                    // The flag is replaced on the cached object itself, so the current preference
                    // wins over any value stored earlier.
                    obj.remove("isCardVisible")
                    obj.put("isCardVisible", cardVisible)
                    if ((obj.has("is_Hide_Main_Screen") && (obj.isNull("is_Hide_Main_Screen")
                                    .not()))
                    ) {
                        if ((JsonUtils.optString(JsonUtils.optJsonObject(array, i), "is_Hide_Main_Screen") == "0")) {
                            depositCards.add(obj)
                        }
                    } else {
                        depositCards.add(obj)
                    }
                }
                cardAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the deposits again after a settings change and rebuilds the cards through
     * reloadDepositCards from the new cache. Status "-1" restarts at Splash. The spinner is
     * stopped in every case.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshDepositList() {
        preferences!!.getBoolean("card_visible", true)
        // As in loadDepositList, clearing the extras first drops the Account, Parameter and Value
        // values just sent by setAccountSetting.
        ITSCore.getCurrentActivity().getIntent().replaceExtras(Bundle())
        ITSCore.getCurrentActivity().getIntent().putExtra("account", "")
        ITSCore.getCurrentActivity().getIntent().putExtra("type", "ALL")
        ITSCore.getCurrentActivity().getIntent().putExtra("status", "A")

        CallSoap("get_Deposit_List") { result ->
            if ((result[0] == "1")) {
                if (result[1] != null && result[1] != "null" && (result[1] != "")) {
                    depositCards.clear()
                    // The cache is updated first, because reloadDepositCards reads only from
                    // draftText.
                    ChatState.draftText = result[1]!!
                    reloadDepositCards()
                    cardAdapter!!.notifyDataSetChanged()
                    (ITSCore.getCurrentActivity() as MainActivity).refreshDeposits()
                }
            } else if (result[0] == "-1") {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ITSCore.getCurrentActivity().startActivity(intent)
                ITSCore.getCurrentActivity().finish()
            } else {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
            }
            swipeRefresh!!.isRefreshing = false
        }
    }

    companion object {
        /**
         * Keeps a deposit when its Type differs from an entry in types, checking entries in order
         * and stopping at the first difference, so each deposit is added at most once. For
         * example, with types ["66"], Type "66" is dropped and Type "10" is kept. Empty types keep
         * nothing, and invalid JSON returns whatever was added before the error.
         */
        fun filterDepositList(depositList: String?, types: Array<String>): JSONArray {
            val filteredList = JSONArray()
            try {
                val originalList = JSONArray(depositList)
                for (i in 0..<originalList.length()) {
                    for (type in types) {
                        if (type != JsonUtils.optString(JsonUtils.optJsonObject(originalList, i), "Type")) {
                            filteredList.put(originalList.get(i))
                            break
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return filteredList
        }

        /**
         * Opens the screen that PaymentRouter builds for a service, using request code 0 on the
         * current activity. A null intent does nothing, and any error is only logged.
         */
        fun openDepositDetails(jsonObject: JSONObject) {
            try {
                val intent = PaymentRouter.buildIntent(ITSCore.getCurrentActivity(), jsonObject)
                if (intent != null)
                {
                    ITSCore.getCurrentActivity().startActivityForResult(intent, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
