/*
 * Stand-in for the card scanner SDK's scan.intent.ScanCardCallback (no registry here serves that
 * SDK): the result callback of the scanner screen. RESULT_OK with a Card under EXTRA_CARD is a
 * scanned card; RESULT_MANUAL_INPUT asks for typing; RESULT_CANCELED is back; anything else an error.
 */
package scan.intent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public class ScanCardCallback implements ActivityResultCallback<ActivityResult> {

    public static final String EXTRA_CARD = "scan.intent.card";
    public static final String EXTRA_CARD_IMAGE = "scan.intent.card_image";
    public static final int RESULT_MANUAL_INPUT = Activity.RESULT_FIRST_USER + 1;

    public interface OnSuccess { void onSuccess(Card card, Bitmap image); }
    public interface OnEvent { void run(); }

    private final Builder builder;

    private ScanCardCallback(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_CARD)) {
            if (builder.onSuccess != null) {
                builder.onSuccess.onSuccess((Card) data.getSerializableExtra(EXTRA_CARD),
                        data.getParcelableExtra(EXTRA_CARD_IMAGE));
            }
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            if (builder.onBackPressed != null) builder.onBackPressed.run();
        } else if (result.getResultCode() == RESULT_MANUAL_INPUT) {
            if (builder.onManualInput != null) builder.onManualInput.run();
        } else if (builder.onError != null) {
            builder.onError.run();
        }
    }

    public static class Builder {
        private OnSuccess onSuccess;
        private OnEvent onBackPressed, onManualInput, onError;

        public Builder setOnSuccess(OnSuccess onSuccess) { this.onSuccess = onSuccess; return this; }
        public Builder setOnBackPressed(OnEvent onBackPressed) { this.onBackPressed = onBackPressed; return this; }
        public Builder setOnManualInput(OnEvent onManualInput) { this.onManualInput = onManualInput; return this; }
        public Builder setOnError(OnEvent onError) { this.onError = onError; return this; }

        public ScanCardCallback build() {
            return new ScanCardCallback(this);
        }
    }
}
