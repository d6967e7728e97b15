/*
 * A four-step wizard collects a payment card's number, expiry, holder name and CVV through one
 * shared input field while a card preview mirrors what is typed. The step field drives everything:
 * updateInputForStep installs the step's mask and preloads the field from the preview, the text
 * watcher copies input back into the preview and flips the card between front and back, and
 * validateCurrentStep gates each advance. After step 4, submitCard packs the preview values into
 * params and sends a SOAP request. Its result either opens SMS confirmation, whose result closes
 * this screen with RESULT_OK, or shows a message dialog.
 */
package tj.itservice.banking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.regex.Pattern;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import scan.intent.Card;
import scan.intent.ScanCardCallback;

import tj.itservice.banking.http.CallSoap;

public class AddNationalCard extends AppCompatActivity{
    /**
     * Only one of these masks is installed on inputField at a time. The terminated masks stop
     * accepting input once their slots are full, so a complete number is 16 digits plus 3 spaces
     * (19 characters), an expiry is 5 characters and a CVV is 3.
     */
    FormatWatcher numberWatcher = new MaskFormatWatcher(MaskImpl.createTerminated(PredefinedSlots.CARD_NUMBER_STANDARD));
    FormatWatcher expiryWatcher = new MaskFormatWatcher(MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("__/__")));
    FormatWatcher cvvWatcher = new MaskFormatWatcher(MaskImpl.createTerminated(new UnderscoreDigitSlotsParser().parseSlots("___")));
    LinearLayout cardLayout;
    TextView numberView,expiryView,holderView,cvvView,hintView;
    Button backButton;
    Button nextButton;
    EditText inputField;
    /**
     * Ranges from 1 to 4: 1 is the number, 2 the expiry, 3 the holder name and 4 the CVV.
     */
    int step = 1;
    ImageView cardIcon;
    String holderHint;
    /**
     * Filled by submitCard and reused as extras for the SMS confirmation screen.
     */
    Bundle params = new Bundle();
    String cardId;
    ActivityResultCallback<ActivityResult> scanLauncher;
    ActivityResultLauncher<Intent> intentLauncher;

    /**
     * Tells which face the preview shows; it only changes at the midpoint of a flipCard animation.
     */
    Boolean frontSide = true;

    public AddNationalCard(){
        // Registration happens at construction because the activity result API requires launchers
        // to be registered before the activity reaches the STARTED state. Only the success
        // callback does anything.
        scanLauncher =
                new ScanCardCallback.Builder()
                        .setOnSuccess(this::onCardScanned)
                        .setOnBackPressed(() -> {
                        })
                        .setOnManualInput(() -> {
                        })
                        .setOnError(() -> {
                        })
                        .build();
        intentLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), scanLauncher);
    }

    private void setupCameraDistance() {
        try {
            // The camera distance is scaled by screen density so the Y-axis rotation in flipCard
            // has similar perspective on every screen; for example, density 2.0 gives 16000.
            float scale = getResources().getDisplayMetrics().density * 8000;
            cardLayout.setCameraDistance(scale);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void bindViews() {
        cardLayout = findViewById(R.id.card_layout);
        numberView = findViewById(R.id.card_number);
        expiryView = findViewById(R.id.card_expiry);
        holderView = findViewById(R.id.card_holder);
        // holderHint has to be set before this runs; onCreate computes it before calling
        // bindViews.
        holderView.setText(holderHint);
        cvvView = findViewById(R.id.card_cvv);
        inputField = findViewById(R.id.card_input);
        hintView = findViewById(R.id.scan_card);
        hintView.setText(ITSCore.getLocalizedString(644));
        hintView.setOnClickListener(this::scanCard);
        // The scan hint starts hidden; step 1 shows it, and steps 2 to 4 hide it again.
        hintView.setVisibility(View.GONE);
        cardIcon = findViewById(R.id.card_icon);
        try{
            // The icon URL comes from the "Icon" intent extra, and a failed load shows the error
            // drawable.
            Glide.with(this).load(getIntent().getStringExtra("Icon")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.card_icon_error).into(cardIcon);
        }catch (Exception e){
            e.printStackTrace();
        }
        focusInput(inputField);

    }

    private boolean isValidName(String name) {
        name = name.trim();
        Pattern pattern = Pattern.compile("([-a-zA-Z]+\\s[-a-zA-Z]+)$");
        // The match result is not used, so every name is accepted.
        pattern.matcher(name);
        return true;
    }

    /**
     * Sets an error on the field when the step's input is incomplete; a step outside 1 to 4
     * returns false and sets no error.
     */
    private Boolean validateCurrentStep() {
        Boolean result = false;
        switch (step) {
            case 1:
                // 19 characters is a full masked number, such as four groups of four digits
                // separated by single spaces.
                result = inputField.getText().toString().length() == 19 ? true : false;
                if(!result){
                    inputField.setError(ITSCore.getLocalizedString(365));
                }
                break;
            case 2:
                // Five characters means two digits, the slash and two more digits.
                result = inputField.getText().toString().length() == 5 ? true :false;
                if(!result){
                    inputField.setError(ITSCore.getLocalizedString(365));
                }
                break;
            case 3:
                result = isValidName(inputField.getText().toString());
                if(!result){
                    inputField.setError(ITSCore.getLocalizedString(365));
                }
                break;
            case 4:
                result = inputField.getText().toString().length() == 3 ? true : false;
                if(!result){
                    inputField.setError(ITSCore.getLocalizedString(365));
                }
                break;
        }
        return result;

    }

    private void scanCard(View v) {
        // The scanner's result comes back through intentLauncher to scanLauncher and then to
        // onCardScanned.
        ITSCore.launchCardScanner(this,intentLauncher);
    }

    private void onCardScanned(Card card, Bitmap full_image) {
        // The preview is always updated, but the field only on step 1. On a later step,
        // updateInputForStep copies the preview into the field when the user goes back to step 1.
        numberView.setText(card.getCardNumber());
        if(step == 1){
            inputField.setText(card.getCardNumber());
        }
    }

    /**
     * s[0] is a status code, s[1] a message to show and s[2] a wait time, which is read only when
     * the status is "2", the case that needs SMS confirmation.
     */
    private void onAddCardResult(ProgressDialog dialog, String[] s) {
        dialog.dismiss();
        if (s[0].equals("2")) {
            ITSCore.createStyledToast(getApplicationContext(), s[1], Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getApplicationContext(), SmsConfirmActivity.class);
            intent.putExtra("Security_SMS", "");
            intent.putExtra("timeWait", s[2]);
            intent.putExtra("MethodName", "Add_Payment_Card");
            intent.putExtras(params);
            // Request code 0 is the one onActivityResult checks for.
            startActivityForResult(intent, 0);
        }
        else{
            ITSCore.isReady = true;
            // Pressing OK on this dialog runs onDialogOk, which closes the activity.
            showMessage(s[1], true);
        }
    }

    private void onDialogOk(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        finish();
    }

    private void showKeyboard(EditText v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    private void showMessage(String message, boolean valid) {
        try {
            // The dialog is built on ITSCore's current activity rather than on this one.
            AlertDialog.Builder builder = new AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.dialog_style);
            builder.setMessage(message);
            builder.setPositiveButton("OK", this::onDialogOk);
            Dialog al = builder.create();
            al.show();
            Rect displayRectangle = new Rect();
            Window window = ITSCore.getCurrentActivity().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // Limits the dialog to 80% of the visible frame width; a 1080 px frame gives 864 px.
            al.getWindow().setLayout((int) (displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The card turns edge-on from 0 to 90 degrees, swaps faces while it cannot be seen, then turns
     * from -90 back to 0, taking 400 ms in all.
     */
    public void flipCard() {
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(cardLayout, "rotationY", 0f, 90f);
        oa1.setDuration(200);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(cardLayout, "rotationY", -90f, 0f);
        oa2.setDuration(200);

        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(frontSide) {
                    frontSide = false;
                    cardLayout.setBackgroundResource(R.drawable.card_back);
                    cvvView.setVisibility(View.VISIBLE);
                    numberView.setVisibility(View.GONE);
                    expiryView.setVisibility(View.GONE);
                    holderView.setVisibility(View.GONE);
                    // INVISIBLE keeps the icon's layout space, unlike GONE, so the other views do
                    // not shift on the back face.
                    cardIcon.setVisibility(View.INVISIBLE);
                } else {
                    frontSide = true;
                    cardLayout.setBackgroundResource(R.drawable.card_front);
                    cvvView.setVisibility(View.INVISIBLE);
                    numberView.setVisibility(View.VISIBLE);
                    expiryView.setVisibility(View.VISIBLE);
                    holderView.setVisibility(View.VISIBLE);
                    cardIcon.setVisibility(View.VISIBLE);
                }
                // The second half starts only after the faces are swapped, so the new face is the
                // one that rotates into view.
                oa2.start();
            }
        });
        oa1.start();
    }
    /**
     * All three watchers are removed so only the current step's mask stays active; step 3, the
     * free-text name, gets none.
     */
    void clearWatchers(){
        numberWatcher.removeFromTextView();
        cvvWatcher.removeFromTextView();
        expiryWatcher.removeFromTextView();
    }

    /**
     * The setText calls below also fire the text watcher added in onCreate, which writes the value
     * straight back into the same preview view.
     */
    public void updateInputForStep(){
        clearWatchers();
        switch (step) {
            case 1:
                hintView.setVisibility(View.VISIBLE);
                inputField.setHint("XXXX XXXX XXXX XXXX");
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                numberWatcher.installOn(inputField);
                // A preview still showing its placeholder means nothing was entered yet, so the
                // field starts empty and shows the hint instead.
                if (numberView.getText().toString().equals("XXXX XXXX XXXX XXXX")) {
                    inputField.setText("");
                } else {
                    inputField.setText(numberView.getText().toString());
                }
                break;

            case 2:
                hintView.setVisibility(View.GONE);
                inputField.setHint("MM/YY");
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                expiryWatcher.installOn(inputField);
                if (expiryView.getText().toString().equals("MM/DD")) {
                    inputField.setText("");
                } else {
                    inputField.setText(expiryView.getText().toString());
                }
                break;

            case 3:
                hintView.setVisibility(View.GONE);
                inputField.setHint(holderHint);
                // The caps flag asks the keyboard for capital letters; the text itself is not
                // changed.
                inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                if (holderView.getText().toString().equals(holderHint)) {
                    inputField.setText("");
                } else {
                    inputField.setText(holderView.getText().toString());
                }
                break;
            case 4:
                hintView.setVisibility(View.GONE);
                inputField.setHint("XXX");
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                cvvWatcher.installOn(inputField);
                if (cvvView.getText().toString().equals("XXX")) {
                    inputField.setText("");
                } else {
                    inputField.setText(cvvView.getText().toString());
                }
        }
    }

    public void submitCard(){
        // Spaces are stripped from the number, so 19 masked characters become 16 digits.
        params.putString("Number", numberView.getText().toString().replace(" ",""));
        params.putString("CVV", cvvView.getText().toString());
        params.putString("Card_Holder_Name", holderView.getText().toString());
        // The MM/YY value is split on the slash into month and year; a valid step 2 entry includes
        // the mask's slash.
        params.putString("Month", expiryView.getText().toString().split("/")[0]);
        params.putString("Year", expiryView.getText().toString().split("/")[1]);
        params.putString("ID", cardId);
        params.putString("MethodName", "Add_Payment_Card");
        params.putString("Security_SMS", "");
        // The same parameters are also attached to the intent of ITSCore's current activity.
        ITSCore.getCurrentActivity().getIntent().putExtras(params);
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(ITSCore.getLocalizedString(90));
        // The dialog cannot be cancelled by the user; it is dismissed only in onAddCardResult when
        // the request returns.
        pd.setCancelable(false);
        pd.show();
        // The request is started by the constructor, and its String[] response goes to
        // onAddCardResult.
        new CallSoap("Add_Payment_Card", (String[] s) -> onAddCardResult(pd, s));

    }
    public void nextClick(View view){
        // Steps 1 to 3 move forward after a successful check, and step 4 submits instead.
        if(step < 4) {
            if (validateCurrentStep()) {
                step++;
                updateInputForStep();
            }
        }
        else{
            if (validateCurrentStep()){
                submitCard();
            }
        }
    }

    public void previousClick(View view) {
        // Back never goes below step 1.
        if(step>1){
            step--;
            updateInputForStep();
        }
    }

    public void focusInput(EditText inputField) {
        inputField.requestFocus();
        // The 200 ms delay lets focus settle before the soft keyboard is requested.
        inputField.postDelayed(() -> showKeyboard(inputField), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data == null) return;
        // Result code 1 with request code 0 is the answer from the SMS confirmation screen started
        // in onAddCardResult.
        if (requestCode == 0 && resultCode == 1) {
            ITSCore.isReady = true;
            if (data.hasExtra("mess")) {
                ITSCore.createStyledToast(this, data.getStringExtra("mess"), Toast.LENGTH_LONG).show();
                showMessage(data.getStringExtra("mess"), !data.hasExtra("notValid"));
                // A "notValid" extra keeps this screen open after the message; otherwise it
                // finishes right away with RESULT_OK.
                if(!data.hasExtra("notValid")) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_national_card);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView txtName = toolbar.findViewById(R.id.txtName);
            txtName.setText(getIntent().getStringExtra("Name"));
        }
        // The holder hint is two localized strings joined by a space; it is also the placeholder
        // that step 3 compares against.
        holderHint = ITSCore.getLocalizedString(174) + " " + ITSCore.getLocalizedString(175);
        nextButton = findViewById(R.id.next_button);
        nextButton.setText(ITSCore.getLocalizedString(121));
        backButton = findViewById(R.id.back_button);
        backButton.setText(ITSCore.getLocalizedString(343));
        cardId = getIntent().getStringExtra("ID");
        bindViews();
        // The first step is set up before the text watcher is attached, so filling the field here
        // does not yet write back into the preview.
        updateInputForStep();
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies each change into the preview field for the current step.
                switch (step){
                    case 1:
                        numberView.setText(inputField.getText().toString());
                        break;
                    case 2:
                        expiryView.setText(inputField.getText().toString());
                        break;
                    case 3:
                        // The holder name is on the front face and the CVV is on the back, so the
                        // card flips only when the wrong face is showing.
                        if(!frontSide) flipCard();
                        holderView.setText(inputField.getText().toString());
                        break;
                    case 4:
                        if(frontSide) flipCard();
                        cvvView.setText(inputField.getText().toString());
                        break;
                }
            }
        });
        // This runs after bindViews because it needs cardLayout.
        setupCameraDistance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button acts like the back button.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
