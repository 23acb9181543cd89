/*
 * Shows the emoji icon grid in an AlertDialog and passes the tapped icon's key to a callback. The
 * first call to show builds the dialog and stores it in the dialog field. Later calls reuse that
 * dialog, so the title and callback from the first call stay in effect. The click handler reads
 * the same field to dismiss the dialog after calling the callback. Each show then sets the window
 * to 300 by 500 units, converted to pixels by DimensionUtil.
 */
package app.icons;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norroren.timerecorder.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.ViewUtilsKt;

import utils.DimensionUtil;

public final class IconPickerDialog {
    public AlertDialog dialog;

    public final AlertDialog createDialog(Context context, Function1<? super String, Unit> function1, String str) {
        View inflateView = ViewUtilsKt.inflateView(R.layout.dialog_icon_grid, context);
        RecyclerView recyclerView = (RecyclerView) inflateView.findViewById(R.id.rvIcon);
        // Four icons per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        IconAdapter iconAdapter = new IconAdapter();
        recyclerView.setAdapter(iconAdapter);
        // Hand the picked icon key to the caller, then close the picker
        ViewUtilsKt.setOnItemChildClick(iconAdapter, it -> {
            function1.invoke(it);
            // This reads the field when the click happens, not when the handler is built.
            // createDialog returns the dialog before show stores it.
            AlertDialog current = this.dialog;
            if (current != null) {
                current.dismiss();
            }
            return Unit.INSTANCE;
        });
        AlertDialog create = new AlertDialog.Builder(context).setTitle(str).setView(inflateView).create();
        return create;
    }

    public final void show(Context context, String str, Function1<? super String, Unit> function1) {
        if (this.dialog == null) {
            this.dialog = createDialog(context, function1, str);
        }
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
        AlertDialog alertDialog2 = this.dialog;
        if (alertDialog2 != null) {
            Window window = alertDialog2.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Starting from the window's current attributes means only width and height
                // change.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = (int) DimensionUtil.toPixels(300, context);
                layoutParams.height = (int) DimensionUtil.toPixels(500, context);
                window.setAttributes(layoutParams);
            }
        }
    }
}
