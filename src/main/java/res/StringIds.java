/*
 * String ids for failure messages with the vcsdk_ prefix, each field taking the id of the resource
 * with the same name. The fields hold no lookup from a failure number to a message; the number
 * only appears in the field name, so code that maps a number to a message has to pick the field
 * itself. Adding a message means adding both the string resource and a field here with the
 * matching name, since the field reads R.string by that name and will not build without it.
 */
package res;

import com.tormelor.cobs.R;

/**
 * Resource ids, as the generated R holds them.
 */
public final class StringIds {
    /**
     * The two messages without a number come first, and the numbered ones follow in ascending
     * order.
     */
    public static final int vcsdk_failure_general_message = R.string.vcsdk_failure_general_message;
    public static final int vcsdk_failure_timeout_message = R.string.vcsdk_failure_timeout_message;
    /**
     * The numbered fields are not contiguous: 4001 is followed by 4003, and 4002 has no field, so
     * not every number in a run has a message.
     */
    public static final int vcsdk_failure_4000 = R.string.vcsdk_failure_4000;
    public static final int vcsdk_failure_4001 = R.string.vcsdk_failure_4001;
    public static final int vcsdk_failure_4003 = R.string.vcsdk_failure_4003;
    public static final int vcsdk_failure_4005 = R.string.vcsdk_failure_4005;
    public static final int vcsdk_failure_4006 = R.string.vcsdk_failure_4006;
    public static final int vcsdk_failure_4007 = R.string.vcsdk_failure_4007;
    public static final int vcsdk_failure_4008 = R.string.vcsdk_failure_4008;
    public static final int vcsdk_failure_4009 = R.string.vcsdk_failure_4009;
    public static final int vcsdk_failure_4010 = R.string.vcsdk_failure_4010;
    public static final int vcsdk_failure_4011 = R.string.vcsdk_failure_4011;
    public static final int vcsdk_failure_4012 = R.string.vcsdk_failure_4012;
    public static final int vcsdk_failure_4013 = R.string.vcsdk_failure_4013;
    public static final int vcsdk_failure_4014 = R.string.vcsdk_failure_4014;
    public static final int vcsdk_failure_4015 = R.string.vcsdk_failure_4015;
    public static final int vcsdk_failure_4016 = R.string.vcsdk_failure_4016;
    public static final int vcsdk_failure_4017 = R.string.vcsdk_failure_4017;
    public static final int vcsdk_failure_4018 = R.string.vcsdk_failure_4018;
    public static final int vcsdk_failure_4019 = R.string.vcsdk_failure_4019;
    public static final int vcsdk_failure_4020 = R.string.vcsdk_failure_4020;
    public static final int vcsdk_failure_4021 = R.string.vcsdk_failure_4021;
    public static final int vcsdk_failure_4022 = R.string.vcsdk_failure_4022;
    public static final int vcsdk_failure_4023 = R.string.vcsdk_failure_4023;
    public static final int vcsdk_failure_4024 = R.string.vcsdk_failure_4024;
    public static final int vcsdk_failure_4025 = R.string.vcsdk_failure_4025;
    /**
     * The numbers jump here: 4025 is followed by 4082 and 4087, then groups in the 4400s, 4500s
     * and 4920s.
     */
    public static final int vcsdk_failure_4082 = R.string.vcsdk_failure_4082;
    public static final int vcsdk_failure_4087 = R.string.vcsdk_failure_4087;
    /**
     * 4402 to 4404 run in sequence, but 4401 and the numbers up to 4440 have no fields.
     */
    public static final int vcsdk_failure_4402 = R.string.vcsdk_failure_4402;
    public static final int vcsdk_failure_4403 = R.string.vcsdk_failure_4403;
    public static final int vcsdk_failure_4404 = R.string.vcsdk_failure_4404;
    public static final int vcsdk_failure_4441 = R.string.vcsdk_failure_4441;
    public static final int vcsdk_failure_4442 = R.string.vcsdk_failure_4442;
    public static final int vcsdk_failure_4443 = R.string.vcsdk_failure_4443;
    public static final int vcsdk_failure_4444 = R.string.vcsdk_failure_4444;
    public static final int vcsdk_failure_4500 = R.string.vcsdk_failure_4500;
    public static final int vcsdk_failure_4502 = R.string.vcsdk_failure_4502;
    /**
     * 4920 through 4936 run in sequence, except that 4931 has no field.
     */
    public static final int vcsdk_failure_4920 = R.string.vcsdk_failure_4920;
    public static final int vcsdk_failure_4921 = R.string.vcsdk_failure_4921;
    public static final int vcsdk_failure_4922 = R.string.vcsdk_failure_4922;
    public static final int vcsdk_failure_4923 = R.string.vcsdk_failure_4923;
    public static final int vcsdk_failure_4924 = R.string.vcsdk_failure_4924;
    public static final int vcsdk_failure_4925 = R.string.vcsdk_failure_4925;
    public static final int vcsdk_failure_4926 = R.string.vcsdk_failure_4926;
    public static final int vcsdk_failure_4927 = R.string.vcsdk_failure_4927;
    public static final int vcsdk_failure_4928 = R.string.vcsdk_failure_4928;
    public static final int vcsdk_failure_4929 = R.string.vcsdk_failure_4929;
    public static final int vcsdk_failure_4930 = R.string.vcsdk_failure_4930;
    public static final int vcsdk_failure_4932 = R.string.vcsdk_failure_4932;
    public static final int vcsdk_failure_4933 = R.string.vcsdk_failure_4933;
    public static final int vcsdk_failure_4934 = R.string.vcsdk_failure_4934;
    public static final int vcsdk_failure_4935 = R.string.vcsdk_failure_4935;
    /**
     * Last field; keeping new entries in ascending number order makes a missing number easy to
     * spot.
     */
    public static final int vcsdk_failure_4936 = R.string.vcsdk_failure_4936;
}
