package offers.images;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.carousel.CarouselCallback;
import app.carousel.CarouselController;

import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.model.Offer;
import com.tormelor.cobs.R;

import app.model.OfferType;

import java.util.ArrayList;
import java.util.List;

import offers.carousel.OffersCarouselFragment;
import offers.carousel.OffersPagerAdapter;
import offers.carousel.OffersPresenter;
import offers.carousel.OffersView;

/**
 * Returns the carousel with offer images.
 */
public class OfferImagesCarouselFragment extends
    OffersCarouselFragment<OffersView, OffersPresenter<OffersView>> {

  /** Viewpager for handling offerImage and the carousel controller. */
  private ViewPager viewPager2;

  /** Used to navigate offerImage items. */
  private CarouselController carouselController2;

  /** Carousel callback which handles call back for scroll listener for offer images. */
  private CarouselCallback carouselListener;

  /** Boolean file for opening offer using url. */
  private boolean openUrlDetail2 = true;

  /**
   * To show the carousel error messages.
   * @param isError isError
   * @param errorMessage errorMessage
   */
  private void showErrorMessage(boolean isError, String errorMessage) {
    // Needs the fragment view to exist. If the layout has no error_message view, the method
    // returns without doing anything.
    TextView errorMessageView = (TextView) getView()
        .findViewById(R.id.error_message);
    if (errorMessageView == null) {
      return;
    }

    if (!isError) {
      // INVISIBLE hides the message but keeps its space in the layout.
      errorMessageView.setVisibility(View.INVISIBLE);
    } else {
      errorMessageView.setVisibility(View.VISIBLE);
      // A null or empty message falls back to the generic error string.
      errorMessageView.setText(TextUtils.isEmpty(errorMessage) ? getContext()
          .getString(
              R.string.error_generic) : errorMessage);

    }
  }

  /**
   * Handles the carousel animations.
   * @param isVisible isVisible
   */
  public void setLoading(boolean isVisible) {
    // Calls are ignored until the controller has been created in onCreateView.
    if (carouselController2 != null) {
      carouselController2.setAutoPlay(isVisible);
    }
  }

  @Override
  public void showOffers(List<Offer> offers, int totalEntries) {
    // Results that arrive after the fragment is detached are dropped.
    if (isAdded()) {
      super.showOffers(offers, totalEntries);
      // offers must be non-null here. An empty list shows the empty-carousel message.
      if (offers.size() > 0) {
        showErrorMessage(false, null);
      } else {
        showErrorMessage(true, getContext().getString(R.string.carousel_empty_message));
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Kept apart from the superclass flag, which is read from the same argument; defaults to
      // true.
      openUrlDetail2 = getArguments().getBoolean("open_url_detail", true);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View createdView = super.onCreateView(inflater, parent, savedInstanceState);
    viewPager2 = createdView.findViewById(R.id.view_pager);
    // On every position change, updates the pager's content description so screen readers announce
    // the current offer.
    viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      @Override public void onPageSelected(int i) {
        if(isAdded()) {
          // The position is used directly as an index into the superclass's offer list.
          Offer offer = OfferImagesCarouselFragment.this.getOffers().get(i);
          if (!TextUtils.isEmpty(offer.getHeading())) {
            // The heading is converted from HTML before it is put into the description.
            viewPager2.setContentDescription(getString(R.string.offer_carousel_image_content_description,
                    Html.fromHtml(offer.getHeading())));
          } else {
            viewPager2.setContentDescription(getString(R.string.offer_carousel_content_description));
          }
          //required for talkback to read ContentDescription updates.
          viewPager2.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
        }
      }

      @Override public void onPageScrollStateChanged(int i) {
      }
    });
    return createdView;
  }

  @Override
  public void onLoadFailed(String error) {
    // A failed load shows the content with an empty list, so the empty-carousel message appears
    // instead of an error.
    showContent();
    showOffers(new ArrayList<>(), 0);
  }

  @Override
  public void onRefreshFailed(String errorMessage) {
    // A failed refresh is handled the same way as a failed load.
    showContent();
    showOffers(new ArrayList<>(), 0);
  }

  @Override
  protected OffersPresenter createPresenter() {
    // Fragment arguments are ignored here. The query is always for carousel offers labelled
    // "mobile_carousel", with the builder's default paging.
    OfferQuery offerQuery = new OfferQuery.OfferQueryBuilder().setOfferType(OfferType.Carousel)
        .setLabel("mobile_carousel").build();
    return new OffersPresenter<>(offerQuery);
  }

  @Override protected CarouselController createCarouselController(Context context,
      ViewPager viewPager, LinearLayout carouselIndicator) {
    // carouselListener is read when the controller is created during onCreateView, so
    // setCarouselListener must be called before then to take effect.
    carouselController2 = super.createCarouselController(context, viewPager, carouselIndicator);
    carouselController2.setCallback(carouselListener);
    return carouselController2;
  }

  /** Used to refresh the offers from the presenter. */
  public void refreshOffers() {
    getPresenter().refreshData();
  }

  /** Error messages are not shown here. */
  @Override
  public void showError(String message) {

  }

  /**
   * Used to pass the carousel event to the listener
   *
   * @param carouselListener the carousel listener
   */
  public void setCarouselListener(CarouselCallback carouselListener) {
    this.carouselListener = carouselListener;
  }

  /**
   * Pager clicks do nothing here, so the superclass's offer lookup and fetch never run.
   */
  @Override public void onClick(View view) {

  }

  /**
   * Used to pass urls and heading to the OfferImagesAdapter.
   * @param imageUrls Image Url to be passed.
   * @param headings heading to be passed.
   * @return the adapter for the offer images
   */
  @Override
  protected OffersPagerAdapter createAdapter(List<String> imageUrls, List<String> headings) {
    OfferImagesAdapter pagerAdapter = new OfferImagesAdapter(
        getFragmentManager(),
        imageUrls, headings);
    return pagerAdapter;
  }
}
