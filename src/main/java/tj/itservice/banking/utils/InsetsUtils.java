/*
 * Static helpers that attach insets listeners, layout listeners, outlines, touch handlers and
 * drawn backgrounds to views. Most methods install a listener through
 * ViewCompat.setOnApplyWindowInsetsListener. That listener rewrites one or two padding edges from
 * the Type.systemBars(), Type.navigationBars() or Type.ime() insets and returns the insets
 * unconsumed. A view holds one such listener, so the last method applied to a view wins. Only
 * clearWindowInsets and applyBottomCutoutPadding call requestApplyInsets; the others wait for the
 * next dispatch. handleKeyboardVisibility switches a view to applyImeBottomPadding when its height
 * check sees a keyboard.
 */
package tj.itservice.banking.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import tj.itservice.banking.ITSCore;

public class InsetsUtils {

    /**
     * Zeroes the decor root's top and bottom padding whenever insets arrive, and keeps the left
     * and right padding as they are.
     */
    public static void clearWindowInsets(Activity activity){
        View root = activity.getWindow().getDecorView().getRootView();

        root.setOnApplyWindowInsetsListener(null);

        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            v.setPadding(v.getPaddingLeft(), 0, v.getPaddingRight(), 0);

            return windowInsets;
        });

        // Requesting a dispatch makes the new listener run now instead of at the next system
        // insets change.
        root.requestApplyInsets();
    }

    public static void applyBottomCutoutPadding(Activity activity ) {
        View root = activity.getWindow().getDecorView().getRootView();
        // This replaces any insets listener already on the root, including the one that
        // clearWindowInsets installs.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            androidx.core.graphics.Insets insets;

            // Bottom padding follows the Type.ime() insets while they are visible, and the Type.systemBars()
            // insets otherwise. The top padding ends up 0.
            if (windowInsets.isVisible(WindowInsetsCompat.Type.ime()))
                insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            else
                insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(v.getPaddingLeft(), v.getPaddingTop() - v.getPaddingTop(), v.getPaddingRight(), insets.bottom);
            return windowInsets;
        });

        // Forces an immediate pass so the bottom padding matches the current keyboard or bars.
        root.requestApplyInsets();
    }

    public static void handleKeyboardVisibility(View rootView) {
        // Runs after every layout pass of the tree; each call to this method adds another
        // listener, and none is removed here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getRootView().getWindowVisibleDisplayFrame(r);

            int screenHeight = rootView.getRootView().getHeight();
            // The gap below the visible frame counts as keyboard height. Example: a root 2400 high
            // with a frame bottom of 1500 gives 900, above the 360 threshold, so IME padding is
            // applied; a gap of 120 stays under it.
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > (screenHeight * 0.15)) {
                // This installs the IME insets listener without requesting a dispatch, so its
                // padding takes effect at the next insets dispatch to the view.
                applyImeBottomPadding(rootView);
            } else {
                rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), 0);
            }
        });
    }

    public static void roundCorners(View view, float dpRadius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // getOutline runs whenever the outline is rebuilt, so the size and radius are read
                // fresh each time; 8 dp at density 2.625 gives 21 px after the cast drops the
                // fraction.
                int width = view.getWidth();
                int height = view.getHeight();
                int radiusInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpRadius, view.getResources().getDisplayMetrics());
                outline.setRoundRect(0, 0, width, height, radiusInPx);
            }
        });
        // Without clipping, the outline would only shape the shadow; with it, the drawn content is
        // also cut to the rounded rectangle.
        view.setClipToOutline(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void addPressScaleAnimation(View v, View.OnClickListener listener) {

        // The four animators are built once per call and reused for every touch; each one animates
        // to its single target value over 100 ms.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v, "scaleX", 0.9f).setDuration(100);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(v, "scaleY", 0.9f).setDuration(100);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f).setDuration(100);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f).setDuration(100);

        // Returning true keeps the view's own onTouchEvent from running, so its normal click
        // handling is skipped and the given listener is called here instead.
        v.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // Нажатие
                    scaleDownX.start();
                    scaleDownY.start();
                    return true;
                case MotionEvent.ACTION_UP: // Отпускание
                    scaleUpX.start();
                    scaleUpY.start();
                    // The click fires on every ACTION_UP, wherever the finger lifted.
                    listener.onClick(view);
                    return true;
                case MotionEvent.ACTION_CANCEL: // Отмена
                    scaleUpX.start();
                    scaleUpY.start();
                    return true;
            }
            // Other actions, such as ACTION_MOVE, return false and fall through to the view's own
            // onTouchEvent.
            return false;
        });
    }

    /**
     * Only the bottom padding changes, taken from the Type.systemBars() insets.
     */
    public static void applyNavBarBottomPadding(View root) {
        // There is no requestApplyInsets here, so the listener first runs at the next insets
        // dispatch to this view.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            androidx.core.graphics.Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.bottom);
            return windowInsets;
        });
    }

    public static void applyVerticalInsets(View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Top and bottom are replaced outright, not added to any padding the layout declared.
            v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), systemBars.bottom);
            return insets;
        });
    }

    public static void applyInsetsToTwoViews(View topView, View bottomView) {
        // Only topView gets the listener, so bottomView's padding changes only when insets are
        // dispatched to topView.
        ViewCompat.setOnApplyWindowInsetsListener(topView, (v, windowInsets) -> {
            Log.e("😊😊😊", windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).toString());
            androidx.core.graphics.Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            topView.setPadding(
                    topView.getPaddingLeft(),
                    systemInsets.top,
                    topView.getPaddingRight(),
                    topView.getPaddingBottom()
            );

            bottomView.setPadding(
                    bottomView.getPaddingLeft(),
                    bottomView.getPaddingTop(),
                    bottomView.getPaddingRight(),
                    systemInsets.bottom
            );

            return windowInsets;
        });
    }

    public static void applyImeBottomPadding(View root) {
        // Subtracting the navigation-bar bottom leaves only the part of the keyboard that reaches
        // above that bar.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            androidx.core.graphics.Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            androidx.core.graphics.Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());

            // Example: with a Type.ime() bottom of 900 and a Type.navigationBars() bottom of 120, the padding is
            // 780. With 0 and 120 it is floored to 0.
            int bottomPadding = Math.max(0, imeInsets.bottom - systemBarsInsets.bottom);

            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomPadding);

            return windowInsets;
        });
    }

    public static void highlightView(View root, View targetView) {
        // The defaults are a 35 dp corner radius and a 2 dp inset, both passed as dp.
        highlightViewWithRadius(root, targetView,
                35f,
                2f
        );
    }

    public static void highlightViewWithRadius(View root, View targetView, float targetCornerRadius, float offset) {

        // Both values are cast to int before conversion, so a radius of 2.5 becomes 2.
        float cornerRadiusPx = ITSCore.getPxByDp((int) targetCornerRadius);
        float offsetPx = ITSCore.getPxByDp((int) offset);

        root.post(() -> {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);

            // The hole is the target's window rectangle shrunk by offsetPx on each side. Example:
            // location (100, 200), size 300 by 80 and an offset of 6 give a rect from (106, 206)
            // to (394, 274).
            float left = location[0] + offsetPx;
            float top = location[1] + offsetPx;
            float right = left + targetView.getWidth();
            float bottom = top + targetView.getHeight() - offsetPx * 2;

            Path path = new Path();
            RectF rect = new RectF(left, top, right - offsetPx * 2, bottom);
            path.addRoundRect(rect, cornerRadiusPx, cornerRadiusPx, Path.Direction.CW);

            // The bitmap is sized to root, while the hole uses window coordinates, so the two line
            // up when root starts at the window origin; a zero root width or height makes
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(Color.parseColor("#80000000"));
            canvas.drawRect(0, 0, root.getWidth(), root.getHeight(), paint);

            // CLEAR mode writes transparent pixels, which punches the rounded hole through the
            // dark fill.
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, paint);

            BitmapDrawable background = new BitmapDrawable(root.getContext().getResources(), bitmap);
            // Each call allocates a new full-size bitmap and replaces root's current background.
            root.setBackground(background);
        });
    }

    /**
     * Only the top padding is set, from the Type.systemBars() insets.
     */
    public static void applyTopInsetPadding(View root) {
        // The insets are returned unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            Log.e("😊😊😊", windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).toString());
            androidx.core.graphics.Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            v.setPadding(
                    v.getPaddingLeft(),
                    systemInsets.top,
                    v.getPaddingRight(),
                    v.getPaddingBottom()
            );

            return windowInsets;
        });
    }

}
