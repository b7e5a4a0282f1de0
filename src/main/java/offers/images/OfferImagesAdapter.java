/*
 * A pager adapter that reuses OffersPagerAdapter's storage but shows only the image at each
 * position, so the headings it is given are kept but never displayed.
 */
package offers.images;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import offers.carousel.OffersPagerAdapter;

/** Pager adapter showing only the offer images. */
public class OfferImagesAdapter extends OffersPagerAdapter {


  public OfferImagesAdapter(FragmentManager fragmentManager, List<String> imageUrls,
      List<String> headings) {
    super(fragmentManager, imageUrls, headings);
  }

  @Override
  public Fragment getItem(int position) {
    return OfferImageItemFragment.newInstance(imageUrls.get(position));
  }
}
