package tj.itservice.banking;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import accounts.UserProfile;
import tj.itservice.banking.http.CallSoap;

/**
 * The user's profile (drawer "profile", settings): name, phone, e-mail and status from the login's
 * profile. Also the e-mail dialog that settings chains (Email_Verification: the address, then the
 * code the server sends) and the referral dialog of the drawer (Referral_Confirm).
 */
public class ProfileActivity extends AppCompatActivity {

    /** Step done: DialogID is the address the dialog worked on, result the server's message. */
    public interface EmailResultListener {
        void onResult(String DialogID, String result);
    }

    /** The address was unbound (mode 2). */
    public interface ClearListener {
        void onCleared();
    }

    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ITSCore.setCurrentActivity(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = ITSCore.getPxByDp(16);
        content.setPadding(pad, pad, pad, pad);
        setContentView(content);
        showProfile();
    }

    private void showProfile() {
        content.removeAllViews();
        addRow(UserProfile.INSTANCE.getFullName());
        addRow(UserProfile.INSTANCE.getCellPhone());
        addRow(UserProfile.INSTANCE.getStatus());
        String email = UserProfile.INSTANCE.getEmail();
        TextView emailRow = addRow(email.isEmpty() ? "E-mail" : email);
        // An empty address is bound (mode 1), a bound one can be unbound (mode 2).
        emailRow.setOnClickListener(v -> showEmailDialog(true, email.isEmpty() ? 1 : 2, email, "", (id, r) -> {
            if (email.isEmpty()) showEmailDialog(false, 1, id, r, (id2, r2) -> changed(), null);
            else showEmailDialog(false, 2, id, r, null, this::changed);
        }, null));
    }

    private void changed() {
        // MainActivity refreshes the drawer header on result code 1.
        setResult(1);
        showProfile();
    }

    private TextView addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        row.setPadding(0, ITSCore.getPxByDp(8), 0, ITSCore.getPxByDp(8));
        content.addView(row);
        return row;
    }

    /**
     * first: the address step (mode 1 asks for a new address, mode 2 confirms unbinding DialogID);
     * otherwise the code step for the address DialogID, with the server's message result.
     * The address step hands on to listener when the server has sent a code; the code step tells
     * listener (bound) or clearListener (unbound).
     */
    public static void showEmailDialog(boolean first, int mode, String DialogID, String result,
                                       EmailResultListener listener, ClearListener clearListener) {
        Activity activity = ITSCore.getCurrentActivity();
        EditText input = new EditText(activity);
        if (first) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            input.setText(mode == 1 ? "" : DialogID);
            input.setEnabled(mode == 1);
        } else {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        new AlertDialog.Builder(activity)
                .setTitle(first ? "E-mail" : DialogID)
                .setMessage(first ? null : result)
                .setView(input)
                .setNegativeButton(ITSCore.getLocalizedString(74), null)
                .setPositiveButton(ITSCore.getLocalizedStringOrDefault(975, "Продолжить"), (d, w) -> {
                    String email = first ? input.getText().toString().trim() : DialogID;
                    if (email.isEmpty()) {
                        ITSCore.createStyledToast(activity, ITSCore.getLocalizedString(335), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.getIntent().putExtra("is_Bind", mode == 1 ? 1 : 0);
                    activity.getIntent().putExtra("Email", email);
                    activity.getIntent().putExtra("Code", first ? "" : input.getText().toString().trim());
                    new CallSoap("Email_Verification", reply -> {
                        JSONObject object = ITSCore.parseJsonObject(reply[1]);
                        int code = object.optInt("Code", "1".equals(reply[0]) ? 1 : 0);
                        String message = object.optString("Message", reply[1]);
                        if (code == 2 && first) {
                            if (listener != null) listener.onResult(email, message);
                        } else if (code == 1) {
                            UserProfile.INSTANCE.setEmail(mode == 1 ? email : "");
                            ITSCore.createStyledToast(activity, message, Toast.LENGTH_LONG).show();
                            if (!first && listener != null) listener.onResult(email, message);
                            if (clearListener != null) clearListener.onCleared();
                        } else {
                            ITSCore.createStyledToast(activity, message, Toast.LENGTH_LONG).show();
                        }
                    });
                })
                .show();
    }

    /** Asks for the wallet (phone) of the user who invited this one; done runs once it is confirmed. */
    public static void showReferral(Runnable done) {
        Activity activity = ITSCore.getCurrentActivity();
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setHint(ITSCore.getLocalizedString(105));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.settings_menu_referral)
                .setView(input)
                .setNegativeButton(ITSCore.getLocalizedString(74), null)
                .setPositiveButton(ITSCore.getLocalizedStringOrDefault(975, "Продолжить"), (d, w) -> {
                    activity.getIntent().putExtra("Wallet", input.getText().toString().trim());
                    new CallSoap("Referral_Confirm", reply -> {
                        JSONObject object = ITSCore.parseJsonObject(reply[1]);
                        ITSCore.createStyledToast(activity, object.optString("Message", reply[1]), Toast.LENGTH_LONG).show();
                        if ("1".equals(reply[0]) && object.optInt("Code", 1) == 1) done.run();
                    });
                })
                .show();
    }
}
