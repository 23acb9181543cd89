/*
 * Defines the login screen's actions as reducers over ViewState: reduce takes the current state
 * and returns the next one, and every action here returns the state it was given. Stateless
 * actions expose a shared INSTANCE. Failed and ShowVerifyCodePage carry one string each and
 * compare and hash by it. Actions under PageAction route reduce through the single static
 * PageActionReducer.reduce.
 */
package app.login;

import app.mvi.Reducer;

import com.norroren.timeRecorder.login.ViewState;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginAction extends Reducer<ViewState> {
    /**
     * Leaves the state as it is. The constructor is public and equals is inherited from Object, so
     * only the same instance is equal; use INSTANCE for comparisons.
     */
    final class NoOpAction implements LoginAction {
        public static final app.login.LoginAction.NoOpAction INSTANCE = new app.login.LoginAction.NoOpAction();

        public NoOpAction() {
        }

        @Override
        public ViewState reduce(@NotNull ViewState viewState) {
            return viewState;
        }
    }

    /**
     * Behaves the same as NoOpAction by returning the input state. Because it is a separate type,
     * the two can be told apart with instanceof.
     */
    final class UnchangedAction implements LoginAction {
        public static final app.login.LoginAction.UnchangedAction INSTANCE = new app.login.LoginAction.UnchangedAction();

        public UnchangedAction() {
        }

        @Override
        public ViewState reduce(@NotNull ViewState viewState) {
            return viewState;
        }
    }

    /**
     * Groups the actions whose reduce delegates to PageActionReducer.
     */
    interface PageAction extends app.login.LoginAction {
        /**
         * Carries an error message; instances with the same msg are equal and hash alike.
         */
        final class Failed implements PageAction {
            @NotNull
            public final String msg;

            public Failed(@NotNull String msg) {
                this.msg = msg;
            }

            @Override
            public ViewState reduce(@NotNull ViewState state) {
                return PageActionReducer.reduce(this, state);
            }

            @NotNull
            public final String getMsg() {
                return this.msg;
            }

            @Override // java.lang.Object
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof app.login.LoginAction.PageAction.Failed)) {
                    return false;
                }
                app.login.LoginAction.PageAction.Failed ob = (app.login.LoginAction.PageAction.Failed) other;
                // Intrinsics.areEqual is a null-safe equality check, so a null msg on either side
                // does not throw here.
                if (!Intrinsics.areEqual(this.msg, ob.msg)) {
                    return false;
                }
                return true;
            }

            @Override // java.lang.Object
            public int hashCode() {
                // Relies on msg being non-null, as annotated; a null msg would throw here.
                return this.msg.hashCode();
            }

            @NotNull
            @Override // java.lang.Object
            public String toString() {
                return "Failed(msg=" + this.msg + ')';
            }
        }

        /**
         * Stateless, with equals inherited from Object, so instances compare by identity; INSTANCE
         * is the one the class itself creates.
         */
        final class Dismiss implements PageAction {
            @NotNull
            public static final app.login.LoginAction.PageAction.Dismiss INSTANCE = new app.login.LoginAction.PageAction.Dismiss();

            @Override
            public ViewState reduce(@NotNull ViewState state) {
                return PageActionReducer.reduce(this, state);
            }
        }

        /**
         * Although nested in PageAction, it implements LoginAction directly, so its reduce returns
         * the state itself instead of going through PageActionReducer. It carries the phone
         * number.
         */
        final class ShowVerifyCodePage implements app.login.LoginAction {
            @NotNull
            public final String phone;

            public ShowVerifyCodePage(@NotNull String phone) {
                this.phone = phone;
            }

            @Override
            @NotNull
            public ViewState reduce(@NotNull ViewState viewState) {
                return viewState;
            }

            @NotNull
            public final String getPhone() {
                return this.phone;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                // The instanceof check names this same class through its PageAction path, so
                // equality depends on phone alone.
                if (!(other instanceof app.login.LoginAction.PageAction.ShowVerifyCodePage)) {
                    return false;
                }
                app.login.LoginAction.PageAction.ShowVerifyCodePage ob = (app.login.LoginAction.PageAction.ShowVerifyCodePage)other;
                if (!Intrinsics.areEqual(this.phone, ob.phone)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.phone.hashCode();
            }

            @NotNull
            public String toString() {
                return "ShowVerifyCodePage(phone=" + this.phone + ')';
            }
        }


        // Shared reduce for page actions: the state is returned unchanged
        final class PageActionReducer {
            /**
             * Ignores pageAction, so Failed and Dismiss both yield the input state.
             */
            public static ViewState reduce(PageAction pageAction, ViewState state) {
                return state;
            }
        }
    }
}
