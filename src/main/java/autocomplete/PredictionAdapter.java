/*
 * Backs an autocomplete dropdown with a list of place predictions. Each row is the adapter's
 * inflated row view, with its text set to the prediction's full text. The filter keeps the current
 * count without narrowing the list, and it tells the list to redraw. When an item is picked, its
 * full text becomes the field's text.
 */
package autocomplete;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

/**
 * Dropdown rows for place predictions. The predictions already match what was typed, so the
 * filter lets every item through; each row shows the prediction's full text.
 */
public class PredictionAdapter extends ArrayAdapter<AutocompletePrediction>
{
    public PredictionAdapter(Context context, int resource, List<AutocompletePrediction> predictions)
    {
        super(context, resource, predictions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The row resource must inflate to a TextView; otherwise the cast below fails.
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setText(getItem(position).getFullText(null));
        return view;
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                FilterResults results = new FilterResults();
                // Only the current item count is reported, and no values are set, so the list
                // contents never change through filtering.
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // Redraws with the items the adapter already holds.
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue)
            {
                // A null style means the full text comes back without highlight spans.
                return ((AutocompletePrediction) resultValue).getFullText(null);
            }
        };
    }
}
