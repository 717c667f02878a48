package com.baidu.aip.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 人脸检测框: dims the preview outside a centred circle where the face goes. The circle's ring is
 * drawn in the error colour while processDrawState(true).
 */
public class FaceRoundView extends View {

    private static final float CIRCLE_RATIO = 0.33f;
    private static final float CENTER_Y_RATIO = 0.4f;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mErrorState;
    private Rect mFaceRect;

    public FaceRoundView(Context context) {
        this(context, null);
    }

    public FaceRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.parseColor("#E6FFFFFF"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(6);
    }

    /**
     * @param error true to draw the ring in the error colour
     */
    public void processDrawState(boolean error) {
        if (mErrorState != error) {
            mErrorState = error;
            postInvalidate();
        }
    }

    /**
     * The square around the face circle, or null before the view is laid out.
     */
    public Rect getFaceRoundRect() {
        if (mFaceRect == null && getWidth() > 0 && getHeight() > 0) {
            computeRect(getWidth(), getHeight());
        }
        return mFaceRect == null ? null : new Rect(mFaceRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeRect(w, h);
    }

    private void computeRect(int w, int h) {
        int radius = (int) (Math.min(w, h) * CIRCLE_RATIO);
        int cx = w / 2;
        int cy = (int) (h * CENTER_Y_RATIO);
        if (cy < radius) {
            cy = radius;
        }
        mFaceRect = new Rect(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getFaceRoundRect();
        if (rect == null) {
            return;
        }
        float radius = rect.width() / 2f;
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addCircle(rect.exactCenterX(), rect.exactCenterY(), radius, Path.Direction.CW);
        canvas.drawPath(mPath, mBackgroundPaint);
        mRingPaint.setColor(mErrorState ? Color.parseColor("#F16D7A") : Color.parseColor("#2DC84D"));
        canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), radius, mRingPaint);
    }
}
