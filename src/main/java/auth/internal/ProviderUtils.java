/*
 * Converts server-side provider records into MultiFactorInfo entries, keeping only records that
 * carry a phone number and skipping null records.
 */
package auth.internal;

import java.util.Collections;
import authapi.ProviderData;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import auth.MultiFactorInfo;
import auth.MultiFactorInfoImpl;

public final class ProviderUtils
{
    public static List<MultiFactorInfo> convertProviders(List<ProviderData> datas) {
        List<MultiFactorInfo> infos;
        // Null or empty input gives an immutable empty list; otherwise the result is a new mutable
        // list that may still be empty. For example, records [phone set, no phone, null] give one
        // entry.
        if (datas != null && !datas.isEmpty()) {
            infos = new ArrayList<>();
            for (ProviderData providerData:datas) {
                MultiFactorInfo info = convertProvider(providerData);
                if (info != null) {
                    infos.add(info);
                }
            }
        }
        else {
            infos = Collections.emptyList();
        }

        return infos;
    }

    public static MultiFactorInfo convertProvider(ProviderData data) {
        if (data == null) {
            return null;
        }
        else {
            // Only records with a non-empty phone number convert; TextUtils.isEmpty treats null
            // and "" alike, and both give null.
            return !TextUtils.isEmpty(data.getPhoneNumber()) ?
                    new MultiFactorInfoImpl(
                            data.getUid(),
                            data.getDisplayName(),
                            data.getEnrollmentTimestamp(),
                            data.getPhoneNumber()
                    ) :
                    null;
        }
    }

}
