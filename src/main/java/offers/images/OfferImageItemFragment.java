package offers.images;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.util.ImageLoader;

import com.tormelor.cobs.R;

/**
 * Used to bind each image of offer images.
 */

public class OfferImageItemFragment extends Fragment {

  /**
   * Bundles image url.
   * @param url image url to be used
   * @return passes image url
   */
  public static OfferImageItemFragment newInstance(String url) {
    Bundle bundle = new Bundle();
    // Read back under the same key in onCreateView.
    bundle.putString("IMAGE_URL", url);
    OfferImageItemFragment imageItemFragment = new OfferImageItemFragment();
    imageItemFragment.setArguments(bundle);
    return imageItemFragment;
  }

  /**
   * Calls layout inflation for image.
   * @param inflater inflater
   * @param container container
   * @param savedInstanceState savedInstanceState
   * @return the inflated view showing the image
   */
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is not attached to the container here, because the container adds it itself.
    View view = inflater.inflate(
        R.layout.list_item_carousel, container, false);
    ImageView imageView = (ImageView) view
        .findViewById(R.id.cobs_carousel_image_view);
    // Without arguments the url is null, and null is passed to the loader.
    String imageUrl =
        getArguments() != null ? getArguments().getString("IMAGE_URL") : null;
    // The placeholder drawable is shown until the image has loaded.
    ImageLoader.with(getActivity())
        .load(imageUrl)
        .thumbnail(0.1f)
        .placeholder(R.drawable.offers_list_item_placeholder).into(imageView);
    return view;
  }

}
