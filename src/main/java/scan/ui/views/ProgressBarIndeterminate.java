/*
 * Indeterminate progress bar that can be tinted and faded out. fadeOut animates alpha down to zero
 * and then hides the bar through the overridden setVisibility. That override also cancels any
 * pending fade and restores full alpha whenever the bar is shown again, so a bar that was faded or
 * half faded does not reappear transparent.
 */
package scan.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ProgressBarIndeterminate extends ProgressBar {
    public ProgressBarIndeterminate(Context context) {
        super(context);
    }

    public ProgressBarIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarIndeterminate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public  void fadeOut(){
        // Skips the fade when the bar is already GONE or INVISIBLE, so nothing animates on a view
        // that cannot be seen.
        if(getVisibility()!= View.VISIBLE) return;
        animate().alpha(0f).setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime)).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once faded, the bar leaves the layout, and alpha is reset to 1 so the next time
                // it is shown it starts opaque.
                setVisibility(ProgressBarIndeterminate.this.GONE);
                setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void setColor(int color){
        // MULTIPLY scales each color channel of the spinner drawable by the matching channel of
        // the given color.
        getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        clearAnimation();
        // The listener is detached before cancelling so a fade still running does not reach
        // onAnimationEnd and hide the bar just after it was made visible.
        if(v == VISIBLE) { animate().setListener(null).cancel(); setAlpha(1f); }
    }
}
