package com.solvarix.profile.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Date field picked through a dialog that subclasses provide. It keeps the date as the server
 * sent it, so a change is judged against that value.
 */
public abstract class DateEditText extends DeletableEditText {

    protected String mOriginalDateFromServer;

    public DateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
