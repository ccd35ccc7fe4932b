/*
 * Concrete binding for the scan layout, which has no variables. mapBindings finds the root and six
 * views with ids, and the private constructor hands the six views to ActivityScanFileBinding. The
 * dirty flag only tracks a pending rebind, which executeBindings clears.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvelix.telvelix_photo_recorvery.R;

public class ActivityScanFileBindingImpl extends ActivityScanFileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its bindings-array slot; the root takes slot 0 and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btn_load_back, 1);
        sViewsWithIds.put(R.id.im_ani, 2);
        sViewsWithIds.put(R.id.tv_title_detects, 3);
        sViewsWithIds.put(R.id.tv_body_detects, 4);
        sViewsWithIds.put(R.id.btn_dectect_photo, 5);
        sViewsWithIds.put(R.id.ll_native_bottom, 6);
    }

    public ActivityScanFileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityScanFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches its slot; for example, slot 6 (ll_native_bottom) is the LinearLayout
        // argument. The 0 is the count of observed fields.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[1], (LottieAnimationView) bindings[2], (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[3]);
        // -1 sets every bit until invalidateAll below narrows the flag to 1.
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
        // Schedules executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings call.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted, although nothing is stored.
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
