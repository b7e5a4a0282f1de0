package textfield;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Puts a fixed icon at the start of a text field and a clear icon at its end while it holds
 * text. Tapping the clear icon empties the field and tells the OnClearListener.
 */
public class DrawableTouchListener implements View.OnTouchListener
{
    private final Drawable leftDrawable;
    private final Drawable clearDrawable;
    private final EditText editText;
    private OnClearListener onClearListener;

    public DrawableTouchListener(Drawable leftDrawable, Drawable clearDrawable, EditText editText)
    {
        this.leftDrawable = leftDrawable;
        this.clearDrawable = clearDrawable;
        this.editText = editText;
        updateDrawables();
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                updateDrawables();
            }
        });
    }

    private boolean isClearShown()
    {
        return !TextUtils.isEmpty(editText.getText());
    }

    private void updateDrawables()
    {
        editText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, isClearShown() ? clearDrawable : null, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Only a finger lifted over the clear icon counts; other touches go on to the field.
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null && isClearShown())
        {
            int iconStart = v.getWidth() - v.getPaddingRight() - clearDrawable.getIntrinsicWidth();
            if (event.getX() >= iconStart)
            {
                editText.setText("");
                if (onClearListener != null)
                {
                    onClearListener.onClear();
                }
                return true;
            }
        }
        return false;
    }

    public void setOnClearListener(OnClearListener onClearListener)
    {
        this.onClearListener = onClearListener;
    }

    public interface OnClearListener
    {
        void onClear();
    }
}
