package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvelix.telvelix_photo_recorvery.R;

/**
 * Typed references to the views in R.layout.acticity_settings, taken by the constructor in field
 * order. The field constraintLayout is a LinearLayout despite its name.
 */
public abstract class ActicitySettingsBinding extends ViewDataBinding {
    public final LinearLayout constraintLayout;
    public final ImageView icBackSettings;
    public final TextView icFeedback;
    public final TextView icFileRecoed;
    public final TextView icLang;
    public final TextView icPolicy;
    public final TextView icRateApp;
    public final RelativeLayout llBar;
    public final TextView tvFileSelect;

    protected ActicitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout constraintLayout, ImageView icBackSettings, TextView icFeedback, TextView icFileRecoed, TextView icLang, TextView icPolicy, TextView icRateApp, RelativeLayout llBar, TextView tvFileSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.icBackSettings = icBackSettings;
        this.icFeedback = icFeedback;
        this.icFileRecoed = icFileRecoed;
        this.icLang = icLang;
        this.icPolicy = icPolicy;
        this.icRateApp = icRateApp;
        this.llBar = llBar;
        this.tvFileSelect = tvFileSelect;
    }

    /**
     * This overload fills in DataBindingUtil's default component and forwards to the four-argument
     * form.
     */
    public static ActicitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActicitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot follows LayoutInflater. When it is true, the inflated view is added to
        // root; when it is false, root only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.acticity_settings, root, attachToRoot, component);
    }

    public static ActicitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActicitySettingsBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the inflated layout gets no layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.acticity_settings, null, false, component);
    }

    public static ActicitySettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActicitySettingsBinding bind(View view, Object component) {
        // The cast holds only if view is the root of an acticity_settings layout; any other tag
        // makes the mapper throw.
        return (ActicitySettingsBinding) bind(component, view, R.layout.acticity_settings);
    }
}
