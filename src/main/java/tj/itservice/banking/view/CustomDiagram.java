/*
 * Draws a ring centred in the padded area of a square view. setData parses rows into two parallel
 * lists of shares and colours and then invalidates. onDraw walks those lists clockwise from the
 * top, and each arc starts where the previous one ended.
 */
package tj.itservice.banking.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring diagram of the payment statistics: one arc per row, as long as the row's "Percent" share
 * and in the row's "Color" ("#RRGGBB"). Rows with no share or an unreadable colour are skipped.
 */
public class CustomDiagram extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Parallel to colors: entry i of each list belongs to the same row, because setData adds to
     * both together or to neither.
     */
    private final List<Float> percents = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();

    public CustomDiagram(Context context) {
        super(context);
        init();
    }

    public CustomDiagram(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDiagram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Butt caps end each arc exactly at its angle, so neighbouring arcs meet edge to edge.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
    }

    /** Replaces the rows shown, each a JSON object with "Percent" and "Color". */
    public void setData(JSONArray rows) {
        percents.clear();
        colors.clear();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            float percent;
            int color;
            try {
                // A comma decimal is accepted, so "12,5" reads as 12.5. A missing "Percent" gives
                // an empty string, and parseFloat throws NumberFormatException, a subclass of the
                // IllegalArgumentException caught below.
                percent = Float.parseFloat(row.optString("Percent").replace(',', '.').trim());
                color = Color.parseColor(row.optString("Color").trim());
            } catch (IllegalArgumentException e) {
                continue;
            }
            // Zero and negative shares are dropped, along with their colour.
            if (percent > 0) {
                percents.add(percent);
                colors.add(color);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // When the height is unbounded, the width stands in for it, so the view becomes width by
        // width.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke is an eighth of the side, and the arc rectangle is inset by half a stroke so
        // the ring's outer edge touches the square. For a side of 400, the stroke is 50 and the
        // inset is 25.
        float stroke = size / 8f;
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + stroke / 2f, top + stroke / 2f, left + size - stroke / 2f, top + size - stroke / 2f);
        float start = -90f;
        for (int i = 0; i < percents.size(); i++) {
            // At 3.6 degrees per percent, a share of 25 sweeps 90 degrees; shares above 100 are
            // capped at one full circle.
            float sweep = Math.min(percents.get(i), 100f) * 3.6f;
            paint.setColor(colors.get(i));
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }
}
