/*
 * Abstract offer detail screen. The presenter is built from the "primary_id" extra and calls
 * showOffer. showOffer stores the offer, fills the heading and body, has subclasses draw the image
 * and dates, and rebuilds the menu. The favourite item reflects the stored flag. Tapping it asks
 * the presenter for the opposite state, and the answer comes back through showFavorite.
 */
package offer.detail;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.solvarix.offers.core.model.Offer;
import com.solvarix.uikit.architecture.lce.LceActivity;
import com.tormelor.cobs.R;

import app.resources.values.Ids;
import app.util.UiHelper;

/**
 * Offer detail screen, opened by the OFFER_DETAILS action with the offer id as a String under
 * "primary_id". Shows the offer; the image opens the offer's link and responds to the offer; the
 * favourite menu item is there when EXTRA_IS_FAVORITE_ENABLED is true (the default).
 */
public abstract class OfferDetailActivity<V extends OfferDetailView, P extends OfferDetailPresenter<V>>
    extends LceActivity<V, P> implements OfferDetailView {

  public static final String EXTRA_IS_FAVORITE_ENABLED = "is_favorite_enabled";

  protected View contentContainer;
  protected View errorContainer;

  private Offer offer;
  private boolean favorited;

  /** The containers are looked up as soon as the layout is set, before the first showLoading. */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    contentContainer = findViewById(Ids.content);
    errorContainer = findViewById(Ids.error);
    findViewById(R.id.image_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps before showOffer, or on an offer with no link, do nothing. The presenter's respond
        // is called only when a link is opened.
        if (offer != null && !TextUtils.isEmpty(offer.getUrl())) {
          UiHelper.openUrl(v.getContext(), offer.getUrl());
          getPresenter().respond();
        }
      }
    });
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_offer_detail;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected P createPresenter() {
    // The cast is unchecked, so a subclass whose P is a narrower presenter type has to override
    // this method. A missing extra is passed as null.
    return (P) new OfferDetailPresenter<V>(getIntent().getStringExtra("primary_id"));
  }

  protected Offer getOffer() {
    return offer;
  }

  @Override
  public void showOffer(Offer offer) {
    this.offer = offer;
    // Taken from the offer so that the menu rebuilt next matches it until showFavorite reports
    // otherwise.
    favorited = offer.isFavorited();
    TextView heading = findViewById(R.id.heading_text_view);
    UiHelper.setHtmlTextOrHide(heading, offer.getHeading());
    // Link movement makes links in the HTML heading clickable.
    heading.setMovementMethod(LinkMovementMethod.getInstance());
    UiHelper.setHtmlTextOrHide((TextView) findViewById(R.id.body_text_view), offer.getBody());
    showImage();
    showDates();
    invalidateOptionsMenu();
  }

  protected abstract void showImage();

  protected abstract void showDates();

  @Override
  public void showFavorite(boolean favorited) {
    this.favorited = favorited;
    invalidateOptionsMenu();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_offer_detail, menu);
    MenuItem favorite = menu.findItem(R.id.action_favorite_offer);
    // Hidden until an offer is loaded, so no toggle is sent before favorited is known.
    favorite.setVisible(offer != null && getIntent().getBooleanExtra(EXTRA_IS_FAVORITE_ENABLED, true));
    favorite.setChecked(favorited);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_favorite_offer) {
      // Only the request is sent here; the checked state changes when showFavorite is called.
      getPresenter().setFavorite(!favorited);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showErrorAndExit() {
    // An error closes the screen instead of showing the error container.
    finish();
  }
}
