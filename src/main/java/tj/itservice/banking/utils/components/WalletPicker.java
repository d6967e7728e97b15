/*
 * A card-styled picker shows the chosen account and, on tap, opens a bottom sheet listing every
 * loaded account. Account JSON comes in through setAccountList or parseAccounts and becomes
 * WalletItem rows. showWallets then rebuilds the sheet and selects the first row. setWallet
 * updates the card's title, subtitle, icon and arrow, sets the public selection fields and
 * notifies the listener. setDefAccount, setWalletsByAccount and removeAccount all search the
 * shared wallets list, so they only have an effect after accounts are loaded.
 */
package tj.itservice.banking.utils.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import accounts.UserProfile;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.utils.StringChecks;

public class WalletPicker extends CardView {

    /**
     * One row of the picker; json keeps the source account object so lookups by "Account",
     * "Card_Number" or "Type" can run later.
     */
    public static class WalletItem {
        public String imageUrl;
        public String title;
        public String subtitle;
        public String amountText;
        public JSONObject json;

        public WalletItem(String imageUrl, String title, String subtitle, String amountText, JSONObject json) {
            this.imageUrl = imageUrl;
            this.title = title;
            this.subtitle = subtitle;
            this.amountText = amountText;
            this.json = json;
        }
    }

    public interface WalletSelectListener {
        void onWalletSelected(int index, WalletItem wallet);
    }

    /**
     * Public selection state, written by setWallet and cleared by showWallets when the list is
     * empty; -1 with null means nothing is selected.
     */
    public WalletItem selectedWallet = null;
    public int selectedIndex = -1;
    public ArrayList<WalletItem> wallets = new ArrayList<>();

    private final LinearLayout container;
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView arrowView;

    private BottomSheetDialog sheetDialog;
    private WalletSelectListener listener;

    public WalletPicker(Context context) {
        this(context, null);
    }

    public WalletPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The container's 16dp padding around a 64dp icon plus the 12dp text margin is what the 92dp
     * divider inset in createDivider lines up with. The sheet dialog created here is empty, and
     * clicks only open it once wallets is non-empty.
     */
    public WalletPicker(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        container = new LinearLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setPadding(dp(16), dp(16), dp(16), dp(16));
        setRadius(dp(12));
        setCardElevation(0f);
        // A string hex is parsed directly, while R.color.primary goes through the resource
        // overload.
        if (StringChecks.containsMatch(new String[]{"amonatbonk", "sanduk"})) {
            setWalletColor("#F7F8FA");
        } else if (StringChecks.isMatch("zudamal")) {
            setWalletColor("#2C2D32");
        } else {
            setWalletColor(R.color.primary);
        }
        sheetDialog = new BottomSheetDialog(context);
        addView(container);
        initViews();
    }

    /**
     * Children are added in order icon, text column, arrow, so the weighted text column takes
     * whatever width the icon and arrow leave.
     */
    private void initViews() {
        iconView = createWalletIcon(true);
        LinearLayout rowLayout = createRowLayout();
        // Black text is used only for the flavors that have the light card background.
        int textColor = (!StringChecks.containsMatch(new String[]{"amonatbonk", "sanduk"})) ? Color.WHITE : Color.BLACK;
        titleView = createTextView(16f, ITSCore.getLocalizedStringOrDefault(189, "Счёт не выбран"), textColor);
        subtitleView = createTextView(14f, "", textColor);
        iconView.setImageResource(StringChecks.isMatch("amonatbonk") ? R.drawable.wallet_placeholder_alt : R.drawable.wallet_placeholder);
        subtitleView.setVisibility(GONE);
        rowLayout.addView(titleView);
        rowLayout.addView(subtitleView);
        arrowView = createArrow();
        container.addView(iconView);
        container.addView(rowLayout);
        container.addView(arrowView);
        setOnClickListener(this::onPickerClicked);
    }

    /**
     * With no wallets loaded, a tap does nothing instead of opening the empty sheet created by the
     * constructor.
     */
    private void onPickerClicked(View view) {
        if (!wallets.isEmpty()) {
            showSheet();
        }
    }

    /**
     * Public and unguarded, so it shows whatever sheet the last showWallets built, or the empty
     * one if none was built.
     */
    public void showSheet() {
        sheetDialog.show();
    }

    private ImageView createArrow() {
        ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.picker_arrow));
        // SRC_IN keeps the arrow drawable's shape and replaces its color with the tint.
        imageView.setColorFilter(StringChecks.containsMatch(new String[]{"amonatbonk", "sanduk", "zudamal"})
            ? ContextCompat.getColor(getContext(), R.color.primary) : Color.WHITE, PorterDuff.Mode.SRC_IN);
        return imageView;
    }

    private ShapeableImageView createWalletIcon(boolean visible) {
        ShapeableImageView walletIcon = new ShapeableImageView(getContext());
        // FrameLayout params are used even inside a LinearLayout; they still give a fixed 64x40dp
        // box.
        walletIcon.setLayoutParams(new FrameLayout.LayoutParams(dp(64), dp(40)));
        walletIcon.setVisibility(visible ? VISIBLE : GONE);
        walletIcon.setShapeAppearanceModel(ShapeAppearanceModel.builder()
            .setAllCorners(new RoundedCornerTreatment())
            .setAllCornerSizes(dp(3))
            .build());
        return walletIcon;
    }

    private View createDivider() {
        View view = new View(getContext());
        // Height is 1 raw pixel, not dp, so the line stays hairline-thin at any density.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // 92dp = 16 padding + 64 icon + 12 text margin, so in this variant the line starts under
        // the row text rather than under the icon.
        layoutParams.setMargins(StringChecks.isMatch("amonatbonk") ? dp(92) : 0, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        view.setAlpha(0.1f);
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    private LinearLayout createRowLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Width 0 with weight 1 lets this column fill the space between icon and amount or arrow;
        // long text is ellipsized instead of pushing them off.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.setMarginStart(dp(12));
        layoutParams.setMarginEnd(dp(12));
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    public int getCountWallets() {
        return wallets.size();
    }

    private TextView createTextView(float size, String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setText(text);
        return textView;
    }

    /**
     * The cast truncates, so at density 2.75 dp(3) = 8.25 becomes 8 px.
     */
    public int dp(int value) {
        return (int) (value * (getContext().getResources().getDisplayMetrics().density));
    }

    /**
     * The list is stored by reference, so later changes by the caller or by removeAccount act on
     * the same object. A new dialog replaces the old one on every call, so rows never accumulate.
     */
    public void showWallets(ArrayList<WalletItem> wallets, String title) {
        this.wallets = wallets;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.wallet_sheet, null);
        this.sheetDialog = new BottomSheetDialog(getContext());
        this.sheetDialog.setContentView(inflate);
        final ViewGroup walletsLayout = inflate.findViewById(R.id.walletList);
        TextView sheetTitle = inflate.findViewById(R.id.walletSheetTitle);
        sheetTitle.setText(title);
        sheetTitle.setVisibility(StringChecks.isMatch("amonatbonk") ? VISIBLE : GONE);
        // Selection is cleared here because setWallet's placeholder branch leaves selectedWallet
        // and selectedIndex untouched.
        if (this.wallets.isEmpty()) {
            selectedWallet = null;
            selectedIndex = -1;
            setWallet(-1);
            return;
        }
        for (int i = 0; i < this.wallets.size(); i++) {
            // Every rebuild reselects index 0, so a previous choice is lost and the listener fires
            // for the first wallet.
            if (i == 0) {
                setWallet(i);
            }
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            // The first row gets no top padding and the rest get 16dp, which keeps the gap even on
            // both sides of each divider.
            rowLayout.setPadding(dp(16), i != 0 ? dp(16) : 0, dp(16), dp(16));
            ImageView walletIcon = createWalletIcon(true);
            Glide.with(getContext()).load(this.wallets.get(i).imageUrl).into(walletIcon);
            LinearLayout sheetRowLayout = createRowLayout();
            TextView sheetTitleView = createTextView(16.0f, this.wallets.get(i).title, Color.BLACK);
            TextView sheetSubTitleView = createTextView(14.0f, this.wallets.get(i).subtitle, Color.BLACK);
            sheetSubTitleView.setAlpha(0.6f);
            TextView amountView = createTextView(14.0f, this.wallets.get(i).amountText, Color.BLACK);
            // The amount keeps its natural width so the weighted title column absorbs the
            // remaining space.
            amountView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            sheetSubTitleView.setVisibility(sheetSubTitleView.getText().toString().isEmpty() ? GONE : VISIBLE);
            walletIcon.setVisibility(StringChecks.isMatch("amonatbonk") ? VISIBLE : GONE);
            sheetRowLayout.addView(sheetTitleView);
            sheetRowLayout.addView(sheetSubTitleView);
            rowLayout.addView(walletIcon);
            rowLayout.addView(sheetRowLayout);
            rowLayout.addView(amountView);
            // A copy of the loop index is captured because the lambda needs an effectively final
            // value.
            int finalI = i;
            rowLayout.setOnClickListener(view1 -> onItemClicked(finalI, view1));
            walletsLayout.addView(rowLayout);
            // Dividers go only between rows: three wallets get two dividers.
            if (i < this.wallets.size() - 1) {
                walletsLayout.addView(createDivider());
            }
        }
    }

    private void onItemClicked(int i, View view) {
        setWallet(i);
        sheetDialog.dismiss();
    }

    /**
     * Only the first wallet whose "Account" equals the argument is removed. With no match the
     * method returns without rebuilding. After a removal the sheet is rebuilt with the fixed
     * localized title, and the selection resets to the first wallet.
     */
    public void removeAccount(String account) {
        int i = 0;
        while (true) {
            if (i >= this.wallets.size()) {
                return;
            }
            if (this.wallets.get(i).json.optString("Account").equals(account)) {
                this.wallets.remove(i);
                break;
            }
            i++;
        }
        showWallets(wallets, ITSCore.getLocalizedStringOrDefault(64, "Счета"));
    }

    public void parseAccounts(JSONArray accounts, Boolean showAccountName) {
        ArrayList<WalletItem> items = new ArrayList<>();
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.optJSONObject(i);
            // Spaces are stripped before parsing, so "1 250.50" becomes 1250.5; anything
            // unparsable yields null and the row gets no amount.
            Double sum = StringsKt.toDoubleOrNull(account.optString("Sum", "").replace(" ", ""));
            String subtitle = account.optString("Account", "");
            String type = account.optString("Type", "0");
            // With account names shown, the amount is always dropped, so setWallet falls back to
            // the name as the card subtitle.
            if (showAccountName) {
                subtitle = account.optString("Account_Name", subtitle);
                sum = null;
            } else {
                // Type 67 is shown by the user's phone number, type 65 by its card number
                if ("67".equals(type)) {
                    subtitle = UserProfile.INSTANCE.getCellPhone();
                } else if ("65".equals(type)) {
                    subtitle = account.optString("Card_Number", subtitle);
                }
                // Checked last, so masking overrides the phone or card subtitle; a missing field
                // defaults to "1" and stays unmasked.
                if ("0".equals(account.optString("Visible_Account_Number", "1"))) {
                    subtitle = "***";
                }
            }
            // An empty amount text makes setWallet show the subtitle in its place. A parsed sum
            // prints in plain decimal digits, so 1250.5 followed by the mnemonic.
            items.add(new WalletItem(account.optString("Icon"), account.optString("Type_Name"), subtitle, sum != null ? BigDecimal.valueOf(sum).toPlainString() + " " + account.optString("Mnemonic") : "", account));
        }
        showWallets(items, ITSCore.getLocalizedStringOrDefault(64, "Счета"));
    }

    public void setAccountList(JSONArray accounts) {
        parseAccounts(accounts, Boolean.FALSE);
    }

    /**
     * An empty string selects the first wallet. Otherwise every wallet is checked and setWallet
     * runs on each match, so the last match wins and the listener fires once per match. With no
     * match the selection is unchanged.
     */
    public void setDefAccount(String account) {
        if (account.isEmpty() && !this.wallets.isEmpty()) {
            setWallet(0);
            return;
        }
        for (int i = 0; i < this.wallets.size(); i++) {
            JSONObject json = this.wallets.get(i).json;
            String accountNumber = json.optString("Account");
            // A null or missing Card_Number or Type becomes "?????" so a JSON null never compares
            // equal to the argument.
            String cardNumber = !json.isNull("Card_Number") ? json.optString("Card_Number") : "?????";
            String type = "?????";
            if (!json.isNull("Type")) {
                type = json.optString("Type");
            }
            String cellPhone = UserProfile.INSTANCE.getCellPhone();
            if (account.equals(accountNumber) || account.equals(cardNumber) || (type.equals("67") && account.equals(cellPhone))) {
                setWallet(i);
            }
        }
    }

    /**
     * INVISIBLE keeps the arrow's space so the text does not shift. A later setWallet call resets
     * the arrow's visibility by wallet count.
     */
    public void setInlineAccount(Boolean inline) {
        arrowView.setVisibility(inline ? View.INVISIBLE : View.VISIBLE);
        setClickable(!inline);
        setFocusable(!inline);
    }

    public void setOnWalletSelectedListener(WalletSelectListener walletSelectListener) {
        this.listener = walletSelectListener;
    }

    /**
     * An empty list or an index at or past the end shows the placeholder title and icon without
     * calling the listener. A valid index fills the card, showing the amount when present and the
     * subtitle otherwise, then hides the subtitle if both are empty.
     */
    public void setWallet(int i) {
        if (this.wallets.isEmpty() || i >= this.wallets.size()) {
            titleView.setText(ITSCore.getLocalizedStringOrDefault(189, "Счёт не выбран"));
            subtitleView.setText("");
            subtitleView.setVisibility(GONE);
            iconView.setImageResource(StringChecks.isMatch("amonatbonk") ? R.drawable.wallet_placeholder_alt : R.drawable.wallet_placeholder);
        } else {
            selectedWallet = wallets.get(i);
            selectedIndex = i;
            titleView.setText(wallets.get(i).title);
            if (wallets.get(i).amountText.isEmpty()) {
                subtitleView.setText(wallets.get(i).subtitle);
            } else {
                subtitleView.setText(wallets.get(i).amountText);
            }
            Glide.with(getContext()).load(wallets.get(i).imageUrl).centerCrop().into(iconView);
            subtitleView.setVisibility(subtitleView.getText().toString().isEmpty() ? GONE : VISIBLE);
            if (listener != null) {
                listener.onWalletSelected(i, wallets.get(i));
            }
        }
        // The arrow hides only when there is exactly one wallet, since there is nothing else to
        // pick; with zero it stays visible.
        arrowView.setVisibility(wallets.size() == 1 ? View.INVISIBLE : View.VISIBLE);
    }

    private void setWalletColor(String hex) {
        setCardBackgroundColor(Color.parseColor(hex));
    }

    private void setWalletColor(int color) {
        setCardBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Disabling walks every child view of the card too. The sheet rows live in the dialog, not
     * under this view, so they are not affected.
     */
    public void setWalletEnabled(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        setFocusable(enabled);
        setViewEnabledRecursive(this, enabled);
    }

    private void setViewEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setViewEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Unlike setDefAccount, this matches only on "Account" and stops at the first match, firing
     * the listener once. With no match the selection is unchanged.
     */
    public void setWalletsByAccount(String account) {
        for (int i = 0; i < this.wallets.size(); i++) {
            if (this.wallets.get(i).json.optString("Account").equals(account)) {
                setWallet(i);
                return;
            }
        }
    }

}
