/*
 * Runs the signed-in main screen. It keeps four tab fragments and a help fragment in one container
 * and switches between them by hiding and showing, so each keeps its state. The bottom bar, the
 * right-side drawer and the toolbar items all route into the same switching and launching code.
 * onCreate adds the fragments with tags "1" to "5", starts PIN setup when a token is stored
 * without a PIN, registers for push messages and asks for permissions; the refresh methods later
 * look fragments up by those tags. All switches share currentFragment, and
 * ChatState.placeholderResId records the last tapped tab so the back key returns to home first and
 * leaves only on a second press within two seconds.
 */
package tj.itservice.banking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.access.PinCodeActivity;
import tj.itservice.banking.access.PinCodeFragment;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.beforelogin.HelpFragment;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.identification_and_limit.IdentificationOptionActivity;
import tj.itservice.banking.identification_and_limit.WebIdentificationActivity;
import tj.itservice.banking.identification_and_limit.limit.LimitActivity;
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity;
import tj.itservice.banking.queue.QueueApplicationActivity;
import tj.itservice.banking.settings.NewSettings;
import tj.itservice.banking.utils.OtherUtils;
import tj.itservice.banking.utils.ImageUtils;

public class MainActivity extends AppCompatActivity {
    FragmentDrawer drawer;
    BottomNavigationView bottomNav;
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the options menu has been inflated.
     */
    public MenuItem notificationItem;
    /**
     * Assigned in onCreateOptionsMenu; updateCardIcon and toggleCardVisible dereference it, so
     * they must not run before the menu exists.
     */
    MenuItem cardItem;
    DrawerLayout drawerLayout;

    /**
     * The five panels are created with the activity and live for its whole life; onCreate adds
     * them under tags "1" (home) to "5" (help).
     */
    final Fragment homeFragment = new DashboardFragment();
    final Fragment fragmentTwo = new DepositListFragment();
    final Fragment fragmentThree = new PaymentServicesFragment();
    final Fragment fragmentFour = new BankingHomeFragment();
    public HelpFragment supportFragment = new HelpFragment();
    /**
     * The single manager used for every add, hide and show transaction and for the tag lookups in
     * the refresh methods.
     */
    final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Every switch passes this field first as the outgoing fragment, so it must always name the
     * fragment shown last (a tab or the help panel). It starts as homeFragment because that is the
     * fragment added last in onCreate.
     */
    Fragment currentFragment = homeFragment;
    Vibrator vibrator;
    TextView bankNameView;
    String pinObligatory;
    /**
     * Created in onCreate as non-cancelable; it is shown before the identification request and
     * dismissed only in onIdentificationResult.
     */
    ProgressDialog progressDialog;
    /**
     * Set by the first back press on the home tab and cleared by resetBackPress 2000 ms later; a
     * second press while it is true leaves the screen.
     */
    boolean backPressedOnce=false;
    public boolean pendingFlag=false;

    /**
     * Each tab branch hides whatever currentFragment names, shows its own fragment and then
     * updates currentFragment, so the field keeps naming the visible panel.
     */
    public NavigationBarView.OnItemSelectedListener navigationListener = new NavigationBarView.OnItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Stored before the branches for every tapped item; onKeyDown compares it with the home id
        // to decide what back does.
        ChatState.placeholderResId = item.getItemId();
        // Makes tabs checkable again, undoing the help panel's unchecked state so the tapped tab
        // shows as selected.
        bottomNav.getMenu().setGroupCheckable(0,true,true);
        if (item.getItemId() == R.id.navigation_home) {
            fragmentManager.beginTransaction().hide(currentFragment).show(homeFragment).commit();
            currentFragment = homeFragment;
        }
        if (item.getItemId() == R.id.navigation_deposits) {
            fragmentManager.beginTransaction().hide(currentFragment).show(fragmentTwo).commit();
            currentFragment = fragmentTwo;
        }
        // The QR item opens the scanner instead of a panel; returning false keeps the previous tab
        // marked as selected and leaves currentFragment unchanged.
        if (item.getItemId() == R.id.navigation_qr_scan) {
            startQrScan();
            return false;
        }
        if (item.getItemId() == R.id.navigation_payments) {
            fragmentManager.beginTransaction().hide(currentFragment).show(fragmentThree).commit();
            currentFragment = fragmentThree;
        }
        // The banking tab calls loadAll on every selection, not just the first, so its data is
        // reloaded each time it is chosen.
        if (item.getItemId() == R.id.navigation_banking) {
            fragmentManager.beginTransaction().hide(currentFragment).show(fragmentFour).commit();
            currentFragment = fragmentFour;
            ((BankingHomeFragment) currentFragment).loadAll();
        }
        // True tells the bar to mark the tapped item as selected.
        return true;
        }

    };

    @SuppressLint("SetTextI18n")
    private void handleMenuAction(String tag) {
        switch (tag) {
            case "appRate":
                final String appPackageName = getPackageName();

                // The store app is tried first; when no activity can handle the market scheme, the
                // same package page opens in a browser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case "location":
                startActivity(new Intent(this, LocationActivity.class));
                break;
            case "referral":
                // openReferral is passed as the callback; when it runs, it drops the referral
                // entry and rebuilds the drawer list.
                ProfileActivity.showReferral(this::openReferral);
                break;
            case "Template":
                Intent Templates = new Intent(this, TemplateList.class);
                Templates.putExtra("title", ITSCore.getLocalizedString(131));
                startActivity(Templates);
                break;
            case "Identification":
                // The dialog blocks input until onIdentificationResult dismisses it.
                progressDialog.show();
                new CallSoap("check_identification_Request", this::onIdentificationResult);
                break;
            case "employeeIdentification":
                Intent employeeIdentification = new Intent(this, WebIdentificationActivity.class);
                employeeIdentification.putExtra("title", ITSCore.getLocalizedString(565));
                employeeIdentification.putExtra("url", ITSCore.getSetting("IdentificationURL"));
                employeeIdentification.putExtra("success_url", "success");
                // Request code 40; onActivityResult acts only on codes 0 and 1.
                startActivityForResult(employeeIdentification, 40);
                break;
            case "employeeIdentificationCard":
                // Any exception while reading the card title or setting is printed, and in that
                // case no screen opens.
                try {
                    Log.e("displayView: ", ITSCore.getSetting("IdentificationCard"));
                    Intent employeeIdentificationCard = new Intent(this, WebIdentificationActivity.class);
                    employeeIdentificationCard.putExtra("title", ITSCore.employeeCard.getString("Title"));
                    employeeIdentificationCard.putExtra("url", ITSCore.getSetting("IdentificationCard"));
                    employeeIdentificationCard.putExtra("success_url", "success");
                    startActivityForResult(employeeIdentificationCard, 40);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Limit":
                startActivity(new Intent(this, LimitActivity.class));
                break;
            case "queue":
                startActivity(new Intent(this, QueueApplicationActivity.class));
                break;
            case "oferta":
                ITSCore.getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ITSCore.getSetting("Oferta_URL"))));
                break;
            case "report":
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case "products":
                startActivity(new Intent(this, InfoProduct.class));
                break;
            case "myQrCode":
                showQrCode();
                break;
            case "clear_cache":
                ITSCore.clearCache();
                break;
            case "logout":
                ITSCore.logout();
                break;
            case "profile":
                // Request code 1 with result code 1 makes onActivityResult refresh the drawer
                // header; the settings screen below uses the same code.
                startActivityForResult(new Intent(this, ProfileActivity.class), 1);
                break;
            case "settings":
                Intent settingsIntent = new Intent(this, NewSettings.class);
                settingsIntent.putExtra("title", ITSCore.getLocalizedString(259));
                startActivityForResult(settingsIntent, 1);
                break;
            case "support":
                // No tab looks selected while help is shown; the next tab chosen hides it.
                supportFragment.setOpenedFromMain(true);
                fragmentManager.beginTransaction().hide(currentFragment).show(supportFragment).commit();
                currentFragment = supportFragment;
                bottomNav.getMenu().setGroupCheckable(0,false,true);
                break;
        }
    }

    /**
     * Expects at least one element: result[0] is forwarded unchanged as the "code" extra of the
     * identification options screen.
     */
    private void onIdentificationResult(String[] result) {
        progressDialog.dismiss();
        final String code = result[0];
        Intent intent = new Intent(MainActivity.this, IdentificationOptionActivity.class);
        intent.putExtra("code", code);
        MainActivity.this.startActivity(intent);
    }

    /**
     * The drawer list is rebuilt after the removal so the referral entry no longer appears.
     */
    private void openReferral() {
        drawer.removeMenuItem("referral");
        drawer.initMenuAdapter();
    }

    /**
     * Three cases: text decoded by the scanner, text returned by the capture activity in a
     * "qrResult" extra, or cancellation, which is only logged. An intent that has no such extra
     * gets a toast.
     */
    private void onScanResult(ScanIntentResult result) {
        if (result.getContents() != null) {
            ITSCore.handleQrResult(result.getContents(), "0");
        }else if (result.getOriginalIntent() != null) {
            if (result.getOriginalIntent().hasExtra("qrResult")) {
                ITSCore.handleQrResult(result.getOriginalIntent().getStringExtra("qrResult"), "0");
            }else{
                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(485), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("barcodeLauncher_Scanned", "Cancelled");
        }
    }

    /**
     * Used as the positive button of the PIN prompt in onCreate; both parameters are ignored.
     */
    private void openPinCreation(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(this, PinCodeActivity.class);
        intent.putExtra("mode", PinCodeFragment.PinMode.CREATE.name());
        startActivity(intent);
    }

    private void onDrawerItemClick(View view, int position) {
        // Every drawer item view must carry a non-null tag, because toString is called on it
        // directly.
        handleMenuAction(view.getTag().toString());
    }

    private void resetBackPress() {
        backPressedOnce=false;
    }


    /**
     * Parses ChatState.draftText as a JSON array of deposit entries and uses the first entry whose
     * Type is "67". The QR payload holds that entry's Account and Mnemonic, with Card_Number, Sum
     * and Purpose left empty. If nothing matches, no dialog appears; parse or encoding errors are
     * only printed.
     */
    private void showQrCode() {
        try {
            JSONArray deposits = new JSONArray(ChatState.draftText);
            for (int x = 0; x < deposits.length(); x++) {
                if (deposits.getJSONObject(x).getString("Type").equals("67")) {
                    final String account = deposits.getJSONObject(x).getString("Account");
                    String mnemonic = deposits.getJSONObject(x).getString("Mnemonic");
                    // Создаем объект JSON с данными для QR-кода
                    JSONObject additional_data = new JSONObject();
                    additional_data.put("Account", account);
                    additional_data.put("Card_Number", "");
                    additional_data.put("Sum", "");
                    additional_data.put("Mnemonic", mnemonic);
                    additional_data.put("Purpose", "");

                    AlertDialog alertDialog;

                    ImageView imageView = new ImageView(this);
                    // The same bitmap is both shown in the dialog and shared by the negative
                    // button, with the account passed as the last argument of shareBitmap.
                    Bitmap toQR = ITSCore.generateQrBitmap(additional_data.toString());
                    imageView.setImageBitmap(toQR);
                    imageView.setAdjustViewBounds(true);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                    alertDialog = alertDialogBuilder
                            .setTitle(ITSCore.getLocalizedString(539))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int buttonId) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(ITSCore.getLocalizedString(213), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int buttonId) {
                                    ImageUtils.INSTANCE.shareBitmap(toQR, MainActivity.this,null,account);
                                    dialog.dismiss();
                                }
                            })
                            .setView(imageView)
                            .create();
                    alertDialog.show();
                    // Sizing happens after show(): the width becomes 80% of the current activity's
                    // visible frame, for example 1080 px gives (int)(1080 * 0.8f) = 864 px, while
                    // the height wraps the content.
                    final Window window = alertDialog.getWindow();
                    Rect displayRectangle = new Rect();
                    Window windowG = ITSCore.getCurrentActivity().getWindow();
                    windowG.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    window.setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
                    // Stops at the first matching entry, so at most one dialog opens per call.
                    break;
                }
            }
        } catch (JSONException | WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags "1" and "2" are the dashboard and deposit list added in onCreate; a lookup that returns
     * null is skipped, so the call does no harm before they exist.
     */
    public void refreshFragments() {
        DashboardFragment dash = ((DashboardFragment) fragmentManager.findFragmentByTag("1"));
        if (dash != null) {
            dash.reloadDepositCards();
        }
        DepositListFragment builds = ((DepositListFragment) fragmentManager.findFragmentByTag("2"));
        if (builds != null) {
            builds.refresh();
        }
    }

    /** The dashboard has a new account list: the deposits tab shows it (tag "2", when added). */
    public void refreshDeposits() {
        DepositListFragment deposits = ((DepositListFragment) fragmentManager.findFragmentByTag("2"));
        if (deposits != null) {
            deposits.refresh();
        }
    }

    /**
     * Unlike the methods above, this one does not check for null, so it relies on the fragment
     * tagged "3" having been added by onCreate.
     */
    public void refreshCardFragment() {
        PaymentServicesFragment ps = ((PaymentServicesFragment) fragmentManager.findFragmentByTag("3"));
        ps.loadServices(true);
    }

    void updateCardIcon() {
        // "card_visible" in the "main" preferences defaults to true, so the visible icon shows
        // until the user toggles it.
        SharedPreferences sharedPreferences =ITSCore.getCurrentActivity().getSharedPreferences("main", MODE_PRIVATE);
        boolean card_visible = sharedPreferences.getBoolean("card_visible", true);
        if (card_visible) {
            cardItem.setIcon(R.drawable.ic_card_visible);
        } else {
            cardItem.setIcon(R.drawable.ic_card_hidden);
        }
    }

    /**
     * The options lock QR-only decoding on the first camera, with beep and barcode image on, in
     * the app's own capture activity.
     */
    public void startQrScan() {


        ScanOptions options = new ScanOptions();

        options.setOrientationLocked(false).setDesiredBarcodeFormats(ScanOptions.QR_CODE).setCameraId(0).setBeepEnabled(true).setBarcodeImageEnabled(true).setCaptureActivity(CustomScannerActivity.class);
        // On Android 10 and lower, the camera and external-storage read permissions are checked
        // first. If either is missing they are requested with code 2 and no scan starts;
        // onRequestPermissionsResult handles that code. Newer versions launch the scanner
        // directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE };
            if(!ITSCore.hasPermissions(ITSCore.getCurrentActivity(), permissions)){
                ActivityCompat.requestPermissions(ITSCore.getCurrentActivity(), permissions, 2);
            }else {
                scanLauncher.launch(options);
            }
        }else{
            scanLauncher.launch(options);
        }
    }

    /**
     * Flips "card_visible", sets the icon for the new state, writes the value asynchronously with
     * apply, and then reloads the dashboard and deposit list so they pick up the change.
     */
    public void toggleCardVisible() {
        SharedPreferences sharedPreferences = ITSCore.getCurrentActivity().getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = ITSCore.getCurrentActivity().getSharedPreferences("main", MODE_PRIVATE).edit();
        boolean card_visible = sharedPreferences.getBoolean("card_visible", true);
        if (card_visible) {
            cardItem.setIcon(R.drawable.ic_card_hidden);
            editor.putBoolean("card_visible", false);
        } else {
            cardItem.setIcon(R.drawable.ic_card_visible);
            editor.putBoolean("card_visible", true);
        }
        editor.apply();
        refreshFragments();
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * activity-result registration requires; results arrive in onScanResult.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(), this::onScanResult);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Profile and settings are started with code 1; a result code of 1 from either refreshes
        // the drawer header views.
        if (requestCode == 1 && resultCode == 1) {
            drawer.updateHeaderViews();
        }
        if (data != null) {
            // A non-null result for request code 0 with result code 1 (RESULT_FIRST_USER) or 2 is
            // passed on to this activity's caller with the same code, and this activity then
            // closes.
            if (requestCode == 0 && (resultCode == RESULT_FIRST_USER | resultCode == 2)) {
                Intent returnIntent = new Intent();
                setResult(resultCode, returnIntent);
                finish();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must come before the calls below that go through ITSCore.getCurrentActivity (dialog
        // sizing, preference reads, permission checks).
        ITSCore.setCurrentActivity(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);

        ImageView logo = findViewById(R.id.toolbar_logo);

        // PIN setup is offered only when an access token is stored but no PIN is.
        if (ITSCore.secureStorage.hasSetting("Access_Token")
                && !ITSCore.secureStorage.hasSetting("pin")){
            try {
                // If reading the setting throws, pinObligatory stays null and the optional dialog
                // branch below is taken.
                pinObligatory = ITSCore.getSetting("PinObligatory");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the value "1" forces the PIN creation screen; any other value, or none, shows a
            // non-cancelable prompt whose negative button does nothing.
            if (pinObligatory != null && pinObligatory.equals("1")) {
                Intent intent = new Intent(this, PinCodeActivity.class);
                intent.putExtra("mode", PinCodeFragment.PinMode.CREATE.name());
                startActivity(intent);
            } else {
                AlertDialog alertDialog;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                alertDialog = alertDialogBuilder.setTitle("PIN-code")
                        .setCancelable(false)
                        .setMessage(ITSCore.getLocalizedString(256))
                        .setPositiveButton(ITSCore.getLocalizedString(73), (dialogInterface, i) -> openPinCreation(dialogInterface, i))
                        .setNegativeButton(ITSCore.getLocalizedString(74), (dialogInterface, i) -> {
                        }).create();
                alertDialog.show();
                // Sized after show() to 80% of the visible frame width, the same way as the QR
                // dialog.
                final Window window = alertDialog.getWindow();
                Rect displayRectangle = new Rect();
                Window windowG = ITSCore.getCurrentActivity().getWindow();
                windowG.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                window.setLayout((int) (displayRectangle.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        // The title is empty because the bank name goes into the toolbar's own title view just
        // below.
        actionBar.setTitle("");
        bankNameView = toolbar.findViewById(R.id.toolbar_title);
        String bankName = ITSCore.getSetting("Bank_Name");
        bankNameView.setText(bankName);

        bottomNav = findViewById(R.id.bottom_navigation);
        // The QR tab stays in the bar's menu but is hidden; scanning starts from startQrScan.
        MenuItem myMenuItem = bottomNav.getMenu().findItem(R.id.navigation_qr_scan);
        myMenuItem.setVisible(false);

        // One title per menu position, in menu order; the third is empty.
        OtherUtils.INSTANCE.setMenuTitles(bottomNav,new String[]{
                ITSCore.getLocalizedString(273), ITSCore.getLocalizedString(64), "", ITSCore.getLocalizedString(40), ITSCore.getLocalizedString(274)});

        // Теги "1"-"5" используются для поиска фрагментов через findFragmentByTag
        fragmentManager.beginTransaction().add(R.id.fragment_container, supportFragment,"5").hide(supportFragment).commit();
        // Each add is its own commit, queued in this order; home is added last and left visible,
        // which matches the starting value of currentFragment.
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragmentFour, "4").hide(fragmentFour).commit();
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragmentThree, "3").hide(fragmentThree).commit();
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragmentTwo, "2").hide(fragmentTwo).commit();
        fragmentManager.beginTransaction().add(R.id.fragment_container, homeFragment, "1").commit();

        bottomNav.setOnItemSelectedListener(navigationListener);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer fragment is declared in the layout and can only be found after
        // setContentView.
        drawer = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

        drawer.setupDrawer(R.id.fragment_navigation_drawer, drawerLayout, toolbar);

        drawer.setOnItemClickListener(this::onDrawerItemClick);

        // The token request completes asynchronously; on failure nothing is saved and no retry
        // happens here.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }
            ITSCore.saveRegId(task.getResult());
        });
        // After a 2000 ms delay a token refresh request is sent, and its callback subscribes to
        // the "news" and "global" topics without inspecting the response.
        new Handler().postDelayed(() -> new CallSoap("Refresh_Mobile_Token", res -> {
            FirebaseMessaging.getInstance().subscribeToTopic("news");
            FirebaseMessaging.getInstance().subscribeToTopic("global");
        }), 2000);

        String[] permissions = { Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // Missing permissions are requested with code 1; onRequestPermissionsResult does nothing
        // beyond super for that code.
        if(!ITSCore.hasPermissions(this, permissions)){
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        SharedPreferences sharedPreferences = ITSCore.getCurrentActivity().getSharedPreferences("main", MODE_PRIVATE);
        boolean shortCutQr = sharedPreferences.getBoolean("shortCutQr", false);
        Log.e("onCreate: ", "" + shortCutQr);
        // With the "shortCutQr" preference on (default false), the scanner opens as soon as the
        // screen is created.
        if (shortCutQr) {
            startQrScan();
        }

        OtherUtils.INSTANCE.setStatusBarColorAndIcons(getWindow(), Color.TRANSPARENT, true);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        notificationItem = menu.findItem(R.id.action_notifications);

        try {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Notification", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int lastNotificationId;
            if (sharedPreferences.contains("lastNotificationID")) {
                lastNotificationId = sharedPreferences.getInt("lastNotificationID", 0);
                if (Integer.parseInt(ITSCore.lastResult) > lastNotificationId) {
                    notificationItem.setIcon(R.drawable.ic_notification_new);
                } else {
                    notificationItem.setIcon(R.drawable.ic_notification);
                }
            } else {
                editor.putInt("lastNotificationID", Integer.parseInt(ITSCore.lastResult));
                notificationItem.setIcon(R.drawable.ic_notification_new);
            }
            editor.apply();
        } catch (Exception ignored) {
        }

        MenuItem menuSetting = menu.findItem(R.id.action_qr_scan);
        cardItem = menu.findItem(R.id.action_card_visibility);

        // Both items are hidden, but cardItem is kept and given its icon so toggleCardVisible can
        // still change it.
        menuSetting.setVisible(false);
        cardItem.setVisible(false);

        updateCardIcon();

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                // Back from any tab other than home selects home, which runs navigationListener
                // and shows the home panel. The help panel does not change placeholderResId, so
                // back from help follows whatever tab was tapped last.
                if(ChatState.placeholderResId!=R.id.navigation_home){
                    bottomNav.setSelectedItemId(R.id.navigation_home);
                    return true;
                }else {
                    // A second press within the 2000 ms window makes the public screen's root
                    // layout visible and then runs the default back handling.
                    if (backPressedOnce) {
                        PublicMain.Companion.getRootLayout().setVisibility(View.VISIBLE);
                        super.onBackPressed();
                        return true;
                    }
                    backPressedOnce = true;
                    ITSCore.createStyledToast(this, ITSCore.getLocalizedString(13), Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(this::resetBackPress, 2000);
                    return false;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_drawer) {
            drawerLayout.openDrawer(Gravity.RIGHT);
            return true;
        }
        else if (id == R.id.action_qr_scan) {
            startQrScan();
        }

        else if (id == R.id.action_notifications) {
            // The icon is reset before the notifications screen opens, so the new-notification
            // mark clears on the first tap.
            notificationItem.setIcon(R.drawable.ic_notification);
            startActivity(new Intent(this, NotificationAndNewsActivity.class));
        }else if (id == R.id.action_support) {
            // Same as the "support" drawer action: help is shown in place of the current panel and
            // no tab stays checked.
            supportFragment.setOpenedFromMain(true);
            fragmentManager.beginTransaction().hide(currentFragment).show(supportFragment).commit();
            currentFragment = supportFragment;
            bottomNav.getMenu().setGroupCheckable(0,false,true);
        }else if (id == R.id.action_card_visibility) {
            toggleCardVisible();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 from startQrScan is handled, and only when results are present.
        if(requestCode == 2 && grantResults.length > 0) {
            // Index 0 is CAMERA, by the order used in
            // startQrScan. The camera is then requested once more with code 1, and the scan is not
            // launched from here.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                // Check if the user selected "Don't ask again"
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    PublicMain.Companion.showPermissionDialog(this);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Makes this activity again the one ITSCore.getCurrentActivity returns when the screen
        // comes back to the front.
        ITSCore.setCurrentActivity(this);
    }

    @Override
    protected void onStart() {
        // Sets "type" to "ALL" and "status" to "A" on the intent of the activity registered as
        // current, before super.onStart; on first start that is this activity, since onCreate
        // registered it.
        ITSCore.getCurrentActivity().getIntent().putExtra("type", "ALL");
        ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");
        super.onStart();
    }
}
