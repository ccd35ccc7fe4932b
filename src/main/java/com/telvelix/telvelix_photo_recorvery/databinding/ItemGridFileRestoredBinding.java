/*
 * Holds a grid cell's image and size text as final fields, filled once by the subclass constructor
 * so callers skip id lookups; unlike the recovery cell it has no check box.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGridFileRestoredBinding extends ViewDataBinding {
    public final ImageView imvItemGridview;
    public final TextView tvSizeFile;

    protected ItemGridFileRestoredBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imvItemGridview, TextView tvSizeFile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imvItemGridview = imvItemGridview;
        this.tvSizeFile = tvSizeFile;
    }
}
