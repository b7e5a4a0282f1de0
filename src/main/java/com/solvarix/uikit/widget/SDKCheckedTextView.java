/*
 * Compound view that inflates a fixed layout and uses two attributes to pick which child views to
 * show. textType chooses between two checked text views, and layoutType decides whether the text
 * goes on the checked view itself or on a separate label. The text setters and getter follow the
 * same layoutType routing, while setChecked always targets the checked view.
 */
package com.solvarix.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.values.ColorRes;
import app.resources.values.Ids;
import app.resources.values.Layouts;
import resources.Styleables;

public class SDKCheckedTextView extends LinearLayout {

    private CheckedTextView checkedTextView;
    private TextView textView;

    private int layoutType;

    public SDKCheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDKCheckedTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(final Context context,final AttributeSet attrs) {
        inflate(context, Layouts.sdkCheckedTextView, this);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                Styleables.SDKCheckedTextView,
                0, 0);

        // textType 2 selects the alternate checked view; any other value, including the default 1,
        // selects the default one.
        int textType = typedArray.getInteger(Styleables.SDKCheckedTextView_textType, 1);
        int colorRes = typedArray.getResourceId(Styleables.SDKCheckedTextView_textColor, ColorRes.primaryColor);
        // Defaults to 2, which, like every value other than 1, keeps the text on the checked view.
        layoutType = typedArray.getInteger(Styleables.SDKCheckedTextView_layoutType, 2);

        if(textType == 2){
            checkedTextView = findViewById(Ids.alternateCheckedTextView);
        }
        else {
            checkedTextView = findViewById(Ids.defaultCheckedTextView);
        }

        checkedTextView.setVisibility(View.VISIBLE);

        // Layout type 1 shows the text in a separate label instead of the checked view.
        if(layoutType == 1) {
            // textView is only looked up in this branch, which is why every accessor checks
            // layoutType == 1 before touching it.
            textView = findViewById(Ids.labelTextView);
            textView.setTextColor(getResources().getColor(colorRes));
            textView.setVisibility(View.VISIBLE);
        }
        else {
            checkedTextView.setTextColor(getResources().getColor(colorRes));
        }

        typedArray.recycle();
    }

    public void setText(CharSequence text) {
        if(layoutType == 1) textView.setText(text);
        else checkedTextView.setText(text);
    }

    public void setTextColor(int color){
        if(layoutType == 1) textView.setTextColor(color);
        else checkedTextView.setTextColor(color);
    }

    public CharSequence getText(){
       return layoutType == 1 ? textView.getText() : checkedTextView.getText();
    }

    public void setChecked(boolean checked){
        // The check state always lives on the checked view, even when layoutType 1 moves the text
        // to the label.
        checkedTextView.setChecked(checked);

    }
}
