/*
 * Finds the five row views and the root LinearLayout in one traversal and hands the views to the
 * parent in its parameter order. Since the row has no bound variables, the remaining methods only
 * track whether a rebind is pending; executeBindings clears that flag and updates no view.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvelix.telvelix_photo_recorvery.R;

public class ItemListFileRecoveryBindingImpl extends ItemListFileRecoveryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 5; slot 0 is the root, which makes the array size 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.imv_item_gridview, 1);
        sViewsWithIds.put(R.id.tv_file_name, 2);
        sViewsWithIds.put(R.id.tv_size_file_name, 3);
        sViewsWithIds.put(R.id.cb_chosoe, 4);
        sViewsWithIds.put(R.id.ic_action_more, 5);
    }

    public ItemListFileRecoveryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemListFileRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (cb_chosoe) and slot 5 (ic_action_more) come before slot 1 because the parent
        // lists the check box and icon first; since slots 5 and 1 are both ImageViews, swapping
        // them would bind the wrong view without any error.
        super(bindingComponent, root, 0, (CheckBox) bindings[4], (ImageView) bindings[5], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to 1 so hasPendingBindings reports true until the rebind requested next has run
            // executeBindings.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
