/*
 * Holds the login screen's state as an immutable value: whether the protocol box is checked, the
 * send-code button's text and whether that button is clickable. Two instances are equal when all
 * three fields match. They travel through a Parcel in a fixed order that writeToParcel and
 * ParcelCreator must both follow. initialState or Companion.initial gives the starting state.
 */
package com.norroren.timeRecorder.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.norroren.timerecorder.R;

import java.util.Objects;

import app.mvi.BaseState;

import app.util.StringResKt;

public final class ViewState implements BaseState, Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<ViewState> CREATOR = new ParcelCreator();
    public final boolean protocolChecked;
    public final String btnSendCodeText;
    public final boolean btnSendCodeClickable;

    public ViewState(boolean protocolChecked, String btnSendCodeText, boolean btnSendCodeClickable) {
        this.protocolChecked = protocolChecked;
        this.btnSendCodeText = btnSendCodeText;
        this.btnSendCodeClickable = btnSendCodeClickable;
    }

    public final boolean getBtnSendCodeClickable() {
        return btnSendCodeClickable;
    }

    public final String getBtnSendCodeText() {
        return btnSendCodeText;
    }

    /**
     * Returns 0, the Parcelable value meaning the content holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewState)) {
            return false;
        }
        ViewState state = (ViewState) o;
        if (protocolChecked != state.protocolChecked) {
            return false;
        }
        if (!Objects.equals(btnSendCodeText, state.btnSendCodeText)) {
            return false;
        }
        return btnSendCodeClickable == state.btnSendCodeClickable;
    }

    @Override
    public int hashCode() {
        int checked = protocolChecked ? 1 : 0;
        // Mixes the fields as (checked * 31 + textHash) * 31, where checked is 0 or 1; for
        // example, checked true gives (31 + textHash) * 31 before the clickable flag is added.
        int result = ((checked != 0 ? 1 : checked) * 31 + btnSendCodeText.hashCode()) * 31;
        int clickable = btnSendCodeClickable ? 1 : 0;
        // Adds 1 for a clickable button and 0 otherwise, so states that differ only in
        // clickability hash one apart.
        return result + (clickable == 0 ? clickable : 1);
    }

    @Override
    public String toString() {
        return "ViewState(protocolChecked=" + protocolChecked + ", btnSendCodeText=" + btnSendCodeText
                + ", btnSendCodeClickable=" + btnSendCodeClickable + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Booleans go out as the ints 1 or 0, and createFromParcel reads the same three values in
        // this order, so changing the order on one side alone would mix up the fields.
        out.writeInt(protocolChecked ? 1 : 0);
        out.writeString(btnSendCodeText);
        out.writeInt(btnSendCodeClickable ? 1 : 0);
    }

    /** Companion.initial() for Kotlin callers, which see the nested class Companion first. */
    public static ViewState initialState() {
        return Companion.initial();
    }

    public static final class Companion {
        public Companion() {}

        public final ViewState initial() {
            // Starts unchecked and clickable, with the button text taken from the
            // send_verification_code string resource.
            return new ViewState(false, StringResKt.getFormattedString(R.string.send_verification_code), true);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator<ViewState> {
        @Override
        public final ViewState createFromParcel(Parcel parcel) {
            return new ViewState(parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    }
}
