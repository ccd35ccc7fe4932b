package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvelix.telvelix_photo_recorvery.R;

/**
 * Typed references to the views in R.layout.acticity_home. Each field holds the view with the
 * matching id, and the constructor takes them in the order declared here.
 */
public abstract class ActicityHomeBinding extends ViewDataBinding {
    public final ImageView btnDocumentRecovery;
    public final ImageView btnRvAudioFile;
    public final ImageView btnRvPhoto;
    public final ImageView btnRvVideo;
    public final ImageView icPremium;
    public final ImageView icSettings;
    public final LinearLayout llNativeTop;

    protected ActicityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnDocumentRecovery, ImageView btnRvAudioFile, ImageView btnRvPhoto, ImageView btnRvVideo, ImageView icPremium, ImageView icSettings, LinearLayout llNativeTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDocumentRecovery = btnDocumentRecovery;
        this.btnRvAudioFile = btnRvAudioFile;
        this.btnRvPhoto = btnRvPhoto;
        this.btnRvVideo = btnRvVideo;
        this.icPremium = icPremium;
        this.icSettings = icSettings;
        this.llNativeTop = llNativeTop;
    }

    /**
     * This overload fills in DataBindingUtil's default component and forwards to the four-argument
     * form.
     */
    public static ActicityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActicityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot follows LayoutInflater. When it is true, the inflated view is added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.acticity_home, root, attachToRoot, component);
    }

    public static ActicityHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActicityHomeBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the inflated layout gets no layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.acticity_home, null, false, component);
    }

    public static ActicityHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActicityHomeBinding bind(View view, Object component) {
        // The cast holds only if view is the root of an acticity_home layout; any other tag makes
        // the mapper throw.
        return (ActicityHomeBinding) bind(component, view, R.layout.acticity_home);
    }
}
