/*
 * First step of entering a new value: on a result, it reopens the dialog in mode 1, with
 * PhoneInputRefresher as the result listener.
 */
package tj.itservice.banking.settings;

import tj.itservice.banking.ProfileActivity;

class PhoneInputListener implements ProfileActivity.EmailResultListener {
    final NewSettings settings;

    PhoneInputListener(final NewSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onResult(String DialogID, String result) {
        ProfileActivity.showEmailDialog(false, 1, DialogID, result, new PhoneInputRefresher(this), null);
    }
}
