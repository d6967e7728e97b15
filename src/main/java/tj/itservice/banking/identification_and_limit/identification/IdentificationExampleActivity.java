/*
 * Screen that shows one sample identification photo with its caption, chosen by the "whichExample"
 * and "type" intent extras. onCreate sets up the toolbar, binds the views through bindViews and
 * only then calls showExample, which leaves a single caption and image pair visible and hides the
 * others. Pressing Up in the toolbar acts as back.
 */
package tj.itservice.banking.identification_and_limit.identification;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

public class IdentificationExampleActivity extends AppCompatActivity {

    /**
     * Four caption and image pairs; slots one and two get their text per example, while slot three
     * and the INN pair get fixed text once in bindViews.
     */
    TextView captionOne, captionTwo, captionThree, photoInnLabel;
    ImageView imageOne, imageTwo, imageThree, photoInnImage;

    /**
     * which selects the case; identificationType 1 uses slot two with the type_one drawables, and
     * any other value uses slot one. A name matching no case leaves every view as the layout set
     * it, and a null name throws NullPointerException from the string switch.
     */
    private void showExample(String which, int identificationType) {
        switch (which) {
            case "firstExample":
                // For example, "firstExample" with type 1 shows only captionTwo and imageTwo; with
                // type 0 only captionOne and imageOne.
                if (identificationType == 1) {
                    captionTwo.setVisibility(VISIBLE);
                    captionTwo.setText(ITSCore.getLocalizedString(409));
                    imageTwo.setVisibility(VISIBLE);
                    imageTwo.setImageResource(R.drawable.first_example_type_one);
                    captionOne.setVisibility(GONE);
                    imageOne.setVisibility(GONE);
                    captionThree.setVisibility(GONE);
                    imageThree.setVisibility(GONE);
                } else {
                    captionOne.setVisibility(VISIBLE);
                    captionOne.setText(ITSCore.getLocalizedString(408));
                    imageOne.setVisibility(VISIBLE);
                    imageOne.setImageResource(R.drawable.first_example);
                    captionTwo.setVisibility(GONE);
                    imageTwo.setVisibility(GONE);
                    captionThree.setVisibility(GONE);
                    imageThree.setVisibility(GONE);
                }
                photoInnLabel.setVisibility(GONE);
                photoInnImage.setVisibility(GONE);
                break;
            case "secondExample":
                if (identificationType == 1) {
                    captionTwo.setVisibility(VISIBLE);
                    captionTwo.setText(ITSCore.getLocalizedString(406));
                    imageTwo.setVisibility(VISIBLE);
                    imageTwo.setImageResource(R.drawable.second_example_type_one);
                    captionOne.setVisibility(GONE);
                    imageOne.setVisibility(GONE);
                    captionThree.setVisibility(GONE);
                    imageThree.setVisibility(GONE);
                } else {
                    captionOne.setVisibility(VISIBLE);
                    captionOne.setText(ITSCore.getLocalizedString(404));
                    imageOne.setVisibility(VISIBLE);
                    imageOne.setImageResource(R.drawable.second_example);
                    captionTwo.setVisibility(GONE);
                    imageTwo.setVisibility(GONE);
                    captionThree.setVisibility(GONE);
                    imageThree.setVisibility(GONE);
                }
                photoInnLabel.setVisibility(GONE);
                photoInnImage.setVisibility(GONE);
                break;
            // The third and fourth examples ignore identificationType; their text comes from
            // bindViews and their images from the layout.
            case "thirdExample":
                captionOne.setVisibility(GONE);
                imageOne.setVisibility(GONE);
                captionTwo.setVisibility(GONE);
                imageTwo.setVisibility(GONE);
                captionThree.setVisibility(VISIBLE);
                imageThree.setVisibility(VISIBLE);
                photoInnLabel.setVisibility(GONE);
                photoInnImage.setVisibility(GONE);
                break;
            case "fourthExample":
                captionOne.setVisibility(GONE);
                imageOne.setVisibility(GONE);
                captionTwo.setVisibility(GONE);
                imageTwo.setVisibility(GONE);
                captionThree.setVisibility(GONE);
                imageThree.setVisibility(GONE);
                photoInnLabel.setVisibility(VISIBLE);
                photoInnImage.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Must run before showExample, because it assigns the fields that showExample dereferences.
     */
    public void bindViews(){

        captionOne = findViewById(R.id.example_caption_one);
        captionTwo = findViewById(R.id.example_caption_two);
        captionThree = findViewById(R.id.example_caption_three);
        captionThree.setText(ITSCore.getLocalizedString(411));
        imageOne = findViewById(R.id.example_image_one);
        imageTwo = findViewById(R.id.example_image_two);
        imageThree = findViewById(R.id.example_image_three);
        photoInnLabel = findViewById(R.id.photo_inn_label);
        photoInnLabel.setText("Фото ИНН");
        photoInnImage = findViewById(R.id.photo_inn_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification_example);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");

            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(ITSCore.getLocalizedString(412));
        }
        bindViews();

        // A missing "type" extra defaults to 0, which takes the non-type-1 branches.
        showExample(getIntent().getStringExtra("whichExample"), getIntent().getIntExtra("type", 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home (Up) item behaves like back and closes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
