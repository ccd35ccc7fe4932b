/*
 * Gives typed access to the five option views of one layout, each a TextView, so callers can
 * attach handlers through these fields instead of looking views up by id. The subclass fills them
 * once in the constructor.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBottomFileOptionBinding extends ViewDataBinding {
    public final TextView tvDelete;
    public final TextView tvDetails;
    public final TextView tvOpen;
    public final TextView tvShare;
    public final TextView tvShowPath;

    protected DialogBottomFileOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDelete, TextView tvDetails, TextView tvOpen, TextView tvShare, TextView tvShowPath) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDelete = tvDelete;
        this.tvDetails = tvDetails;
        this.tvOpen = tvOpen;
        this.tvShare = tvShare;
        this.tvShowPath = tvShowPath;
    }
}
