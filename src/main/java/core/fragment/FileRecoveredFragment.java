/*
 * Shows the recovered files for one extension, passed in through the fragment arguments, as a list
 * or a grid. onCreateView inflates the layout, reads the extension and keeps the host activity.
 * onViewCreated then calls initData, which shows a progress bar and loads and sorts the files on a
 * background thread. It posts the result back to the UI thread, where setUpPreView picks the
 * layout and adapter from the extension's category. The binding, ext_show and myShowingsFiles are
 * shared across these steps, so onCreateView must run before initData.
 */
package core.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.telvelix.telvelix_photo_recorvery.R;
import com.telvelix.telvelix_photo_recorvery.databinding.FragmentRecoveredFilesBinding;
import com.sollalor.submodule.utils.Debug;

import core.activity.ScanFileActivity;
import core.activity.ShowRecoveredActivity;
import core.adaptor.GridFileRecoveredAdaptor;
import core.obj.MyFile;
import core.obj.ScanType;
import core.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileRecoveredFragment extends Fragment {
    /**
     * Key under which newInstance stores the extension and onCreateView reads it back.
     */
    private static final String ARG_SECTION_EXT = "section_ext";
    String ext_show = "";
    FragmentRecoveredFilesBinding fragmentRecoveredFilesBinding;
    GridFileRecoveredAdaptor gridFileRecoveredAdaptor;
    ArrayList<MyFile> myShowingsFiles;

    ShowRecoveredActivity mShowRecoveredActivity;


    public FileRecoveredFragment() {
    }

    /**
     * The extension travels in the arguments bundle rather than a field, so the framework restores
     * it when it recreates the fragment.
     */
    public static FileRecoveredFragment newInstance(String ext) {
        FileRecoveredFragment fragment = new FileRecoveredFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_EXT, ext);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the framework attaches the returned root
        // itself.
        fragmentRecoveredFilesBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_recovered_files, null, false);

        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance.
        ext_show = getArguments().getString(ARG_SECTION_EXT);
        // The cast requires a ShowRecoveredActivity host; that activity later supplies
        // runOnUiThread and the adapter's context.
        mShowRecoveredActivity = (ShowRecoveredActivity) getActivity();


        return fragmentRecoveredFilesBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty; the UI-thread callback in initData replaces it with the loaded list.
        myShowingsFiles = new ArrayList<>();
        initData();
    }

    private void initData() {
        // The grid stays hidden behind the progress bar until the background load finishes.
        showLoad();
        new Thread() {
            public void run() {
                final ArrayList<MyFile> files = FileUtils.showFilesByExtOriginal(ext_show, ScanFileActivity.Show_List_Files);
                // newest files first
                Collections.sort(files, new Comparator<MyFile>() {
                    @Override
                    public int compare(MyFile o1, MyFile o2) {
                        // Compares explicitly instead of subtracting long timestamps; for example,
                        // a file modified at 200 sorts before one modified at 100.
                        if (o1.getDate_modify() > o2.getDate_modify()) {
                            return -1;
                        } else if (o1.getDate_modify() < o2.getDate_modify()) {
                            return +1;
                        } else {
                            return 0;
                        }
                    }
                });

                // The adapter is built only after the list is replaced and sorted, so it receives
                // the final list, and only while the fragment is still attached.
                mShowRecoveredActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Without this check, a callback arriving after detachment would reach
                        // getResources in setUpPreView, which throws on a detached fragment.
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
        // Screen width in dp; for example, 1080 px at density 3.0 gives 360.
        int dpWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);


        // Photos is the default, and the checks run in order, so the last matching category wins.
        ScanType scanType = ScanType.Photos;
        if (FileUtils.isDocument(ext_show)) scanType = ScanType.Document;
        if (FileUtils.isAudio(ext_show)) scanType = ScanType.Audios;
        if (FileUtils.isImage(ext_show)) scanType = ScanType.Photos;
        if (FileUtils.isVideo(ext_show)) scanType = ScanType.Videos;

        Debug.elog("Danh sách những tệp tin đã chạy",ext_show,scanType);

        // Documents and audio use one full-width column; every other type gets 4 columns, each
        // dpWidth / 4.0 wide, so 360 dp gives 90.0.
        if (scanType == ScanType.Document || scanType == ScanType.Audios) {
            fragmentRecoveredFilesBinding.gvShowFile.setNumColumns(1);
            gridFileRecoveredAdaptor = new GridFileRecoveredAdaptor(mShowRecoveredActivity, 0, myShowingsFiles, dpWidth, scanType);
            Debug.elog("khởi tạo dạng lisht");
        } else {
            Debug.elog("khởi tạo dạng grid");
            fragmentRecoveredFilesBinding.gvShowFile.setNumColumns(4);
            gridFileRecoveredAdaptor = new GridFileRecoveredAdaptor(mShowRecoveredActivity, 0, myShowingsFiles, dpWidth / 4.0, scanType);
        }


        fragmentRecoveredFilesBinding.gvShowFile.setAdapter(gridFileRecoveredAdaptor);


        // The summary shows the number of loaded files and their total size as computed by
        // FileUtils.getSumSize.
        fragmentRecoveredFilesBinding.tvTotalFile.setText(myShowingsFiles.size() + " " + "Files Found" + ", Size " + FileUtils.getSumSize(myShowingsFiles));
    }

    private void hideLoad() {
        fragmentRecoveredFilesBinding.pgbLoad.setVisibility(View.GONE);
        fragmentRecoveredFilesBinding.gvShowFile.setVisibility(View.VISIBLE);

    }

    private void showLoad() {
        fragmentRecoveredFilesBinding.pgbLoad.setVisibility(View.VISIBLE);
        fragmentRecoveredFilesBinding.gvShowFile.setVisibility(View.GONE);
    }
}
