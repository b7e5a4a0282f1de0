package app.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** Pager adapter with one fragment page per image url; subclasses build the page in getItem. */
public abstract class PagerFragmentAdapter extends FragmentStatePagerAdapter {

  /** Urls of the pages, in page order. */
  protected List<String> imageUrls;

  public PagerFragmentAdapter(FragmentManager fragmentManager, List<String> imageUrls) {
    super(fragmentManager);
    this.imageUrls = imageUrls;
  }

  @Override public int getCount() {
    return imageUrls != null ? imageUrls.size() : 0;
  }
}
