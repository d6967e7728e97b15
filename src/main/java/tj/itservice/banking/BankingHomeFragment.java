/*
 * Shows the bank products home screen: localized titles, buttons and tabs for loans and deposits,
 * and lists of loans, deposits and overdrafts filled from three server calls. loadAll starts a
 * chain in which the loan reply starts the deposit request and the deposit reply starts the
 * overdraft request, so the calls run one after another. Service groups are built at once from
 * ChatState.dialogSubtitle. isLoading lets loadAll run once until a swipe refresh clears it. Each
 * list's rows open a detail screen, and the calculator buttons open CalculateActivity in credit or
 * deposit mode.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import accounts.UserProfile;
import payment.launcher.PaymentRouter;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.adapter.LoanAdapter;
import tj.itservice.banking.adapter.PaymentGridAdapter;
import tj.itservice.banking.calculate.CalculateActivity;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.loan.LoanActivity;
import tj.itservice.banking.overdraft.OverdraftListActivity;
import tj.itservice.banking.view.ExpandableHeightGridView;

@SuppressLint("ValidFragment")
public class BankingHomeFragment extends Fragment {

    /**
     * Inflated layout that every other method looks its views up in, so onCreateView must set it
     * before any of them runs.
     */
    View rootView;
    Rect windowFrame;
    ProgressDialog progressDialog;
    /**
     * Guard for loadAll. It is true once a load has started or for unregistered users, and is
     * cleared only by a swipe refresh.
     */
    Boolean isLoading = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bankservice, container, false);
        TextView title = rootView.findViewById(R.id.ViewTitle);
        title.setText(ITSCore.getLocalizedString(275));
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        windowFrame = new Rect();
        // Fills windowFrame with the visible part of the window, the area left after system
        // decorations such as the status bar.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.SwipeRefreshLayout);
        // The spinner is stopped at once, not when data arrives; the per-list indicators show
        // progress instead.
        swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh(swipeRefresh));
        swipeRefresh.setColorSchemeResources(R.color.sf_blue_mid, R.color.sf_green);
        ((TextView) rootView.findViewById(R.id.AccountTitle)).setText(ITSCore.getLocalizedString(62));
        ((TextView) rootView.findViewById(R.id.LoanTitle)).setText(ITSCore.getLocalizedString(66));
        ((TextView) rootView.findViewById(R.id.DepositTitle)).setText(ITSCore.getLocalizedString(557));

        try {
            // Only a registration value of exactly "1" wires the buttons, tabs and calculators
            // below; any other value leaves a screen with titles only.
            if (!UserProfile.INSTANCE.getRegistration().equals("1")) {
                // Mark as loaded so loadAll() does nothing
                isLoading = true;
                return rootView;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If reading the registration fails, the bare view is returned and isLoading stays
            // false, so loadAll is not blocked.
            return rootView;
        }

        Button btnLoans = rootView.findViewById(R.id.AllLoansButton);
        btnLoans.setText(ITSCore.getLocalizedString(308));
        btnLoans.setOnClickListener(v -> openLoans(v));

        Button btnDeposits = rootView.findViewById(R.id.AllDepositsButton);
        btnDeposits.setText(ITSCore.getLocalizedString(309));
        btnDeposits.setOnClickListener(v -> openDeposits(v));

        Button btnOverdrafts = rootView.findViewById(R.id.MyDepositsButton);
        btnOverdrafts.setText(ITSCore.getLocalizedString(558));
        btnOverdrafts.setOnClickListener(v -> openOverdrafts(v));

        Button btnLocations = rootView.findViewById(R.id.LocationsButton);
        btnLocations.setOnClickListener(v -> openLocations(v));

        ImageView btnHistoryCreditInfo = rootView.findViewById(R.id.HistoryCreditInfo);
        TextView servicesTitle = rootView.findViewById(R.id.ServicesTitle);
        servicesTitle.setText(ITSCore.getLocalizedString(274));
        // The lists stay empty here; they are filled only when loadAll runs.
        setupTabs();
        setupCalculatorButtons();
        return rootView;
    }

    private void onSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        // Clearing isLoading before loadAll is what lets the refresh reload; without it loadAll
        // would return at once.
        swipeRefresh.setRefreshing(false);
        isLoading = false;
        loadAll();
    }

    private void openLoans(View v) {
        startActivity(new Intent(getContext(), LoanActivity.class));
    }

    private void openDeposits(View v) {
        startActivity(new Intent(getContext(), DepositAct.class));
    }

    private void openOverdrafts(View v) {
        Intent intent = new Intent(ITSCore.getCurrentActivity(), OverdraftListActivity.class);
        intent.putExtra("mode", "default");
        intent.putExtra("title", ITSCore.getLocalizedString(557));
        startActivity(intent);
    }

    private void openLocations(View v) {
        startActivity(new Intent(ITSCore.getCurrentActivity(), LocationActivity.class));
    }

    private void populateServiceGroups() {
        try {
            // ChatState.dialogSubtitle must hold a JSON array of groups. On a parse error the
            // exception is logged and the container keeps its old views, since removeAllViews has
            // not run yet.
            JSONArray dataChat = new JSONArray(ChatState.dialogSubtitle);
            LinearLayout groupsContainer = rootView.findViewById(R.id.ServiceGroupsLayout);
            groupsContainer.removeAllViews();

            for (int i = 0; i < dataChat.length(); i++) {
                // isNull is true both for a missing "Child" key and for JSON null, so such groups
                // get no view.
                if (!dataChat.getJSONObject(i).isNull("Child")) {
                    View groupView = ((RelativeLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.view_payment_group, null, false));
                    ((TextView) groupView.findViewById(R.id.txtTitle))
                            .setText(dataChat.getJSONObject(i).getString("Name"));
                    ImageView groupIcon = groupView.findViewById(R.id.GroupImage);
                    Glide.with(getContext()).load(dataChat.getJSONObject(i).getString("Icon")).into(groupIcon);
                    ExpandableHeightGridView grid = groupView.findViewById(R.id.GridView);
                    grid.setExpanded(true);
                    // The same filtered array backs the adapter and both listeners, so a grid
                    // position indexes the item that was drawn there.
                    final JSONArray children = GroupPaymentActivity.filterVisibleItems(dataChat.getJSONObject(i).getJSONArray("Child"));
                    grid.setAdapter(new PaymentGridAdapter(getContext(), children, true,
                            position -> openService(children, position)));
                    // Long click shows service name as Toast
                    grid.setOnItemLongClickListener((parent, view, position, id) ->
                            showServiceName(children, parent, view, position, id));
                    groupsContainer.addView(groupView);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupTabs() {
        TabLayout tabLayout = rootView.findViewById(R.id.BankProductTabs);
        tabLayout.setVisibility(View.VISIBLE);

        TabLayout.Tab loanTab = tabLayout.newTab();
        loanTab.setText(ITSCore.getLocalizedString(306));
        tabLayout.addTab(loanTab);

        TabLayout.Tab depositTab = tabLayout.newTab();
        depositTab.setText(ITSCore.getLocalizedString(307));
        tabLayout.addTab(depositTab);

        final ViewFlipper productsFlipper = rootView.findViewById(R.id.ProductsFlipper);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 shows flipper child 1 and position 1 shows child 2; child 0 is
                // never reached from the tabs.
                productsFlipper.setDisplayedChild(tabLayout.getSelectedTabPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        // If tab 1 is not already selected, select() runs onTabSelected and the flipper moves on
        // to child 2.
        productsFlipper.setDisplayedChild(1);
        tabLayout.getTabAt(1).select();

    }

    private void loadDeposits() {
        final ListView depositList = rootView.findViewById(R.id.DepositList);
        if (getActivity() != null) {
            // Clears every extra on the current activity's intent before the deposit extras go on.
            // When that is the host's intent, "isOld" from loadLoans is dropped too.
            ITSCore.getCurrentActivity().getIntent().replaceExtras(new Bundle());
            ITSCore.getCurrentActivity().getIntent().putExtra("account", "");
            getActivity().getIntent().putExtra("type", "66");
            getActivity().getIntent().putExtra("status", "A");
            rootView.findViewById(R.id.DepositIndicator).setVisibility(View.VISIBLE);
            // The reply goes to handleDepositList, which then starts the overdraft request.
            new CallSoap("get_Deposit_List", result -> handleDepositList(depositList, result));
        }
    }

    private void loadLoans() {
        final ListView creditList = rootView.findViewById(R.id.CreditList);
        // The extra is put on the host activity's intent before the request object is created.
        getActivity().getIntent().putExtra("isOld", "02");
        rootView.findViewById(R.id.CreditIndicator).setVisibility(View.VISIBLE);
        // handleLoanList receives the reply and starts loadDeposits whatever the status.
        new CallSoap("get_Loan_List", result -> handleLoanList(creditList, result));
    }

    private void loadOverdrafts() {
        // Returns early when the fragment is detached, ending the chain without showing the
        // indicator.
        if (getActivity() == null) return;
        final ListView overdraftList = rootView.findViewById(R.id.OverdraftList);
        getActivity().getIntent().putExtra("Status", "2");
        rootView.findViewById(R.id.OverdraftIndicator).setVisibility(View.VISIBLE);
        new CallSoap("get_Overdraft_List", result -> handleOverdraftList(overdraftList, result));
    }

    private void handleDepositList(ListView listView, String[] response) {
        rootView.findViewById(R.id.DepositIndicator).setVisibility(View.GONE);
        // The overdraft request starts before this reply is examined, so it runs even when the
        // deposit status is an error or unparsed.
        loadOverdrafts();
        // Status -2 shows the server text in response[1] and 1 fills the list. Any other value,
        // including 0 from a bad status, leaves the list as it was.
        switch (parseStatus(response[0])) {
            case -2:
                ITSCore.createStyledToast(getContext(), response[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                try {
                    final JSONArray depositArray = new JSONArray(response[1]);
                    listView.setAdapter(new LoanAdapter(getContext(), depositArray, R.drawable.money_deposit, "loan"));
                    listView.setOnItemClickListener((parent, view, position, id) ->
                            openDepositInfo(depositArray, parent, view, position, id));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void openDepositInfo(JSONArray depositArray, AdapterView<?> parent, View view, int position, long id) {
        try {
            // If the row lacks Account, Mnemonic or Type, the exception is logged and DepositInfo
            // is not started.
            String account = depositArray.getJSONObject(position).getString("Account");
            Intent intent = new Intent(getContext(), DepositInfo.class);
            intent.putExtra("app", account);
            // The whole row goes along as JSON text, so the receiver has every field and not only
            // those copied singly.
            intent.putExtra("data", String.valueOf(depositArray.getJSONObject(position)));
            intent.putExtra("mnemonic", depositArray.getJSONObject(position).getString("Mnemonic"));
            intent.putExtra("type", depositArray.getJSONObject(position).getString("Type"));
            startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void handleLoanList(ListView listView, String[] response) {
        rootView.findViewById(R.id.CreditIndicator).setVisibility(View.GONE);
        // Called before the status check, so deposits are requested even if the loan reply failed.
        loadDeposits();
        switch (parseStatus(response[0])) {
            case -2:
                ITSCore.createStyledToast(getContext(), response[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                try {
                    JSONArray loanArray = new JSONArray(response[1]);
                    listView.setAdapter(new LoanAdapter(rootView.getContext(), loanArray, R.drawable.depo24, "loan"));
                    // The listener keeps this array, so a tap at position n opens row n of the
                    // latest loan reply.
                    listView.setOnItemClickListener(new CreditInfoClickListener(this, loanArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Turns the status text into a number. Text that is not an integer, or null, becomes 0: "1"
     * gives 1, "-2" gives -2 and "OK" gives 0.
     */
    private static int parseStatus(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void handleOverdraftList(ListView listView, String[] response) {
        rootView.findViewById(R.id.OverdraftIndicator).setVisibility(View.GONE);
        // Last step of the chain; nothing further is started from here.
        switch (parseStatus(response[0])) {
            case -2:
                ITSCore.createStyledToast(getContext(), response[1], Toast.LENGTH_LONG).show();
                break;
            case 1:
                try {
                    JSONArray overdraftArray = new JSONArray(response[1]);
                    listView.setAdapter(new LoanAdapter(rootView.getContext(), overdraftArray, R.drawable.all_accounts, "loan"));
                    listView.setOnItemClickListener(new OverdraftInfoClickListener(this, overdraftArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setupCalculatorButtons() {
        Button btnCredit = rootView.findViewById(R.id.CreditCalculate);
        btnCredit.setText(ITSCore.getLocalizedString(776));
        btnCredit.setOnClickListener(v -> openCreditCalculator(v));

        Button btnDeposit = rootView.findViewById(R.id.DepositCalculate);
        btnDeposit.setText(ITSCore.getLocalizedString(777));
        btnDeposit.setOnClickListener(v -> openDepositCalculator(v));

        // Both buttons are shown only after their text and listeners are set.
        btnCredit.setVisibility(View.VISIBLE);
        btnDeposit.setVisibility(View.VISIBLE);
    }

    private void openCreditCalculator(View v) {
        // requireContext throws if the fragment is detached when the click arrives, instead of
        // passing a null context.
        Intent intent = new Intent(requireContext(), CalculateActivity.class);
        intent.putExtra("type", "credit");
        startActivity(intent);
    }

    private void openDepositCalculator(View v) {
        Intent intent = new Intent(requireContext(), CalculateActivity.class);
        intent.putExtra("type", "deposit");
        startActivity(intent);
    }

    /** Loads loans (then deposits and overdrafts) and the service groups, once until refreshed */
    public void loadAll() {
        // Second and later calls do nothing until onSwipeRefresh clears the flag.
        if (isLoading) return;

        isLoading = true;
        // Starts the loan, deposit and overdraft chain. The service groups are built right after
        // from data already in ChatState, without waiting for any reply.
        loadLoans();
        populateServiceGroups();
    }

    // --- Service group navigation ---

    private void openService(JSONArray items, int position) {
        try {
            // A null intent from PaymentRouter means nothing is started. Request code 1 ties the
            // result to this fragment.
            Intent intent = PaymentRouter.INSTANCE.buildIntent(requireContext(), items.getJSONObject(position));
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean showServiceName(JSONArray items, AdapterView<?> parent, View view, int position, long id) {
        try {
            ITSCore.createStyledToast(getContext(), items.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returning false reports the long click as not consumed.
        return false;
    }

}
