/*
 * Checks that an AudioItem survives a round trip through a Parcel and that its CREATOR builds
 * arrays of the requested length.
 */
package com.mivorio.dev672710.app691056;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioItemTest {

    @Test
    public void parcelsAndUnparcelsThroughItsCreator() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new AudioItem(), 0);
        // The position is rewound to 0 so the read starts at the data just written.
        parcel.setDataPosition(0);

        assertNotNull(parcel.readParcelable(AudioItem.class.getClassLoader()));
        assertEquals(2, AudioItem.CREATOR.newArray(2).length);
        parcel.recycle();
    }
}
