/*
 * Checks that a signed-in user survives being written to an Android Parcel and rebuilt through its
 * CREATOR, and that user metadata survives a JSON round trip. The first test builds a user from
 * two provider entries and attaches tokens, metadata, flags and one second factor. It then parcels
 * the user and compares each getter on the copy. The second test also checks that partial metadata
 * JSON gives null and that a token string with no JWT shape gives empty claims. Robolectric
 * supplies working Parcel and Base64 classes.
 */
package auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import auth.AdditionalUserInfo;
import auth.MultiFactorInfo;
import auth.MultiFactorInfoImpl;
import authapi.TokenResponse;
import core.FirebaseApp;

@RunWith(RobolectricTestRunner.class)
public class DefaultFirebaseUserTest {

    /**
     * Builds an unsigned token from a claims JSON. The header and the claims are each
     * Base64url-encoded with no padding or line breaks, then joined by dots with an empty
     * signature, so the result has the three dot-separated parts a JWT parser splits on.
     */
    private static String jwt(String claims) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".";
    }

    @Test
    public void userParcelledAndReadBackKeepsItsFields() {
        FirebaseApp app = FirebaseApp.getInstance("[DEFAULT]");
        DefaultFirebaseUser user = new DefaultFirebaseUser(app, Arrays.asList(
                new ProviderUserInfo("uid-1", "firebase", "Ann Lee", "ann@cobs.test", "+15550001"),
                new ProviderUserInfo("apple-1", "apple.com", "Ann Lee", "ann@cobs.test", null)));
        // The tenant "t1" appears only inside these claims, so the copy's tenant id must come from
        // the parcelled ID token.
        String idToken = jwt("{\"sub\":\"uid-1\",\"firebase\":{\"sign_in_provider\":\"apple.com\",\"tenant\":\"t1\"}}");
        user.setTokenResponse(new TokenResponse(idToken, "access-1", "refresh-1"));
        user.setMetadata(new UserMetadata(2000L, 1000L));
        user.setNewUser(true);
        user.setAdditionalUserInfo(new AdditionalUserInfo("apple.com", "{}", true));
        user.setMultiFactorInfos(Collections.<MultiFactorInfo>singletonList(
                new MultiFactorInfoImpl("f-1", "phone", 500L, "+15550002")));

        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // Rewinds to the start of the written data; without this, createFromParcel would begin
        // reading at the end of the parcel.
        parcel.setDataPosition(0);
        DefaultFirebaseUser copy = DefaultFirebaseUser.CREATOR.createFromParcel(parcel);

        assertEquals("uid-1", copy.getUid());
        // The user's own fields come from the entry with provider "firebase", while the expected
        // provider ids list holds only "apple.com", so that first entry is not counted as a linked
        // provider.
        assertEquals("firebase", copy.getProviderId());
        assertEquals("Ann Lee", copy.getDisplayName());
        assertEquals("ann@cobs.test", copy.getEmail());
        assertEquals("+15550001", copy.getPhoneNumber());
        assertEquals(Collections.singletonList("apple.com"), copy.getProviderIds());
        assertEquals(2, copy.getProviderData().size());
        assertEquals("access-1", copy.getAccessToken());
        assertEquals("refresh-1", copy.getRefreshToken());
        assertEquals("t1", copy.getTenantId());
        assertFalse(copy.isAnonymous());
        // The UserMetadata constructor takes the last sign-in time first and the creation time
        // second, so 2000 reads back as the last sign-in time and 1000 as the creation time.
        assertEquals(1000L, copy.getMetadata().getCreationTimestamp());
        assertEquals(2000L, copy.getMetadata().getLastSignInTimestamp());
        assertTrue(copy.isNewUser());
        List<MultiFactorInfo> factors = copy.getUserInfo().getUserInfos();
        assertEquals(1, factors.size());
        // assertSame requires the very same FirebaseApp instance, not an equal one.
        assertSame(app, copy.getFirebaseApp());
    }

    @Test
    public void metadataJsonRoundTripAndMalformedInput() throws Exception {
        JSONObject json = new UserMetadata(2000L, 1000L).toJson();
        UserMetadata back = UserMetadata.fromJson(new JSONObject(json.toString()));
        assertEquals(2000L, back.getLastSignInTimestamp());
        assertEquals(1000L, back.getCreationTimestamp());
        // JSON holding only creationTimestamp yields null rather than metadata with a default last
        // sign-in time.
        assertNull(UserMetadata.fromJson(new JSONObject("{\"creationTimestamp\":1}")));

        // A token that is no JWT gives no claims instead of an error.
        assertTrue(GetTokenResultFactory.parseTokenResult("not-a-jwt").getClaims().isEmpty());
    }
}
