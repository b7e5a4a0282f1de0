/*
 * Shows the home tab: a welcome greeting, a points gauge, a member QR barcode and a child offer
 * carousel. HomePresenter calls showSummary first, which sizes the text, writes the greeting and
 * caches the member id. It then calls showPoints, which fills the gauge from the reward's metric
 * amount. The member id is stored in PreferenceStore under "member_id_key", so onCreateView can
 * draw the barcode before any data arrives. onRefresh also refreshes the carousel's offers, and
 * showLoading chooses between the inherited loader and a UiUtils overlay depending on
 * mInitialLoad.
 */
package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.solvarix.summary.core.model.Metric;
import com.solvarix.summary.core.model.Summary;
import com.solvarix.summary.core.model.SummaryMember;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.solvarix.uikit.architecture.refreshable.RefreshableFragment;
import com.tormelor.cobs.R;
import com.tormelor.cobs.customview.CobsHomeScrollView;
import com.tormelor.cobs.customview.CobsSeekArc;

import app.analytics.AnalyticsManager;
import app.carousel.CarouselCallback;
import app.common.PreferenceStore;
import app.rewards.Reward;
import app.support.StyledSpan;
import app.support.UiUtils;
import app.util.BarcodeGenerator;

import com.google.zxing.BarcodeFormat;

import java.math.RoundingMode;
import java.text.NumberFormat;

import offers.images.OfferImagesCarouselFragment;

public class HomeFragment extends RefreshableFragment<HomeView, HomePresenter> implements HomeView, CarouselCallback {

	/**
	 * Child carousel placed in carousel_container; null until onCreateView runs addHomeFragment,
	 * which is why onRefresh and setUserVisibleHint check it.
	 */
	private OfferImagesCarouselFragment homeFragment;
	private PreferenceStore preferences;
	private HomeListener listener;
	private CobsHomeScrollView homeScrollView;
	private CobsSeekArc pointsGauge;
	private ImageView barcodeImageView;
	private TextView welcomeText;
	private TextView gaugeMessage;
	private TextView barcodeDescription;
	private TextView welcomeDummyText;
	private TextView dummySizeText;
	private TextView dummySizeDescription;
	/**
	 * Read from preferences in onCreateView and filled from the summary only while still empty, so
	 * a summary never overrides a stored id.
	 */
	private String memberId;
	private Button showSizeButton;
	private Button showMoreButton;

	public interface HomeListener {
		void onShowMoreClick();
	}

	private void addHomeFragment() {
		// Reuses a carousel already registered under the tag "HomeFragment", otherwise creates
		// one; the listener is set in both cases so a found instance also calls back into this
		// fragment.
		homeFragment = (OfferImagesCarouselFragment) getChildFragmentManager().findFragmentByTag("HomeFragment");
		if (homeFragment == null) {
			homeFragment = new OfferImagesCarouselFragment();
		}
		homeFragment.setCarouselListener(this);
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.carousel_container, homeFragment, "HomeFragment");
		ft.commit();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof HomeListener) {
			listener = (HomeListener) context;
		}
	}

	private void setUpListeners() {
	    // Posting defers reading showSizeButton's text size until the button is attached and the
	    // UI thread handles the message; that size is then handed to UiUtils.setTextSizes for
	    // showMoreButton.
	    showSizeButton.post(new Runnable() {
			@Override
			public void run() {
				UiUtils.setTextSizes(showSizeButton.getTextSize(), showMoreButton);
			}
		});
		
		showMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onShowMoreClick();
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View mainView = super.onCreateView(inflater, container, savedInstanceState);
		welcomeText = mainView.findViewById(R.id.welcome_text_view);
		barcodeDescription = mainView.findViewById(R.id.barcode_description);
		welcomeDummyText = mainView.findViewById(R.id.welcome_dummy_text_view);
		dummySizeText = mainView.findViewById(R.id.welcome_dummy_size_text_view);
		dummySizeDescription = mainView.findViewById(R.id.dummy_size_description);
		gaugeMessage = mainView.findViewById(R.id.gauge_message);
		pointsGauge = mainView.findViewById(R.id.points_gauge);
		barcodeImageView = mainView.findViewById(R.id.barcode_image_view);
		// The cast requires the inherited mContentView to be a CobsHomeScrollView once
		// super.onCreateView returns.
		homeScrollView = (CobsHomeScrollView) mContentView;
		showSizeButton = mainView.findViewById(R.id.show_button_size);
		showMoreButton = mainView.findViewById(R.id.show_more_button);
		setUpListeners();
		addHomeFragment();
		preferences = new PreferenceStore(getActivity());
		// The empty default means no id is cached yet, so the barcode waits until showSummary
		// supplies one.
		memberId = preferences.getString("member_id_key", "");
		if(!TextUtils.isEmpty(memberId)) {
			loadBarcode(memberId);
			barcodeDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, dummySizeDescription.getTextSize());
		}
		return mainView;
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		if (homeFragment != null) {
			homeFragment.refreshOffers();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Tracking and refresh run only while the fragment is marked visible, and the refresh only
		// while the inherited mInitialLoad flag is set.
		if (getUserVisibleHint())
		{
			trackScreen();
			if (mInitialLoad)
			{
				onRefresh();
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Same steps as onResume, so becoming visible without a resume still tracks the screen.
		if (isVisibleToUser)
		{
			trackScreen();
			if (mInitialLoad)
			{
				onRefresh();
			}
		}
        if (homeFragment != null) {
            homeFragment.setLoading(isVisibleToUser);
        }
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public void showContent() {
		UiUtils.hideLoading(getActivity(), getView());
		super.showContent();
	}

	@Override
	public void showError() {
		UiUtils.hideLoading(getActivity(), getView());
		super.showError();
	}

	@Override
	public void showLoading() {
		// With mInitialLoad false, the loader comes from UiUtils.showLoading and LceAnimator swaps
		// it in over mContentView and mErrorView; otherwise the inherited loading view is used.
		if(!mInitialLoad) {
			LceAnimator.showLoading(UiUtils.showLoading(getActivity(), getView()), mContentView, mErrorView);
		}else {
			super.showLoading();
		}
	}

	@Override
	public void showSummary(Summary summary) {
	  // Only null reaches showError; the presenter passes an empty Summary on failure, which takes
	  // the normal path.
	  if (summary != null) {
		  // Sizes must be set before showWelcome so the measuring dummy text matches welcomeText
		  // when its lines are counted.
		  updateTextSizes();
          showWelcome(summary);
          // Cache summary member id to show barcode
          if(TextUtils.isEmpty(memberId) && summary.getSummaryMember() != null) {
			  memberId = summary.getSummaryMember().getMemberId();
			  loadBarcode(memberId);
			  preferences.putString("member_id_key", memberId);
			  preferences.commit();
		  }
      } else{
          showError();
		}
	}

	/**
	 * COMPLEX_UNIT_PX keeps each value exactly as getTextSize returns it, in pixels, so the
	 * reference views' sizes carry over unchanged.
	 */
	private void updateTextSizes() {
		welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dummySizeText.getTextSize());
		welcomeDummyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dummySizeText.getTextSize());

		barcodeDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, dummySizeDescription.getTextSize());
		gaugeMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, dummySizeDescription.getTextSize());
	}

	@Override
	public void showPoints(Summary summary, Reward rewardTokenResponse) {
		// Both values are floored to whole points: a metric amount of 500.7 gives a maximum of
		// 500, and a balance of 120.9 gives 120.
		double maxGaugePoints = Math.floor(rewardTokenResponse.getMetricAmount());
		String primaryMetricName = summary.getTiers() != null ? summary.getTiers().getPrimaryMetricName() : "";
		double pointsDouble = 0;
		if (!TextUtils.isEmpty(primaryMetricName) )
		{
			Metric metric = summary.getMetrics().get(primaryMetricName);
			if(metric != null) {
			pointsDouble = Math.floor(metric.getBalance());
			}
		}
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMaximumFractionDigits(0);
		format.setRoundingMode(RoundingMode.FLOOR);

		// The label shows the balance before capping, so 620 points on a 500 gauge read "620".
		pointsGauge.setPointsText(format.format(pointsDouble));
		pointsGauge.setMax((int)Math.floor(maxGaugePoints));
		// Points beyond the gauge maximum are capped for the progress, description and remaining count
		if (pointsDouble > maxGaugePoints) {
			pointsDouble = maxGaugePoints;
		}
		pointsGauge.setProgress((int) pointsDouble);
		pointsGauge.animateToProgress();
		pointsGauge.setContentDescription(String.format(getString(R.string.gauge_content_description), format.format(pointsDouble)));

		// Never negative after the cap: 500 - 120 = 380, or 0 once the balance reaches the
		// maximum.
		double pointsToFullBag = maxGaugePoints - pointsDouble;
		String textPointsToFullBag = format.format(pointsToFullBag);

		String message = String.format(getString(R.string.gauge_message), textPointsToFullBag);
		String colorableText = String.format(getString(R.string.gauge_highlightedMessage), textPointsToFullBag);
		// The accent range is the first occurrence of the formatted highlight inside the formatted
		// message, so the highlight's text must appear within the message.
		int start = message.indexOf(colorableText);
		int finish = start + colorableText.length();

		// Both spans have empty onClick bodies and only set font and color; the typefaces are
		// created from assets on each call.
		StyledSpan standardTextSpan = new StyledSpan(
				Typeface.createFromAsset(getContext().getAssets(), "fonts/proxima_nova_semibold.otf"), Color.BLACK, false) {

			@Override
			public void onClick(View widget) {

			}
		};
		StyledSpan accentTextSpan = new StyledSpan(
				Typeface.createFromAsset(getContext().getAssets(), "fonts/proxima_nova_bold.otf"), getResources().getColor(R.color.burgundy), false) {

			@Override
			public void onClick(View widget) {

			}
		};


		SpannableStringBuilder spannableMessage = new SpannableStringBuilder(message);
		spannableMessage.setSpan(standardTextSpan, 0, message.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableMessage.setSpan(accentTextSpan, start, finish, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		gaugeMessage.setText(spannableMessage);
	}

    private void showWelcome(Summary summary) {
        String member = "";
        SummaryMember summaryMember = summary.getSummaryMember();
        if (summaryMember != null) {
            member = summaryMember.getFirstName() + "!";
        }
        // This variant puts the name on its own line; the dummy view below gets the inline
        // variant.
        final String message = String.format(getString(R.string.welcome_message), "\n" + member);
        // The dummy view is laid out first so its line count decides which text to show
        welcomeDummyText.post(new Runnable() {

            @Override
            public void run() {
               setWelcomeText(message);
            }
        });
        // The dummy text is set after post is called, but the posted runnable runs later on the UI
        // thread, so it measures this text.
        welcomeDummyText.setText(String.format(getString(R.string.welcome_message), member));
    }

	private void showBarcode(Bitmap barcodeBitmap) {
		// isAdded guards against a barcode callback arriving after the fragment is detached; a
		// null bitmap leaves the image view as it was.
		if (isAdded() && barcodeBitmap != null) {
			barcodeImageView.setImageBitmap(barcodeBitmap);
			barcodeImageView.setContentDescription(getString(R.string.barcode_image_description));
			barcodeImageView.setVisibility(View.VISIBLE);
		}
	}

	private void setWelcomeText(String message) {
		// If the inline greeting wraps past one line, the variant with the name on its own line is
		// shown; otherwise the dummy's one-line text is copied.
		if (welcomeDummyText.getLineCount() > 1) {
			welcomeText.setText(message);
		} else {
			welcomeText.setText(welcomeDummyText.getText());
		}
	}

	@Override
	protected HomePresenter createPresenter() {
		return new HomePresenter();
	}

	public void scrollToTop() {
        if(homeScrollView != null){
            homeScrollView.smoothScrollTo(0, 0);
        }
	}

	@Override
	public void lockScrolling(boolean lock) {
		homeScrollView.setScrollingEnabled(!lock);
		mSwipeRefreshLayout.setEnabled(!lock);
	}

	private void trackScreen()
	{
		AnalyticsManager.trackScreenResId(getActivity(), R.string.screen_home_tab);
	}

    private void loadBarcode(String memberId) {
        // Encodes the member id as a 177 by 177 QR code and receives the bitmap through the
        // callback.
        BarcodeGenerator.generate(memberId, BarcodeFormat.QR_CODE, 177, 177, barcodeBitmap -> showBarcode(barcodeBitmap));
    }

}
