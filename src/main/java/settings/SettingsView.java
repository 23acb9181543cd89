/*
 * Contract between SettingsPresenter and its screen. Each default method forwards to exactly one
 * abstract method and does no other work.
 */
package settings;

import app.mvi.BaseView;

/**
 * The settings screen as SettingsPresenter sees it. SettingsActivity implements the abstract
 * methods; the presenter calls most of them by the names of the default methods below.
 */
public interface SettingsView extends BaseView {
    void dismissDialogs();

    void setTimelineStyle(String style);

    /** Posts LogOutEvent and closes the screen. */
    void exitWithEvent();

    void hideLogOut();

    void hideCloseAccount();

    void setIconChecked(boolean checked);

    void showStartTimePicker(int defaultHour, int defaultMinute);

    void setModeTitle(String modeTitle);

    void setTimeChecked(boolean checked);

    void setStatStartTime(String statStartTime);

    void navigateToLogin();

    void showLastRecordTime(String timeStr);

    void showLoginBtn();

    void showMessage(int resId);

    void showMessage(String msg);

    /**
     * Errors appear the same way as plain messages, through the String overload of showMessage.
     */
    default void showError(String msg) {
        showMessage(msg);
    }

    default void hideLogOutBtn() {
        hideLogOut();
    }

    /**
     * This opens the start time picker at hour and minute; it does not set a label.
     */
    default void setStatTime(int hour, int minute) {
        showStartTimePicker(hour, minute);
    }

    default void setSwitchIcon(boolean useIcon) {
        setIconChecked(useIcon);
    }

    default void setOpenQuadrant(boolean open) {
        setTimeChecked(open);
    }

    default void setSelectActivityModeText(String text) {
        setModeTitle(text);
    }

    default void showStatStartTime(String time) {
        setStatStartTime(time);
    }

    default void setTimelineStyleText(String text) {
        setTimelineStyle(text);
    }

    default void showLoginPage() {
        navigateToLogin();
    }

    /**
     * Only dismisses the open dialogs; nothing is reloaded here.
     */
    default void refreshData() {
        dismissDialogs();
    }

    /**
     * Goes through exitWithEvent, so calling it also ends the screen.
     */
    default void showLoggingOut() {
        exitWithEvent();
    }
}
