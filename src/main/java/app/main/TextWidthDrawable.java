package app.main;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A Drawable which will bring an EditText's text width in the box of the view for easy editing..
 */
public final class TextWidthDrawable extends Drawable implements TextWatcher {
    // The text to measure.
    public String text;
    // A reference to the TextView to get the paint from.
    public WeakReference<TextView> textView;
    // A reusable Paint and Rect objects.
    public Paint paint;
    public final Rect textBounds;
    public boolean viewPaintEnabled = false;

    /**
     * Copies the view's paint so drawing still works after the view is collected. The view is held
     * only weakly, so this drawable does not keep it alive. updateBounds can run before textView
     * is assigned because it uses only paint and text.
     */
    public TextWidthDrawable(EditText view, String text) {
        super();
        TextPaint paint = view.getPaint();
        this.text = text;
        this.paint = new Paint(paint);
        textBounds = new Rect();
        updateBounds();
        textView = new WeakReference<>(view);
        viewPaintEnabled = true;
    }

    /** Sets the bounds to the width of the text and the height of the first glyph. */
    public final void updateBounds() {
        Rect bounds = getBounds();
        // Only the first character, "1", is measured, so the height is that glyph's and top is
        // negative, above the baseline.
        paint.getTextBounds("1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", 0, 1, textBounds);
        float textWidth = paint.measureText(text);
        bounds.top = textBounds.top;
        bounds.bottom = textBounds.bottom;

        bounds.right = (int) textWidth;
        bounds.left = 0;

        setBounds(bounds);
    }

    /**
     * Baseline sits at the bounds height, text starts at x 0.
     */
    @Override
    public void draw(Canvas canvas) {
        // Prefer the view's current paint while the view is still alive.
        if (viewPaintEnabled && textView.get() != null) {
            Paint measurePaint = textView.get().getPaint();
            canvas.drawText(text, 0, getBounds().height(), measurePaint);
        } else {
            canvas.drawText(text, 0, getBounds().height(), this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Affects only the copied paint, which draw uses only when the view's paint is not used.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Follows the copied paint's alpha: 0 is transparent, 255 opaque, anything else
        // translucent.
        int alpha = paint.getAlpha();
        if (alpha == 0) {
            return PixelFormat.TRANSPARENT;
        } else if (alpha == 255) {
            return PixelFormat.OPAQUE;
        } else {
            return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Recomputes the bounds and redraws on each edit, but only if this drawable is registered
        // as a TextWatcher.
        text = editable.toString();
        updateBounds();
        invalidateSelf();
    }



}
