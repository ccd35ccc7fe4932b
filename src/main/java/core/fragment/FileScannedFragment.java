/*
 * Shows the scanned files for one extension in a list or grid and lets the user select them,
 * individually through the adapter or all at once. As in the recovered view, onCreateView reads
 * the extension and host activity, and onViewCreated starts a background load. That load lists
 * files with FileUtils.showFilesByExt, sorts them newest first and hands them to setUpPreView on
 * the UI thread. The layout comes from the static HomeActivity.scanType rather than the extension.
 * The select-all checkbox and updateChange both reach back into the host activity, which keeps the
 * selection state across tabs.
 */
package core.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telvelix.telvelix_photo_recorvery.R;
import com.telvelix.telvelix_photo_recorvery.databinding.FragmentShowFilesBinding;

import core.activity.HomeActivity;
import core.activity.ScanFileActivity;
import core.activity.ShowFileScanedActivity;
import core.adaptor.GridFileScanedAdaptor;
import core.obj.MyFile;
import core.obj.ScanType;
import core.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileScannedFragment extends Fragment {
    /**
     * Key under which newInstance stores the extension and onCreateView reads it back.
     */
    private static final String ARG_SECTION_EXT = "section_ext";
    String ext_show = "";
    FragmentShowFilesBinding fragmentShowFilesBinding;
    GridFileScanedAdaptor gridFileScanedAdaptor;
    ArrayList<MyFile> myShowingsFiles;

    ShowFileScanedActivity mShowFileScanedActivity;


    public FileScannedFragment() {
    }

    public static FileScannedFragment newInstance(String ext) {
        FileScannedFragment fragment = new FileScannedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_EXT, ext);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the root returned below is attached by the framework.
        fragmentShowFilesBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_show_files, null, false);
        ext_show = getArguments().getString(ARG_SECTION_EXT);
        // The cast requires a ShowFileScanedActivity host, which receives selection updates and
        // runs the UI-thread callback.
        mShowFileScanedActivity = (ShowFileScanedActivity) getActivity();
        // Marks every shown file and mirrors each change to the activity; before loading finishes
        // the list is empty, so toggling has no effect.
        fragmentShowFilesBinding.cbChosoeAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (MyFile myFile : myShowingsFiles) {
                    myFile.setSelect(isChecked);
                    mShowFileScanedActivity.updateMyFileSelect(myFile, isChecked);
                }
                // Null while the tab is still loading.
                if (gridFileScanedAdaptor != null) gridFileScanedAdaptor.notifyDataSetChanged();
            }
        });

        return fragmentShowFilesBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placeholder until the loaded, sorted list replaces it on the UI thread.
        myShowingsFiles = new ArrayList<>();
        initData();
    }

    private void initData() {
        // The grid stays hidden behind the progress bar until the background load completes.
        showLoad();
        new Thread() {
            public void run() {
                // Uses showFilesByExt, whereas the recovered view uses showFilesByExtOriginal;
                // both read ScanFileActivity.Show_List_Files.
                final ArrayList<MyFile> files = FileUtils.showFilesByExt(ext_show, ScanFileActivity.Show_List_Files);
                // newest files first
                Collections.sort(files, new Comparator<MyFile>() {
                    @Override
                    public int compare(MyFile o1, MyFile o2) {
                        // Newest first; for example, timestamps 300 and 50 put the 300 file at
                        // index 0.
                        if (o1.getDate_modify() > o2.getDate_modify()) {
                            return -1;
                        } else if (o1.getDate_modify() < o2.getDate_modify()) {
                            return +1;
                        } else {
                            return 0;
                        }
                    }
                });

                // The list is shown and the adapter created only after it is loaded and sorted, and
                // only while the fragment is still attached.
                mShowFileScanedActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Skips the update once the fragment is detached, since setUpPreView needs
                        // its resources.
                        if (!isAdded()) return;
                        myShowingsFiles = files;
                        hideLoad();
                        setUpPreView();
                    }
                });

            }
        }.start();
    }

    private void setUpPreView() {


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width in dp; for example, 1440 px at density 4.0 gives 360.
        int dpWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);

        // The layout follows the static HomeActivity.scanType shared across screens, so every tab
        // of one scan uses the same layout.
        if (HomeActivity.scanType == ScanType.Document || HomeActivity.scanType == ScanType.Audios) {
            fragmentShowFilesBinding.gvShowFile.setNumColumns(1);
            gridFileScanedAdaptor = new GridFileScanedAdaptor(mShowFileScanedActivity, 0, myShowingsFiles, dpWidth, HomeActivity.scanType);

        } else {
            fragmentShowFilesBinding.gvShowFile.setNumColumns(4);
            // Four columns share the width; 360 dp gives each cell 90.0.
            gridFileScanedAdaptor = new GridFileScanedAdaptor(mShowFileScanedActivity, 0, myShowingsFiles, dpWidth / 4.0, HomeActivity.scanType);
        }


        fragmentShowFilesBinding.gvShowFile.setAdapter(gridFileScanedAdaptor);


        // Summary of the file count and total size from FileUtils.getSumSize.
        fragmentShowFilesBinding.tvTotalFile.setText(myShowingsFiles.size() + " " + "Files Found" + ", Size " + FileUtils.getSumSize(myShowingsFiles));
    }

    private void hideLoad() {
        fragmentShowFilesBinding.pgbLoad.setVisibility(View.GONE);
        fragmentShowFilesBinding.gvShowFile.setVisibility(View.VISIBLE);

    }

    /**
     * Returns null until setUpPreView has run after loading.
     */
    public GridFileScanedAdaptor getGridFileScanedAdaptor() {
        return gridFileScanedAdaptor;
    }

    /**
     * Refreshes the view after files are deleted: the activity updates its selection first, then
     * the label and the adapter are redrawn.
     */
    public void updateChange() {
        try {
            mShowFileScanedActivity.updateMyFileSelectAfterDelete();

            // The count and size are recomputed from myShowingsFiles as it stands now.
            fragmentShowFilesBinding.tvTotalFile.setText(myShowingsFiles.size() + " " + "Files Found" + ", Size " + FileUtils.getSumSize(myShowingsFiles));

            // Any exception, such as a null adapter before loading completes, is caught and
            // ignored, so the call then has no further effect.
            gridFileScanedAdaptor.notifyDataSetChanged();

        } catch (Exception ew) {

        }
    }

    /**
     * Hides the grid behind the progress bar; hideLoad reverses this.
     */
    private void showLoad() {
        fragmentShowFilesBinding.pgbLoad.setVisibility(View.VISIBLE);
        fragmentShowFilesBinding.gvShowFile.setVisibility(View.GONE);

    }
}
