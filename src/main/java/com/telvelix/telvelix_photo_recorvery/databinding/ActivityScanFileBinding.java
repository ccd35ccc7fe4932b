/*
 * Base binding class for the scan layout. It holds final references to its six views, which it
 * receives in the constructor, so callers reach them as fields instead of using findViewById.
 */
package com.telvelix.telvelix_photo_recorvery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityScanFileBinding extends ViewDataBinding {
    public final TextView btnDectectPhoto;
    public final ImageView btnLoadBack;
    public final LottieAnimationView imAni;
    public final LinearLayout llNativeBottom;
    public final TextView tvBodyDetects;
    public final TextView tvTitleDetects;

    /**
     * The parameter order is not the Impl's slot order; the Impl passes each view from its slot,
     * for example btnDectectPhoto from slot 5 and tvTitleDetects from slot 3.
     */
    protected ActivityScanFileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnDectectPhoto, ImageView btnLoadBack, LottieAnimationView imAni, LinearLayout llNativeBottom, TextView tvBodyDetects, TextView tvTitleDetects) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDectectPhoto = btnDectectPhoto;
        this.btnLoadBack = btnLoadBack;
        this.imAni = imAni;
        this.llNativeBottom = llNativeBottom;
        this.tvBodyDetects = tvBodyDetects;
        this.tvTitleDetects = tvTitleDetects;
    }
}
