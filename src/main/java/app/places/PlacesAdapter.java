/*
 * Shows a list of Place rows and decides what a tap does. In pick mode, the tapped place goes back
 * to the calling activity as JSON and that activity finishes. Otherwise, a details screen is
 * started for the place. Text sizes set on the adapter are copied into each PlacesViewHolder at
 * bind time, so the setters must run before rows bind.
 */
package app.places;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.locations.core.model.Place;
import com.tormelor.cobs.R;
import com.google.gson.Gson;

import java.util.List;

import placelist.ListAdapter;
import placelist.ListViewHolder;
import referral.ReferralUtils;

public class PlacesAdapter extends ListAdapter {

    /**
     * When true, a tap returns the place as the activity result instead of opening details. It is
     * fixed at construction.
     */
    private boolean pickMode;

    /**
     * These pixel sizes are handed to every row on bind. They stay 0 until the setters are called.
     */
    private float labelTextSize;
    private float distanceTextSize;
    private float addressTextSize;

    public PlacesAdapter(List<Place> placesList, boolean pickMode) {
        super(placesList);
        this.pickMode = pickMode;
    }

    @Override
    protected PlacesViewHolder onCreateItemHolder(final ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.list_item_nearby_place, null);

        final PlacesViewHolder holder = new PlacesViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is no longer tied to an adapter slot, for example
                // after removal before layout, so the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Place model = (Place) getItem(position);
                // The parent's context must be an Activity, because both branches below cast it to
                // one.
                Context context = parent.getContext();
                Intent intent = new Intent();

                if (pickMode) {
                    Gson gson = new Gson();
                    // The whole Place is serialized with Gson under the "place" extra, so the
                    // caller can rebuild it from the result.
                    String placeJson = gson.toJson(model);
                    intent.putExtra("place", placeJson);
                    Activity activity = (Activity) context;
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // The action name comes from ReferralUtils.qualifiedName for "PLACES_DETAILS".
                    // The id travels as a string and the distance travels under its own key.
                    intent.setAction(ReferralUtils.qualifiedName(context, "PLACES_DETAILS"));
                    intent.putExtra("primary_id", Integer.toString(model.getId()));
                    intent.putExtra("distance_key", model.getDistance());
                    ((Activity) context).startActivityForResult(intent, 4567);
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindItemHolder(ListViewHolder holder, int position) {
        if (holder instanceof PlacesViewHolder) {
            PlacesViewHolder placesViewHolder = (PlacesViewHolder) holder;
            placesViewHolder.setLabelTextSize(labelTextSize);
            placesViewHolder.setAddressTextSize(addressTextSize);
            placesViewHolder.setDistanceTextSize(distanceTextSize);
        }

        // This runs after the sizes are copied, so they are in place when the base binding runs.
        // Other holder types get no sizes.
        super.onBindItemHolder(holder, position);
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public void setAddressTextSize(float addressTextSize) {
        this.addressTextSize = addressTextSize;
    }

    public void setDistanceTextSize(float distanceTextSize) {
        this.distanceTextSize = distanceTextSize;
    }
}
