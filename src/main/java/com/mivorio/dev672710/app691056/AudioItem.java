/*
 * Parcelable value with no fields: writeToParcel writes nothing and CREATOR rebuilds a fresh empty
 * instance, so a round trip through a Parcel or Intent yields an equivalent object.
 */
package com.mivorio.dev672710.app691056;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
        @Override
        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }

        @Override
        public final AudioItem createFromParcel(Parcel parcel) {
            return new AudioItem();
        }
    };

    AudioItem() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
    }
}
