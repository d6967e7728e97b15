package tj.itservice.banking.settings;

import tj.itservice.banking.ProfileActivity;

/**
 * Clear callback for the edit flow: once the mode-2 dialog reports cleared, it reloads the
 * settings screen's value and rows.
 */
class PhoneEditRefresher implements ProfileActivity.ClearListener {
    final PhoneEditListener _outer_;

    PhoneEditRefresher(final PhoneEditListener _outer_) {
        this._outer_ = _outer_;
    }

    @Override
    public void onCleared() {
        _outer_.settings.refreshPhoneInfo();
    }
}
