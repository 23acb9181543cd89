/*
 * A list-row view that inflates its own layout into itself, sets an optional title from styled
 * attributes, and keeps a content text view and a switch in public fields. The constructors run
 * init, which fills those fields, so the getters, setters and listener method act on the views
 * found there; switch changes reach a Kotlin callback through invokeAction.
 */
package com.norroren.timeRecorder.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.norroren.timerecorder.R;



import app.util.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NormalListItem extends LinearLayout {
    public SwitchCompat switchCompat;
    public TextView contentView;
    public Map<Integer, View> viewCache= new LinkedHashMap();

    public NormalListItem(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no default style attribute is applied when inflated from
        // XML.
        this(context, attrs,0);
    }

    public NormalListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);


    }
    public final void init(AttributeSet attrs) {
        LayoutInflater.from(this.getContext()).inflate(R.layout.list_item_normal, this);
        TypedArray typedArray =
                this.getContext().obtainStyledAttributes(attrs, R.styleable.NormalListItem);
        // Reads index 2 of the NormalListItem styleable; -1 marks an unset attribute, leaving the
        // layout's own title text.
        int titleId = typedArray.getResourceId(2, -1);
        if(titleId != -1) {
            ((TextView)this.findViewById(R.id.tvTitle)).setText(
                    this.getResources().getString(titleId));
        }
        View view = this.findViewById(R.id.switchButton);
        this.switchCompat = (SwitchCompat)view;
        view = this.findViewById(R.id.tvContent);
        this.contentView = (TextView)view;
        // Must be read before recycle below, since a recycled TypedArray can no longer be used.
        boolean hasSwitch = typedArray.getBoolean(1, false);
        typedArray.recycle();
        // The switch is shown only when the boolean attribute is true; otherwise its visibility is
        // whatever the layout sets.
        if(hasSwitch) {
            ViewUtilsKt.show((View)this.switchCompat);
        }
    }

    /**设置开关监听*/
    public final void setOnCheckedChangeAction(Function1<? super Boolean, Unit> action) {
        CompoundButton switchCompat = this.switchCompat;
        // Replaces any listener set earlier; the callback receives only the new checked state.
        switchCompat.setOnCheckedChangeListener((button, checked) -> invokeAction(action, button, checked));
    }

    public final String getContent() {
        return this.contentView.getText().toString();
    }

    /**
     * 设置当前的开关状态
     */
    public final void setChecked(boolean checked) {
        this.switchCompat.setChecked(checked);
    }

    /**设置当前显示的内容*/
    public final void setContent(String value) {
        this.contentView.setText(value);
    }

    /**
     * Ignores the button and passes just the checked flag to the Kotlin function.
     */
    public static final void invokeAction(Function1<? super Boolean, Unit> action, CompoundButton button, boolean it) {
        action.invoke(it);
    }

}
