package tj.itservice.banking.newchat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

/**
 * Full-screen viewer for one image whose address arrives in the "url" intent extra, with pinch
 * zoom.
 */
public class FullSreenImg extends AppCompatActivity {
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activityFullScreenImage);
    // Registered as the current activity so ITSCore callers act on this screen.
    ITSCore.setCurrentActivity(this);

    Intent intent = getIntent();
    final String url = intent.getStringExtra("url");

    ImageView imageview = (ImageView) findViewById(R.id.fullScreenImage);

    //attach ImageView zoom controller
    final PhotoViewAttacher attacher = new PhotoViewAttacher(imageview);
    final ProgressBar progressBar = (ProgressBar) findViewById(R.id.imageProgress);

    //use Glide to load image
    Glide.with(this)
            .load(url)

            .listener(new RequestListener<Drawable>() {
                //image ready, hide progress now
                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    progressBar.setVisibility(ProgressBar.GONE);
                    // Called only on success, after the progress bar is hidden.
                    attacher.update();  //attacher should be update everytime imageview updated
                    return false;   //return false if you want Glide to handle everything else.
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    // Returning false leaves failure handling to Glide, which then notifies the
                    // target; the progress bar is hidden here.
                    progressBar.setVisibility(ProgressBar.GONE);
                    return false;
                }

            })
            .into(imageview);
}
}
