/*
 * Provides a crop view for a profile picture. An ImageView in matrix mode shows the photo under an
 * overlay that darkens everything outside a centered square. onSizeChanged computes that square
 * and loads any image that was requested before measurement. Touch input feeds one shared Matrix:
 * one finger pans and a pinch scales. Every change goes through applyMatrix, which pushes the
 * image back over the square. clip() redraws the bitmap with the same matrix into a square bitmap
 * the size of the frame.
 */
package com.dranemex.transaction.view.headphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dranemex.transaction.utils.DensityUtils;

import java.io.InputStream;

/**
 * 头像裁剪：图片上盖一个居中的正方形裁剪框，框外变暗。
 * 单指拖动、双指缩放图片，图片始终盖满裁剪框；clip() 返回框内的图片。
 */
public class ClipViewLayout extends FrameLayout {
    /** 裁剪框左右离边的距离，dp */
    private static final int FRAME_MARGIN_DP = 30;
    /**
     * Zoom-in is capped at 4 times mMinScale, the scale at which the image just covers the frame.
     */
    private static final float MAX_SCALE_TIMES = 4f;

    private ImageView mImageView;
    private Bitmap mBitmap;
    /**
     * This holds the URI requested before the view had a size; onSizeChanged loads it once the
     * square exists.
     */
    private Uri mPendingUri;
    private final Matrix mMatrix = new Matrix();
    private final RectF mClipRect = new RectF();
    /**
     * Set in setImageSrc to the smallest scale that covers the square; pinch zoom never goes below
     * it.
     */
    private float mMinScale = 1f;
    private float mLastX, mLastY;
    private ScaleGestureDetector mScaleDetector;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay is added after the ImageView so it draws on top, and it reads mClipRect from
        // the outer class.
        addView(new FrameView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScale();
                float factor = detector.getScaleFactor();
                // For example, a current scale of 1.125 with factor 5 gives target min(4.5, 5.625)
                // = 4.5. The matrix is then scaled by a ratio of 4 around the pinch focus point.
                float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE_TIMES, current * factor));
                mMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** 读取图片并缩放到正好盖满裁剪框；还没测量时等有了尺寸再加载 */
    public void setImageSrc(Uri uri) {
        // Before measurement mClipRect is still empty, so computing the fit would divide by zero;
        // the URI waits instead.
        if (getWidth() == 0 || getHeight() == 0) {
            mPendingUri = uri;
            return;
        }
        mPendingUri = null;
        mBitmap = decode(uri, Math.max(getWidth(), getHeight()));
        mImageView.setImageBitmap(mBitmap);
        if (mBitmap == null) {
            return;
        }
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        // The larger ratio makes the image cover the square in both directions. For example, a
        // 1200x800 bitmap with a 900-pixel frame gives max(0.75, 1.125) = 1.125, which is
        // 1350x900.
        mMinScale = Math.max(mClipRect.width() / w, mClipRect.height() / h);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        // Centers the scaled image on the frame. With that 1350x900 image and a frame centered at
        // (540, 960), the offsets are 540-675 = -135 and 960-450 = 510.
        mMatrix.postTranslate(mClipRect.centerX() - w * mMinScale / 2, mClipRect.centerY() - h * mMinScale / 2);
        applyMatrix();
    }

    /** 裁剪框内的图片（正方形，边长为裁剪框的像素宽度）；没有图片时返回 null */
    public Bitmap clip() {
        if (mBitmap == null || mClipRect.isEmpty()) {
            return null;
        }
        // The output size is the on-screen frame width in pixels, not the source image's
        // resolution.
        int size = Math.round(mClipRect.width());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting the canvas by the frame's top-left corner maps the frame onto the bitmap's
        // origin, so drawing with the display matrix copies exactly what sits inside the frame.
        canvas.translate(-mClipRect.left, -mClipRect.top);
        canvas.drawBitmap(mBitmap, mMatrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float margin = DensityUtils.dip2px(getContext(), FRAME_MARGIN_DP);
        // The side of the square is the shorter dimension minus the margin on both sides. If the
        // margin would leave no room, the square uses the full shorter side instead.
        float side = Math.min(w, h) - 2 * margin;
        if (side <= 0) {
            side = Math.min(w, h);
        }
        // For example, w=1080, h=1920 and a 90-pixel margin give side 900 and the square (90, 510,
        // 990, 1410).
        mClipRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        if (mPendingUri != null) {
            final Uri uri = mPendingUri;
            // Loading is posted rather than run here, so it happens after the current layout pass,
            // once getWidth and getHeight report the new size.
            post(new Runnable() {
                @Override
                public void run() {
                    setImageSrc(uri);
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            // Without a bitmap, touches are left to FrameLayout, because applyMatrix would need
            // mBitmap.
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // 手指数变化时重新记录起点，避免跳动
                int index = event.getActionIndex() == 0 ? 1 : 0;
                // When a finger goes down or up, the tracking point is reset to a pointer other
                // than the one changing, so the next move does not jump by the distance between
                // fingers.
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is only for single-finger moves outside a pinch. The last position is
                // updated on every move regardless, so a pan that resumes starts from the current
                // point.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // The X scale equals the overall scale because only uniform scaling and translation are
        // ever applied to the matrix.
        return values[Matrix.MSCALE_X];
    }

    /** 限制图片不能露出裁剪框，然后显示 */
    private void applyMatrix() {
        // Maps the bitmap bounds to screen coordinates and shifts them so no frame edge shows
        // empty space. Since the scale stays at or above mMinScale, the image is at least as large
        // as the frame, so at most one side per axis can fall short. For example, an image left
        // edge at 100 with the frame left at 90 gives dx = -10.
        RectF rect = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        if (rect.left > mClipRect.left) {
            dx = mClipRect.left - rect.left;
        } else if (rect.right < mClipRect.right) {
            dx = mClipRect.right - rect.right;
        }
        if (rect.top > mClipRect.top) {
            dy = mClipRect.top - rect.top;
        } else if (rect.bottom < mClipRect.bottom) {
            dy = mClipRect.bottom - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
    }

    /** 按目标尺寸采样读取，避免大图占用过多内存 */
    private Bitmap decode(Uri uri, int maxSide) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample size while halving again would still keep a side at or above
            // maxSide. For example, a 4000x3000 source with maxSide 1920 stops at sample 2,
            // decoding 2000x1500.
            while (options.outWidth / (sample * 2) >= maxSide || options.outHeight / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            // The stream is reopened because the bounds-only pass has already consumed the first
            // one. Any failure returns null, which leaves the ImageView empty.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 裁剪框外的半透明遮罩和白色边框 */
    private class FrameView extends View {
        private final Paint mMaskPaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        FrameView(Context context) {
            super(context);
            mMaskPaint.setColor(Color.parseColor("#99000000"));
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(DensityUtils.dip2px(context, 1));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            // With EVEN_ODD fill, the area inside both rectangles is left unpainted. Only the
            // region outside the frame gets the mask, and the border is then stroked on the
            // frame's edge.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(mClipRect, Path.Direction.CW);
            canvas.drawPath(mPath, mMaskPaint);
            canvas.drawRect(mClipRect, mBorderPaint);
        }
    }
}
