package res;

import com.tormelor.cobs.R;

public final class TabletDrawables {
    public static final int itemBackground = R.drawable.activity_item_background_tablet;
}
