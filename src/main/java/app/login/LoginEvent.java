/*
 * Defines the login screen's user events as BaseAction values: a send-code button click with a
 * phone string, a protocol checkbox toggle with its new checked state, and a stateless Initialize
 * signal. The two events with data have value equality on their one field, so two clicks with the
 * same phone compare equal.
 */
package app.login;

import app.mvi.BaseAction;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public interface LoginEvent extends BaseAction {
    final class BtnSendVerificationCodeClicked implements LoginEvent {
        @NotNull
        public final String phone;

        public BtnSendVerificationCodeClicked(@NotNull String phone) {
            this.phone = phone;
        }

        @NotNull
        public final String getPhone() {
            return this.phone;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoginEvent.BtnSendVerificationCodeClicked)) {
                return false;
            }
            LoginEvent.BtnSendVerificationCodeClicked ob = (LoginEvent.BtnSendVerificationCodeClicked) other;
            // A null-safe comparison of the two phone strings.
            return Intrinsics.areEqual(this.phone, ob.phone);
        }

        @Override
        public int hashCode() {
            // Uses only phone, which keeps hashCode consistent with equals; it assumes phone is
            // non-null, as annotated.
            return this.phone.hashCode();
        }

        @Override
        public String toString() {
            return "BtnSendVerificationCodeClicked(phone=" + this.phone + ')';
        }
    }

    final class ProtocolCheckBoxClicked implements LoginEvent {
        public final boolean isChecked;

        public ProtocolCheckBoxClicked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public final boolean isChecked() {
            return this.isChecked;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoginEvent.ProtocolCheckBoxClicked)) {
                return false;
            }
            LoginEvent.ProtocolCheckBoxClicked ob = (LoginEvent.ProtocolCheckBoxClicked) other;
            return this.isChecked == ob.isChecked;
        }

        @Override
        public int hashCode() {
            // Returning 1 or 0 keeps hashCode consistent with equals, which compares only
            // isChecked.
            return this.isChecked ? 1 : 0;
        }

        @Override
        public String toString() {
            return "ProtocolCheckBoxClicked(isChecked=" + this.isChecked + ')';
        }
    }

    final class Initialize implements LoginEvent {
        /**
         * Has no fields and no equals override, so equality is identity; compare against INSTANCE.
         */
        public static final LoginEvent.Initialize INSTANCE = new LoginEvent.Initialize();
    }
}
