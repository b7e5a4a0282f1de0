/*
 * Publishes three view ids from the generated R class as public static constants marked @IdRes.
 */
package app.ids;

import androidx.annotation.IdRes;

import com.tormelor.cobs.R;

public final class ResourceIds {

    @IdRes
    public final static int resIdFirst = R.id.first_poster_view;

    @IdRes
    public final static int resIdSecond = R.id.header_view;

    @IdRes
    public final static int resIdThird = R.id.offer_info_view;
}
