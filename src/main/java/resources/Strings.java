package resources;

import com.tormelor.cobs.R;

public final class Strings {
    public static final int book_opening_failed = R.string.book_opening_failed;
}
