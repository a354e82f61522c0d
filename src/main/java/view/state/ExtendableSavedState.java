/*
 * Saves view state as its parent's state plus a map of named Bundles, and restores it from a
 * Parcel. writeToParcel writes the parent part, then a count, the keys array and the Bundles array
 * in index order. The private Parcel constructor reads them back in that same order and rebuilds
 * the map by pairing keys[i] with states[i]. CREATOR routes both parcel entry points to that
 * constructor, passing null as the class loader when none is given.
 */
package view.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import m.SimpleMap;

/**
 * A store for extendable state objects.
 */
public class ExtendableSavedState extends g0.SavedStateBase {

    public final SimpleMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleMap<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The count must be read before the arrays, because both arrays are sized from it to match
        // what writeToParcel wrote.
        int size = in.readInt();

        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);

        this.states = new SimpleMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first because the Parcel constructor calls super before reading the
        // count.
        super.writeToParcel(dest, flags);

        int size = states.size();
        dest.writeInt(size);

        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
