/*
 * Review screen for a captured photo: it shows the file named by "file_name" from the app's
 * external pictures directory next to localized HTML instructions, and returns the user's choice.
 * Both accept controls return RESULT_OK with action "accept", and reload returns RESULT_OK with
 * action "reload", so the caller must read the "action" extra, not the result code, to tell them
 * apart.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import java.io.File;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

@SuppressWarnings({"unused", "WeakerAccess"})
public class IdentifyDescriptionActivity extends AppCompatActivity {

    private void onAcceptImageClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("action", "accept");
        setResult(AppCompatActivity.RESULT_OK, intent);
        finish();
    }

    private void onAcceptButtonClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("action", "accept");
        setResult(AppCompatActivity.RESULT_OK, intent);
        finish();
    }

    private void onReloadClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("action", "reload");
        setResult(AppCompatActivity.RESULT_OK, intent);
        finish();
    }

    // Styles the window of ITSCore.getCurrentActivity rather than this activity's own.
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
    // setStatusBarColor to take effect; any exception is printed and the bar is left as it was.
    public void applyTransparentStatusBar() {

        try {
            Window window = ITSCore.getCurrentActivity().getWindow();

            //noinspection deprecation
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //noinspection deprecation
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Zero clears any earlier system UI visibility flags, such as fullscreen or light
            // status bar.
            window.getDecorView().setSystemUiVisibility(0);
            //noinspection deprecation
            window.setStatusBarColor(Color.parseColor("#C4C4C4"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_description);

        applyTransparentStatusBar();

        String fileName = getIntent().getStringExtra("file_name");
        File path = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A plain path string with no scheme, which setImageURI reads as a file path.
        Uri uri = Uri.parse(path.getAbsolutePath() + "/" + fileName);
        // Only the presence of "isSelf" counts, not its value; when present, the instruction text
        // switches to localized string 720.
        boolean isSelf = getIntent().hasExtra("isSelf");

        ImageView accept = findViewById(R.id.accept_image);
        accept.setOnClickListener(this::onAcceptImageClick);

        ImageView showFace = findViewById(R.id.face_image);
        showFace.setImageURI(uri);

        WebView description = findViewById(R.id.description_web_view);

        String data;
        data = ITSCore.getLocalizedString(719);

        // loadData with the "base64" encoding expects Base64 input, which keeps characters such as
        // '#' or '%' in the HTML from being read as URL syntax. NO_PADDING drops the trailing '='
        // characters, and getBytes uses Android's default UTF-8, matching the declared charset.
        String base64Data = Base64.encodeToString(data.getBytes(), Base64.NO_PADDING);
        description.loadData(isSelf ? Base64.encodeToString(ITSCore.getLocalizedString(720).getBytes(), Base64.NO_PADDING) : base64Data, "text/html; charset=UTF-8", "base64");

        MaterialButton acceptButton = findViewById(R.id.accept_button);
        acceptButton.setText(ITSCore.getLocalizedString(721));
        acceptButton.setOnClickListener(this::onAcceptButtonClick);
        TextView reloadButton = findViewById(R.id.reload_button);
        reloadButton.setText(ITSCore.getLocalizedString(722));
        reloadButton.setOnClickListener(this::onReloadClick);
    }


}
