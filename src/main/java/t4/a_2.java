package t4;

import contentpage.ContentPageFragment;
import contentpage.ContentPagePresenter;
import contentpage.ContentPageView;

/**
 * The Cobs content page fragment that CobsContentPageActivity hosts.
 */
public class a_2 extends ContentPageFragment<ContentPageView, ContentPagePresenter<ContentPageView>> {
}
