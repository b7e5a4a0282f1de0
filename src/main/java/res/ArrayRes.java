/*
 * Array ids for US state codes and names and Canadian province codes and names, read from R.
 */
package res;

import com.tormelor.cobs.R;

public final class ArrayRes {
    public static final int us_state_codes = R.array.us_state_codes;
    public static final int us_state_names = R.array.us_state_names;
    public static final int canada_province_codes = R.array.canada_province_codes;
    public static final int canada_province_names = R.array.canada_province_names;
}
