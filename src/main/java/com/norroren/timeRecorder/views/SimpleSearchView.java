/*
 * A FrameLayout holding one single-line EditText whose IME action is Search. Every text change is
 * forwarded to onQueryTextChange, and the Search action calls onQueryTextSubmit only for non-empty
 * text. showSearch and closeSearch switch isSearchOpen, visibility and focus and notify the
 * OnSearchViewListener; each returns at once if the view is already in the requested state.
 * onBackPressed lets a host screen close an open search before it handles back itself.
 */
package com.norroren.timeRecorder.views;

import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Search bar laid over the toolbar: hidden until showSearch, it reports every change of its text
 * to the OnQueryTextListener and its opening and closing to the OnSearchViewListener.
 */
public class SimpleSearchView extends FrameLayout {
    private final EditText searchEditText;
    /**
     * getRevealAnimationCenter returns this same Point, so changes a caller makes to it are kept
     * here.
     */
    private final Point revealAnimationCenter = new Point();
    private OnQueryTextListener onQueryTextListener;
    private OnSearchViewListener onSearchViewListener;
    /**
     * Guards showSearch and closeSearch against repeated calls.
     */
    private boolean isSearchOpen = false;
    private boolean voiceSearch = false;
    private boolean showSubmit = false;
    private boolean showDivider = false;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field is created in code rather than inflated, so this view needs no layout
        // resource.
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no listener set, changes go unreported. The setText(null) in closeSearch
                // also arrives here, as an empty query.
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            Editable text = searchEditText.getText();
            // Empty text is not submitted and false is returned, so the IME handles the action its
            // usual way; otherwise the listener's return value decides whether the action was
            // consumed.
            if (onQueryTextListener != null && text != null && text.length() > 0) {
                return onQueryTextListener.onQueryTextSubmit(text.toString());
            }
            return false;
        });
        // Starts hidden; showSearch makes it visible.
        setVisibility(View.GONE);
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    public Point getRevealAnimationCenter() {
        return revealAnimationCenter;
    }

    public boolean isSearchOpen() {
        return isSearchOpen;
    }

    public void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.onQueryTextListener = listener;
    }

    public void setOnSearchViewListener(OnSearchViewListener listener) {
        this.onSearchViewListener = listener;
    }

    public void enableVoiceSearch(boolean voiceSearch) {
        this.voiceSearch = voiceSearch;
    }

    /**
     * Sets the same flag as enableVoiceSearch.
     */
    public void showVoice(boolean show) {
        this.voiceSearch = show;
    }

    public void showSubmit(boolean show) {
        this.showSubmit = show;
    }

    public void showDivider(boolean show) {
        this.showDivider = show;
    }

    public void showSearch() {
        showSearch(true);
    }

    public void showSearch(boolean animate) {
        // A search that is already open gets no second round of shown callbacks.
        if (isSearchOpen) {
            return;
        }
        isSearchOpen = true;
        setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
        if (onSearchViewListener != null) {
            onSearchViewListener.onSearchViewShown();
            // The animation callback comes only when animate is true, and always after
            // onSearchViewShown.
            if (animate) {
                onSearchViewListener.onSearchViewShownAnimation();
            }
        }
    }

    public void closeSearch() {
        closeSearch(true);
    }

    public void closeSearch(boolean animate) {
        if (!isSearchOpen) {
            return;
        }
        isSearchOpen = false;
        // Clearing the text before hiding the view reports an empty query to onQueryTextChange.
        searchEditText.setText(null);
        searchEditText.clearFocus();
        // Hides the soft keyboard through the field's window token; imm may be null, and the
        // keyboard step is then skipped.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        setVisibility(View.GONE);
        if (onSearchViewListener != null) {
            onSearchViewListener.onSearchViewClosed();
            if (animate) {
                // The animation callback comes only when animate is true, and always after
                // onSearchViewClosed.
                onSearchViewListener.onSearchViewClosedAnimation();
            }
        }
    }

    /**
     * Closes an open search; true when the back press was used for that.
     */
    public boolean onBackPressed() {
        if (isSearchOpen) {
            // closeSearch() animates, so the closed-animation callback also runs on back.
            closeSearch();
            return true;
        }
        return false;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    public interface OnSearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchViewShownAnimation();

        void onSearchViewClosedAnimation();
    }
}
