package com.telvelix.telvelix_photo_recorvery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvelix.telvelix_photo_recorvery.R;

public class ActicitySettingsBindingImpl extends ActicitySettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Slot 0 is the root LinearLayout, so these nine ids fill slots 1 to 9. Reordering them
        // changes which view each field receives.
        sViewsWithIds.put(R.id.ll_bar, 1);
        sViewsWithIds.put(R.id.ic_back_settings, 2);
        sViewsWithIds.put(R.id.tv_file_select, 3);
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.ic_file_recoed, 5);
        sViewsWithIds.put(R.id.ic_lang, 6);
        sViewsWithIds.put(R.id.ic_policy, 7);
        sViewsWithIds.put(R.id.ic_feedback, 8);
        sViewsWithIds.put(R.id.ic_rate_app, 9);
    }

    public ActicitySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 10 is the root plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActicitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // constraintLayout comes from slot 4, icBackSettings from slot 2 and llBar from slot 1.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (ImageView) bindings[2], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (RelativeLayout) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty flag, because this layout declares no variables.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and its value ignored, since nothing here is bound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings false until the next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
