/*
 * Gson model holding a single exposed flag, read from the validate_profile_address key; a missing
 * key leaves it false.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressValidationOption {

    @SerializedName("validate_profile_address")
    @Expose
    private boolean validateProfileAddress;
}
