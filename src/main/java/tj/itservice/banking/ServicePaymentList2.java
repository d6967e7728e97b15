/*
 * Shows payment services as grouped panels, with a search box and a favorites grid, and opens the
 * form each service needs. onResume clears the container, rebuilds one panel per group from the
 * JSON in ChatState.dialogTitle, and collects every child into allItems for searching. It then
 * binds the favorites grid from ChatState.dialogItems and asks the server for favorites, whose
 * reply is matched against IDs saved under "gridposition". Typing a query swaps the panels for a
 * single filtered panel, and clearing it restores them. Favorite, search and group clicks each map
 * Template_ID to an Intent, gated by Enabled and InformMessage.
 */
package tj.itservice.banking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.FavoriteGridAdapter;
import tj.itservice.banking.adapter.PaymentItemAdapter;
import tj.itservice.banking.counterparty.CounterPartyApplicationActivity;
import tj.itservice.banking.deposit.DepositNewActivity;
import tj.itservice.banking.credit.ApplicationCreditActivity;
import model.ChatMessage;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.money_transfer.TransferActivity;
import tj.itservice.banking.money_transfer.TransferMainActivity;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.order_card.OrderCardProductActivity;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;
import tj.itservice.banking.overdraft.OverdraftListActivity;
import tj.itservice.banking.payment.form.PaymentByNumber;
import tj.itservice.banking.payment.form.PaymentExchange;
import tj.itservice.banking.payment.form.PaymentInsuranceActivity;
import tj.itservice.banking.payment.form.PaymentPerevod;
import tj.itservice.banking.payment.form.PaymentPhoneNumber;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.payment.form.PaymentToCardActivity;
import tj.itservice.banking.payment.form.PreRusToTajActivity;
import tj.itservice.banking.payment.form.RusCardToTajActivity;
import tj.itservice.banking.view.ExpandableHeightGridView;

public class ServicePaymentList2 extends AppCompatActivity {
    /**
     * Holds either one inflated panel per group or the single search-result panel.
     * loadProductsGroups only adds to it, so every caller clears it first.
     */
    LinearLayout container;
    /**
     * Wraps the favorites title and grid. It is hidden in onCreate and made visible again only
     * when the search text turns empty.
     */
    RelativeLayout searchLayout;
    /**
     * Flat list of every child item across all groups. loadProductsGroups resets and refills it on
     * each run, and filterItems searches only this array.
     */
    JSONArray allItems;
    /**
     * Result of the last filterItems call. The search click and long-click handlers read it by the
     * adapter position, so it has to stay in step with the grid that filterItems just bound.
     */
    JSONArray filteredItems;
    /**
     * Created in onCreate as non-cancelable with localized text 90.
     */
    ProgressDialog progressDialog;
    // Visible display frame of the current window
    Rect visibleFrame;
    /**
     * Raw JSON array text of the server's favorites, set from result[1] of the SOAP reply.
     * findById and mergeFavorites each parse it again on every call.
     */
    String favoritesJson = "";
    /**
     * Builds the favorites list in the order the IDs were saved under "gridposition" in the
     * ITSCore database. Each ID is resolved through findById to the full item JSON and wrapped as
     * ChatMessage(ID, Name, Icon, Template_ID, json). mergeFavorites then appends server favorites
     * that are not in the list yet.
     */
    private ArrayList<ChatMessage> loadFavorites() {
        ArrayList<ChatMessage> favorites = new ArrayList<>();
        // Starts empty, so a missing key or a database error leaves the loop with nothing to do,
        // and the result is just the server's favorites.
        String[] favarray = new String[0];
        try {
            if(ITSCore.getDatabase().exists("gridposition")){favarray = ITSCore.getDatabase().getObjectArray("gridposition", String.class);}
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // findById parses favoritesJson again for every saved ID, so the work grows with saved IDs
        // times server entries.
        for(String pos : favarray) {
        try {
            JSONObject obj = findById(pos);
            // A null from findById means the saved ID is no longer in the server list, so that
            // entry is dropped and not shown.
            if(obj!=null){
            favorites.add(new ChatMessage(obj.getString("ID"), obj.getString("Name"), obj.getString("Icon"), obj.getString("Template_ID"),obj.toString()));}

        } catch (Exception e) {
            // entries that cannot be resolved are skipped
        }}
        // Saved favorites come first, in their saved order. Server entries with new IDs follow in
        // server order.
        return mergeFavorites(favorites);
    }

    /**
     * Opens the form for a tapped favorite. Only the adapter and pos are used to pick the item.
     * Nothing happens unless the item JSON has both Enabled and InformMessage. Enabled false shows
     * the message, and Enabled true routes by item.templateId.
     */
    private void onFavoriteItemClick(FavoriteGridAdapter adapter, AdapterView parent , View v, int pos, long id) {
        Intent it = null;
        ChatMessage item = (ChatMessage) adapter.getItem(pos);
        try {
            // item.data is the item JSON stored in the ChatMessage when the favorites list was built.
            // If it does not parse, the exception is caught and nothing opens.
            JSONObject obj = new JSONObject(item.data);
            // If either key is missing, the click neither opens a form nor shows a toast.
            if (obj.has("Enabled") && obj.has("InformMessage")) {
                boolean auth = obj.getBoolean("Enabled");
                String message = obj.getString("InformMessage");
                if (auth) {
                    // Template 23 opens through ITSCore.openServiceGroup with the item's ID and Name
                    // rather than through an activity.
                    if (item.templateId.equals("23")) {
                        ITSCore.openServiceGroup(obj.getString("ID"), obj.getString("Name"));
                    } else {
                    // the template id decides which form is opened
                    switch (item.templateId) {
                        // Only case "1" and case "11" set mode "svoy". Case "11" also checks
                        // accounts and adds fromPaymentList.
                        case "3": {
                            it = new Intent(ITSCore.getCurrentActivity(), PaymentExchange.class);
                            break;
                        }
                        case "1": {
                            it = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                            it.putExtra("mode", "svoy");
                            break;
                        }
                        case "6": {
                            it = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                            break;
                        }
                        // Template IDs "26" and "5" share the same form.
                        case "26":
                        case "5": {
                            it = new Intent(ITSCore.getCurrentActivity(), PaymentSotovaya.class);
                            break;
                        }
                        // PaymentPerevod is opened in three ways: mode "svoy", mode "na_chuzhoy",
                        // or no mode at all (case "6").
                        case "2": {
                            it = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                            it.putExtra("mode", "na_chuzhoy");
                            break;
                        }
                        // Case "21" and case "22" open the same list and differ only in their mode
                        // extra ("repay" and "get").
                        case "21": {
                            it = new Intent(ITSCore.getCurrentActivity(), OverdraftListActivity.class);
                            it.putExtra("mode", "repay");
                            break;
                        }
                        case "28": {
                            it = new Intent(ITSCore.getCurrentActivity(), PaymentToCardActivity.class);
                            break;
                        }
                        case "10": {
                            it = new Intent(ITSCore.getCurrentActivity(), PaymentPhoneNumber.class);
                            break;
                        }
                        case "14": {
                            it = new Intent(ITSCore.getCurrentActivity(), RusCardToTajActivity.class);
                            break;
                        }
                        // If PaymentPerevod.getAccounts() is null or empty, it shows the
                        // no-accounts message and leaves it null, so nothing opens.
                        case "11": {
                            if (TextUtils.isEmpty(PaymentPerevod.getAccounts())) {
                                ITSCore.showNoAccountsMessage();
                            } else {
                                it = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                it.putExtra("mode", "svoy");
                                it.putExtra("fromPaymentList", "true");
                            }
                            break;
                        }
                        // Same accounts check as case "11". On success it opens PaymentByNumber
                        // instead.
                        case "12": {
                            if (TextUtils.isEmpty(PaymentPerevod.getAccounts())) {
                                ITSCore.showNoAccountsMessage();
                            } else {
                                it = new Intent(ITSCore.getCurrentActivity(), PaymentByNumber.class);
                                // Passes along the fromCard extra this activity was started with,
                                // so the payment form gets it too.
                                if (getIntent().hasExtra("fromCard"))
                                    it.putExtra("fromCard", getIntent().getStringExtra("fromCard"));
                            }
                            break;
                        }
                        case "20": {
                            it = new Intent(ITSCore.getCurrentActivity(), CashWithDrawActivity.class);
                            break;
                        }
                        case "22": {
                            it = new Intent(ITSCore.getCurrentActivity(), OverdraftListActivity.class);
                            it.putExtra("mode", "get");
                            break;
                        }
                        // Both IDs open TransferActivity, and the templateID extra tells it which
                        // one was chosen.
                        case "16":
                        case "18": {
                            it = new Intent(ITSCore.getCurrentActivity(), TransferActivity.class);
                            it.putExtra("templateID", item.templateId);
                            break;
                        }
                        case "17": {
                            it = new Intent(ITSCore.getCurrentActivity(), CounterPartyApplicationActivity.class);
                            break;
                        }
                        case "15": {
                            it = new Intent(ITSCore.getCurrentActivity(), TransferMainActivity.class);
                            break;
                        }
                        case "32": {
                            it = new Intent(ITSCore.getCurrentActivity(), OrderCardProductActivity.class);
                            break;
                        }
                        case "25": {
                            it = new Intent(ITSCore.getCurrentActivity(), IdentifyCardActivity.class);
                            break;
                        }
                        case "29": {
                            it = new Intent(ITSCore.getCurrentActivity(), PreRusToTajActivity.class);
                            break;
                        }
                        case "31": {
                            it = new Intent(ITSCore.getCurrentActivity(), DepositNewActivity.class);
                            break;
                        }
                        case "19": {
                            it = new Intent(ITSCore.getCurrentActivity(), OverdraftApplicationActivity.class);
                            break;
                        }
                        case "24": {
                            it = new Intent(ITSCore.getCurrentActivity(), WebPaymentActivity.class);
                            break;
                        }
                        case "27": {
                            it = new Intent(ITSCore.getCurrentActivity(), SearchPayByNumActivity.class);
                            break;
                        }
                        case "33": {
                            it = new Intent(ITSCore.getCurrentActivity(), ApplicationCreditActivity.class);
                            break;
                        }
                        case "34": {
                            it = new Intent(ITSCore.getCurrentActivity(), PaymentInsuranceActivity.class);
                            break;
                        }

                        // Any unlisted template ID leaves it null, so the tap does nothing.
                        default:
                            break;
                    }

                    // data, id and title are added here for every branch. They come from the
                    // ChatMessage built in loadFavorites or mergeFavorites. Request code 0 is not
                    // one that onActivityResult acts on.
                    if (it != null) {
                        it.putExtra("data", item.data);
                        it.putExtra("id", item.id);
                        it.putExtra("title", item.title);
                        startActivityForResult(it, 0);
                    }
                }} else {
                    // Enabled is false, so the server's InformMessage is shown instead of opening
                    // a form.
                    ITSCore.createStyledToast(ITSCore.getCurrentActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the form for a search result at this position in filteredItems. It uses the same
     * Enabled/InformMessage gate and template mapping as the other click handlers, but each branch
     * puts its own data extra. It launches with startActivity, so no result comes back to
     * onActivityResult.
     */
    private void onSearchItemClick(int position) {
        Intent i = null;
        try {

            // Template_ID is read before the gate. If it is missing, getString throws and the
            // catch below ends the click with nothing opened.
            String ItemID = filteredItems.getJSONObject(position).getString("Template_ID");
            if (filteredItems.getJSONObject(position).has("Enabled") && filteredItems.getJSONObject(position).has("InformMessage")) {
                boolean auth = filteredItems.getJSONObject(position).getBoolean("Enabled");
                String message = filteredItems.getJSONObject(position).getString("InformMessage");
                if (auth) {
                    // Template 23 opens through ITSCore.openServiceGroup, just as it does for
                    // favorites.
                    if (ItemID.equals("23")) {
                        ITSCore.openServiceGroup(filteredItems.getJSONObject(position).getString("ID"),filteredItems.getJSONObject(position).getString("Name"));

                    } else {
                        switch (ItemID) {
                            case "2": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                i.putExtra("mode", "na_chuzhoy");
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "6": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            // Template "0" gets the item's Child value as its data instead of the
                            // whole item, and opens GroupPaymentActivity. The favorites switch has
                            // no such case.
                            case "0": {
                                i = new Intent(ITSCore.getCurrentActivity(), GroupPaymentActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).getString("Child"));
                                break;
                            }
                            case "1": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                i.putExtra("mode", "svoy");
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "10": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentPhoneNumber.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "14": {
                                i = new Intent(ITSCore.getCurrentActivity(), RusCardToTajActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "3": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentExchange.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "26":
                            case "5": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentSotovaya.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "19": {
                                i = new Intent(ITSCore.getCurrentActivity(), OverdraftApplicationActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "20": {
                                i = new Intent(ITSCore.getCurrentActivity(), CashWithDrawActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }

                            case "24": {
                                i = new Intent(ITSCore.getCurrentActivity(), WebPaymentActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "27": {
                                i = new Intent(ITSCore.getCurrentActivity(), SearchPayByNumActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                break;
                            }
                            case "21": {
                                i = new Intent(ITSCore.getCurrentActivity(), OverdraftListActivity.class);
                                i.putExtra("mode", "repay");
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            case "22": {
                                i = new Intent(ITSCore.getCurrentActivity(), OverdraftListActivity.class);
                                i.putExtra("mode", "get");
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            // Template "17" gets no data extra, only the title and id added after
                            // the switch.
                            case "17": {
                                i = new Intent(ITSCore.getCurrentActivity(), CounterPartyApplicationActivity.class);

                                break;
                            }
                            case "28": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentToCardActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            case "15": {
                                i = new Intent(ITSCore.getCurrentActivity(), TransferMainActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            case "32": {
                                i = new Intent(ITSCore.getCurrentActivity(), OrderCardProductActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            case "33": {
                                i = new Intent(ITSCore.getCurrentActivity(), ApplicationCreditActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            case "34": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentInsuranceActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            case "25": {
                                i = new Intent(ITSCore.getCurrentActivity(), IdentifyCardActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            case "16":
                            case "18": {
                                i = new Intent(ITSCore.getCurrentActivity(), TransferActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                i.putExtra("templateID", ItemID);
                                break;
                            }
                            // The accounts check covers null as well as empty, because
                            // TextUtils.isEmpty treats both as empty.
                            case "11": {
                                if (TextUtils.isEmpty(PaymentPerevod.getAccounts())) {
                                    ITSCore.showNoAccountsMessage();
                                } else {
                                    i = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    i.putExtra("mode", "svoy");
                                    i.putExtra("fromPaymentList", "true");
                                }
                                break;
                            }
                            case "12": {
                                if (TextUtils.isEmpty(PaymentPerevod.getAccounts())) {
                                    ITSCore.showNoAccountsMessage();
                                } else {
                                    i = new Intent(ITSCore.getCurrentActivity(), PaymentByNumber.class);
                                    i.putExtra("data", filteredItems.getJSONObject(position).toString());
                                    // Forwards fromCard from this activity's own Intent, as the
                                    // favorites path does.
                                    if (getIntent().hasExtra("fromCard"))
                                        i.putExtra("fromCard", getIntent().getStringExtra("fromCard"));
                                }
                                break;
                            }
                            case "29": {
                                i = new Intent(ITSCore.getCurrentActivity(), PreRusToTajActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            case "31": {
                                i = new Intent(ITSCore.getCurrentActivity(), DepositNewActivity.class);
                                i.putExtra("data", filteredItems.getJSONObject(position).toString());

                                break;
                            }
                            // Unknown template IDs leave it null, so nothing starts.
                            default:
                                break;
                        }
                    }


                    // title and id come from the item's Name and ID. If either key is missing, the
                    // JSONException is caught and the form is not started.
                    if (i != null) {
                        i.putExtra("title", filteredItems.getJSONObject(position).getString("Name"));
                        i.putExtra("id", filteredItems.getJSONObject(position).getString("ID"));
                        startActivity(i);
                    }} else {
                    // A disabled item shows its InformMessage as a long toast.
                    ITSCore.createStyledToast(ITSCore.getCurrentActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the form for a child tapped inside a group panel. It uses the same mapping as
     * onSearchItemClick, but over that panel's own children array. It launches with request code
     * 1, so a successful result can finish this screen when it was opened with fromCard.
     */
    private void onGroupChildItemClick(JSONArray items, int position) {
        try {

            // position indexes the children array captured for this panel, so taps in different
            // panels never mix up their items.
            String ItemID = items.getJSONObject(position).getString("Template_ID");
            if (items.getJSONObject(position).has("Enabled") && items.getJSONObject(position).has("InformMessage")) {
                boolean auth = items.getJSONObject(position).getBoolean("Enabled");
                String message = items.getJSONObject(position).getString("InformMessage");
                if (auth) {
                    if (ItemID.equals("23")) {
                        ITSCore.openServiceGroup(items.getJSONObject(position).getString("ID"),items.getJSONObject(position).getString("Name"));

                    } else {
                        Intent i = null;
                        switch (ItemID) {
                            case "2": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                i.putExtra("mode", "na_chuzhoy");
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "6": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            // A child with Template_ID "0" is itself a group, and its Child array
                            // string is passed on to GroupPaymentActivity.
                            case "0": {
                                i = new Intent(ITSCore.getCurrentActivity(), GroupPaymentActivity.class);
                                i.putExtra("data", items.getJSONObject(position).getString("Child"));
                                break;
                            }
                            case "1": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                i.putExtra("mode", "svoy");
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "10": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentPhoneNumber.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "14": {
                                i = new Intent(ITSCore.getCurrentActivity(), RusCardToTajActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "3": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentExchange.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "26":
                            case "5": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentSotovaya.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "19": {
                                i = new Intent(ITSCore.getCurrentActivity(), OverdraftApplicationActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "20": {
                                i = new Intent(ITSCore.getCurrentActivity(), CashWithDrawActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }

                            case "24": {
                                i = new Intent(ITSCore.getCurrentActivity(), WebPaymentActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "27": {
                                i = new Intent(ITSCore.getCurrentActivity(), SearchPayByNumActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                break;
                            }
                            case "21": {
                                i = new Intent(ITSCore.getCurrentActivity(), OverdraftListActivity.class);
                                i.putExtra("mode", "repay");
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "22": {
                                i = new Intent(ITSCore.getCurrentActivity(), OverdraftListActivity.class);
                                i.putExtra("mode", "get");
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "17": {
                                i = new Intent(ITSCore.getCurrentActivity(), CounterPartyApplicationActivity.class);

                                break;
                            }
                            case "28": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentToCardActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "15": {
                                i = new Intent(ITSCore.getCurrentActivity(), TransferMainActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "32": {
                                i = new Intent(ITSCore.getCurrentActivity(), OrderCardProductActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "33": {
                                i = new Intent(ITSCore.getCurrentActivity(), ApplicationCreditActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "34": {
                                i = new Intent(ITSCore.getCurrentActivity(), PaymentInsuranceActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "25": {
                                i = new Intent(ITSCore.getCurrentActivity(), IdentifyCardActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "16":
                            case "18": {
                                i = new Intent(ITSCore.getCurrentActivity(), TransferActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());
                                i.putExtra("templateID", ItemID);
                                break;
                            }
                            case "11": {
                                if (TextUtils.isEmpty(PaymentPerevod.getAccounts())) {
                                    ITSCore.showNoAccountsMessage();
                                } else {
                                    i = new Intent(ITSCore.getCurrentActivity(), PaymentPerevod.class);
                                    i.putExtra("data", items.getJSONObject(position).toString());
                                    i.putExtra("mode", "svoy");
                                    i.putExtra("fromPaymentList", "true");
                                }
                                break;
                            }
                            case "12": {
                                if (TextUtils.isEmpty(PaymentPerevod.getAccounts())) {
                                    ITSCore.showNoAccountsMessage();
                                } else {
                                    i = new Intent(ITSCore.getCurrentActivity(), PaymentByNumber.class);
                                    i.putExtra("data", items.getJSONObject(position).toString());
                                    if (getIntent().hasExtra("fromCard"))
                                        i.putExtra("fromCard", getIntent().getStringExtra("fromCard"));
                                }
                                break;
                            }
                            case "29": {
                                i = new Intent(ITSCore.getCurrentActivity(), PreRusToTajActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            case "31": {
                                i = new Intent(ITSCore.getCurrentActivity(), DepositNewActivity.class);
                                i.putExtra("data", items.getJSONObject(position).toString());

                                break;
                            }
                            default:
                                break;
                        }
                        // title and id are added only when a branch produced an Intent. The
                        // no-accounts and unknown-template cases fall through silently.
                        if (i != null) {
                            i.putExtra("title", items.getJSONObject(position).getString("Name"));
                            i.putExtra("id", items.getJSONObject(position).getString("ID"));
                            // Request code 1 is the only one onActivityResult checks.
                            startActivityForResult(i, 1);
                        }
                    }
                } else {
                    ITSCore.createStyledToast(ITSCore.getCurrentActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Long-click handler for group panels that shows the item's Name as a toast. It returns false,
     * so the long click is reported as not consumed.
     */
    private boolean showItemName(JSONArray items, AdapterView<?> parent, View view, int position, long id) {
        try {
            ITSCore.createStyledToast(this, items.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Setting the text to an empty string fires onTextChanged, which rebuilds the group panels and
     * shows the favorites layout. The keyboard is hidden afterwards.
     */
    private void clearSearch(EditText input, View v) {
        input.setText("");
        NavHelper.hideKeyboard(this);
    }

    /**
     * Appends every server favorite whose ID is not already in fav, and copies all server entries
     * into ITSCore.favoritePayments. Example: saved ["B"] with server [A, B] gives fav [B, A] and
     * favoritePayments [A, B]. If parsing fails, fav is returned with whatever was added up to
     * that point.
     */
    public ArrayList<ChatMessage> mergeFavorites(ArrayList<ChatMessage> fav) {
        try {
            JSONArray contacts = new JSONArray(favoritesJson);
            // The shared array is replaced only when the server list is non-empty. An empty reply
            // keeps the previous favoritePayments.
            if (contacts.length()>0)ITSCore.favoritePayments = new JSONArray();
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = contacts.getJSONObject(i);
                if (!containsId(fav, c.getString("ID")))
                    fav.add(new ChatMessage(c.getString("ID"), c.getString("Name"),c.getString("Icon"), c.getString("Template_ID"), c.toString()));
                // The put happens whether or not the ID was a duplicate, so favoritePayments
                // mirrors the server list in full and in order.
                ITSCore.favoritePayments.put(contacts.get(i));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return fav;

    }

    /**
     * Linear scan that returns the first server favorite whose ID equals id, or null. It throws
     * JSONException if favoritesJson does not parse or an entry has no ID, and loadFavorites
     * catches that per ID.
     */
    public JSONObject findById(String id) throws JSONException {
        JSONArray contacts = new JSONArray(favoritesJson);
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject c = contacts.getJSONObject(i);
            if (c.getString("ID").equals(id))
                return c;
        }
        return null;  // если не найдено
    }

    /**
     * Sends the "get_Favorite_Payment" SOAP call. In the reply, result[1] is kept as the favorites
     * JSON, and the list rebuilt from it replaces ChatState.dialogItems.
     */
    public void loadFavoritesFromServer() {
        new CallSoap("get_Favorite_Payment",new SoapListener(){
            @Override
            public void onFinished(String[] result) {
                favoritesJson=result[1];
                ChatState.dialogItems  = loadFavorites();
            }
        });
    }

    /**
     * Binds the favorites grid inside searchLayout. While ChatState.dialogItems is null, the
     * grid keeps whatever adapter it had before. Any failure is caught and logged only.
     */
    public void showFavorites() {
        try {
            TextView tv = searchLayout.findViewById(R.id.textView);
            ExpandableHeightGridView lv = searchLayout.findViewById(R.id.gridView);
            // The title text is localized string 132.
            tv.setText(ITSCore.getLocalizedString(132));

            lv.setExpanded(true);

            // The adapter and click listener are set only when a list exists, so a null
            // dialogItems leaves the grid unchanged.
            if (ChatState.dialogItems != null) {

                FavoriteGridAdapter adapter = new FavoriteGridAdapter(this, ChatState.dialogItems);
                lv.setAdapter(adapter);

                // The lambda captures this adapter, so taps resolve against the list that was
                // bound here, even if ChatState.dialogItems is replaced later.
                lv.setOnItemClickListener((parent, v, pos, id) -> {
                    onFavoriteItemClick(adapter, parent, v, pos, id);
                });
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring match on Name over allItems. Example: the query "Tel" becomes
     * "tel" and matches a Name of "Mobile telecom". Matches keep their allItems order, and the
     * result replaces everything in container with one panel titled by localized string 350.
     */
    public void filterItems(String query) {
        // Lower-casing uses the default locale on both sides, so the query and the names are
        // folded the same way.
        String queryLower = query.toLowerCase();
        filteredItems = new JSONArray();
        try {

            for (int i = 0; i < allItems.length(); i++) {
                // An item without Name throws here, and the catch below leaves container with its
                // earlier content.
                if (allItems.getJSONObject(i).getString("Name").toLowerCase().indexOf(queryLower) != -1) {
                    filteredItems.put(allItems.getJSONObject(i));
                }
            }

            RelativeLayout lv = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.payment_items, null, false);
            final TextView t1 = lv.findViewById(R.id.textView);


            t1.setText(ITSCore.getLocalizedString(350));
            final ImageView imageV = lv.findViewById(R.id.imageView);

            final ExpandableHeightGridView gridViewProducts = lv.findViewById(R.id.gridView);
            gridViewProducts.setExpanded(true);
            // Search results use the adapter flag true, while group panels pass false. Taps are
            // routed to onSearchItemClick by position.
            gridViewProducts.setAdapter(new PaymentItemAdapter(this, GroupPaymentActivity.prepareItems(filteredItems), true, this::onSearchItemClick));
            gridViewProducts.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    try {
                        // Long-press shows the Name of the filteredItems entry at the same
                        // position.
                        ITSCore.createStyledToast(ITSCore.getCurrentActivity(), filteredItems.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            });

            // The old views are removed only after the new panel is fully built, so a failure
            // above keeps the previous content on screen.
            container.removeAllViews();
            container.addView(lv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Parses ChatState.dialogTitle as an array of groups. Each group with a Child array adds its
     * children to allItems and gets a panel with the group's name, an icon loaded through Glide,
     * and a one-column grid. It resets allItems but does not clear container, so callers must
     * clear it first or the panels pile up.
     */
    void loadProductsGroups() {
        try {
            allItems = new JSONArray();
            final JSONArray result = new JSONArray(ChatState.dialogTitle);
            for (int i = 0; i < result.length(); i++) {
                // isNull is true both for a missing Child key and for JSON null, so such groups
                // get neither a panel nor search entries.
                if (!result.getJSONObject(i).isNull("Child")) {
                    for(int j= 0;j<result.getJSONObject(i).getJSONArray("Child").length();j++){
                        allItems.put(result.getJSONObject(i).getJSONArray("Child").getJSONObject(j));
                    }
                    RelativeLayout lv = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.payment_items, null, false);
                    final TextView t1 = lv.findViewById(R.id.textView);


                    t1.setText(result.getJSONObject(i).getString("Name"));
                    final ImageView imageV = lv.findViewById(R.id.imageView);
                    Glide.with(this).load(result.getJSONObject(i).getString("Icon")).into(imageV);

                    final ExpandableHeightGridView gridViewProducts = lv.findViewById(R.id.gridView);
                    gridViewProducts.setExpanded(true);
                    gridViewProducts.setNumColumns(1);
                    // Each panel keeps its own prepared children array. The tap and long-press
                    // lambdas below capture it, so positions map into that group only.
                    final JSONArray	children = GroupPaymentActivity.prepareItems(result.getJSONObject(i).getJSONArray("Child"));
                    gridViewProducts.setAdapter(new PaymentItemAdapter(this, children, false, position ->  onGroupChildItemClick(children, position)));
                    gridViewProducts.setOnItemLongClickListener((parent, view, position, id) -> showItemName(children, parent, view, position, id));

                    container.addView(lv);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Linear scan comparing each element's id with the given id. mergeFavorites uses it to avoid
     * adding a server favorite that is already in the list.
     */
    public Boolean containsId(final ArrayList<ChatMessage> list, final String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) return true;
        }
        return false;
    }




   @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data Intent ends here, even with RESULT_OK.
        if (data == null)
            return;

        // Only request code 1 (forms opened from a group panel) can finish this screen. It also
        // needs RESULT_OK and a fromCard extra on this activity's Intent. The completion flag is
        // then set in ITSCore, and RESULT_OK is returned to the caller.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (getIntent().hasExtra("fromCard")) {
                ITSCore.paymentCompleted = true;
                setResult(Activity.RESULT_OK, new Intent());
                finish();

            }
        }
    }

    /**
     * Sets up the toolbar title (localized string 40), the views, the non-cancelable progress
     * dialog and the search box. It loads no content itself, because onResume builds the panels
     * and favorites.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_service_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final TextView textViewToolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textViewToolbarTitle.setText(ITSCore.getLocalizedString(40));

        container = findViewById(R.id.linearLayout);


        searchLayout = findViewById(R.id.search_layout);
        visibleFrame =  new Rect();
        // visibleFrame is filled once here, from the decor view of the activity that ITSCore
        // reports as current.
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        progressDialog = new ProgressDialog(ITSCore.getCurrentActivity());
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        final RelativeLayout layout = findViewById(R.id.rootLayout);
        final FrameLayout keyboard = findViewById(R.id.keyboard);
        // The keyboard frame starts hidden and nothing in this class shows it again.
        keyboard.setVisibility(View.GONE);
        // The favorites layout stays hidden until the search text changes to empty, even though
        // onResume binds its grid on every resume.
        searchLayout.setVisibility(View.GONE);
        final EditText inputSearch = (EditText) findViewById(R.id.inputSearch);
        inputSearch.setHint(ITSCore.getLocalizedString(349));
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // an empty query shows the groups again, anything else filters them

                if (inputSearch.getText().toString().equals("")) {
                    // Each change back to empty inflates every group panel again from
                    // ChatState.dialogTitle.
                    container.removeAllViews();
                    searchLayout.setVisibility(View.VISIBLE);
                    loadProductsGroups();
                } else {

                    // Each non-empty keystroke runs a new filter over allItems and replaces the
                    // panel.
                    searchLayout.setVisibility(View.GONE);
                    filterItems(inputSearch.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        Button b = (Button) findViewById(R.id.btn_clear_search);
        // Clearing goes through clearSearch, which empties the text and hides the keyboard.
        b.setOnClickListener(v1 -> clearSearch(inputSearch, v1));

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar Up button only finishes this activity. Other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps loadProductsGroups from adding a second set of panels on each
        // resume.
        container.removeAllViews();
        // The panels are built before anything else, which also refills allItems for later
        // searches.
        loadProductsGroups();
        showFavorites();
        // The reply only replaces ChatState.dialogItems. The grid was already built by
        // showFavorites from the earlier list, so newly fetched favorites appear on the next
        // onResume.
        loadFavoritesFromServer();
    }
}
