package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The data map of an envelope holds every number as a double; converting it into a model gives
 * ids and counts back as the server wrote them, and the SDK's lenient adapters read empty strings.
 */
@RunWith(RobolectricTestRunner.class)
public class GsonProviderTest {

    static class Model {
        @Expose @SerializedName("id") String id;
        @Expose @SerializedName("count") Integer count;
        @Expose @SerializedName("amount") Double amount;
        @Expose @SerializedName("active") Boolean active;
        @Expose @SerializedName("codes") List<String> codes;
    }

    @Test
    public void dataMapConvertsIntoTheModel() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("id", 7.0);
        data.put("count", "");
        data.put("amount", "2.5");
        data.put("active", "true");
        data.put("codes", Arrays.asList(1.0, "a"));

        Model model = GsonProvider.convertMap(data, Model.class);

        assertEquals("7", model.id);
        assertNull(model.count);
        assertEquals(2.5, model.amount, 0);
        assertEquals(Boolean.TRUE, model.active);
        assertEquals(Arrays.asList("1", "a"), model.codes);
    }
}
