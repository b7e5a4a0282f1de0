package resources;

import com.tormelor.cobs.R;

/**
 * Attributes of PlaceAutocompleteWidget (declare-styleable PlaceAutocompleteWidget).
 */
public final class Styleable {
    public static final int[] PlaceAutocompleteWidget = R.styleable.PlaceAutocompleteWidget;
    public static final int touchListener = R.styleable.PlaceAutocompleteWidget_touchListener;
    public static final int countryAttr = R.styleable.PlaceAutocompleteWidget_country;
}
