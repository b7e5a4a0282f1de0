/*
 * Single-choice dialog of the radii in R.array.places_radius_km. Each radius above 0 is labelled
 * in kilometres, and any other value is labelled as any distance. The entry equal to the
 * "selected_distance" argument is preselected. Tapping an entry hands its radius to the listener
 * set through setOnDistanceSelectedListener and dismisses the dialog.
 */
package distance;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tormelor.cobs.R;

/**
 * Lets the user pick the search radius from R.array.places_radius_km. The radius shown as chosen
 * comes from the "selected_distance" argument; a pick is passed to the listener and closes the
 * dialog.
 */
public class DistanceDialog extends DialogFragment
{
    private OnDistanceSelectedListener onDistanceSelectedListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final int[] distances = getResources().getIntArray(R.array.places_radius_km);
        // Without arguments 0 is used, which preselects the any-distance entry if the array holds
        // 0.
        int selected = getArguments() != null ? getArguments().getInt("selected_distance", 0) : 0;

        String[] labels = new String[distances.length];
        // Stays -1 when no entry matches, so nothing is shown as checked. With duplicate values
        // the last match wins.
        int checkedItem = -1;
        for (int i = 0; i < distances.length; i++)
        {
            labels[i] = distances[i] > 0 ? getString(R.string.places_radius_km, distances[i]) : getString(R.string.places_radius_any);
            if (distances[i] == selected)
            {
                checkedItem = i;
            }
        }

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.places_radius_title)
                .setSingleChoiceItems(labels, checkedItem, (dialog, which) -> {
                    if (onDistanceSelectedListener != null)
                    {
                        // The radius, not the position, is passed. For example, picking the third
                        // entry of {0, 5, 10} passes 10.
                        onDistanceSelectedListener.onDistanceSelected(distances[which]);
                    }
                    dismiss();
                })
                .create();
    }

    public void setOnDistanceSelectedListener(OnDistanceSelectedListener onDistanceSelectedListener)
    {
        this.onDistanceSelectedListener = onDistanceSelectedListener;
    }
}
