/*
 * Screen that shows an identification outcome message taken from the "msg" extra, keeping the
 * layout's text when the extra is absent. Its done button returns RESULT_OK with an empty intent,
 * which the caller can take as the signal to finish its own step.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

@SuppressWarnings("unused")
public class IdentificationResultActivity extends AppCompatActivity {

    private void onDoneClick(View view) {
        // The empty intent carries no data; callers can rely only on the result code.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_result);

        TextView errorMessage = findViewById(R.id.result_message);
        if (getIntent().hasExtra("msg"))
            errorMessage.setText(getIntent().getStringExtra("msg"));
        Button doneButton = findViewById(R.id.done_button);
        doneButton.setText(ITSCore.getLocalizedString(515));
        doneButton.setOnClickListener(this::onDoneClick);
    }
}
