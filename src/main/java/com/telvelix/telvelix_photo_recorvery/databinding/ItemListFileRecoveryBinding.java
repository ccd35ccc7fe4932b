/*
 * Gives a list row's check box, action icon, image and two texts as final fields, set once in the
 * subclass constructor, so a row's views can be read and changed without finding them by id; the
 * references never change after construction.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemListFileRecoveryBinding extends ViewDataBinding {
    public final CheckBox cbChosoe;
    public final ImageView icActionMore;
    public final ImageView imvItemGridview;
    public final TextView tvFileName;
    public final TextView tvSizeFileName;

    protected ItemListFileRecoveryBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbChosoe, ImageView icActionMore, ImageView imvItemGridview, TextView tvFileName, TextView tvSizeFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbChosoe = cbChosoe;
        this.icActionMore = icActionMore;
        this.imvItemGridview = imvItemGridview;
        this.tvFileName = tvFileName;
        this.tvSizeFileName = tvSizeFileName;
    }
}
