package app.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResult implements Parcelable {

    public static final Parcelable.Creator<ActivityResult> CREATOR = new E0.b_2(4);

    public final int resultCode;

    public final Intent data;

    public ActivityResult(Intent intent, int i3) {
        this.resultCode = i3;
        this.data = intent;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        int i3 = this.resultCode;
        // Android's RESULT_OK (-1) and RESULT_CANCELED (0) print by name; any other code prints as
        // its number.
        return "ActivityResult{resultCode=" + (i3 != -1 ? i3 != 0 ? String.valueOf(i3) : "RESULT_CANCELED" : "RESULT_OK") + ", data=" + this.data + '}';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i3) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // A 0/1 presence flag comes before the intent, so a reader must check it before reading an
        // intent back.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, i3);
        }
    }
}
