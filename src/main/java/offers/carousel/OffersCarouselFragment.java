/*
 * Shows a paged carousel of offers loaded by an OffersPresenter, with the current offer's
 * subheading below the pager. onCreate reads the open_url_detail argument, and onCreateView looks
 * up the views, attaches the page listener and builds the CarouselController. The presenter later
 * calls showOffers, which stores the list, builds an adapter of image URLs and headings, and
 * selects the first page. A click on the pager looks up the offer at the controller's current item
 * and hands it to handleOffer. Starting a refresh turns autoplay off, and finishing one turns it
 * back on. Subclasses swap the adapter and controller through the two factory methods.
 */
package offers.carousel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.carousel.CarouselController;

import app.util.UiHelper;

import app.common.DialogUtils;

import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.model.Offer;
import com.solvarix.uikit.architecture.refreshable.RefreshableFragment;

import app.model.OfferType;

import offers.OfferLinkHandler;

import java.util.ArrayList;
import java.util.List;

import offerresources.OfferLayouts;
import offerresources.OfferStringResources;
import offerresources.OfferViewIds;

/** Provides carousel of offers. */
public class OffersCarouselFragment<V extends OffersView, P extends OffersPresenter<V>>
    extends RefreshableFragment<V, P>
    implements  OffersView, View.OnClickListener {

  /** List of offers. */
  private List<Offer> offers;

  /** Pager that holds the carousel. */
  private ViewPager viewPager;

  /** Shows the subheading of the selected offer. */
  private TextView subheadingView;

  /** Handles the carousel / pager view behaviour. */
  private CarouselController carouselController;

  /** Boolean to open url detail. Use value mapped to arguments. */
  private boolean openUrlDetail = true;

  /** Item click to show the offer items. */
  private final OfferLinkHandler itemClickListener = new OfferLinkHandler() {
    @Override
    public void onItemClick(Offer offer, View view, int itemPosition) {
      // The click is dropped while the fragment has no Context, because handleOffer needs one.
      if (getContext() != null) {
        handleOffer(getContext(), offer, openUrlDetail);
      }
    }
  };

  /**
   * Used to initialize the views.
   * @param view view
   */
  private void initViews(View view) {
    // Must run before showOffers or any page change, since both use viewPager, subheadingView and
    // carouselController, which are set here.
    viewPager = view.findViewById(
        OfferViewIds.CAROUSEL_VIEW_PAGER);
    LinearLayout carouselIndicator =
        view.findViewById(OfferViewIds.CAROUSEL_INDICATOR);
    subheadingView = view.findViewById(OfferViewIds.CAROUSEL_SUBHEADING);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        // Reads offers only for an index below the adapter's count.
        if (carouselController.getAdapter().getCount() > i) {
          Offer offer = offers.get(i);
          if (offers != null && offer != null) {
            // sets the sub-heading
            UiHelper.setHtmlText(subheadingView, offer.getSubheading());
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    // The listener above reads this field only when a page is selected, which happens after this
    // assignment.
    carouselController = createCarouselController(getActivity(), viewPager, carouselIndicator);
  }

  @Override public void showOffers(List<Offer> offerList, int totalEntries) {
    // The list is kept so that page changes and clicks can map the current index back to an Offer.
    offers = offerList;
    List<String> imageUrlList = new ArrayList<>();
    List<String> headingList = new ArrayList<>();
    // Builds two parallel lists in offer order, so position i shows offer i; for example, three
    // offers give three URLs and three headings.
    for (int i = 0; i < offerList.size(); i++) {
      imageUrlList.add(offerList.get(i).getImageUrl());
      headingList.add(offerList.get(i).getHeading());
    }
    // createAdapter is the hook a subclass overrides to change what each page shows.
    OffersPagerAdapter offersPagerAdapter = createAdapter(imageUrlList, headingList);
    carouselController.setAdapter(offersPagerAdapter);
    carouselController.setEnabled(true);
    viewPager.setOnClickListener(this);


    // A non-empty list moves the pager to page 0 and shows its subheading directly; an empty list
    // leaves the previous subheading text in place.
    if (offers != null && !offers.isEmpty()) {
      Offer offer = offers.get(0);
      // sets the sub-heading
      if (carouselController.getAdapter().getCount() > 0) {
        if (offer != null) {
          viewPager.setCurrentItem(0, true);
          UiHelper.setHtmlText(subheadingView, offer.getSubheading());
        }
      }
    }
  }

  @Override public void onClick(View v) {
    // The controller's current item is the index into offers, for both the lookup and the handler
    // call.
    Offer offer = offers.get(
        carouselController.getCurrentItem());
    itemClickListener.onItemClick(offer, v,
        carouselController.getCurrentItem());
    // fetchOffer runs when URL opening is off or the offer has no URL. So with openUrlDetail true
    // and a URL present, only the click handler acts.
    if (!openUrlDetail || TextUtils.isEmpty(offer.getUrl())) {
      getPresenter().fetchOffer(offer.getId());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(getArguments() != null) {
      // A missing key defaults to true, the same as the field's initial value.
      openUrlDetail = getArguments().getBoolean("open_url_detail", true);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // initViews must run on the returned view before the presenter can deliver offers to
    // showOffers.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    initViews(view);
    return view;
  }


  @Override public void onFinishRefresh(boolean result) {
    super.onFinishRefresh(result);
    // Autoplay resumes after a refresh whatever its result; onRefresh below pauses it while the
    // refresh runs.
    carouselController.setAutoPlay(true);
  }

  @Override public void onRefresh() {
    super.onRefresh();
    carouselController.setAutoPlay(false);
  }

  @Override protected int getContentLayoutId() {
    return OfferLayouts.FRAGMENT_OFFERS_CAROUSEL;
  }

  @Override public int getScreenName() {
    return OfferStringResources.STR_NAME_OFFER_CAROUSEL;
  }

  @Override protected P createPresenter() {
    // This default query asks for page 1 with 15 offers per page, and is used only when no
    // primary_params parcelable was passed.
    final int page = 1;
    final int numberOfOffers = 15;
    OfferQuery offerQuery;
    if (getArguments() != null) {
      offerQuery = getArguments().getParcelable("primary_params");
    } else {
      offerQuery = null;
    }

    if (offerQuery == null) {
      offerQuery = new OfferQuery.OfferQueryBuilder()
          .setOfferType(OfferType.Carousel)
          .setTag("offer_carousel")
          .setPage(page).setPerPage(numberOfOffers).build();
    }
    // The object built here is always an OffersPresenter, so a subclass that needs another
    // presenter type overrides this method.
    return (P) new OffersPresenter<>(offerQuery);
  }

  @Override public void showError(String message) {
    // The message appears as a snackbar on the fragment's root view.
    DialogUtils.showSnackbar(getView(), message);
  }

  /**
   * Gives ViewPager and gets the reference of Pager adapter that contains Image Urls and Headings.
   * @param imageUrls imageurls
   * @param headings headings
   * @return OffersPagerAdapter
   */
  protected OffersPagerAdapter createAdapter(List<String> imageUrls, List<String> headings) {
    // Subclasses override this to supply a different fragment for each page.
    OffersPagerAdapter pagerAdapter = new OffersPagerAdapter(
        getFragmentManager(),
        imageUrls, headings);
    return pagerAdapter;
  }

  /**
   * Gives Implementation to Carousel Controller that controls the view.
   * @param context context
   * @param viewPager pager
   * @param carouselIndicator index
   * @return Carousel
   */
  protected CarouselController createCarouselController(
      Context context,
      ViewPager viewPager,
      LinearLayout carouselIndicator) {
    // Called once from initViews; a subclass can override it to keep its own reference or to
    // attach a callback.
    CarouselController carouselController1 = new CarouselController(context,
        viewPager, carouselIndicator);
    return carouselController1;
  }

  /**
   * Offers that holds the image, heading, and subheading.
   * @return offers
   */
  protected List<Offer> getOffers() {
    // Returns the list last passed to showOffers, or null before the first call.
    return offers;
  }
}
