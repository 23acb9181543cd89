/*
 * Holds the verify-code screen's state as an immutable value: the phone number, the entered code,
 * the resend button's text and whether resending is allowed. Changes are made by building new
 * instances through copy or copy$default, not by altering fields. Equality and hashing cover all
 * four fields. writeToParcel and ParcelCreator share one field order, so a state can be written to
 * a Parcel and read back. The initial state has empty strings and resending disabled.
 */
package com.norroren.timeRecorder.login.verifyCode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.mvi.BaseState;

public final class ViewState implements Parcelable, BaseState {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<ViewState> CREATOR = new ParcelCreator();
    public final String phone;
    public final String code;
    public final String btnResendCodeText;
    public final boolean canResendCode;

    public ViewState(String phone, String code, String btnResendCodeText, boolean canResendCode) {
        this.phone = phone;
        this.code = code;
        this.btnResendCodeText = btnResendCodeText;
        this.canResendCode = canResendCode;
    }

    // Copies the state, taking each value whose bit is set in mask from the given state.
    public static ViewState copy$default(ViewState state, String phone, String code, String btnResendCodeText,
            boolean canResendCode, int mask, Object unused) {
        // Bits 1, 2, 4 and 8 select phone, code, btnResendCodeText and canResendCode in that
        // order. For example, mask 5 keeps the state's phone and button text and takes code and
        // canResendCode from the arguments, while mask 0 takes all four from the arguments.
        return state.copy((mask & 1) != 0 ? state.phone : phone, (mask & 2) != 0 ? state.code : code,
                (mask & 4) != 0 ? state.btnResendCodeText : btnResendCodeText,
                (mask & 8) != 0 ? state.canResendCode : canResendCode);
    }

    public final ViewState copy(String phone, String code, String btnResendCodeText, boolean canResendCode) {
        return new ViewState(phone, code, btnResendCodeText, canResendCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getBtnResendCodeText() {
        return btnResendCodeText;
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
        if (!Objects.equals(phone, state.phone)) {
            return false;
        }
        if (!Objects.equals(code, state.code)) {
            return false;
        }
        if (!Objects.equals(btnResendCodeText, state.btnResendCodeText)) {
            return false;
        }
        return canResendCode == state.canResendCode;
    }

    public final boolean getCanResendCode() {
        return canResendCode;
    }

    public final String getPhone() {
        return phone;
    }

    @Override
    public int hashCode() {
        // Folds the three strings with the usual multiply-by-31 step, then multiplies by 31 once
        // more to make room for the boolean, which is added below as 0 or 1.
        int result = ((phone.hashCode() * 31 + code.hashCode()) * 31 + btnResendCodeText.hashCode()) * 31;
        int canResend = canResendCode ? 1 : 0;
        return result + (canResend != 0 ? 1 : canResend);
    }

    @Override
    public String toString() {
        return "ViewState(phone=" + phone + ", code=" + code + ", btnResendCodeText=" + btnResendCodeText
                + ", canResendCode=" + canResendCode + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the three strings and then the flag as 1 or 0; createFromParcel must read them
        // back in exactly this order.
        out.writeString(phone);
        out.writeString(code);
        out.writeString(btnResendCodeText);
        out.writeInt(canResendCode ? 1 : 0);
    }

    /** Companion.initial() for Kotlin callers, which see the nested class Companion first. */
    public static ViewState initialState() {
        return Companion.initial();
    }

    public static final class Companion {
        public Companion() {}

        public final ViewState initial() {
            // Empty phone, code and button text, with resending disabled.
            return new ViewState("", "", "", false);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator<ViewState> {
        @Override
        public final ViewState createFromParcel(Parcel parcel) {
            return new ViewState(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    }
}
