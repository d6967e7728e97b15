/*
 * Stand-in for the card scanner SDK's camera screen (no registry here serves that SDK, and this host
 * has no camera): it recognises nothing and hands back "manual input", so the form keeps its typed
 * number (ScanCardCallback.RESULT_MANUAL_INPUT).
 */
package scan.intent;

import android.app.Activity;
import android.os.Bundle;

public class ScanCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(ScanCardCallback.RESULT_MANUAL_INPUT);
        finish();
    }
}
