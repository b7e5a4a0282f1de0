/*
 * A parcelable container for enrolled multi-factor entries, restricted to MultiFactorInfoImpl so
 * each element can be written as a typed list. fromInfos builds it from the public interface type,
 * and toInfoList hands back a copy typed as that interface. MultiFactorInfoListCreator restores it
 * from field 1 of a parcel.
 */
package auth.internal;

import java.util.Collections;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import auth.MultiFactorInfo;
import auth.MultiFactorInfoImpl;

public final class MultiFactorInfoList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFactorInfoList> CREATOR = new MultiFactorInfoListCreator();

    public static MultiFactorInfoList fromInfos(List<MultiFactorInfo> infos) {
        // Null or empty input returns null rather than an empty container, while a non-empty input
        // with no MultiFactorInfoImpl entries still yields an empty, non-null container.
        if (infos != null && !infos.isEmpty()) {
            List<MultiFactorInfoImpl> impls = new ArrayList();
            for(MultiFactorInfo factor:infos) {
                if (factor instanceof MultiFactorInfoImpl)
                    impls.add((MultiFactorInfoImpl)factor);
            }
            return new MultiFactorInfoList(impls);
        }
        else
            return null;
    }

    public final List<MultiFactorInfo> toInfoList() {
        // Builds a new list on each call, so callers may modify it without touching the stored
        // factors.
        List<MultiFactorInfo> infos = new ArrayList();
        for (MultiFactorInfoImpl factor:this.factors) {
            infos.add(factor);
        }
        return infos;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // flags is reused to hold the header start position, since the incoming flags value is not
        // needed for a typed list.
        flags = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.factors, false);
        SafeParcelWriter.finishObjectHeader(parcel, flags);
    }


    MultiFactorInfoList(List<MultiFactorInfoImpl> factorInfos) {
        // A null list, as when a parcel lacks field 1, is replaced by an immutable empty list so
        // that toInfoList and writeToParcel never see null.
        this.factors = factorInfos == null ? Collections.emptyList() : factorInfos;
    }

    private final List<MultiFactorInfoImpl> factors;
}
