/*
 * Helpers for forms and display. They set a typeface or a pixel text size on many views at once,
 * move focus and the keyboard between input fields, format addresses and money, show a Glide
 * loading animation and open web links. setNextFocusOnEnter and setupSingleChoiceFocus register
 * listeners that call hideKeyboard or toggleKeyboard. setAmountText gets the digits from
 * formatAmount and picks the sign format itself.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvarix.locations.core.model.Place;
import com.tormelor.cobs.R;
import com.tormelor.cobs.widget.CobsProfileSingleChoiceListEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.activity.Numbers;
import app.common.DialogUtils;
import app.util.ImageLoader;

import java.text.DecimalFormat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UiUtils {
    public static void applyTypeface(Typeface mediumTypeface, TextInputLayout... textInputLayouts) {
        for (TextInputLayout textInputLayout : textInputLayouts) {
            textInputLayout.setTypeface(mediumTypeface);
        }
    }

    /**
     * The size is in raw pixels, so callers must pass a value already scaled for density, not sp.
     */
    public static void setTextSizes(float size, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static void setNextFocusOnEnter(final Activity activity, EditText previousView, final EditText nextView) {
        // Only IME_ACTION_NEXT moves focus. Returning false leaves the event unconsumed, so the
        // editor's default handling still runs.
        previousView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hideKeyboard(activity);
                    nextView.requestFocus();
                }

                return false;
            }
        });
    }

    /**
     * When the choice changes, focus moves to nextInput. If shouldHideKeyboard is true,
     * toggleKeyboard is called, which flips the keyboard's state rather than hiding it outright.
     */
    public static void setupSingleChoiceFocus(final Activity activity, final CobsProfileSingleChoiceListEditText choiceField, final boolean shouldHideKeyboard, final View nextInput) {
        choiceField.setSingleChoiceChangeListener(new CobsProfileSingleChoiceListEditText.SingleChoiceListener() {
            @Override
            public void onChoiceChanged() {
                nextInput.requestFocus();
                if (shouldHideKeyboard) {
                    toggleKeyboard(activity);
                }
            }
        });
    }

    /**
     * Joins the non-empty address, city, state and zip with ", ", adding the separator only when
     * something already precedes it. Example: an empty address with city "C", state "S" and zip
     * "Z" gives "C, S, Z"; a null place gives "".
     */
    public static String formatAddress(Place place) {
        StringBuilder builder = new StringBuilder();

        if (place != null) {
            if (!TextUtils.isEmpty(place.getAddress())) {
                builder.append(place.getAddress());
            }
            if (!TextUtils.isEmpty(place.getCity())) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(", ");
                }

                builder.append(place.getCity());
            }

            if (!TextUtils.isEmpty(place.getState())) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(", ");
                }

                builder.append(place.getState());
            }

            if (!TextUtils.isEmpty(place.getZipCode())) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(", ");
                }

                builder.append(place.getZipCode());
            }
        }

        return builder.toString();
    }

    /**
     * Acts only when the input method is active and some view has focus, because the window token
     * comes from the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            if (activity.getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so two calls
     * restore the original state.
     */
    public static void toggleKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            if (activity.getCurrentFocus() != null) {
                manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
    }

    public static ImageView hideLoading(Context context, View view) {
        ImageView loadingGif = view.findViewById(R.id.loading_gif_view);

        // Clearing through Glide cancels the animation's request and frees its resources before
        // the view is hidden. The view is returned so the caller can keep a handle on it.
        Glide.with(context).clear(loadingGif);
        loadingGif.setVisibility(View.GONE);
        view.findViewById(R.id.loading_description).setVisibility(View.GONE);

        return loadingGif;
    }

    public static ImageView showLoading(Context context, View view) {
        ImageView loadingGif = view.findViewById(R.id.loading_gif_view);
        // The raw animation skips Glide's disk cache. Only the description view is made visible
        // here.
        ImageLoader.with(context)
            .load(R.raw.loading_animation)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(loadingGif);
        view.findViewById(R.id.loading_description).setVisibility(View.VISIBLE);

        return loadingGif;
    }

    /**
     * A web address without a scheme, such as "www.example.com", is read as http.
     */
    public static Uri webUri(String url) {
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme())) {
            uri = Uri.parse("http://" + url);
        }
        return uri;
    }

    public static void openUrl(Context context, String url) {
        // Text that does not match Patterns.WEB_URL is ignored without any message.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, webUri(url));
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // browser.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // check if intent is resolved
            if (context.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                context.startActivity(intent);
            } else { // show error message when intent is not resolved
                DialogUtils.showToastResource(context.getApplicationContext(), R.string.error_browser_install);
            }
        }
    }

    /**
     * Builds a DecimalFormat pattern from the integer digits. Example "1234567.5": inParts[0] is
     * "1234567", and the loop walks its seven digits from the right to produce "#,###,###". With
     * cents, ".00" is appended and the amount prints as "1,234,567.50". An integer part of a
     * single "0" gives the pattern "0", so "0.5" prints as "0.50". Text that does not parse
     * returns "".
     */
    public static String formatAmount(String amountText, boolean includeCents) {
        Double amount = Numbers.parseDoubleOrNull(amountText);
        if (amount != null) {
            // Keeps only digits and dots, so a leading minus is dropped here and the value is
            // printed through Math.abs; the caller adds the sign.
            String removedExtraText = amountText.replaceAll("[^\\d.]", "");
            String[] inParts = removedExtraText.split("\\.");
            String decPlaces = "";
            if (inParts[0].length() == 1 && inParts[0].charAt(0) == '0') {
                decPlaces = "0";
            } else {
                for (int len = inParts[0].length(), pos = 0; len > 0; len--) {
                    pos++;
                    // Every third digit from the right puts a comma before it, except at the
                    // leftmost digit, where len - 1 > 0 stops a leading comma.
                    if (pos % 3 == 0 && len - 1 > 0) {
                        decPlaces = ",#" + decPlaces;
                        pos = 0;
                    } else {
                        decPlaces = "#" + decPlaces;
                    }
                }
            }

            DecimalFormat format;
            if (includeCents) {
                decPlaces += ".00";
                format = new DecimalFormat(decPlaces);
                return format.format(Math.abs(amount));
            } else {
                format = new DecimalFormat(decPlaces);
                // Without cents, intValue truncates toward zero, so "1234.9" prints as "1,234".
                return format.format(Math.abs(amount.intValue()));
            }
        }

        return "";
    }

    /**
     * The sign is chosen here from the parsed value, because formatAmount always returns an
     * unsigned string. If the text does not parse, the view is hidden.
     */
    public static void setAmountText(Context context, TextView textView, String amountText) {
        Double amount = Numbers.parseDoubleOrNull(amountText);
        if (amount != null) {
            String formattedAmount = formatAmount(amountText, true);

            if (amount < 0) {
                textView.setText(String.format(context.getString(R.string.negative_amount_format), formattedAmount));
            } else {
                textView.setText(String.format(context.getString(R.string.amount_format), formattedAmount));
            }

            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
