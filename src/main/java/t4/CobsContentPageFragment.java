package t4;

import contentpage.ContentPageFragment;
import contentpage.ContentPagePresenter;
import contentpage.ContentPageView;

/**
 * The Cobs content page fragment that CobsContentPageActivity hosts.
 */
public class CobsContentPageFragment extends ContentPageFragment<ContentPageView, ContentPagePresenter<ContentPageView>> {
}
