package app.transformers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;
import tj.itservice.banking.R;


public class PageFadeTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_TRANSLATE = 0f;
    private static final float MAX_TRANSLATE = 20f;
    private static final float PARALLAX_FACTOR = 0.06f;

    private final int pageLimit;

    // runtime configurable limit
    public PageFadeTransformer(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    // default behavior
    public PageFadeTransformer() {
        this(3); // default pages
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Order matters here: applyParallax runs last and sets the page translation again, so in
        // horizontal mode its value replaces the one set in applyFade for pages within the limit.
        applyFade(page, position);
        applyParallax(page, position);
    }

    // -------------------------
    // Animation element (FADE)
    // -------------------------
    private void applyFade(View page, float position) {

        View animationElement = page.findViewById(R.id.animationElement);
        if (animationElement != null) {

            // fade
            float fade = Math.max(0f, 1f - Math.abs(position));
            // Alpha is 1 at the centre and falls linearly to 0 one page away; position 0.25 gives
            // 0.75.
            animationElement.setAlpha(fade);

            // parallax shift
            animationElement.setTranslationX(page.getWidth() * PARALLAX_FACTOR * position);
        }

        // The value grows more negative with distance from the centre, reaching -1 one page away.
        ViewCompat.setTranslationZ(page, -Math.abs(position));

        // ---------------------------------
        // Page movement (LIMITED PAGES)
        // ---------------------------------
        if (position <= 0f ) {
            // current and previous pages
            page.setTranslationX(MIN_TRANSLATE);

        } else if (position <= pageLimit - 1) {
            // following pages within the limit
            page.setTranslationX(-(page.getWidth() / MAX_TRANSLATE) * position);

        } else {
            // after limit → stay static
            page.setTranslationX(MIN_TRANSLATE);
        }
    }

    // -------------------------
    // Content parallax (INDIVIDUAL)
    // -------------------------
    private void applyParallax(View page, float position) {

        // individual parallax behavior
        float density = page.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2 this gives 24 and
        // 20 px, so the offset is 68 px and position 1 moves the page by -68.
        int fixedParallaxItemWidth = (int) (12 * density + 0.5f);
        int spacing = (int) (10 * density + 0.5f);
        int parallaxFactor = 2;

        int offset = fixedParallaxItemWidth * parallaxFactor + spacing;
        float translation = position * -offset;
        // This assumes the page sits in the pager's internal RecyclerView. getParent() is null for
        // a detached page, which would throw here.
        ViewPager2 viewPager = (ViewPager2) page.getParent().getParent();
        // orientation 0 is horizontal
        if(viewPager.getOrientation()==0){
            if (position <= pageLimit - 1) {
                page.setTranslationX(translation);
            }
        }else{
            page.setTranslationY(translation);
        }

    }
}
