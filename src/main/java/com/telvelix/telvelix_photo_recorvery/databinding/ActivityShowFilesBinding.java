/*
 * Gives typed access to five views of one screen layout, so callers use these fields instead of
 * finding views by id. A subclass finds the views and hands them to the constructor; the fields
 * are final, so each reference stays fixed for the binding's life.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityShowFilesBinding extends ViewDataBinding {
    public final ImageView icBackRcv;
    public final LinearLayout llBtnChoose;
    public final TextView tvClearUp;
    public final TextView tvFileSelect;
    public final TextView tvRestore;

    protected ActivityShowFilesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icBackRcv, LinearLayout llBtnChoose, TextView tvClearUp, TextView tvFileSelect, TextView tvRestore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icBackRcv = icBackRcv;
        this.llBtnChoose = llBtnChoose;
        this.tvClearUp = tvClearUp;
        this.tvFileSelect = tvFileSelect;
        this.tvRestore = tvRestore;
    }
}
