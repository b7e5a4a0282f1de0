/*
 * Base activity for the offer response screen. It builds an OfferResponseDetailPresenter from the
 * "primary_id" extra, shows the loaded response, and keeps the clip button's selected state in
 * step with the response's processing status. A tap flips both at once and asks the presenter to
 * clip or unclip. The presenter's answer comes back through showClipped, which only touches the
 * button when it disagrees with that answer. Subclasses draw the hero image, heading and usage end
 * date.
 */
package offer.detail;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferResponse;
import com.solvarix.uikit.architecture.lce.LceActivity;
import com.tormelor.cobs.R;

import app.resources.values.Ids;
import app.util.UiHelper;

/**
 * Offer response detail screen, opened by the OFFER_RESPONSE_DETAILS action with the response id
 * as a String under "primary_id". The clip button toggles at once and sends the clip or unclip;
 * a failed request puts it back.
 */
public abstract class OfferResponseDetailActivity<V extends OfferResponseDetailView, P extends OfferResponseDetailPresenter<V>>
    extends LceActivity<V, P> implements OfferResponseDetailView {

  protected View contentContainer;
  protected View errorContainer;
  protected ActionBar actionBar;

  /**
   * Set by showOffer and null until the first load succeeds; the click handler and showClipped
   * both check for null before using it.
   */
  private OfferResponse response;
  private View clipButton;

  /** The containers are looked up as soon as the layout is set, before the first showLoading. */
  @Override
  public void setContentView(int layoutResID) {
    // super must run first so the lookups below find views in the newly inflated layout.
    super.setContentView(layoutResID);
    contentContainer = findViewById(Ids.content);
    errorContainer = findViewById(Ids.error);
    clipButton = findViewById(R.id.clip_button);
    // Taps that come before a response is loaded are ignored, because toggleClipped writes to the
    // response.
    clipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (response != null) {
          toggleClipped();
        }
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    actionBar = getSupportActionBar();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_offer_response_detail;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected P createPresenter() {
    // The unchecked cast matches the presenter's type to P. A missing extra gives a null id, which
    // the presenter's loadData turns into showErrorAndClose.
    return (P) new OfferResponseDetailPresenter<V>(getIntent().getStringExtra("primary_id"));
  }

  protected Offer getOffer() {
    return response != null ? response.getOffer() : null;
  }

  @Override
  public void showOffer(OfferResponse response) {
    this.response = response;
    showHeroImage(response.getOffer());
    showHeading();
    UiHelper.setHtmlTextOrHide((TextView) findViewById(R.id.body_text_view), response.getOffer().getBody());
    showUsageEndDate(response);
    showClipState(response);
  }

  protected abstract void showHeroImage(Offer offer);

  protected abstract void showHeading();

  protected abstract void showUsageEndDate(OfferResponse response);

  protected void showClipState(OfferResponse response) {
    // The button is selected only for the exact status "clipped"; any other status, null included,
    // leaves it unselected.
    clipButton.setSelected("clipped".equals(response.getProcessingStatus()));
  }

  /** Flips the clip button and asks the server for the new state. */
  public void toggleClipped() {
    // The new state comes from the button rather than the response, so the request always asks for
    // the state the button now shows.
    boolean clipped = !clipButton.isSelected();
    clipButton.setSelected(clipped);
    response.setProcessingStatus(clipped ? "clipped" : "pending");
    getPresenter().setClipped(clipped);
  }

  @Override
  public void showClipped(boolean clipped) {
    // When the server's state matches the button, nothing changes. For example, tapping to clip
    // and succeeding calls showClipped(true) with the button already selected. After a failure the
    // presenter sends the old state, so the button and status roll back.
    if (response != null && clipButton.isSelected() != clipped) {
      toggleState(clipped);
    }
  }

  /**
   * Sets the button and status and redraws without sending a request, unlike toggleClipped.
   */
  private void toggleState(boolean clipped) {
    clipButton.setSelected(clipped);
    response.setProcessingStatus(clipped ? "clipped" : "pending");
    showClipState(response);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_offer_detail, menu);
    // Reuses the offer detail menu with its favourite item hidden; returning true lets the menu
    // show.
    menu.findItem(R.id.action_favorite_offer).setVisible(false);
    return true;
  }
}
