package com.solvarix.uikit.widget;

import app.resources.values.Bools;
import app.resources.values.Ids;
import app.resources.values.Layouts;
import app.resources.values.Strings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a dialog for selecting a country from a list. It supports search
 * functionality and displays country names and their respective flags.
 */
@SuppressWarnings({"unused", "CharsetObjectCanBeUsed", "PMD.AvoidDuplicateLiterals"})
public class CountryPickerDialog extends DialogFragment {

    /**
     * Logging identifier.
     */
    public final String tag = CountryPickerDialog.class.getSimpleName();

    /**
     * Keys used to parse the country json data.
     */
    private final String nameKey = "name", codeKey = "code";

    /**
     * List of countries to display.
     */
    private List<Country> countries = new ArrayList<>();
    /**
     * Adapter that provides countries to the adapter view for viewing.
     */
    private CountryAdapter adapter;
    /**
     * Callback used to notify which country was selected.
     */
    private OnCountryClickListener listener;
    /**
     * Used to displays the data sets of country information.
     */
    private RecyclerView recyclerView;

    /**
     * Interface definition to notify when a country was selected.
     */
    public interface OnCountryClickListener {
        /**
         * Callback method used to notify when a country has been selected.
         *
         * @param name of the selected country
         * @param code of the selected country
         */
        void onCountryClick(String name, String code);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity becomes the listener only if it implements the interface; otherwise
        // any listener set earlier stays in place.
        if (context instanceof OnCountryClickListener) {
            listener = (OnCountryClickListener) context;
        }
    }

    /**
     * Picks up the selection callback from a child fragment that implements
     * {@link OnCountryClickListener}.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // A child fragment that implements the interface replaces whatever listener was set before
        // it.
        if (childFragment instanceof OnCountryClickListener) {
            listener = (OnCountryClickListener) childFragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, and theme 0 keeps the default theme for
        // that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(Ids.countryList);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Countries passed to setCountries before the view existed are kept and shown here. Only a
        // null or empty list triggers loading from the bundled resource.
        if (countries == null || countries.size() <= 0) {
            loadCountries();
        } else {
            updateAdapter();
        }
        //Add watcher
        addSearchWatcher(view.findViewById(Ids.countrySearch));
    }

    /**
     * Gets the country name associated with the given code.
     *
     * @param code natural identifier for a given country
     * @return the country name associated with the given code, otherwise the
     * localized display name for a code of up to two letters, or else the code itself.
     */
    @SuppressWarnings("PMD.UseMeaningfulDiagnosticMessages")
    public String getCountryName(String code) {
        // The lookup is case-insensitive and scans the loaded list in order. When no list is
        // loaded, it falls through to the locale fallback.
        if (code != null && countries != null && countries.size() > 0) {
            for (Country country : countries) {
                if (code.equalsIgnoreCase(country.getCode())) {
                    return country.getName();
                }
            }
        }
        // Codes of up to two characters are treated as region codes, so "fr" shows as "France" on
        // an English device. Longer codes are returned unchanged, and a null code returns null.
        return code != null && code.length() <= 2 ?
                new Locale("", code).getDisplayCountry() : code;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        EditText searchView = getView().findViewById(Ids.countrySearch);
        // Clearing the field also fires the watcher with an empty query, which restores the full
        // list for the next showing.
        searchView.setText(null);//Reset search query
    }

    /**
     * Sets the list of countries to be displayed.
     *
     * @param countries the list of country name and code pairs
     */
    public void setCountries(List<Country> countries) {
        // The caller's list is copied, so later changes to it do not reach the dialog. Before the
        // fragment is added, the list is only stored and shown later in onViewCreated.
        this.countries = new ArrayList<>(countries);
        if (isAdded()) {
            updateAdapter();
        }
    }

    /**
     * Helper method used to update the existing adapter with the new result values.
     */
    private void updateAdapter() {
        // The listener is captured only when the adapter is first built. A later
        // setOnCountryClickListener does not reach an existing adapter.
        if (adapter == null) {
            // The adapter gets its own copy because clearCountries and addCountries change its
            // list in place. If it shared countries, the clear would empty the source before the
            // copy for addCountries was taken.
            adapter = new CountryAdapter(getContext(), new ArrayList<>(countries), listener);

        } else {
            adapter.clearCountries();
            adapter.addCountries(new ArrayList<>(countries));
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Helper method used to attach a text watcher to an EditText field.
     *
     * @param forField view that uses the watcher.
     */
    private void addSearchWatcher(EditText forField) {
        // A layout without the search field simply gets no filtering.
        if (forField != null) {
            forField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                    //Nothing todo.
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //Nothing todo.
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Text typed before the adapter exists is not applied, so the list then shows
                    // unfiltered.
                    if (adapter != null) {
                        adapter.getFilter().filter(editable.toString());
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.countryPickerDialog, container, false);
    }

    /**
     * Gets the list of countries.
     *
     * @return the current list of countries
     */
    public List<Country> getCountries() {
        return countries;
    }

    /**
     * Sets the callback notified when a country has been selected.
     *
     * @param onCountryClickListener the callback to notify
     */
    public void setOnCountryClickListener(OnCountryClickListener onCountryClickListener) {
        listener = onCountryClickListener;
    }

    /**
     * Helper method used to get the flag associated with the given
     * country-code.
     *
     * @param code of country for given flag.
     * @return the flag image or 0 if none was found.
     */
    private int getFlagResId(String code) {
        int resId = 0;
        try {
            // Flags are looked up by name, so code "US" maps to a drawable named country_us.
            // Locale.ENGLISH keeps the lowercasing stable under locales such as Turkish. A missing
            // drawable yields 0.
            resId = getResources().getIdentifier("country_" + code.toLowerCase(Locale.ENGLISH),
                    "drawable", getContext().getPackageName());
        } catch (Exception e) {
            // A null code throws here and is logged. The country is then kept with flag id 0.
            Log.e(tag, e.getMessage());
        }
        return resId;
    }

    /**
     * Helper method used to load country data from the Base64 encoded string resource.
     */
    @SuppressWarnings("PMD.AvoidPrintStackTrace")
    private void loadCountries() {
        try {
            List<Country> tempCountries = new ArrayList<>();
            // The resource holds Base64-encoded UTF-8 JSON: an array of objects, each with name
            // and code fields.
            byte[] data = Base64.decode(getString(Strings.countries), Base64.DEFAULT);
            String json = new String(data, StandardCharsets.UTF_8);
            JSONArray jsonArray = new JSONArray(json);
            JSONObject item;
            Country country;
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                // Each element must be an object with string name and code fields. A missing key
                // throws JSONException and aborts the whole load, so no countries are set.
                if ((item = (JSONObject) jsonArray.get(i)) != null) {
                    country = new Country();
                    country.setName(item.getString(nameKey));
                    country.setCode(item.getString(codeKey));
                    country.setFlagResId(getFlagResId(item.getString(codeKey)));
                    tempCountries.add(country);
                }
            }
            // Only a fully parsed list replaces the current countries.
            setCountries(tempCountries);
        } catch (JSONException e) {
            Log.e(tag, e.getMessage());
        }
    }

    /**
     * Represents a country instance that includes name, code and flag associated country.
     */
    public static class Country {
        /**
         * Name of country.
         */
        private String name;
        /**
         * Code of country.
         */
        private String code;
        /**
         * Resource identifier of the flag used to visually represent a country.
         */
        private int flagResId;

        /**
         * Default constructor.
         */
        public Country() {
            //Nothing todo.
        }

        /**
         * Gets the code for the country.
         *
         * @return code of the country
         */
        public String getCode() {
            return code;
        }

        /**
         * Gets the flag resource id of the country.
         *
         * @return the drawable image resource of the country's flag.
         */
        public int getFlagResId() {
            return flagResId;
        }

        /**
         * Gets the name of the country.
         *
         * @return the name of the country.
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the code of the country.
         *
         * @param code of the country.
         */
        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Sets the flag resource id of the country.
         *
         * @param flagResId resource of the country.
         */
        public void setFlagResId(int flagResId) {
            this.flagResId = flagResId;
        }

        /**
         * Sets the name of the country.
         *
         * @param name of country to display.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Used to display and filter country-code data items.
     */
    private static class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder>
            implements Filterable {

        /**
         * Original list of countries to display.
         */
        private final List<Country> allCountries;
        /**
         * Filtered list of countries to display.
         */
        private List<Country> filteredCountries;
        /**
         * Callback used to notify when a country has been selected.
         */
        private final OnCountryClickListener listener;
        /**
         * Flag used to check if the images are being shown.
         */
        private final boolean showFlags;

        /**
         * Default constructor.
         *
         * @param context         used to access resources and objects
         * @param allCountries    the initial countries to be displayed in the list.
         * @param countryListener to receive events when a country has been selected.
         */
        private CountryAdapter(Context context, List<Country> allCountries,
                               OnCountryClickListener countryListener) {
            // Both fields start as the same list. An empty query therefore shows exactly
            // allCountries, and in-place clear and add show up at once until a query narrows the
            // view.
            this.allCountries = allCountries;
            this.filteredCountries = allCountries;
            listener = countryListener;
            // A boolean resource switches flag drawing. When it is false, the flag view keeps
            // whatever the layout defines.
            this.showFlags = context.getResources().getBoolean(Bools.showFlags);
        }

        @NonNull
        @Override
        public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(Layouts.countryItem, parent, false);
            return new CountryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
            if (filteredCountries != null) {
                Country country = filteredCountries.get(position);
                if (showFlags) {
                    // A flag id of 0 shows no image.
                    holder.flag.setImageResource(country.getFlagResId());
                }
                holder.name.setText(country.getName());
                // The code is carried on the name view's tag so the click handler can report it
                // without looking up the position.
                holder.name.setTag(country.getCode());
            }
        }

        @Override
        public int getItemCount() {
            return filteredCountries != null ? filteredCountries.size() : 0;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is created on each call. Filtering runs on a worker thread, and
            // publishResults runs on the main thread.
            final List<Country> source = new ArrayList<>(allCountries);
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence sequence) {
                    // Matching is a case-insensitive substring search on the name only, so "land"
                    // matches "Finland" and "Iceland". Codes are never searched.
                    String query = sequence.toString().toLowerCase();
                    List<Country> result;
                    if (TextUtils.isEmpty(query)) {
                        // An empty query restores the full list object itself, not a copy.
                        result = allCountries;//Set back to original list.
                    } else {
                        List<Country> filtered = new ArrayList<>();
                        for (Country country : source) {
                            if (country.getName().toLowerCase().contains(query)) {
                                filtered.add(country);
                            }
                        }
                        result = filtered;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    filteredCountries = (List<Country>) results.values;
                    CountryAdapter.this.notifyDataSetChanged();
                }
            };
        }

        /**
         * Adds new countries to the existing list.
         *
         * @param countries to add to the current list.
         */
        public void addCountries(List<Country> countries) {
            if (allCountries != null) {
                allCountries.addAll(countries);
                notifyDataSetChanged();
            }
        }

        /**
         * Removes all previous existing countries.
         */
        public void clearCountries() {
            if (allCountries != null) {
                allCountries.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Provides a reference to the views for each data item.
         */
        private class CountryViewHolder extends RecyclerView.ViewHolder {
            /**
             * The object that displays the flag.
             */
            private final ImageView flag;
            /**
             * The object that displays the country name.
             */
            private final TextView name;

            /**
             * CountryViewHolder atr.
             *
             * @param itemView represents the view
             */
            private CountryViewHolder(View itemView) {
                super(itemView);
                // A click reads the text and tag of the bound row, so it reports whatever
                // onBindViewHolder last wrote.
                itemView.setOnClickListener(v -> onItemClick(v));
                flag = itemView.findViewById(Ids.countryFlag);
                name = itemView.findViewById(Ids.countryName);
            }

            /**
             * Helper method used to receive when an item has been selected by the user.
             *
             * @param v represents the view
             */
            private void onItemClick(View v) {
                // With no listener, clicks are ignored.
                if (listener != null) {
                    listener.onCountryClick(name.getText().toString(),
                            (String) name.getTag());
                }
            }
        }
    }
}
