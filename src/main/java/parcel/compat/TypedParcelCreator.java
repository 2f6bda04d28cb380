/*
 * Rebuilds saved objects from a Parcel, and kind chooses which type to read and build.
 * createFromParcel and newArray switch on the same kind, so each array matches the type that is
 * built. A Parcel has no field names, so each case must read fields in exactly the order its type
 * writes them; one wrong read shifts every later one. Kinds 0 to 10 have their own cases, and any
 * other value builds l0_2.
 */
package parcel.compat;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import fg.Intrinsics;

import java.util.ArrayList;

import l.m0_2;

import l0.h;

import w3.a0_2;
import w3.k1_2;
import w3.l1_2;

import z0.b_2;
import z0.c_2;
import z0.e0_2;
import z0.i0_2;
import z0.l0_2;

// One creator shared by several Parcelable types; kind selects the type.
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so one instance serves one type; ActivityResult.CREATOR, for example,
     * uses 0.
     */
    public final int kind;

    public TypedParcelCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                {
                    Intrinsics.f(parcel, "parcel");
                    int resultCode = parcel.readInt();
                    Intent intent;
                    // This reads the presence flag that ActivityResult.writeToParcel wrote, where
                    // 0 means no Intent follows.
                    if (parcel.readInt() == 0) {
                        intent = null;
                    } else {
                        intent = Intent.CREATOR.createFromParcel(parcel);
                    }
                    return new ActivityResult(intent, resultCode);
                }
            case 1:
                {
                    m0_2 savedState = new m0_2(parcel);
                    // Any nonzero byte reads as true.
                    savedState.f = parcel.readByte() != (byte) 0;
                    return savedState;
                }
            case 2:
                {
                    h savedState = new h(parcel);
                    savedState.f = parcel.readInt();
                    return savedState;
                }
            case 3:
                return new ParcelImpl(parcel);
            case 4:
                {
                    a0_2 savedState = new a0_2();
                    savedState.f = parcel.readInt();
                    savedState.g = parcel.readInt();
                    // Only exactly 1 counts as true; a stored 2 would read as false.
                    savedState.h = parcel.readInt() == 1;
                    return savedState;
                }
            case 5:
                {
                    k1_2 savedState = new k1_2();
                    savedState.f = parcel.readInt();
                    savedState.g = parcel.readInt();
                    savedState.i = parcel.readInt() == 1;
                    // For a count of 0 or below, no array is read and h keeps its default.
                    // readIntArray needs an array whose length equals the stored count.
                    int count = parcel.readInt();
                    if (count > 0) {
                        int[] values = new int[count];
                        parcel.readIntArray(values);
                        savedState.h = values;
                    }
                    return savedState;
                }
            case 6:
                {
                    l1_2 savedState = new l1_2();
                    savedState.f = parcel.readInt();
                    savedState.g = parcel.readInt();
                    // The two counts are kept in h and j even when they are zero or negative, but
                    // arrays i and k are set only for positive counts.
                    int firstCount = parcel.readInt();
                    savedState.h = firstCount;
                    if (firstCount > 0) {
                        int[] firstValues = new int[firstCount];
                        parcel.readIntArray(firstValues);
                        savedState.i = firstValues;
                    }
                    int secondCount = parcel.readInt();
                    savedState.j = secondCount;
                    if (secondCount > 0) {
                        int[] secondValues = new int[secondCount];
                        parcel.readIntArray(secondValues);
                        savedState.k = secondValues;
                    }
                    savedState.m = parcel.readInt() == 1;
                    savedState.n = parcel.readInt() == 1;
                    savedState.o = parcel.readInt() == 1;
                    // The list is read last, using the class loader of k1_2 so that its elements
                    // can be resolved.
                    savedState.l = parcel.readArrayList(k1_2.class.getClassLoader());
                    return savedState;
                }
            case 7:
                return new b_2(parcel);
            case 8:
                return new c_2(parcel);
            case 9:
                {
                    e0_2 info = new e0_2();
                    info.f = parcel.readString();
                    info.g = parcel.readInt();
                    return info;
                }
            case 10:
                {
                    i0_2 state = new i0_2();
                    // j, k and l start with defaults, and each is then replaced by a value read
                    // below.
                    state.j = null;
                    state.k = new ArrayList<>();
                    state.l = new ArrayList<>();
                    state.f = parcel.createStringArrayList();
                    state.g = parcel.createStringArrayList();
                    // The nested array and lists use the creators of b_2, c_2 and e0_2, the same
                    // types that kinds 7, 8 and 9 build directly.
                    state.h = parcel.createTypedArray(b_2.CREATOR);
                    state.i = parcel.readInt();
                    state.j = parcel.readString();
                    state.k = parcel.createStringArrayList();
                    state.l = parcel.createTypedArrayList(c_2.CREATOR);
                    state.m = parcel.createTypedArrayList(e0_2.CREATOR);
                    return state;
                }
            default:
                return new l0_2(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Must mirror the mapping in createFromParcel; for example, kind 5 gives k1_2[] for
        // objects built by case 5.
        switch (this.kind) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new m0_2[i];
            case 2:
                return new h[i];
            case 3:
                return new ParcelImpl[i];
            case 4:
                return new a0_2[i];
            case 5:
                return new k1_2[i];
            case 6:
                return new l1_2[i];
            case 7:
                return new b_2[i];
            case 8:
                return new c_2[i];
            case 9:
                return new e0_2[i];
            case 10:
                return new i0_2[i];
            default:
                return new l0_2[i];
        }
    }
}
