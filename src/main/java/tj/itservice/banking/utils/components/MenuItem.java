/*
 * A settings-style row view built in code: a vertical LinearLayout holding a horizontal row and a
 * thin divider below it. The row holds an icon, a title over a subtitle, a switch, and a
 * description beside an arrow. The constructor builds every child view first, then reads
 * R.styleable.MenuItem attributes and pushes them through the public setters, and those same
 * setters can change the row later at runtime. Missing or empty texts hide their views instead of
 * leaving blank space. The switch is shown only when the checked attribute is present.
 */
package tj.itservice.banking.utils.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.materialswitch.MaterialSwitch;
import tj.itservice.banking.R;


public class MenuItem extends LinearLayout {
    /**
     * The child views are created once in initialize and never reassigned, so references that
     * callers hold stay valid.
     */
    public TextView titleView;
    public TextView subtitleView;
    public MaterialSwitch switchView;
    public View dividerView;
    public ImageView iconView;
    public TextView descriptionView;
    public ImageView navigateIconView;

    /**
     * The only constructor takes an AttributeSet; with a null set, obtainStyledAttributes falls
     * back to the declared defaults.
     */
    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    /**
     * Rounds to the nearest pixel, so the 0.5 dp divider becomes 1 px at density 1 (0.5 rounds up)
     * and 1 px at density 2.75 (1.375 rounds down).
     */
    private int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Drops the fraction instead of rounding: 55 dp at density 2.625 is 144.375, which becomes 144
     * px.
     */
    private int dpToPxTruncated(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private void initialize(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // When the view is inflated from XML, the parent's addView supplies its own params, and
        // those replace these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout topContainer = new LinearLayout(context);
        topContainer.setOrientation(HORIZONTAL);
        topContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        topContainer.setPadding(dpToPxTruncated(context, 16), 0, dpToPxTruncated(context, 16), 0);
        // Together with the 16 dp icon margins, this keeps the row at least 55 dp tall even when
        // the texts are short.
        topContainer.setMinimumHeight(dpToPxTruncated(context, 55));

        iconView = new ImageView(context);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        iconLayoutParams.setMargins(0, dpToPxTruncated(context, 16), 0, dpToPxTruncated(context, 16));
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        topContainer.addView(iconView);

        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(VERTICAL);
        // A zero width with weight 1 gives the text column all the leftover width, which pushes
        // the switch and arrow to the right edge.
        textContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textContainer.getLayoutParams();
        textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // The 12 dp left gap stays in place even when the icon is GONE.
        textLayoutParams.setMargins(dpToPxTruncated(context, 12), 0, 0, 0);

        titleView = new TextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        subtitleView = new TextView(context);
        subtitleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        subtitleView.setAlpha(0.6f);
        subtitleView.setTextSize(12);

        textContainer.addView(titleView);
        textContainer.addView(subtitleView);
        topContainer.addView(textContainer);

        // The themed context makes the switch take its style from
        // R.style.MenuItemSwitch.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.MenuItemSwitch);
        switchView = new MaterialSwitch(themedContext);
        // A MATCH_PARENT height lets the switch span the row, and setGravity centers it
        // vertically.
        switchView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Scaling is visual only; the switch still takes its full unscaled size in layout.
        switchView.setScaleX(0.9f);
        switchView.setScaleY(0.9f);
        switchView.setGravity(Gravity.CENTER_VERTICAL);
        topContainer.addView(switchView);

        LinearLayout navigateContainer = new LinearLayout(context);
        navigateContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        navigateContainer.setOrientation(HORIZONTAL);
        navigateContainer.setGravity(Gravity.CENTER_VERTICAL);

        descriptionView = new TextView(context);
        descriptionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        descriptionView.setAlpha(0.3f);
        // The 10 dp right padding separates the description from the arrow.
        descriptionView.setPadding(0, 0, dpToPxTruncated(context, 10), 0);
        descriptionView.setTextSize(12);

        navigateIconView = new ImageView(context);
        navigateIconView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        navigateIconView.setImageResource(R.drawable.ic_menu_navigate);
        LinearLayout.LayoutParams arrowLayoutParams = (LinearLayout.LayoutParams) navigateIconView.getLayoutParams();
        arrowLayoutParams.setMargins(0, dpToPxTruncated(context, 16), 0, dpToPxTruncated(context, 16));

        navigateContainer.addView(descriptionView);
        navigateContainer.addView(navigateIconView);
        topContainer.addView(navigateContainer);

        addView(topContainer);

        dividerView = new View(context);
        dividerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 0.5f)));
        // These params are kept and mutated below; the new margins apply at the next layout
        // because the view still holds this same object.
        LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
        dividerView.setAlpha(0.1f);
        dividerView.setBackgroundColor(Color.GRAY);
        addView(dividerView);

        // The TypedArray is recycled in finally, even if reading an attribute throws.
        TypedArray tAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MenuItem, 0, 0);
        try {
            String title = tAttrs.getString(R.styleable.MenuItem_menuTitle);
            String subtitle = tAttrs.getString(R.styleable.MenuItem_menuSubtitle);
            String description =  tAttrs.getString(R.styleable.MenuItem_menuDescription);
            // A nullable Boolean gives three states: absent is null and hides the switch, while
            // true or false leaves the switch visible with that checked state.
            Boolean switchOn = tAttrs.hasValue(R.styleable.MenuItem_menuSwitchChecked) ? tAttrs.getBoolean(R.styleable.MenuItem_menuSwitchChecked, false) : null;
            boolean isNavigate = tAttrs.getBoolean(R.styleable.MenuItem_menuNavigate, false);
            boolean hasInset = tAttrs.getBoolean(R.styleable.MenuItem_menuDividerInset, false);
            // With no attribute, navigation is off, the divider has no inset, and the divider is
            // shown.
            boolean shouldShowBottomLine = tAttrs.getBoolean(R.styleable.MenuItem_menuShowDivider, true);
            dividerView.setVisibility(shouldShowBottomLine ? View.VISIBLE : View.GONE);

            // Zero, the default, keeps the inherited background; any positive pixel size installs
            // the ripple background.
            float cornerRadius = tAttrs.getDimensionPixelSize(R.styleable.MenuItem_menuCornerRadius, 0);
            if (cornerRadius > 0f)
                setCornerRadius(cornerRadius);

            // An inset divider starts 52 dp from the left; otherwise it spans the full width.
            if (hasInset)
                dividerLayoutParams.setMargins(dpToPxTruncated(context, 52), 0, 0, 0);
            else
                dividerLayoutParams.setMargins(0, 0, 0, 0);

            // default text size used when the attribute is not set
            int defaultValueIfNotSet = dpToPxTruncated(context, 14);
            // The value comes back in pixels and is applied as PX, so the 14 dp default is
            // density-scaled but ignores the font scale; only the title uses it, while the
            // subtitle and description stay at 12 sp.
            float textSize = tAttrs.getDimensionPixelSize(R.styleable.MenuItem_menuTextSize, defaultValueIfNotSet);

            // Устанавливаем размер текста
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // With no icon attribute, getDrawable returns null and the icon is hidden.
            Drawable iconDrawable = tAttrs.getDrawable(R.styleable.MenuItem_menuIcon);
            if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // Each setter hides its view for a null or empty string, so absent attributes need no
            // extra checks.
            setMenuTitle(title);
            setMenuSubtitle(subtitle);
            setMenuDescription(description);
            setMenuNavigateVisibility(isNavigate);

            if (switchOn != null)
                setMenuSwitchChecked(switchOn);
            else
                setMenuSwitchVisible(false);
        } finally {
            tAttrs.recycle();
        }
    }

    /**
     * The radius is in pixels, not dp; initialize passes a pixel size from getDimensionPixelSize.
     * The eight values give four corners an x and y radius each, and with no mask the ripple is
     * bounded by the translucent grey rounded shape.
     */
    public void setCornerRadius(float radius) {
        ColorStateList rippleColor = ColorStateList.valueOf(Color.parseColor("#334E4E4E"));
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        shapeDrawable.getPaint().setColor(Color.parseColor("#334E4E4E"));
        RippleDrawable backgroundDrawable = new RippleDrawable(rippleColor, null, shapeDrawable);

        this.setBackground(backgroundDrawable);
    }

    public void setMenuDescription(String description) {
        if (description == null || description.isEmpty()) {
            // GONE frees the space, so the arrow moves next to the switch.
            descriptionView.setVisibility(GONE);
        } else {
            descriptionView.setText(description);
            descriptionView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the arrow is toggled; the description follows its own text.
     */
    public void setMenuNavigateVisibility(boolean isNavigate) {
        if (isNavigate) {
            navigateIconView.setVisibility(VISIBLE);
        } else {
            navigateIconView.setVisibility(GONE);
        }
    }

    public void setMenuSubtitle(String subtitle) {
        if (subtitle == null || subtitle.isEmpty()) {
            // A hidden subtitle lets the title center alone in the text column.
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(VISIBLE);
        }
    }

    /**
     * This does not change visibility, so a switch hidden by setMenuSwitchVisible(false) stays
     * hidden.
     */
    public void setMenuSwitchChecked(boolean turnOn) {
        switchView.setChecked(turnOn);
    }

    public void setMenuSwitchVisible(boolean visible) {
        if (visible) {
            switchView.setVisibility(VISIBLE);
        } else {
            switchView.setVisibility(GONE);
        }
    }

    public void setMenuTitle(String title) {
        if (title == null || title.isEmpty()) {
            // A null or empty title hides the view instead of showing blank space.
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
    }
}
