/*
 * Subclass of MaterialAlertDialogBuilder whose setters return MaterialDialogBuilder, so calls
 * chain without casts at the call site. Overrides keep the parent's names. The …Res and …Text
 * methods expose the int-resource and CharSequence overloads under distinct names. Each method
 * delegates to super and casts the returned builder.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * MaterialAlertDialogBuilder, which wraps the context in a material theme and gives the window an
 * inset, rounded, surface-coloured background, with setters that chain on this type.
 */
public class MaterialDialogBuilder extends MaterialAlertDialogBuilder {
    public MaterialDialogBuilder(Context context) {
        // A theme of 0 passes no explicit theme, so the dialog theme comes from the context.
        this(context, 0);
    }

    public MaterialDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MaterialDialogBuilder setPositiveButtonRes(int textId, DialogInterface.OnClickListener listener){
        // The cast holds because super returns this builder. A parent setter not redeclared here
        // returns the parent type, and a chain that calls it loses access to these methods.
        return (MaterialDialogBuilder) super.setPositiveButton(textId, listener);
    }

    public MaterialDialogBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setPositiveButton(text, listener);
    }

    /**
     * Counts as an override because Java allows the narrower, covariant return type.
     */
    @Override
    public MaterialDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        return (MaterialDialogBuilder) super.setOnKeyListener(onKeyListener);
    }

    public MaterialDialogBuilder setNegativeButtonRes(int textId, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setNegativeButton(textId, listener);
    }

    public MaterialDialogBuilder setNegativeButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setNegativeButton(text, listener);
    }

    @Override
    public MaterialDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setSingleChoiceItems(adapter, checkedItem, listener);
    }

    /**
     * Named setMessageRes instead of overriding setMessage(int), so the parent's int overload
     * still returns the parent type.
     */
    public MaterialDialogBuilder setMessageRes(int messageId) {
        return (MaterialDialogBuilder) super.setMessage(messageId);
    }

    @Override
    public MaterialDialogBuilder setMessage(CharSequence message) {
        return (MaterialDialogBuilder) super.setMessage(message);
    }

    @Override
    public MaterialDialogBuilder setTitle(int titleId) {
        return (MaterialDialogBuilder) super.setTitle(titleId);
    }

    @Override
    public MaterialDialogBuilder setView(View view) {
        return (MaterialDialogBuilder) super.setView(view);
    }

    @Override
    public MaterialDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        return (MaterialDialogBuilder) super.setAdapter(adapter, listener);
    }

    @Override
    public MaterialDialogBuilder setCustomTitle(View customTitleView) {
        return (MaterialDialogBuilder) super.setCustomTitle(customTitleView);
    }

    @Override
    public MaterialDialogBuilder setIcon(Drawable icon) {
        return (MaterialDialogBuilder) super.setIcon(icon);
    }

    /**
     * setIcon(int) is not overridden, so this is the chainable form that takes a resource id.
     */
    public MaterialDialogBuilder setIconRes(int iconId) {
        return (MaterialDialogBuilder) super.setIcon(iconId);
    }

    public MaterialDialogBuilder setTitleText(CharSequence text) {
        return (MaterialDialogBuilder) super.setTitle(text);
    }
}
