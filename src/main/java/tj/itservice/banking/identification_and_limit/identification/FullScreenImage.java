/*
 * Activity that shows one image full screen in a zoomable view, with a close button that finishes
 * it. The source comes from the launching intent: a local URI under the "image" extra or, when
 * that is absent, a remote address under "url" loaded through Glide. With neither extra the view
 * keeps whatever the layout gives it.
 */
package tj.itservice.banking.identification_and_limit.identification;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.ZoomImageView;


@SuppressWarnings("unused")
public class FullScreenImage extends AppCompatActivity {

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // Hides the status bar for this window so the image uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ZoomImageView image = findViewById(R.id.full_screen_image);
        Button close = findViewById(R.id.close_button);
        close.setOnClickListener(this::onCloseClick);

        if (getIntent().hasExtra("image"))
            image.setImageURI(Uri.parse(getIntent().getStringExtra("image")));
        else if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            // DiskCacheStrategy.RESOURCE keeps the decoded result on disk instead of the original
            // download.
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image);
        }
    }
}
