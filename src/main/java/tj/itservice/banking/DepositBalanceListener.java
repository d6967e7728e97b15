/*
 * Callback for the owner's balance request from CardInfo's balance button: it closes the progress
 * dialog, then writes the first deposit entry's Sum and Mnemonic into the balance view.
 */
package tj.itservice.banking;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.http.SoapListener;

class DepositBalanceListener implements SoapListener {
    final CardInfo cardInfo;

    DepositBalanceListener(final CardInfo parentCardInfo) {
        cardInfo = parentCardInfo;
    }

    @Override
    public void onFinished(String[] result) {
        cardInfo.progressDialog.dismiss();
        try {
            JSONArray arr = new JSONArray(result[1]);
            try {
                // Sum is parsed as it stands; if it is not a number, the text stays unchanged.
                String balance = new BigDecimal(arr.getJSONObject(0).getString("Sum")).toPlainString() + " " + arr.getJSONObject(0).getString("Mnemonic");
                cardInfo.balanceView.setText(balance);
            } catch (NumberFormatException ignored) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
