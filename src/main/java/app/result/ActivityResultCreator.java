/*
 * The Parcelable.Creator that turns a parcel back into an ActivityResult and allocates arrays of
 * them.
 */
package app.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilds an ActivityResult from a parcel, in the order ActivityResult.writeToParcel writes it.
 */
public final class ActivityResultCreator implements Parcelable.Creator<ActivityResult> {

    /**
     * The creator mode the owning class passes; ActivityResult uses 4.
     */
    public final int mode;

    public ActivityResultCreator(int mode) {
        this.mode = mode;
    }

    /**
     * Reads the result code, then the 0/1 presence flag, and the intent only when the flag is 1.
     */
    @Override // android.os.Parcelable.Creator
    public final ActivityResult createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // For example, a parcel holding -1, 1 and then intent data yields result code -1 with the
        // intent, while -1, 0 yields -1 with a null intent.
        int resultCode = parcel.readInt();
        // Any flag other than 1 means no intent. The intent data is read only after the flag, so
        // the parcel position stays aligned.
        Intent intent = parcel.readInt() == 1 ? Intent.CREATOR.createFromParcel(parcel) : null;
        // The constructor takes the intent before the code, the reverse of the order they are
        // read.
        return new ActivityResult(intent, resultCode);
    }

    @Override // android.os.Parcelable.Creator
    public final ActivityResult[] newArray(int size) {
        return new ActivityResult[size];
    }
}
