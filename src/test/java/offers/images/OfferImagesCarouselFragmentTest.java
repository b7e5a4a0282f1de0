package offers.images;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.core.Sdk;
import com.solvarix.corekit.authentication.core.model.Authentication;
import com.tormelor.cobs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** O7 / S5: the home screen's offers carousel. */
@RunWith(RobolectricTestRunner.class)
public class OfferImagesCarouselFragmentTest {
    @Test
    public void showsTheMobileCarouselOffers() throws Exception {
        ApiServer server = ApiServer.start();
        server.reset();
        ApiServer.Token token = server.issueToken("1", 7200);
        Authentication auth = new Authentication();
        auth.setAccessToken(token.accessToken);
        auth.setRefreshToken(token.refreshToken);
        auth.setExpiresIn(7200);
        Sdk.getInstance().getAuthenticator().login(auth);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OfferImagesCarouselFragment carousel = new OfferImagesCarouselFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, carousel, "HomeFragment").commitNow();
        ViewPager pager = carousel.getView().findViewById(R.id.view_pager);
        for (int i = 0; i < 200 && (pager.getAdapter() == null || pager.getAdapter().getCount() == 0); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(5, pager.getAdapter().getCount());
        ApiServer.Recorded request = server.requests("GET", "api/offers").get(0);
        assertEquals("Carousel", request.param("layout"));
        assertEquals("mobile_carousel", request.param("label"));
    }
}
