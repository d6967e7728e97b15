/*
 * Lets the user build a payment request for one of their deposit accounts and hand it out as a QR
 * code or as a home-screen shortcut. The request is a JSON object with a version, the bank
 * setting, the user's cell phone and the entered amount. It is Base64-encoded, then either drawn
 * as a black-on-white QR bitmap in a dialog (with a share option) or passed as the "ID" extra of a
 * shortcut that opens QRcode. The account list comes from the JSON string cached in
 * ChatState.draftText: populateAccounts parses it into the spinner, and the refresh button's
 * fetchDepositList replaces that cache from the get_Deposit_List call before populating the
 * spinner again. As a SoapListener, onFinished handles result codes, and code 2 sends the user to
 * SmsConfirmActivity, whose result comes back through onActivityResult.
 */
package tj.itservice.banking.payment.form;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.QRcode;
import tj.itservice.banking.R;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.AccountSpinnerAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.chat.ChatState;

public class PaymentGive extends AppCompatActivity implements SoapListener {
    /**
     * Visible display frame measured in onCreate; both dialogs are sized to 80% of its width.
     */
    Rect windowFrame;
    /**
     * Shared by fetchDepositList, which creates and shows it, and by both result handlers, which
     * dismiss it before looking at the result.
     */
    ProgressDialog progressDialog;
    Spinner accountSpinner;
    /**
     * Parsed copy of ChatState.draftText that backs the spinner adapter.
     */
    JSONArray depositList;
    /**
     * Read from the "ID" intent extra, falling back to 0 when the extra is absent.
     */
    int depositId;
    /**
     * Merged into the SMS-confirmation intent in onFinished case 2.
     */
    Bundle extras = new Bundle();

    /**
     * Shows the "Mnemonic" of the selected account, which the QR dialog appends after the amount.
     */
    TextView  mnemonicView;
    Button qrButton, shortcutButton;
    String walletNumber = "";
    /**
     * Wallet from the "wallet" extra, used to preselect the matching spinner row; stays empty when
     * the extra is missing.
     */
    String selectedWallet = "";


    /**
     * Rebuilds the spinner from the cached JSON string. It must run after accountSpinner and
     * mnemonicView are bound, which onCreate does before its first call. On a parse failure only a
     * stack trace is printed and the spinner keeps its previous adapter.
     */
    private void populateAccounts() {

        try {
            // If draftText is not a JSON array, control jumps to the catch, so no adapter or
            // listener is installed.
            depositList = new JSONArray(ChatState.draftText);

            AccountSpinnerAdapter accountAdapter = new AccountSpinnerAdapter(this, depositList ,false ,false );
            accountSpinner.setAdapter(accountAdapter);


            accountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    try {
                        view.findViewById(R.id.selectionIndicator).setVisibility(View.VISIBLE);
                        // A row without a "Mnemonic" key throws here and leaves the previous
                        // mnemonic text in place.
                        mnemonicView.setText(((JSONObject)accountAdapter.getItem(position)).getString("Mnemonic"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Preselects the wallet passed in the intent so the listener fills mnemonicView for
            // that account; the second argument animates the change.
            accountSpinner.setSelection(accountAdapter.positionOf(selectedWallet), true);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking progress dialog, then writes the filter extras "type"="all" and
     * "status"="A" onto the intent of ITSCore's current activity, which onCreate has set to this
     * activity. Only then does it start the deposit-list call.
     */
    private void fetchDepositList() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));

        // Not cancelable, so the screen stays blocked until the callback below dismisses it,
        // whatever result code arrives.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ITSCore.getCurrentActivity().getIntent().putExtra("type", "all");
        ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");

        // An anonymous listener receives this result, so the call is handled here and not by the
        // activity's own onFinished.
        new CallSoap("get_Deposit_List", new SoapListener() {
            @Override
            public void onFinished(String[] result) {

                progressDialog.dismiss();


                // "1" means result[1] holds the new deposit list JSON, which is cached in
                // ChatState before the spinner is rebuilt. "-1" restarts from Splash with the task
                // cleared. Any other code shows the message in result[1].
                if(result[0].equals("1")) {

                    ChatState.draftText = result[1];
                    populateAccounts();
                } else if(result[0].equals("-1")) {
                    ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), Splash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                else {
                    ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * On API 26 and above, delegates to createPinnedShortcut. Older systems get the legacy install
     * broadcast instead, carrying an intent that opens QRcode with the payload as its "ID" extra
     * and the user's label as the shortcut name.
     */
    private void createShortcut(String label, String id) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createPinnedShortcut(label, id);
        } else {
            Intent shortcutIntent = new Intent(getApplicationContext(), QRcode.class);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            shortcutIntent.putExtra("ID", id);
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.shortcutIcon));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(addIntent);
        }
    }
    /**
     * Pins a shortcut only when the launcher reports pin support; otherwise nothing happens and
     * the user gets no feedback. The payload string serves as both the shortcut id and the "ID"
     * extra, so equal payloads give equal ids.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createPinnedShortcut(String label, String id) {
        Intent shortcutIntent = new Intent(getApplicationContext(), QRcode.class);

        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.putExtra("ID", id);

        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(this, id)
                            .setIcon(Icon.createWithResource(this, R.drawable.shortcutIcon))
                            .setShortLabel(label)
                            .setIntent(shortcutIntent.setAction(Intent.ACTION_MAIN)).build();

            // Passes a null callback, so no result is reported back when the user accepts or
            // declines the pin.
            shortcutManager.requestPinShortcut(pinShortcutInfo, null);
        }
    }

    /**
     * Copies every element of each array, in argument order, into a new array. For example, [1,2]
     * and [3] give [1,2,3], and zero arguments give an empty array.
     */
    private JSONArray concatJsonArrays(JSONArray... arrs) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONArray arr : arrs) {
            for (int i = 0; i < arr.length(); i++) {
                result.put(arr.get(i));
            }
        }
        return result;
    }

    /**
     * Static, so these colors and the 600x600 size apply to every call of generateQrBitmap across
     * all instances.
     */
    static int foregroundColor = Color.BLACK;
    static int backgroundColor = Color.WHITE;
    static int qrWidth = 600;
    static int qrHeight = 600;

    /**
     * Encodes the string as a QR code with a UTF-8 character-set hint and paints each module as a
     * pixel. It returns null when the writer rejects the input with IllegalArgumentException,
     * while a WriterException reaches the caller.
     */
    public static Bitmap generateQrBitmap(String qrCode) throws WriterException {


        /************************
         * Init the encoding configuration hash table
         ************************/
        Hashtable<EncodeHintType, Object> hints;
        String encoding = "UTF-8";
        BitMatrix bitMatrix;

        try {
            hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
            /**********************
             * Create the QR Encoded image ***********************/
            MultiFormatWriter writer = new MultiFormatWriter();
            bitMatrix = writer.encode(qrCode, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        // The size is read back from the matrix instead of being taken from qrWidth and qrHeight.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row-major at y*width+x; with width 600, module (5,2) lands at
            // index 1205.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? PaymentGive.foregroundColor : PaymentGive.backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride equals width because the array is packed with no row padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Looks up an existing MediaStore image row by its file path and returns that row's content
     * URI with the _ID appended. If no row matches and the file exists, it inserts a new row; if
     * the file is also missing, it returns null. The cursor is closed on both paths.
     */
    public static Uri getImageUri(Context inContext, File file) {
        Uri mediaUri = null;
        String filePath = file.getAbsolutePath();
        Cursor cursor = inContext.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID },
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{ filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                mediaUri = inContext.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return mediaUri;
    }

    public static void shareQrCode(Bitmap bitmap, String account) {

        Uri bmpUri = null;
        // Writes the bitmap into MediaStore with a title of "IMG_" plus the current time; a null
        // return leaves bmpUri null, so the share intent carries no stream.
        String pathofBmp = MediaStore.Images.Media.insertImage(ITSCore.getCurrentActivity().getContentResolver(), bitmap, "IMG_"+Calendar.getInstance().getTime(), null);
        if (pathofBmp != null) {
            bmpUri = Uri.parse(pathofBmp);
        }

        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());


        String[] MIMETypes = { "image/jpeg", "image/png"};
        // Initialize the share intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The shared text is a fixed label followed by the account number.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Счет: " + account);
        shareIntent.putExtra(Intent.EXTRA_MIME_TYPES, MIMETypes);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        // Launched from ITSCore's current activity because this method is static and has no
        // activity of its own.
        ITSCore.getCurrentActivity().startActivity(Intent.createChooser(shareIntent, "Share QR code"));

    }
    /**
     * Places bitmap2 to the right of bitmap1 at x = bitmap1 width. The canvas width is the larger
     * of the two widths plus bitmap2's width, and its height is bitmap1's, so any part of bitmap2
     * taller than bitmap1 is clipped. For example, 600- and 200-wide inputs give an 800-wide
     * result.
     */
    public Bitmap combineBitmaps( Bitmap bitmap1, Bitmap bitmap2)
    {

        Bitmap combinedBitmap = Bitmap.createBitmap(((bitmap1.getWidth()>bitmap2.getWidth()) ?  bitmap1.getWidth() : bitmap2.getWidth()) + bitmap2.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        canvas.drawBitmap(bitmap1, 0f, 0f, null);
        canvas.drawBitmap(bitmap2, bitmap1.getWidth(), 0f, null);
        return combinedBitmap;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (
                requestCode == 0
                        &
                        (
                                resultCode == 2
                                        |
                                        resultCode == 1
                        )
        ) {

            setResult(resultCode, new Intent());
            finish();//finishing activity
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentGive);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        TextView title = (TextView) toolbar.findViewById(R.id.toolbarTitle);
        title.setText(getIntent().getStringExtra("title"));

        windowFrame = new Rect();
        // Measured from the activity ITSCore holds as current, which is still whichever one was
        // set before the setCurrentActivity(this) call below.
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);

        ((TextView) findViewById(R.id.accountLabel)).setText(ITSCore.getLocalizedString(211));
        ((TextView) findViewById(R.id.amountLabel)).setText(ITSCore.getLocalizedString(48));
        ((TextView) findViewById(R.id.purposeLabel)).setText(ITSCore.getDictionaryValue("Purpose"));


        qrButton = (Button)this.findViewById(R.id.qrButton);
        qrButton.setText(ITSCore.getLocalizedString(119));

        shortcutButton = (Button)this.findViewById(R.id.shortcutButton);
        shortcutButton.setText(ITSCore.getLocalizedString(210));

        // After this call, fetchDepositList and shareQrCode reach this activity through
        // ITSCore.getCurrentActivity().
        ITSCore.setCurrentActivity(this);
        depositId  = getIntent().getIntExtra("ID", 0);

        mnemonicView = (TextView)this.findViewById(R.id.mnemonicText);
        final EditText amountField = (EditText) findViewById(R.id.amountInput);
        final EditText noteField = (EditText) findViewById(R.id.purposeInput);

        accountSpinner = (Spinner)this.findViewById(R.id.accountSpinner);
        // The spinner is disabled, so the account comes only from the "wallet" preselection and
        // the user cannot change it.
        accountSpinner.setClickable(false);
        accountSpinner.setEnabled(false);

        if(getIntent().getStringExtra("wallet") != null)
            selectedWallet = getIntent().getStringExtra("wallet");
        // The first fill uses the cached list, with no network call.
        populateAccounts();
        ((ImageView)findViewById(R.id.refreshButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fetchDepositList();
            }
        });
        qrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject obj = new JSONObject();

                try {

                    // If the selected row lacks "Account" or "Card_Number", the JSONException ends
                    // the click with only a stack trace, and no dialog appears.
                    JSONObject account = (JSONObject) accountSpinner.getSelectedItem();
                    String accountCode = account.getString("Account");
                    String cardCode = account.getString("Card_Number");
                    obj.put("version", "1");
                    obj.put("bank",  ITSCore.getSetting("BankID"));
                    obj.put("Number",  ITSCore.userInfo.getJSONObject("Data").getString("Cell_Phone"));
                    obj.put("amount",  amountField.getText().toString() );

                    // Base64.DEFAULT wraps the output into lines of 76 characters, and the QR
                    // encodes that exact text, line breaks included.
                    String qrBase64 = Base64.encodeToString(obj.toString().getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);

                    ImageView image = new ImageView(PaymentGive.this);


                    // A null from generateQrBitmap leaves the ImageView empty, but the dialog
                    // still shows.
                    final Bitmap qrBitmap = generateQrBitmap(qrBase64);
                    image.setImageBitmap(qrBitmap);
                    image.setAdjustViewBounds(true);

                    // The message adds the amount and the mnemonic only when the trimmed amount is
                    // non-empty; for example, amount "100" with mnemonic "X" gives the prefix
                    // followed by "100X".
                    AlertDialog dialog = new AlertDialog.Builder(PaymentGive.this, R.style.dialogTheme)
                            .setTitle(((JSONObject) accountSpinner.getSelectedItem()).getString("Account"))
                            .setMessage(ITSCore.getLocalizedString(212) + (!"".equals(amountField.getText().toString().trim())?("" + amountField.getText() + mnemonicView.getText()) : ""))
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(ITSCore.getLocalizedString(213), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Shares the same bitmap shown in the dialog, labelled
                                        // with the selected account.
                                        shareQrCode(qrBitmap, ((JSONObject) accountSpinner.getSelectedItem()).getString("Account"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setView(image)
                            .create();
                    dialog.show();
                    // Must run after show(), when the window exists; a 1080-pixel-wide frame gives
                    // an 864-pixel dialog.
                    dialog.getWindow().setLayout((int)(PaymentGive.this.windowFrame.width()*0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);

                } catch (JSONException | WriterException e) {
                    e.printStackTrace();
                }
            }



        });

        shortcutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the same payload as the QR button, so a shortcut encodes exactly what the
                // QR code would.
                JSONObject obj = new JSONObject();

                try {

                    JSONObject account = (JSONObject) accountSpinner.getSelectedItem();
                    String accountCode = account.getString("Account");
                    String cardCode = account.getString("Card_Number");
                    obj.put("version", "1");
                    obj.put("bank",  ITSCore.getSetting("BankID"));
                    obj.put("Number",  ITSCore.userInfo.getJSONObject("Data").getString("Cell_Phone"));
                    obj.put("amount",  amountField.getText().toString() );

                    final String qrBase64 = Base64.encodeToString(obj.toString().getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);

                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentGive.this, R.style.dialogTheme);
                    builder.setTitle(ITSCore.getLocalizedString(216));


                    final EditText input = new EditText(PaymentGive.this);

                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(input);

                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The typed label may be empty; the Base64 payload becomes both the
                            // shortcut id and its "ID" extra.
                            createShortcut(input.getText().toString(), qrBase64);
                        }
                    });

                    builder.setNegativeButton(ITSCore.getLocalizedString(217), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog shortcutDialog = builder.create();
                    shortcutDialog.show();
                    // Uses the same 80% width as the QR dialog, applied after show().
                    shortcutDialog.getWindow().setLayout((int)(PaymentGive.this.windowFrame.width()*0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dismisses the progress dialog, then switches on the numeric code in result[0]. A non-numeric
     * code throws NumberFormatException, and any code other than -2 through 2 does nothing
     * further. Code 1 toasts and closes, code -1 restarts from Splash, and code 2 opens SMS
     * confirmation with the wait time from result[2].
     */
    @Override
    public void onFinished(String[] result) {

        progressDialog.dismiss();

        switch (Integer.parseInt(result[0])) {
            case -2:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            case -1:

                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                break;

            case 0:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;

            case 1:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                finish();
                break;
            case 2:

                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();

                intent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
                intent.putExtra("Security_SMS", "");
                intent.putExtra("timeWait", result[2]);
                // The extras are merged after the two puts, so any matching keys in extras replace
                // those values.
                intent.putExtras(extras);
                // Request code 0 is the one onActivityResult checks before finishing with the
                // confirmation's result.
                startActivityForResult(intent, 0);
                break;
        }
    }



    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar Up arrow behaves exactly like the back button.
                super.onBackPressed();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
