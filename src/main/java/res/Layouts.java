/*
 * Layout ids for the activities screen, a list row and its fragment, read from R.
 */
package res;

import com.tormelor.cobs.R;

public final class Layouts {
    public static final int activity = R.layout.activity_activities;
    public static final int listItem = R.layout.list_item_activity;
    public static final int fragmentContent = R.layout.fragment_activities;
}
