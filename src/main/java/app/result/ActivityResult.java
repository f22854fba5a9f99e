/*
 * A result code paired with an optional Intent, written to a Parcel. The result code comes first,
 * then a 0/1 flag for whether an Intent follows, then the Intent itself, so any reader must
 * consume values in that order.
 */
package app.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResult implements Parcelable {

    public static final Parcelable.Creator<ActivityResult> CREATOR = new ActivityResultCreator(4);

    public final int resultCode;

    public final Intent data;

    public ActivityResult(Intent intent, int resultCode) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        int code = this.resultCode;
        // -1 prints as RESULT_OK and 0 as RESULT_CANCELED, matching the Android Activity
        // constants. Any other code prints as its number, for example 5 prints as "5".
        return "ActivityResult{resultCode=" + (code != -1 ? code != 0 ? String.valueOf(code) : "RESULT_CANCELED" : "RESULT_OK") + ", data=" + this.data + '}';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // The presence flag lets a null Intent be written without writing any Intent data.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }
}
