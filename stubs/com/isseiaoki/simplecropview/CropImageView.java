// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview, not on Maven Central): an
// ImageView with a free crop frame over the drawn image. The frame starts centred at initialFrameScale of
// the image; drag inside it to move it, drag a corner to resize it; it stays on the image.
// getActualCropRect gives the frame in the image's own pixels.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private static final int NONE = 0, MOVE = 5;
    private final RectF frame = new RectF();
    private final RectF image = new RectF();
    private final RectF framedImage = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handle;
    private float initialFrameScale = 1f;
    private int touchMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = 16 * getResources().getDisplayMetrics().density;
    }

    public void setInitialFrameScale(float initialFrameScale) {
        this.initialFrameScale = Math.max(0.01f, Math.min(1f, initialFrameScale));
        framedImage.setEmpty();
        invalidate();
    }

    /** The crop frame in the image's pixels, or null while there is no image laid out. */
    public RectF getActualCropRect() {
        if (!updateFrame()) return null;
        Drawable d = getDrawable();
        float w = d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
                ? ((BitmapDrawable) d).getBitmap().getWidth() : d.getIntrinsicWidth();
        float h = d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
                ? ((BitmapDrawable) d).getBitmap().getHeight() : d.getIntrinsicHeight();
        float sx = w > 0 ? w / image.width() : 1, sy = h > 0 ? h / image.height() : 1;
        return new RectF((frame.left - image.left) * sx, (frame.top - image.top) * sy,
                (frame.right - image.left) * sx, (frame.bottom - image.top) * sy);
    }

    /** Finds where the image is drawn; a new place puts the frame back to its initial size. */
    private boolean updateFrame() {
        Drawable d = getDrawable();
        if (d == null) return false;
        image.set(d.getBounds());
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        if (image.isEmpty()) return false;
        if (!image.equals(framedImage)) {
            framedImage.set(image);
            float dx = image.width() * (1 - initialFrameScale) / 2, dy = image.height() * (1 - initialFrameScale) / 2;
            frame.set(image.left + dx, image.top + dy, image.right - dx, image.bottom - dy);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !updateFrame()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = corner(x, y);
                if (touchMode == NONE && frame.contains(x, y)) touchMode = MOVE;
                if (touchMode == NONE) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                invalidate();
                break;
            default:
                touchMode = NONE;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right, NONE away from the corners. */
    private int corner(float x, float y) {
        boolean nearLeft = Math.abs(x - frame.left) < handle, nearRight = Math.abs(x - frame.right) < handle;
        boolean nearTop = Math.abs(y - frame.top) < handle, nearBottom = Math.abs(y - frame.bottom) < handle;
        if (nearTop) return nearLeft ? 1 : nearRight ? 2 : NONE;
        if (nearBottom) return nearLeft ? 3 : nearRight ? 4 : NONE;
        return NONE;
    }

    private void drag(float dx, float dy) {
        float minSize = Math.min(handle * 2, Math.min(image.width(), image.height()));
        if (touchMode == MOVE) {
            frame.offset(Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx)),
                    Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy)));
            return;
        }
        if (touchMode == 1 || touchMode == 3) frame.left = Math.max(image.left, Math.min(frame.right - minSize, frame.left + dx));
        if (touchMode == 2 || touchMode == 4) frame.right = Math.min(image.right, Math.max(frame.left + minSize, frame.right + dx));
        if (touchMode == 1 || touchMode == 2) frame.top = Math.max(image.top, Math.min(frame.bottom - minSize, frame.top + dy));
        if (touchMode == 3 || touchMode == 4) frame.bottom = Math.min(image.bottom, Math.max(frame.top + minSize, frame.bottom + dy));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateFrame()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA1C1C1C);
        canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
        paint.setColor(Color.WHITE);
        for (float cx : new float[]{frame.left, frame.right}) {
            canvas.drawCircle(cx, frame.top, handle / 3, paint);
            canvas.drawCircle(cx, frame.bottom, handle / 3, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(handle / 8);
        canvas.drawRect(frame, paint);
    }
}
