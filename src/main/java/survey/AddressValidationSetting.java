/*
 * Gson model with the same single validate_profile_address flag; because the field is primitive, a
 * missing key or a JSON null leaves it false.
 */
package survey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressValidationSetting {

    @SerializedName("validate_profile_address")
    @Expose
    private boolean validateProfileAddress;

}
