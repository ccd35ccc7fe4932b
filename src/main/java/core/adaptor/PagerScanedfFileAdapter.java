/*
 * Supplies one FileScannedFragment page for each extension in ScanFileActivity's static
 * Show_File_Ext list, and titles each tab with its extension.
 */
package core.adaptor;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import core.activity.ScanFileActivity;
import core.fragment.FileScannedFragment;

public class PagerScanedfFileAdapter extends FragmentPagerAdapter {

    private final Context mContext;

    public PagerScanedfFileAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public FileScannedFragment getItem(int position) {

        return FileScannedFragment.newInstance(ScanFileActivity.Show_File_Ext.getExts().get(position));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return "" + ScanFileActivity.Show_File_Ext.getExts().get(position);
    }

    @Override
    public int getCount() {
        // Any exception while reading the extensions, such as Show_File_Ext still being null,
        // yields zero pages instead of a crash; getItem and getPageTitle have no such guard.
        try {
            return ScanFileActivity.Show_File_Ext.getExts().size();
        } catch (Exception e) {
            return 0;
        }

    }

}
