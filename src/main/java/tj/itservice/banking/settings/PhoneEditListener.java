/*
 * First step of editing an existing value: on a result, it opens the mode-2 dialog, whose clear
 * callback refreshes the settings screen.
 */
package tj.itservice.banking.settings;

import tj.itservice.banking.ProfileActivity;

class PhoneEditListener implements ProfileActivity.EmailResultListener {
    final NewSettings settings;

    PhoneEditListener(final NewSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onResult(String DialogID, String result) {
        ProfileActivity.showEmailDialog(false, 2, DialogID, result, null, new PhoneEditRefresher(this));
    }
}
