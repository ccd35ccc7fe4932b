/*
 * Gives one grid cell's check box, image and size text as final fields, set once by the subclass
 * constructor, so a cell's views can be read and changed through these references without id
 * lookups.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGridFileRecoveryBinding extends ViewDataBinding {
    public final CheckBox cbChosoe;
    public final ImageView imvItemGridview;
    public final TextView tvSizeFile;

    protected ItemGridFileRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbChosoe, ImageView imvItemGridview, TextView tvSizeFile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbChosoe = cbChosoe;
        this.imvItemGridview = imvItemGridview;
        this.tvSizeFile = tvSizeFile;
    }
}
