/*
 * Menu id of the profile screen's menu, read from the generated R.
 */
package res;

import com.tormelor.cobs.R;

public final class MenuRes {
    public static final int menu_profile = R.menu.menu_profile;
}
