/*
 * Screen listing the routes to identification: online identification in a web page, a locations
 * screen, and a fallback dialog for picking a document type when no online address is configured.
 * The dialog is built in static code against ITSCore.getCurrentActivity, and its state sits in
 * static fields shared with its click handlers; the dismiss listener clears two of them. A
 * RESULT_OK arriving with request code 39 (document-type flow) or 40 (web flow) closes this screen
 * too, and a "code" extra of "0" hides the online option.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.identification_and_limit.WebIdentificationActivity;
import tj.itservice.banking.LocationActivity;
import tj.itservice.banking.R;

@SuppressWarnings({"ConstantConditions", "WeakerAccess", "unused"})
public class IdentificationOptionActivity extends AppCompatActivity {

    TextView optionTitleOne, optionTitleTwo, optionTitleThree, optionTitleFour, optionTitleFive;
    LinearLayout onlineOptionLayout, locationOptionLayout;

    // Static so the static dialog handlers can reach them. The dismiss listener clears only
    // optionDialog and selectedCard, so selectedType keeps its last value between dialogs.
    static int selectedType;
    static CardView selectedCard;
    static AlertDialog optionDialog;

    // Reads the configured address; any exception is printed and treated like a missing setting,
    // which opens the document-type dialog instead.
    private void onOnlineOptionClick(View view) {

        String url = null;
        try {
            url = ITSCore.getSetting("OnlineIdentificationURL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (url != null) {
            Intent onlineIdentification = new Intent(this, WebIdentificationActivity.class);
            onlineIdentification.putExtra("title", ITSCore.getLocalizedString(400));
            onlineIdentification.putExtra("url", url);
            onlineIdentification.putExtra("success_url", ITSCore.getSetting("OnlineSuccessURL"));
            // Request code 40 links the web flow's result to onActivityResult.
            startActivityForResult(onlineIdentification, 40);
        } else
            showOptionDialog();
    }

    private void onLocationOptionClick(View view) {
        startActivity(new Intent(this, LocationActivity.class));
    }

    // Does nothing while selectedType is 0. Otherwise it closes the dialog and starts
    // OnlineIdentificationActivity with the chosen type and request code 39, launched from
    // ITSCore.getCurrentActivity, so that activity receives the result.
    private static void onDialogConfirm(View view) {

        if (selectedType > 0 ) {
            optionDialog.dismiss();
            Intent mrtOIntent = new Intent(ITSCore.getCurrentActivity(), OnlineIdentificationActivity.class);
            mrtOIntent.putExtra("type", selectedType);
            ITSCore.getCurrentActivity().startActivityForResult(mrtOIntent,39);
        }
    }

    // Records type 1 when the default card is tapped: that card turns grey (#eceff1) and the other
    // turns white. The caller passes the layout's selectors in swapped order, so the parameter
    // selectorTwo shown here is the layout's selector_one.
    private static void selectFirstOption(CardView defaultCard, float radius, ImageView selectorOne, ImageView selectorTwo, View view) {
        selectedType = 1;

        defaultCard.setRadius(radius);
        selectedCard.setRadius(radius);

        selectedCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        defaultCard.setCardBackgroundColor(Color.parseColor("#eceff1"));

        selectorOne.setVisibility(View.GONE);
        selectorTwo.setVisibility(View.VISIBLE);
    }

    // Mirror of selectFirstOption for type 2: the second card turns grey, and the layout's
    // selector_two (the parameter selectorOne) is shown.
    private static void selectSecondOption(CardView defaultCard, float radius, ImageView selectorOne, ImageView selectorTwo, View view) {

        selectedType = 2;

        defaultCard.setRadius(radius);
        selectedCard.setRadius(radius);

        selectedCard.setCardBackgroundColor(Color.parseColor("#eceff1"));
        defaultCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

        selectorOne.setVisibility(View.VISIBLE);
        selectorTwo.setVisibility(View.GONE);
    }

    // Needs ITSCore.getCurrentActivity to return a live activity, because the dialog is inflated,
    // themed and sized against it. Each call overwrites the static selectedCard and optionDialog.
    public static void showOptionDialog() {

        View optionLayout = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialog_identification_type, null);

        TextView optionTitle = optionLayout.findViewById(R.id.dialog_title);
        optionTitle.setText(ITSCore.getLocalizedString(541));
        TextView defaultTitle = optionLayout.findViewById(R.id.default_title);
        defaultTitle.setText(ITSCore.getLocalizedString(543));
        TextView passportTitle = optionLayout.findViewById(R.id.passport_title);
        passportTitle.setText(ITSCore.getLocalizedString(542));

        Button confirmButton = optionLayout.findViewById(R.id.confirm_button);
        confirmButton.setText(ITSCore.getLocalizedString(375));
        confirmButton.setOnClickListener(IdentificationOptionActivity::onDialogConfirm);

        ImageView selectorOne = optionLayout.findViewById(R.id.selector_one);
        selectorOne.setVisibility(View.GONE);
        ImageView selectorTwo = optionLayout.findViewById(R.id.selector_two);
        selectorTwo.setVisibility(View.GONE);

        CardView defaultCard = optionLayout.findViewById(R.id.default_card);
        selectedCard = optionLayout.findViewById(R.id.selected_card);

        // 12 dp converted to pixels for the current display; both cards get this corner radius on
        // every selection.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, ITSCore.getCurrentActivity().getResources().getDisplayMetrics());

        defaultCard.setOnClickListener(v -> selectFirstOption(defaultCard, radius, selectorTwo, selectorOne, v));

        selectedCard.setOnClickListener(v -> selectSecondOption(defaultCard, radius, selectorTwo, selectorOne, v));

        AlertDialog.Builder optionDlg = new AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.dialog_style);
        optionDlg.setView(optionLayout);
        optionDialog = optionDlg.create();
        // Clears the statics only when the dialog being dismissed is still the current one, so a
        // late dismiss of an older dialog does not wipe a newer dialog's state.
        optionDialog.setOnDismissListener(d -> {
            if (optionDialog == d) {
                optionDialog = null;
                selectedCard = null;
            }
        });
        optionDialog.show();

        Rect dm = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(dm);
        // The width is 80% of the visible frame; for example, a 1080-pixel-wide frame gives 864
        // pixels, and the height wraps the content.
        optionDialog.getWindow().setLayout((int) (dm.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        // Selects type 2 in advance, so confirming without tapping a card still starts the flow.
        selectedCard.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the two flows finishes this screen; a cancelled flow leaves it open.
        if (requestCode == 39 && resultCode == AppCompatActivity.RESULT_OK)
            finish();

        if (requestCode == 40 && resultCode == AppCompatActivity.RESULT_OK)
            finish();
    }
    @Override
    protected void onDestroy() {
        // Dismisses the dialog only when its card view belongs to this activity, so this window is
        // not destroyed with the dialog still attached; a dialog opened from another activity is
        // left alone.
        if (optionDialog != null && selectedCard != null && selectedCard.getContext() == this)
            optionDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_option);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");

            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(ITSCore.getLocalizedString(403));
        }

        // Required extra: a missing "code" makes the equals call below throw NullPointerException.
        String cl = getIntent().getStringExtra("code");

        onlineOptionLayout = findViewById(R.id.online_option_layout);
        onlineOptionLayout.setOnClickListener(this::onOnlineOptionClick);
        locationOptionLayout = findViewById(R.id.location_option_layout);
        locationOptionLayout.setOnClickListener(this::onLocationOptionClick);
        if (cl.equals("0"))
            onlineOptionLayout.setVisibility(View.GONE);

        optionTitleOne = findViewById(R.id.option_title_one);
        optionTitleOne.setText(ITSCore.getLocalizedString(400));
        optionTitleTwo = findViewById(R.id.option_title_two);
        optionTitleTwo.setText(ITSCore.getLocalizedString(401));
        optionTitleThree = findViewById(R.id.option_title_three);
        optionTitleThree.setText(ITSCore.getLocalizedString(399));
        optionTitleFour = findViewById(R.id.option_title_four);
        optionTitleFour.setText(ITSCore.getLocalizedString(413));
        optionTitleFive = findViewById(R.id.option_title_five);
        optionTitleFive.setText(ITSCore.getLocalizedString(414));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
