package tj.itservice.banking.settings;

import tj.itservice.banking.ProfileActivity;

/**
 * Final result callback of the mode-1 flow. It ignores its arguments and refreshes the settings
 * screen's status, value text and detail rows.
 */
class PhoneInputRefresher implements ProfileActivity.EmailResultListener {
    final PhoneInputListener _outer_;

    PhoneInputRefresher(final PhoneInputListener _outer_) {
        this._outer_ = _outer_;
    }

    @Override
    public void onResult(String DialogID, String result) {
        _outer_.settings.refreshPhoneInfo();
    }
}
