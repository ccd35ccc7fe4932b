package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvelix.telvelix_photo_recorvery.R;

/**
 * Typed references to the views in R.layout.activity_restored_file, including a TabLayout and a
 * ViewPager. The constructor takes them in field order.
 */
public abstract class ActivityRestoredFileBinding extends ViewDataBinding {
    public final ImageView icBackRcv;
    public final RelativeLayout llBar;
    public final TabLayout tabs;
    public final TextView tvEmpty;
    public final ViewPager viewPager;

    protected ActivityRestoredFileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icBackRcv, RelativeLayout llBar, TabLayout tabs, TextView tvEmpty, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icBackRcv = icBackRcv;
        this.llBar = llBar;
        this.tabs = tabs;
        this.tvEmpty = tvEmpty;
        this.viewPager = viewPager;
    }

    /**
     * This overload fills in DataBindingUtil's default component and forwards to the four-argument
     * form.
     */
    public static ActivityRestoredFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRestoredFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot follows LayoutInflater. When it is true, the inflated view is added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_restored_file, root, attachToRoot, component);
    }

    public static ActivityRestoredFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRestoredFileBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the inflated layout gets no layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_restored_file, null, false, component);
    }

    public static ActivityRestoredFileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRestoredFileBinding bind(View view, Object component) {
        // The cast holds only if view is the root of an activity_restored_file layout; any other
        // tag makes the mapper throw.
        return (ActivityRestoredFileBinding) bind(component, view, R.layout.activity_restored_file);
    }
}
