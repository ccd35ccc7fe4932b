/*
 * Locates the four views and the root LinearLayout of the layout in one traversal and hands the
 * views to the parent's fields. Nothing is bound from variables, so executeBindings does no view
 * work; it only clears the dirty flag that the constructor's invalidateAll call sets, after which
 * hasPendingBindings reports false.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvelix.telvelix_photo_recorvery.R;

public class FragmentShowFilesBindingImpl extends FragmentShowFilesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold the four ids; slot 0 is the root, hence the count 5 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_total_file, 1);
        sViewsWithIds.put(R.id.cb_chosoe_all, 2);
        sViewsWithIds.put(R.id.pgb_load, 3);
        sViewsWithIds.put(R.id.gv_show_file, 4);
    }

    public FragmentShowFilesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentShowFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is cb_chosoe_all and goes first, matching the parent's parameter order
        // rather than the slot numbers.
        super(bindingComponent, root, 0, (CheckBox) bindings[2], (GridView) bindings[4], (ProgressBar) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and ignored; nothing changes as a result.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the parent was given 0 local fields, so there
        // is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
