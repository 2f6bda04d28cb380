/*
 * Parcelable pair of a result code and an optional Intent. It is written as the code, then a 0/1
 * flag for whether an Intent is present, then the Intent only when present. TypedParcelCreator
 * kind 0 reads the same order back, so both sides must change together.
 */
package parcel.compat;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import fg.Intrinsics;

public final class ActivityResult implements Parcelable {
    /**
     * Kind 0 of the shared creator is the ActivityResult case.
     */
    public static final Parcelable.Creator<ActivityResult> CREATOR = new TypedParcelCreator(0);
    public final Intent data;
    public final int resultCode;

    @Override
    public final int describeContents() {
        return 0;
    }

    public ActivityResult(Intent intent, int i) {
        super();
        this.resultCode = i;
        this.data = intent;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActivityResult{resultCode=");
        int i = this.resultCode;
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED, matching the platform's Activity
        // constants. Any other code prints as its number; for example, 3 gives "resultCode=3".
        if (i != -1) {
            if (i != 0) {
                str = String.valueOf(i);
            } else {
                str = "RESULT_CANCELED";
            }
        } else {
            str = "RESULT_OK";
        }
        stringBuilder.append(str);
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.f(parcel, "dest");
        parcel.writeInt(this.resultCode);
        int i;
        if (this.data == null) {
            i = 0;
        } else {
            i = 1;
        }
        // The flag lets the reader tell a null Intent apart from a present one, because nothing
        // else is written in its place.
        parcel.writeInt(i);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }
}
