/*
 * Shows a paged list of pending and clipped offer responses and manages its loading, content and
 * empty or error states. A row tap opens either a details screen, whose result comes back through
 * onActivityResult, or the offer's url. Clip taps go through the adapter to the presenter, which
 * calls updateOfferClipped, showOfferError and onListChanged back here. State changes are
 * forwarded to an optional OfferResponseStateListener. Row text sizes are read from reference
 * views in the fragment layout and copied into the adapter before each batch of offers is shown.
 */
package app.offerresponse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.tormelor.cobs.R;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsManager;
import app.common.DialogUtils;
import app.offers.OfferClickHandler;
import app.offers.OfferClipListener;
import app.offers.OfferPresenter;
import app.offers.OfferResponseFragment;
import app.offers.OfferView;
import app.offers.OffersAdapter;
import app.model.OfferType;
import app.model.SortDirection;
import app.support.UiUtils;
import app.util.UiHelper;
import referral.ReferralUtils;

public class OfferResponseListFragment
    extends OfferResponseFragment<OffersAdapter, OfferView, OfferPresenter<OfferView>>
    implements OfferResponseListView {
  private ImageView seedsImage;
  private ImageView wheatImage;
  private TextView nameSizeView;
  private TextView subheadingSizeView;
  private TextView dateSizeView;
  private TextView errorMessageTextSizeView;
  private TextView errorMessageView;
  private TextView retryView;
  /**
   * While true, every row tap opens the details screen; the url branch is taken only when it is
   * false and the offer has a url.
   */
  private boolean showDetails = true;
  private OfferResponseStateListener stateListener;
  private OfferClickHandler itemListener = new OfferClickHandler() {

    @Override
    public void onResponseClick(OfferResponse offerResponse, View view, int position) {
      Context context = view.getContext();
      Offer offer = offerResponse.getOffer();
      if (showDetails || TextUtils.isEmpty(offer.getUrl())) {
        // Request code 101 pairs with the check in onActivityResult, which expects result code 111
        // and the extras id and is_clipped.
        Intent intent = new Intent(ReferralUtils.qualifiedName(context, "OFFER_RESPONSE_DETAILS"));
        String tokenId = Integer.toString(offerResponse.getId());
        // The id is sent as a string extra, while the returned id is read back as an int.
        intent.putExtra("primary_id", tokenId);
        OfferResponseListFragment.this.startActivityForResult(intent,
            101);
      }
      else {
        UiHelper.openUrl(context, offer.getUrl());
      }
    }
  };

  @Override
  protected OfferPresenter createPresenter() {
    // Queries both pending and clipped responses that are usable, soonest usage_end first, ten per
    // page.
    OfferQuery initialQuery = new OfferQuery.OfferQueryBuilder().build();
    initialQuery.setLayout(OfferType.List);
    initialQuery.setUsable(true);
    initialQuery.addCategories("pending", "clipped");
    initialQuery.setSortBy("usage_end");
    initialQuery.setSortDir(SortDirection.Ascending);
    initialQuery.setPerPage(10);
    initialQuery.putParam("category", "pos_visible");
    return new OfferResponseDataPresenter(initialQuery);
  }

  /**
   * notify listener that list is changed
   */
  @Override
  public void onListChanged() {
    if (stateListener != null) {
      stateListener.onListChanged();
    }
  }

  /**
   * update offer state by id
   */
  @Override
  public void updateOfferClipped(int id, boolean isClipped) {
    if (getOfferAdapter() != null) {
      getOfferAdapter().setOfferClipped(id, isClipped);
    }
  }

  /**
   * Returns null until the recycler view exists; the cast assumes the adapter came from
   * createAdapter.
   */
  protected OfferResponseAdapter getOfferAdapter() {
    if (recyclerView != null) {
      OffersAdapter adapter = (OffersAdapter) recyclerView.getAdapter();
      return (OfferResponseAdapter) adapter;
    }

    return null;
  }

  public void loadIfNeeded() {
    // Starts a refresh only when none is running and mInitialLoad is set, so repeated calls do not
    // stack requests.
    if (!getPresenter().isRefreshing() && mInitialLoad) {
      showLoading();
      getPresenter().refreshData();
    }
  }

  public void scrollToTop() {
    // Only the visible tab scrolls, and only once its content view has been created.
    if (getUserVisibleHint() && mContentView != null) {
      ((RecyclerView) mContentView).smoothScrollToPosition(0);
    }
  }

  /**
   * Show empty state, visibility can be set to - View.INVISIBLE / View.VISIBLE
   */
  protected void showErrorState(boolean visible, String message) {
    // Showing hides the content and loading views. Hiding leaves them as they are, so callers such
    // as showContent bring the content back themselves.
    mErrorView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    errorMessageView.setText(message);
    if (visible) {
      seedsImage.setVisibility(View.VISIBLE);
      wheatImage.setVisibility(View.VISIBLE);
      mContentView.setVisibility(View.GONE);
      mLoadingView.setVisibility(View.GONE);
    }
    else {
      seedsImage.setVisibility(View.GONE);
      wheatImage.setVisibility(View.GONE);
    }
  }

  /**
   * update sizes of offer items text according to current fragment xml measures
   */
  protected void updateTextSizes() {
    if (recyclerView != null) {
      // The cast assumes the adapter built by createAdapter; the sizes copied are the reference
      // views' sizes in pixels.
      OfferResponseAdapter adapter = (OfferResponseAdapter) recyclerView.getAdapter();
      adapter.setNameTextSize(nameSizeView.getTextSize());
      adapter.setSubheadingTextSize(subheadingSizeView.getTextSize());
      adapter.setDateTextSize(dateSizeView.getTextSize());
    }
  }

  @Override
  public void showOffers(List<OfferResponse> items, int totalCount) {
    // A null list is ignored and an empty one shows the empty message. Sizes are updated before
    // rows are handed on with totalCount as the threshold.
    if (items == null) return;
    if (items.size() == 0) {
      showErrorState(true, getEmptyMessage());
    }
    else {
      updateTextSizes();
      super.showOffers(items, totalCount);
    }
  }

  /**
   * reset the processing state of the offer
   */
  @Override
  public void showOfferError(String message, int offerId) {
    if (getOfferAdapter() != null) {
      // Only the row's loading flag is reset; the message itself is not displayed here.
      getOfferAdapter().resetOfferProcessing(offerId);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101 &&
        resultCode == 111) {

      if (data != null) {
        int id = data.getIntExtra("id", -1);
        boolean isClipped = data.getBooleanExtra("is_clipped", false);

        // The -1 default means no id came back, so nothing is updated.
        if (id != -1) {
          updateOfferClipped(id, isClipped);
          onListChanged();
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    errorMessageView = view.findViewById(R.id.error_message);
    retryView = view.findViewById(R.id.retry_text_view);
    nameSizeView = view.findViewById(R.id.name_size_text_view);
    subheadingSizeView = view.findViewById(R.id.text_size_view_subheading);
    dateSizeView = view.findViewById(R.id.date_text_size);
    errorMessageTextSizeView =
        view.findViewById(R.id.error_message_text_size);
    // Deferred through the view's message queue so the size is copied once the view is set up.
    errorMessageTextSizeView.post(new Runnable() {
      @Override
      public void run() {
        UiUtils.setTextSizes(errorMessageTextSizeView.getTextSize(), errorMessageView);
      }
    });

    // Clears any click handler on the error view so that only the retry text triggers a reload.
    mErrorView.setOnClickListener(null);
    seedsImage = view.findViewById(R.id.seeds_image);
    wheatImage = view.findViewById(R.id.wheat_image);
    retryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry shows the loading state first, then asks the presenter for fresh data.
        showLoading();
        getPresenter().refreshData();
      }
    });
    setGridMode(false);
    return view;
  }

  @Override
  public void onLoadFailed(String message) {
    super.onLoadFailed(message);
    showErrorState(true, message);
  }

  @Override
  public void onRefreshFailed(String message) {
    // When mInitialLoad is not set, the failure gets the full error state; otherwise the current
    // list stays and a snackbar reports the failure.
    if (!mInitialLoad) {
      onLoadFailed(message);
    }
    else if (mErrorView != null) {
      DialogUtils.showSnackbar(mErrorView, message);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Tracking happens both here and in setUserVisibleHint, so a tab reached by swiping is counted
    // as well as one resumed while visible.
    if (getUserVisibleHint()) {
      trackScreenView();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The activity check skips calls made before the fragment is attached.
    if (isVisibleToUser && getActivity() != null) {
      trackScreenView();
    }
  }

  /**
   * Hide loading and error state, then show content
   */
  @Override
  public void showContent() {
    // isAdded guards getActivity and getView, which are unusable once the fragment is detached.
    if (isAdded()) {
      UiUtils.hideLoading(getActivity(), getView());
      showErrorState(false, null);
      super.showContent();
    }
  }

  /**
   * Hide the loading indicator
   */
  @Override
  public void showError() {
    if (isAdded()) {
      UiUtils.hideLoading(getActivity(), getView());
    }
  }

  /**
   * Show loading state
   */
  @Override
  public void showLoading() {
    if (isAdded()) {
      if (!mInitialLoad) {
        // When mInitialLoad is not set, the loading view comes from UiUtils and is animated in
        // place of the content and error views.
        LceAnimator.showLoading(UiUtils.showLoading(getActivity(), getView()), mContentView, mErrorView);
      }
      else {
        super.showLoading();
      }
      showErrorState(false, null);
    }
  }

  private void trackScreenView() {
    AnalyticsManager.trackScreenResId(getActivity(), R.string.screen_offer_response_list);
  }

  @Override
  protected OffersAdapter createAdapter(OfferClipListener clipListener) {
    // The adapter starts empty; rows arrive through showOffers.
    return new OfferResponseAdapter(new ArrayList<OfferResponse>(), itemListener, clipListener);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.fragment_offer_response_list;
  }

  protected String getEmptyMessage() {
    return getString(R.string.no_offers);
  }

  @Override
  public int getScreenName() {
    return R.string.screen_offer_response_list;
  }

  public OfferResponseStateListener getStateListener() {
    return stateListener;
  }

  public void setStateListener(
      OfferResponseStateListener stateListener) {
    this.stateListener = stateListener;
  }
}
