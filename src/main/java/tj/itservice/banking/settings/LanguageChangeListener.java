/*
 * Callback for the Change_Language request started by NewSettings: it dismisses that screen's
 * progress dialog, starts Splash as the root of a new, cleared task, then finishes the settings
 * screen.
 */
package tj.itservice.banking.settings;

import android.content.Intent;

import tj.itservice.banking.Splash;
import tj.itservice.banking.http.SoapListener;

class LanguageChangeListener implements SoapListener {
    final NewSettings settings;

    LanguageChangeListener(final NewSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onFinished(String[] data) {
        settings.progressDialog.dismiss();
        Intent intent = new Intent(settings.getApplicationContext(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        settings.startActivity(intent);
        settings.finish();
    }
}
