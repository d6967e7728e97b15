/*
 * Shows a drawable fitted and centered at zoom 1, then lets a pinch zoom between minZoom and
 * maxZoom and a one-finger drag pan it, all through one Matrix applied with ScaleType.MATRIX. The
 * touch listener passes each event to the ScaleGestureDetector first, then uses mode to decide
 * whether the move is a pan. Zoom and pan both end in fixTrans, which clamps the translation so
 * the content stays in range. onMeasure computes the fitted content size, and the zoomed size is
 * that size times currentZoom. A touch that ends within 3 px of where it started is reported as a
 * click.
 */
package tj.itservice.banking.utils.components;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView {
  /**
   * Only in MODE_DRAG do move events pan; a pinch switches to MODE_ZOOM.
   */
  static final int MODE_NONE = 0;
  static final int MODE_DRAG = 1;
  static final int MODE_ZOOM = 2;
  static final int MODE_CLICK = 3;
  /**
   * lastPoint is the previous finger position used for pan deltas, and startPoint is the down
   * position used for tap detection.
   */
  PointF lastPoint = new PointF();
  PointF startPoint = new PointF();
  /**
   * Zoom bounds relative to the fitted size; currentZoom is multiplied by each pinch scale factor.
   */
  float minZoom = 1f;
  float maxZoom = 3f;
  float currentZoom = 1f;
  ScaleGestureDetector scaleDetector;
  Context context;
  Matrix imageMatrix;
  int mode = MODE_NONE;
  /**
   * Size of the drawable in view pixels at zoom 1, as fitted by onMeasure.
   */
  protected float contentWidth;
  protected float contentHeight;
  int viewWidth;
  int viewHeight;
  /**
   * The fit is recomputed only when the measured size differs from these values.
   */
  int prevViewWidth;
  int prevViewHeight;
  /**
   * Reused buffer for Matrix.getValues.
   */
  float[] matrixValues;

  public ZoomImageView(Context context) {
    super(context);
    this.init(context);
  }

  public ZoomImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.init(context);
  }

  private void init(Context context) {
    this.setClickable(true);
    this.context = context;
    this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    this.imageMatrix = new Matrix();
    this.matrixValues = new float[9];
    this.setImageMatrix(this.imageMatrix);
    // ScaleType.MATRIX is needed for setImageMatrix to affect drawing.
    this.setScaleType(ScaleType.MATRIX);
    this.setOnTouchListener(new OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event first and sets MODE_ZOOM when a pinch
        // starts, which stops drag panning.
        ZoomImageView.this.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        float deltaX;
        float deltaY;
        float fixTransX;
        float fixTransY;
        switch(event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            ZoomImageView.this.lastPoint.set(curr);
            ZoomImageView.this.startPoint.set(ZoomImageView.this.lastPoint);
            ZoomImageView.this.mode = MODE_DRAG;
            break;
          case MotionEvent.ACTION_UP:
            ZoomImageView.this.mode = MODE_NONE;
            // Example: down at (100,100) and up at (102,101) give diffs of 2 and 1, both under 3,
            // so performClick runs.
            int xDiff = (int) Math.abs(curr.x - ZoomImageView.this.startPoint.x);
            int yDiff = (int) Math.abs(curr.y - ZoomImageView.this.startPoint.y);
            if (xDiff < 3 && yDiff < 3) {
              ZoomImageView.this.performClick();
            }
          // Up falls through into this block, but mode is already MODE_NONE, so no pan is applied.
          case MotionEvent.ACTION_MOVE:
            if (ZoomImageView.this.mode == MODE_DRAG) {
              // The move delta is passed through getFixDragTrans, which zeroes any axis where the
              // zoomed content fits inside the view.
              deltaX = curr.x - ZoomImageView.this.lastPoint.x;
              deltaY = curr.y - ZoomImageView.this.lastPoint.y;
              fixTransX = ZoomImageView.this.getFixDragTrans(deltaX, (float) ZoomImageView.this.viewWidth, ZoomImageView.this.contentWidth * ZoomImageView.this.currentZoom);
              fixTransY = ZoomImageView.this.getFixDragTrans(deltaY, (float) ZoomImageView.this.viewHeight, ZoomImageView.this.contentHeight * ZoomImageView.this.currentZoom);
              ZoomImageView.this.imageMatrix.postTranslate(fixTransX, fixTransY);
              ZoomImageView.this.fixTrans();
              ZoomImageView.this.lastPoint.set(curr.x, curr.y);
            }
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_OUTSIDE:
          case MotionEvent.ACTION_POINTER_DOWN:
          default:
            break;
          case MotionEvent.ACTION_POINTER_UP:
            // Lifting a second finger ends the pan, and moves from the remaining finger are
            // ignored until the next ACTION_DOWN.
            ZoomImageView.this.mode = MODE_NONE;
        }

        // The matrix is re-applied and redrawn after every event, whatever its type.
        ZoomImageView.this.setImageMatrix(ZoomImageView.this.imageMatrix);
        ZoomImageView.this.invalidate();
        return true;
      }
    });
  }

  /**
   * Shifts the matrix back so the content stays inside the allowed range on both axes.
   */
  void fixTrans() {
    // Fills matrixValues with the current matrix to read its translation.
    this.imageMatrix.getValues(this.matrixValues);
    float transX = this.matrixValues[Matrix.MTRANS_X];
    float transY = this.matrixValues[Matrix.MTRANS_Y];
    float fixTransX = this.getFixScaleTrans(transX, (float) this.viewWidth, this.contentWidth * this.currentZoom);
    float fixTransY = this.getFixScaleTrans(transY, (float) this.viewHeight, this.contentHeight * this.currentZoom);
    if (fixTransX != 0.0F || fixTransY != 0.0F) {
      this.imageMatrix.postTranslate(fixTransX, fixTransY);
    }

  }

  /**
   * Example: with a 1080 px view, zoomed content of 800 px gives 0 and content of 1620 px passes
   * the delta through.
   */
  float getFixDragTrans(float delta, float viewSize, float contentSize) {
    return contentSize <= viewSize ? 0.0F : delta;
  }

  /**
   * Returns the shift that brings trans back into the allowed range. Example: view 1000 and
   * content 1500 allow -500 to 0, so trans -600 returns 100 and trans 20 returns -20. Content 600
   * allows 0 to 400, so trans -10 returns 10.
   */
  float getFixScaleTrans(float trans, float viewSize, float contentSize) {
    float minTrans;
    float maxTrans;
    if (contentSize <= viewSize) {
      minTrans = 0.0F;
      maxTrans = viewSize - contentSize;
    } else {
      minTrans = viewSize - contentSize;
      maxTrans = 0.0F;
    }

    if (trans < minTrans) {
      return -trans + minTrans;
    } else {
      return trans > maxTrans ? -trans + maxTrans : 0.0F;
    }
  }

  /**
   * Example: a 1000x800 view with a 2000x1000 bitmap gives scales 0.5 and 0.8 and uses 0.5, so the
   * bitmap shows at 1000x500 with 150 px above and below and content size 1000x500.
   */
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    if ((this.prevViewWidth != this.viewWidth || this.prevViewHeight != this.viewHeight) && this.viewWidth != 0 && this.viewHeight != 0) {
      this.prevViewHeight = this.viewHeight;
      this.prevViewWidth = this.viewWidth;
      // When zoomed, the existing matrix is kept and only clamped to the new size.
      if (this.currentZoom == 1.0F) {
        Drawable drawable = this.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
          return;
        }

        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();
        float scaleX = (float) this.viewWidth / (float) bmWidth;
        float scaleY = (float) this.viewHeight / (float) bmHeight;
        float scale = Math.min(scaleX, scaleY);
        this.imageMatrix.setScale(scale, scale);
        float redundantYSpace = (float) this.viewHeight - scale * (float) bmHeight;
        float redundantXSpace = (float) this.viewWidth - scale * (float) bmWidth;
        redundantYSpace /= 2.0F;
        redundantXSpace /= 2.0F;
        this.imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
        this.contentWidth = (float) this.viewWidth - redundantXSpace * 2.0F;
        this.contentHeight = (float) this.viewHeight - redundantYSpace * 2.0F;
        this.setImageMatrix(this.imageMatrix);
      }

      this.fixTrans();
    }

  }

  /**
   * Only the bound is changed; the current zoom is limited by it at the next pinch step.
   */
  public void setMaxZoom(float max) {
    this.maxZoom = max;
  }

  private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private ScaleListener() {
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
      // Setting MODE_ZOOM stops the drag branch from panning during the pinch.
      ZoomImageView.this.mode = MODE_ZOOM;
      return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {
      float scaleFactor = detector.getScaleFactor();
      float origScale = ZoomImageView.this.currentZoom;
      ZoomImageView.this.currentZoom *= scaleFactor;
      // Example: zoom 2.8 with factor 1.2 would give 3.36, so zoom becomes 3 and the factor
      // applied is 3/2.8, about 1.071.
      if (ZoomImageView.this.currentZoom > ZoomImageView.this.maxZoom) {
        ZoomImageView.this.currentZoom = ZoomImageView.this.maxZoom;
        scaleFactor = ZoomImageView.this.maxZoom / origScale;
      } else if (ZoomImageView.this.currentZoom < ZoomImageView.this.minZoom) {
        ZoomImageView.this.currentZoom = ZoomImageView.this.minZoom;
        scaleFactor = ZoomImageView.this.minZoom / origScale;
      }

      // While the zoomed content still fits the view on either axis, it scales around the view
      // center so it stays centered; once it is larger on both axes, it scales around the fingers.
      if (ZoomImageView.this.contentWidth * ZoomImageView.this.currentZoom <= (float) ZoomImageView.this.viewWidth || ZoomImageView.this.contentHeight * ZoomImageView.this.currentZoom <= (float) ZoomImageView.this.viewHeight) {
        ZoomImageView.this.imageMatrix.postScale(scaleFactor, scaleFactor, ZoomImageView.this.viewWidth / 2, ZoomImageView.this.viewHeight / 2);
      } else {
        ZoomImageView.this.imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
      }

      ZoomImageView.this.fixTrans();
      return true;
    }
  }
}
