/*
 * Turns a tapped offer into navigation, either to an external browser or to an in-app detail
 * screen started through an action-based Intent. Subclasses implement onItemClick and call
 * handleOffer. handleOffer sets showInApp before any builder runs, so buildOfferIntent reads the
 * current call's setting.
 */
package offers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.util.UiHelper;

import com.solvarix.offers.core.model.Offer;

import referral.ReferralUtils;

import offer.detail.OfferDetailActivity;

public abstract class OfferLinkHandler {

  /**
   * Written by every handleOffer call; when true, the offer screen gets favorites turned off.
   */
  private boolean showInApp;

  protected Intent buildChallengeIntent(Context context, int primaryId) {
    Intent intent = new Intent();
    intent.setAction(ReferralUtils.ReferralKeys.referralSubject(context));
    // Unlike the other builders, this one puts the id in as an int under CHALLENGE_ID, not as a
    // String under primary_id.
    intent.putExtra("CHALLENGE_ID", primaryId);
    return intent;
  }

  protected Intent buildEventIntent(Context context, int primaryId) {
    Intent intent = new Intent(ReferralUtils.qualifiedName(context, "EVENT_DETAILS"));
    intent.putExtra("primary_id", Integer.toString(primaryId));
    return intent;
  }

  protected Intent buildOfferIntent(Context context, int primaryId) {
    Intent intent = new Intent(ReferralUtils.qualifiedName(context, "OFFER_DETAILS"));
    intent.putExtra("primary_id", Integer.toString(primaryId));
    boolean isFavoriteEnabled = !this.showInApp;
    intent.putExtra(OfferDetailActivity.EXTRA_IS_FAVORITE_ENABLED, isFavoriteEnabled);
    return intent;
  }

  protected Intent buildRewardIntent(Context context, int primaryId) {
    Intent intent = new Intent();
    intent.setAction(ReferralUtils.qualifiedName(context, "REWARD_DETAILS"));
    intent.putExtra("primary_id", Integer.toString(primaryId));
    return intent;
  }

  protected boolean handleOffer(Context context, Offer offer, boolean appSettingsInApp) {
    this.showInApp = appSettingsInApp;
    // The browser is used only when in-app display is off and the offer has a URL; otherwise an
    // in-app screen is chosen.
    if (!appSettingsInApp && !TextUtils.isEmpty(offer.getUrl())) {
      UiHelper.openUrl(context, offer.getUrl());
      return true;
    }

    Intent intent = null;
    if (offer.getInternalUrl() != null && !offer.getInternalUrl().isEmpty()) {
      // internal links look like "<type>://<id>"
      Uri uri = Uri.parse(offer.getInternalUrl());
      String scheme = uri.getScheme();
      int id = Integer.parseInt(uri.getHost());
      if (scheme.equals("challenge")) {
        intent = buildChallengeIntent(context, id);
      } else if (scheme.equals("reward")) {
        intent = buildRewardIntent(context, id);
      } else if (scheme.equals("offer")) {
        intent = buildOfferIntent(context, id);
      } else if (scheme.equals("event")) {
        intent = buildEventIntent(context, id);
      }
    } else {
      intent = buildOfferIntent(context, offer.getId());
    }
    // An unknown scheme leaves intent null, and startIntent then returns false without starting
    // anything.
    return startIntent(context, intent);
  }

  protected boolean startIntent(Context context, Intent intent) {
    if (intent != null) {
      context.startActivity(intent);
      return true;
    }

    return false;
  }

  public abstract void onItemClick(Offer offer, View itemView, int position);
}
