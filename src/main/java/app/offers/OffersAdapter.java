/*
 * Lists offer responses with a footer and tracks, per response id, whether a clip request is
 * pending. Tapping the clip button on a response that is not cancelled asks the listener to toggle
 * it, marks the id pending, and rebinds the row to show progress. Adding items resets their ids to
 * not pending, so a reloaded list clears the progress bars. Row taps open the offer detail through
 * the click handler.
 */
package app.offers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvarix.offers.core.model.OfferResponse;

import endless.list.SimpleFooterListAdapter;

import java.util.HashMap;
import java.util.List;

import offerres.CarouselLayouts;
import offerres.OfferDrawables;

/**
 * Adapter to populate Offer List
 */
public class OffersAdapter extends SimpleFooterListAdapter<OfferResponse, OfferViewHolder> {

	private boolean showZeroPointAsFree = false;
	/**
	 * Read by the click handler at tap time, so a later setOpenUrlDetail still applies to rows
	 * that already exist.
	 */
	private boolean openUrlDetail = true;
	private OfferClickHandler clickHandler;

	/**
	 * Notified when an offer is clipped or unclipped
	 */
	private final OfferClipListener actionListener;
	/**
	 * Maps a response id to its pending-clip flag. It is true only between a clip tap and the next
	 * addItems that contains that id.
	 */
	private final HashMap<Integer, Boolean> clipStates = new HashMap<>();

	@Override public void addItems(List<OfferResponse> list) {
		super.addItems(list);
		resetClipStates(list);
	}

	public OffersAdapter(List<OfferResponse> data, OfferClipListener clipListener) {
		super(data);
		actionListener = clipListener;

		clickHandler = createClickHandler();

		clipStates.clear();
		resetClipStates(data);
	}

	private void resetClipStates(List<OfferResponse> data) {
		for (int i = 0; i < data.size(); i++) {
			int arrayKey = data.get(i).getId();
			clipStates.put(arrayKey, false);
		}
	}

	@Override protected void bindItem(final OfferViewHolder holder, final int position) {
		OfferResponse offer = getItem(position);
		holder.bind(offer);

		final int identifier = offer.getId();
		holder.setClipped(isClipped(offer)); // selected state of the clip button
		// Ids that were never added have no entry, so their holder keeps whatever loading state it
		// had.
		if (clipStates.get(identifier) != null)
			holder.setLoading(clipStates.get(identifier));
	}

	@Override protected OfferViewHolder createItemViewHolder(ViewGroup parent, int type) {
		View v = LayoutInflater.from(parent.getContext()).inflate(CarouselLayouts.offerItem, parent, false);
		final OfferViewHolder holder = new OfferViewHolder(v);
		holder.setPlaceholderId(getPlaceholderId());
		// Copied into each holder when it is created, so changing the flag later affects only
		// holders made afterwards.
		holder.setShowZeroPointAsFree(showZeroPointAsFree); // sets zero point as free if true
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// getAdapterPosition picks the item, and getLayoutPosition is passed on as the
				// position.
				clickHandler.onResponseClick(getItem(holder.getAdapterPosition()), v, holder.getLayoutPosition());
			}
		});

		holder.clipButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				final int position = holder.getAdapterPosition();
				OfferResponse offer = getItem(position);

				if (!offer.getProcessingStatus().equals("cancelled")) {
					// The requested state is the inverse of the current one: a "pending" offer
					// asks to be clipped, and a "clipped" one asks to be unclipped.
					actionListener.onClipChanged(offer, !isClipped(offer));
					final int key = offer.getId();
					clipStates.put(key, true);
					notifyItemChanged(position);
				}
			}
		});
		return holder;
	}

	private boolean isClipped(OfferResponse offer) {
		return offer.getProcessingStatus().equals("clipped");
	}

	public void setShowZeroPointAsFree(boolean showZeroPointAsFree) {
		this.showZeroPointAsFree = showZeroPointAsFree;
	}

	protected OfferClickHandler createClickHandler() {
		return new OfferClickHandler() {

			@Override public void onResponseClick(OfferResponse item, View view, int position) {
				if (view.getContext() == null) return;
				openOfferDetail(view.getContext(), item, OffersAdapter.this.openUrlDetail);
			}
		};
	}

	public int getPlaceholderId() {
		return OfferDrawables.placeholder;
	}

	public void setOpenUrlDetail(boolean openUrlDetail) {
		this.openUrlDetail = openUrlDetail;
	}
}
