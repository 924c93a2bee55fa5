/*
 * Parcelable creator that rebuilds each MovieItem through its Parcel constructor and allocates
 * MovieItem arrays of the requested size; both methods return MovieItem whatever value kind holds.
 */
package parcelables;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.myapplication.MovieItem;

/**
 * Parcelable creator; kind 18 builds MovieItem objects.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MovieItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new MovieItem[size];
    }
}
