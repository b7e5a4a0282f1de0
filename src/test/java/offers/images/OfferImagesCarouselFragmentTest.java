/*
 * Logs member 1 in on the stub server and adds the carousel fragment to a bare activity. The test
 * then waits until the fragment's pager is filled from the offers endpoint. Finally it checks the
 * page count and the layout and label parameters of the first recorded GET to api/offers.
 */
package offers.images;

import static app.core.SdkTestState.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.core.SdkTestState;
import com.tormelor.cobs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The home screen's offers carousel. */
@RunWith(RobolectricTestRunner.class)
public class OfferImagesCarouselFragmentTest {
    @Test
    public void showsTheMobileCarouselOffers() throws Exception {
        ApiServer server = ApiServer.start();
        server.reset();
        SdkTestState.logIn(server, "1");

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OfferImagesCarouselFragment carousel = new OfferImagesCarouselFragment();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, carousel, "HomeFragment").commitNow();
        ViewPager pager = carousel.getView().findViewById(R.id.view_pager);
        // The count must also be non-zero, so an adapter set before the offers arrive does not end
        // the wait early.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() != 0);
        assertEquals(5, pager.getAdapter().getCount());
        ApiServer.Recorded request = server.requests("GET", "api/offers").get(0);
        assertEquals("Carousel", request.param("layout"));
        assertEquals("mobile_carousel", request.param("label"));
    }
}
