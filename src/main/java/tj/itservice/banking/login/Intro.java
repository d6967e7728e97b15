/*
 * Shows onboarding slides read from the database key "intro", a JSON array of objects with Title,
 * Description and Img, in a ViewPager with a row of dots. The slides array is shared by the
 * adapter, the page listener, the dots and the next button. Next moves forward one page, and on
 * the last page it opens Register; skip opens Register at once, and both close this screen.
 */
package tj.itservice.banking.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

public class Intro extends AppCompatActivity {

    private ViewPager pager;
    private PageAdapter adapter;

    // Each slide holds title, description and image URL
    private String[][] slides;

    private TextView[] dots;
    private LinearLayout dotsContainer;

    private Button nextButton, skipButton;

    /**
     * Serves pages straight from slides, so the page count always equals the number of slides.
     */
    public class PageAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return slides.length;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Each page is keyed by its own inflated view, which instantiateItem returns.
            return v == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.s_intro, container, false);

            ((TextView) view.findViewById(R.id.intro_title)).setText(slides[position][0]);
            ((TextView) view.findViewById(R.id.intro_description)).setText(slides[position][1]);
            ImageView image = view.findViewById(R.id.intro_image);

            // Errors thrown while starting the image load are ignored, so the slide still shows
            // its title and description.
            try {
                Glide.with(getApplicationContext()).load(slides[position][2]).into(image);
            } catch (Exception ignored) {
            }

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // On the last page the next button shows string 223 and skip is hidden; other pages
            // show an arrow and skip.
            if (position == slides.length - 1) {
                nextButton.setText(ITSCore.getLocalizedString(223));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setText(" ❯ ");
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Rebuilds every dot on each call: grey for all, white for the current one. For example, 3
     * slides and index 1 give three bullets with the second white, and no slides give no dots and
     * no index lookup.
     */
    private void updateDots(int currentIndex) {
        dots = new TextView[slides.length];
        dotsContainer.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setGravity(Gravity.CENTER_VERTICAL);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#FF686868"));
            dotsContainer.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[currentIndex].setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void makeStatusBarTransparent() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Offset from the current page; at page 2 with index 1 it returns 3.
     */
    private int getRelativePosition(int index) {
        return (pager.getCurrentItem() + index);
    }

    /**
     * Finishing removes the intro from the back stack.
     */
    private void goToRegister() {
        startActivity(new Intent(this, Register.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw under the status bar, which makeStatusBarTransparent then clears.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_intro);

        pager = findViewById(R.id.intro_pager);
        dotsContainer = findViewById(R.id.dots_layout);
        skipButton = findViewById(R.id.skip_button);
        nextButton = findViewById(R.id.next_button);
        skipButton.setText(ITSCore.getLocalizedString(222));

        try {
            // Each JSON object fills one row of three columns: title, description and image URL.
            JSONArray intro = ITSCore.getDatabase().getObject("intro", JSONArray.class);
            slides = new String[intro.length()][3];
            for (int i = 0; i < intro.length(); i++) {
                JSONObject obj = intro.getJSONObject(i);
                slides[i][0] = obj.getString("Title");
                slides[i][1] = obj.getString("Description");
                slides[i][2] = obj.getString("Img");
            }
        } catch (JSONException | SnappydbException e) {
            e.printStackTrace();
            // If the read fails before the array is allocated, an empty array gives zero pages. If
            // it fails partway, the rows not yet filled keep null fields.
            if (slides == null) {
                slides = new String[0][3];
            }
        }

        // onPageSelected is not called for the first page, so its dot is highlighted here.
        updateDots(0);
        makeStatusBarTransparent();

        adapter = new PageAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToRegister();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = getRelativePosition(1);
                // With 4 slides, a tap on page 3 gives 4, which is not below 4, so Register opens;
                // with no slides, the first tap opens it.
                if (position < slides.length) {
                    pager.setCurrentItem(position);
                } else {
                    goToRegister();
                }
            }
        });
    }
}
