/*
 * Supplies one FileRecoveredFragment page for each extension in ScanFileActivity's static
 * Show_File_Ext list, and titles each tab with its extension.
 */
package core.adaptor;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import core.activity.ScanFileActivity;
import core.fragment.FileRecoveredFragment;

public class PagerFileRecoveredAdapter extends FragmentPagerAdapter {

    private final Context mContext;

    public PagerFileRecoveredAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public FileRecoveredFragment getItem(int position) {

        // FragmentPagerAdapter calls this only for pages it has not built yet, so each fragment
        // keeps the extension it was made with.
        return FileRecoveredFragment.newInstance(ScanFileActivity.Show_File_Ext.getExts().get(position));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // String concatenation turns a null extension into "null".
        return "" + ScanFileActivity.Show_File_Ext.getExts().get(position);
    }

    @Override
    public int getCount() {
        return ScanFileActivity.Show_File_Ext.getExts().size();
    }

}
