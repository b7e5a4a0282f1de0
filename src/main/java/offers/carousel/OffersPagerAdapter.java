package offers.carousel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.imageview.ImageTextFragment;
import app.pager.PagerFragmentAdapter;

import java.util.List;

/** Pager adapter showing an image and a heading per offer. */
public class OffersPagerAdapter extends PagerFragmentAdapter {

  /** Headings of the carousel items. */
  protected List<String> headings;

  public OffersPagerAdapter(FragmentManager fragmentManager, List<String> imageUrls,
      List<String> headings) {
    super(fragmentManager, imageUrls);
    this.headings = headings;
  }

  @Override public Fragment getItem(int position) {
    // headings must hold at least as many entries as imageUrls, because both lists are read at the
    // same position.
    return ImageTextFragment.newInstance(imageUrls.get(position), headings.get(position));
  }
}
