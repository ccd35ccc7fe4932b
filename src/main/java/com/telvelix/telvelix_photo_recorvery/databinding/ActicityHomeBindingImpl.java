package com.telvelix.telvelix_photo_recorvery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvelix.telvelix_photo_recorvery.R;

public class ActicityHomeBindingImpl extends ActicityHomeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root ScrollView, so these
     * ids fill slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    static {
        sViewsWithIds.put(R.id.ic_premium, 1);
        sViewsWithIds.put(R.id.ic_settings, 2);
        sViewsWithIds.put(R.id.btn_rv_video, 3);
        sViewsWithIds.put(R.id.btn_rv_photo, 4);
        sViewsWithIds.put(R.id.btn_rv_audio_file, 5);
        sViewsWithIds.put(R.id.btn_document_recovery, 6);
        sViewsWithIds.put(R.id.ll_native_top, 7);
    }

    public ActicityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 8 is the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActicityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // btnDocumentRecovery comes from slot 6 and icPremium from slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[7]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView) bindings[0];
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
