/*
 * Abstract list of places built on FooterListAdapter. Subclasses create the row holder, and
 * binding hands the place at each position to ListViewHolder.bind.
 */
package placelist;

import android.view.ViewGroup;

import com.solvarix.locations.core.model.Place;

import java.util.List;

import endless.list.FooterListAdapter;

/**
 * Footer list of places. Subclasses create the row holder; binding hands the row's place to
 * ListViewHolder.bind.
 */
public abstract class ListAdapter extends FooterListAdapter<Place, ListViewHolder> {

    public ListAdapter(List<Place> places) {
        super(places);
    }

    protected abstract ListViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    /**
     * A subclass can override this to change binding; by default the holder gets the place at that
     * position.
     */
    protected void onBindItemHolder(ListViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * FooterListAdapter's creation and binding hooks forward to onCreateItemHolder and
     * onBindItemHolder.
     */
    @Override
    protected ListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    protected void bindItem(ListViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }
}
