/*
 * Immutable, parcelable state that holds a quadrant flag, a user nickname, a VIP flag and a VIP
 * expiry string. New states come from copy or copyDefault rather than by changing fields, and
 * equals and hashCode cover all four fields. The Parcel form writes the fields in declaration
 * order, and ViewStateCreator reads them back in that same order. The companion's default state
 * has both flags off and empty strings.
 */
package com.norroren.timeRecorder.explore.explore;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.mvi.BaseState;

public final class ViewState implements Parcelable, BaseState {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<ViewState> CREATOR = new ViewStateCreator();

    public final boolean quadrantEnabled;

    public final String userNickname;

    public final boolean isVip;

    public final String vipExpirationTime;

    /**
     * Both strings are required to be non-null, because Intrinsics throws on null. An empty string
     * is therefore the way to express that there is no value.
     */
    public ViewState(boolean quadrantEnabled, String userNickname, boolean vip, String vipExpirationTime) {
        Intrinsics.checkNotNullParameter(userNickname, "userNickname");
        Intrinsics.checkNotNullParameter(vipExpirationTime, "vipExpirationTime");
        this.quadrantEnabled = quadrantEnabled;
        this.userNickname = userNickname;
        isVip = vip;
        this.vipExpirationTime = vipExpirationTime;
    }

    /**
     * Takes the value from viewState for each bit set in mask: 1 is quadrantEnabled, 2 is
     * userNickname, 4 is isVip and 8 is vipExpirationTime. Clear bits keep the passed argument.
     * For example, mask 6 keeps the old nickname and VIP flag but takes the given quadrantEnabled
     * and vipExpirationTime.
     */
    public static ViewState copyDefault(ViewState viewState, boolean quadrantEnabled, String userNickname, boolean vip, String vipExpirationTime, int mask, Object marker) {
        if ((mask & 1) != 0) {
            quadrantEnabled = viewState.quadrantEnabled;
        }
        if ((mask & 2) != 0) {
            userNickname = viewState.userNickname;
        }
        if ((mask & 4) != 0) {
            vip = viewState.isVip;
        }
        if ((mask & 8) != 0) {
            vipExpirationTime = viewState.vipExpirationTime;
        }
        return viewState.copy(quadrantEnabled, userNickname, vip, vipExpirationTime);
    }

    public final ViewState copy(boolean quadrantEnabled, String userNickname, boolean isVip, String vipExpirationTime) {
        Intrinsics.checkNotNullParameter(userNickname, "userNickname");
        Intrinsics.checkNotNullParameter(vipExpirationTime, "vipExpirationTime");
        return new ViewState(quadrantEnabled, userNickname, isVip, vipExpirationTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final boolean isQuadrantEnabled() {
        return this.quadrantEnabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewState)) {
            return false;
        }
        ViewState viewState = (ViewState) other;
        if (this.quadrantEnabled != viewState.quadrantEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userNickname, viewState.userNickname)) {
            return false;
        }
        if (this.isVip != viewState.isVip) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vipExpirationTime, viewState.vipExpirationTime)) {
            return false;
        }
        return true;
    }

    public final String getUserNickname() {
        return this.userNickname;
    }

    public final String getVipExpirationTime() {
        return this.vipExpirationTime;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    @Override
    public int hashCode() {
        boolean enabled = this.quadrantEnabled;
        boolean vipFlag = true;
        // Uses the usual 31-multiplier combination over the four fields in the same order as
        // equals, with booleans counted as 1 or 0.
        int hashCode = (((enabled ? 1 : 0) * 31) + this.userNickname.hashCode()) * 31;
        boolean vip = this.isVip;
        // These lines leave vipFlag equal to isVip: true stays true, and false overwrites it with
        // false.
        if (!vip) {
            vipFlag = vip;
        }
        return ((hashCode + (vipFlag ? 1 : 0)) * 31) + this.vipExpirationTime.hashCode();
    }

    @Override
    public String toString() {
        return "ViewState(quadrantEnabled=" + this.quadrantEnabled + ", userNickname=" + this.userNickname + ", isVip=" + this.isVip + ", vipExpirationTime=" + this.vipExpirationTime + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the wire format, so any change here needs the same change
        // in createFromParcel.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.quadrantEnabled ? 1 : 0);
        parcel.writeString(this.userNickname);
        parcel.writeInt(this.isVip ? 1 : 0);
        parcel.writeString(this.vipExpirationTime);
    }

    public static final class ViewStateCreator implements Parcelable.Creator<ViewState> {
        @Override
        public final ViewState createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the reads happen in the written
            // order: flag, nickname, flag, expiry. A nonzero int becomes true.
            return new ViewState(parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readString());
        }

        @Override
        public final ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    }

    /** Companion.defaultState() for Kotlin callers, which see the nested class Companion first. */
    public static ViewState initial() {
        return Companion.defaultState();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ViewState defaultState() {
            // The starting state has the quadrant flag off, VIP off, and an empty nickname and
            // expiry.
            return new ViewState(false, "", false, "");
        }
    }
}
