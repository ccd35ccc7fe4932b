/*
 * Exposes the check box cbChosoeAll, the grid, the progress bar and the total-count text of one
 * layout as final fields. The subclass finds them and passes them in, and callers then read or
 * change these views through the same references for the binding's life.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentShowFilesBinding extends ViewDataBinding {
    public final CheckBox cbChosoeAll;
    public final GridView gvShowFile;
    public final ProgressBar pgbLoad;
    public final TextView tvTotalFile;

    protected FragmentShowFilesBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbChosoeAll, GridView gvShowFile, ProgressBar pgbLoad, TextView tvTotalFile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbChosoeAll = cbChosoeAll;
        this.gvShowFile = gvShowFile;
        this.pgbLoad = pgbLoad;
        this.tvTotalFile = tvTotalFile;
    }
}
