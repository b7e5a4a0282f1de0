package app.support;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Subclasses supply onClick, while this class fixes only the drawn style.
 */
public abstract class StyledSpan extends ClickableSpan {
    private Typeface typeface;
    private int color;
    private boolean underline;

    public StyledSpan(Typeface typeface, int color, boolean underline) {
        this.typeface = typeface;
        this.color = color;
        this.underline = underline;
    }

    /**
     * super is not called, so ClickableSpan's default link color and underline are not applied.
     * setFlags adds the underline flag to the existing paint flags; with underline false the flags
     * are left alone.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
        ds.setColor(color);
        if (underline) {
            ds.setFlags(ds.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
