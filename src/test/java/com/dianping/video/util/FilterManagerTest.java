/*
 * Checks that a filter model read from a hand-built Parcel still has its type, asset path and sort
 * order after it is written out and read back. The raw writes fix the field order the model's
 * creator reads, and read rewinds each parcel before passing it to the creator.
 */
package com.dianping.video.util;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A filter model passed between screens in a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {
    /**
     * Writing leaves the data position at the end, so without this rewind the creator would read
     * past the data and get empty values.
     */
    private static FilterManager.FilterModel read(Parcel parcel) {
        parcel.setDataPosition(0);
        return FilterManager.FilterModel.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void aFilterKeepsItsTypeThroughAParcel() {
        // Eleven values go in, in the creator's read order: strings with nulls for absent fields,
        // a byte flag, a float, then the ints 2 and 5. The asserts expect 2 back as the type and
        // the last int, 5, as the sort order.
        Parcel in = Parcel.obtain();
        in.writeString("warm");
        in.writeString("Warm");
        in.writeString(null);
        in.writeString("filters/warm.png");
        in.writeString(null);
        in.writeByte((byte) 1);
        in.writeFloat(0.8f);
        in.writeInt(2);
        in.writeString(null);
        in.writeString(null);
        in.writeInt(5);
        FilterManager.FilterModel model = read(in);

        // Writing the model into a fresh parcel and reading it back checks that writeToParcel uses
        // the same field order as the creator.
        Parcel out = Parcel.obtain();
        model.writeToParcel(out, 0);
        FilterManager.FilterModel back = read(out);
        assertEquals(2, back.type);
        assertEquals("filters/warm.png", back.assetPath);
        assertEquals(5, back.sortOrder);
        in.recycle();
        out.recycle();
    }
}
