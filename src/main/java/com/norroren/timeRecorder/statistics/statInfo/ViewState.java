/*
 * Holds the statistics info page state, which carries no data. Companion.create and the Parcelable
 * Creator each build a fresh instance. Writing to a Parcel stores only one int, which
 * createFromParcel reads back and discards before returning a new empty state.
 */
package com.norroren.timeRecorder.statistics.statInfo;

import android.os.Parcel;
import android.os.Parcelable;

import app.mvi.BaseState;

/**
 * StatInfo Page ViewState
 */
public final class ViewState implements Parcelable, BaseState {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<ViewState> CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The state has no fields; only a marker value is written
        parcel.writeInt(1);
    }

    public static final class Companion {
        public Companion() {}

        public final ViewState create() {
            return new ViewState();
        }
    }

    public static final class Creator implements Parcelable.Creator<ViewState> {
        @Override
        public final ViewState createFromParcel(Parcel parcel) {
            // Consumes the single marker int so the parcel position matches what writeToParcel
            // wrote.
            parcel.readInt();
            return new ViewState();
        }

        @Override
        public final ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    }
}
