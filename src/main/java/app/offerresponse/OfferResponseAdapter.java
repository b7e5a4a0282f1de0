/*
 * List adapter for offer responses that adds a clip button and a per-offer loading flag to each
 * row. The processingStates map, keyed by offer id, is set true when the clip button is tapped. It
 * is set back to false by setOfferClipped or resetOfferProcessing once the request ends, and
 * bindItem turns it into the row's loading indicator. Clipped state itself is read from each
 * response's processing status: "clipped" means clipped, and setOfferClipped writes "pending"
 * otherwise. Text sizes are pushed in by the hosting fragment and applied on every bind.
 */
package app.offerresponse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.offers.OfferClickHandler;
import app.offers.OfferClipListener;
import app.offers.OffersAdapter;
import app.offers.OfferViewHolder;

import com.solvarix.offers.core.model.OfferResponse;
import com.tormelor.cobs.R;

import java.util.HashMap;
import java.util.List;

public class OfferResponseAdapter extends OffersAdapter {
  private OfferClickHandler itemListener;
  private OfferClipListener clipListener;
  /**
   * Maps offer id to whether a clip or unclip request is in flight; ids without an entry keep the
   * holder's own loading state.
   */
  private HashMap<Integer, Boolean> processingStates = new HashMap<>();
  private float dateTextSize;
  private float nameTextSize;
  private float subheadingTextSize;

  public OfferResponseAdapter(List<OfferResponse> responses,
      OfferClickHandler listener, OfferClipListener clipListener) {
    super(responses, clipListener);

    this.itemListener = listener;
    this.clipListener = clipListener;
    processingStates.clear();
    resetClipStates(responses);
  }

  private void resetClipStates(List<OfferResponse> responses) {
    for (int i = 0; i < responses.size(); i++) {
      OfferResponse item = responses.get(i);
      // Every new item starts idle, and an id seen again is reset to false.
      processingStates.put(item.getId(), false);
    }
  }

  /**
   * Removes only the first row with the id and returns whether one was found; the map entry is
   * dropped either way.
   */
  public boolean removeOffer(int id) {
    processingStates.remove(id);
    for (int i = 0; i < getItems().size(); i++) {
      if (getItems().get(i).getId() == id) {
        removeItem(i);
        return true;
      }
    }

    return false;
  }

  public void resetOfferProcessing(int offerId) {
    processingStates.put(offerId, false);
    for (int i = 0; i < getItems().size(); i++) {
      OfferResponse response = getItems().get(i);
      if (response.getId() == offerId) {
        notifyItemChanged(i);
        break;
      }
    }
  }

  /**
   * Marks the request finished and stores the new status on the matching item. When no item
   * matches, position ends equal to the size, so nothing is redrawn.
   */
  public void setOfferClipped(int offerId, boolean clipped) {
    processingStates.put(offerId, false);
    int position = 0;
    for (; position < getItems().size(); position++) {
      OfferResponse response = getItems().get(position);
      if (response.getId() == offerId) {
        response.setProcessingStatus(clipped ? "clipped" : "pending");
        break;
      }
    }
    if (position < getItems().size()) {
      notifyItemChanged(position);
    }
  }

  @Override
  public void addItems(List<OfferResponse> items) {
    super.addItems(items);
    resetClipStates(items);
  }

  @Override
  protected void bindItem(OfferViewHolder holder, int position) {
    super.bindItem(holder, position);
    if (holder instanceof OfferResponseViewHolder) {
      OfferResponseViewHolder clippedViewHolder = (OfferResponseViewHolder) holder;
      clippedViewHolder.setNameTextSize(nameTextSize);
      clippedViewHolder.setSubheadingTextSize(subheadingTextSize);
      clippedViewHolder.setDateTextSize(dateTextSize);

      OfferResponse response = getItem(position);
      int itemId = response.getId();
      clippedViewHolder.setClipped(isClipped(response));

      // The null check avoids unboxing a missing entry.
      if (processingStates.get(itemId) != null) {
        clippedViewHolder.setLoading(processingStates.get(itemId));
      }
    }
  }

  @Override
  protected OfferViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_offer_response, parent, false);

    final OfferResponseViewHolder holder = new OfferResponseViewHolder(view);
    holder.setPlaceholderId(getPlaceholderId());
    holder.setShowZeroPointAsFree(false);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A negative position means the holder is no longer tied to an item, so the tap is
        // ignored.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
          return;
        }
        itemListener.onResponseClick(getItem(adapterPosition), view,
            holder.getLayoutPosition());
      }
    });
    holder.clipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
          return;
        }
        OfferResponse response = getItem(adapterPosition);
        // Tapping requests the opposite of the current state, e.g. a "clipped" row asks for
        // unclip.
        if (!isClipped(response)) {
          clipListener.onClipChanged(response, true);
        }
        else {
          clipListener.onClipChanged(response, false);
        }

        int responseId = response.getId();
        // The loading state shows until the presenter's success or failure path resets it.
        processingStates.put(responseId, true);
        notifyItemChanged(adapterPosition);
      }
    });

    return holder;
  }

  private boolean isClipped(OfferResponse data) {
    return data.getProcessingStatus().equals("clipped");
  }

  public void setDateTextSize(float dateTextSize) {
    this.dateTextSize = dateTextSize;
  }

  public void setNameTextSize(float nameTextSize) {
    this.nameTextSize = nameTextSize;
  }

  public void setSubheadingTextSize(float subheadingTextSize) {
    this.subheadingTextSize = subheadingTextSize;
  }

  @Override
  public int getPlaceholderId() {
    return R.drawable.offers_list_item_placeholder;
  }
}
