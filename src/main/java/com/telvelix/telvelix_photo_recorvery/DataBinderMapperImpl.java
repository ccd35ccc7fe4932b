package com.telvelix.telvelix_photo_recorvery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvelix.telvelix_photo_recorvery.databinding.ActicityHomeBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.ActicitySettingsBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.ActivityRestoredFileBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.ActivityScanFileBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.ActivityShowFilesBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.DialogBottomFileOptionBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.FragmentRecoveredFilesBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.FragmentShowFilesBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.ItemGridFileRecoveryBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.ItemGridFileRestoredBindingImpl;
import com.telvelix.telvelix_photo_recorvery.databinding.ItemListFileRecoveryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and root view tags to this module's binding classes. Layouts not listed
 * here yield null or 0, leaving them to the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTICITYHOME = 1;
    private static final int LAYOUT_ACTICITYSETTINGS = 2;
    private static final int LAYOUT_ACTIVITYRESTOREDFILE = 3;
    private static final int LAYOUT_ACTIVITYSCANFILE = 4;
    private static final int LAYOUT_ACTIVITYSHOWFILES = 5;
    private static final int LAYOUT_DIALOGBOTTOMFILEOPTION = 6;
    private static final int LAYOUT_FRAGMENTRECOVEREDFILES = 7;
    private static final int LAYOUT_FRAGMENTSHOWFILES = 8;
    private static final int LAYOUT_ITEMGRIDFILERECOVERY = 9;
    private static final int LAYOUT_ITEMGRIDFILERESTORED = 10;
    private static final int LAYOUT_ITEMLISTFILERECOVERY = 11;
    /**
     * Maps each layout resource id to a local index from 1 to 11 for the switch below.
     * SparseIntArray.get returns 0 for a missing key, so no index may be 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acticity_home, LAYOUT_ACTICITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acticity_settings, LAYOUT_ACTICITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restored_file, LAYOUT_ACTIVITYRESTOREDFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_file, LAYOUT_ACTIVITYSCANFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_files, LAYOUT_ACTIVITYSHOWFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_file_option, LAYOUT_DIALOGBOTTOMFILEOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recovered_files, LAYOUT_FRAGMENTRECOVEREDFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_files, LAYOUT_FRAGMENTSHOWFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_file_recovery, LAYOUT_ITEMGRIDFILERECOVERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_file_restored, LAYOUT_ITEMGRIDFILERESTORED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_file_recovery, LAYOUT_ITEMLISTFILERECOVERY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 means the layout is not one of these eleven, and the method falls through
        // to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root tag names the inflated layout variant, such as "layout/acticity_home_0". A
            // view without a tag cannot be matched, so it fails at once rather than binding
            // blindly.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the _0 variant of its layout. Any other tag throws, so views
            // are never cast to the fields of a different layout.
            switch (localizedLayoutId) {
                case LAYOUT_ACTICITYHOME:
                    if ("layout/acticity_home_0".equals(tag)) {
                        return new ActicityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for acticity_home is invalid. Received: " + tag);
                case LAYOUT_ACTICITYSETTINGS:
                    if ("layout/acticity_settings_0".equals(tag)) {
                        return new ActicitySettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for acticity_settings is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYRESTOREDFILE:
                    if ("layout/activity_restored_file_0".equals(tag)) {
                        return new ActivityRestoredFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_restored_file is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSCANFILE:
                    if ("layout/activity_scan_file_0".equals(tag)) {
                        return new ActivityScanFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_file is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSHOWFILES:
                    if ("layout/activity_show_files_0".equals(tag)) {
                        return new ActivityShowFilesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_show_files is invalid. Received: " + tag);
                case LAYOUT_DIALOGBOTTOMFILEOPTION:
                    if ("layout/dialog_bottom_file_option_0".equals(tag)) {
                        return new DialogBottomFileOptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_file_option is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTRECOVEREDFILES:
                    if ("layout/fragment_recovered_files_0".equals(tag)) {
                        return new FragmentRecoveredFilesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recovered_files is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSHOWFILES:
                    if ("layout/fragment_show_files_0".equals(tag)) {
                        return new FragmentShowFilesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_show_files is invalid. Received: " + tag);
                case LAYOUT_ITEMGRIDFILERECOVERY:
                    if ("layout/item_grid_file_recovery_0".equals(tag)) {
                        return new ItemGridFileRecoveryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_grid_file_recovery is invalid. Received: " + tag);
                case LAYOUT_ITEMGRIDFILERESTORED:
                    if ("layout/item_grid_file_restored_0".equals(tag)) {
                        return new ItemGridFileRestoredBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_grid_file_restored is invalid. Received: " + tag);
                case LAYOUT_ITEMLISTFILERECOVERY:
                    if ("layout/item_list_file_recovery_0".equals(tag)) {
                        return new ItemListFileRecoveryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_file_recovery is invalid. Received: " + tag);
            }
        }
        // Null tells the caller that this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No case here builds a binding from several root views. The method returns null for a
        // null or empty array, an unknown layout, or a tagged first view. It throws only when the
        // first view of a known layout has no tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // This is the reverse of the tag check, so "layout/fragment_show_files_0" yields
        // R.layout.fragment_show_files. A null or unknown tag yields 0.
        if (tag != null && (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) != null) {
            return tmpVal;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id except 0, since 0 is the only id registered.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added below. Layouts that belong to the base
        // adapters library or the submodule are resolved through them.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sollalor.submodule.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        private InnerBrLookup() {
        }

        static {
            // Must stay in step with BR; every BR id needs a name here.
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Each key must equal the tag checked in getDataBinder character for character, including
         * the _0 suffix.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(11);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/acticity_home_0", R.layout.acticity_home);
            sKeys.put("layout/acticity_settings_0", R.layout.acticity_settings);
            sKeys.put("layout/activity_restored_file_0", R.layout.activity_restored_file);
            sKeys.put("layout/activity_scan_file_0", R.layout.activity_scan_file);
            sKeys.put("layout/activity_show_files_0", R.layout.activity_show_files);
            sKeys.put("layout/dialog_bottom_file_option_0", R.layout.dialog_bottom_file_option);
            sKeys.put("layout/fragment_recovered_files_0", R.layout.fragment_recovered_files);
            sKeys.put("layout/fragment_show_files_0", R.layout.fragment_show_files);
            sKeys.put("layout/item_grid_file_recovery_0", R.layout.item_grid_file_recovery);
            sKeys.put("layout/item_grid_file_restored_0", R.layout.item_grid_file_restored);
            sKeys.put("layout/item_list_file_recovery_0", R.layout.item_list_file_recovery);
        }
    }
}
