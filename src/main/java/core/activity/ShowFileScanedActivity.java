/*
 * Shows scan results in tabs and lets the user pick files, then either move the picked files into
 * a recovery folder or delete them for good. The selection lives in myFilesSelects.
 * updateMyFileSelect adds or removes one file, and updateMyFileSelectAfterDelete shows or hides
 * the count label and the action buttons to match. Both actions start from a yes/no dialog, drop
 * each file they handle from the selection and from the shared ScanFileActivity.Show_List_Files,
 * and then replace the pager adapter so the tabs are rebuilt. Restoring moves the files on a
 * background task behind a non-cancelable progress dialog, while deleting runs on the main thread.
 */
package core.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvelix.telvelix_photo_recorvery.R;
import com.telvelix.telvelix_photo_recorvery.databinding.ActivityShowFilesBinding;
import com.sollalor.submodule.activities.MyDialogRate;

import core.adaptor.PagerScanedfFileAdapter;
import core.obj.MyFile;
import core.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShowFileScanedActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onBackPressed() {
        // The activity leaves only when the rate dialog invokes this callback, which then runs the
        // default back handling. The back icon also goes through here, so both ways out show the
        // prompt.
        new MyDialogRate().askRateAndFeedback(ShowFileScanedActivity.this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ShowFileScanedActivity.super.onBackPressed();
                return null;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A restore still running finds the activity destroyed and leaves its views alone.
        if (dialogPro != null && dialogPro.isShowing())
            dialogPro.dismiss();
        super.onDestroy();
    }

    ActivityShowFilesBinding activityShowFilesBinding;
    ArrayList<MyFile> myFilesSelects ;//- add file when user click on item to select
    PagerScanedfFileAdapter pagerScanedfFileAdapter;
    ViewPager viewPager;


    private void initView() {
        activityShowFilesBinding = DataBindingUtil.setContentView(this, R.layout.activity_show_files);


        // Starts empty on every creation, so no selection survives the activity being recreated.
        myFilesSelects = new ArrayList<>();
        pagerScanedfFileAdapter = new PagerScanedfFileAdapter(ShowFileScanedActivity.this, getSupportFragmentManager());
        // The pager and the tabs are looked up by id rather than through the binding.
        // setupWithViewPager gives the tabs their titles from the adapter's page titles.
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerScanedfFileAdapter);

        final TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

        activityShowFilesBinding.icBackRcv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        activityShowFilesBinding.tvClearUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(ShowFileScanedActivity.this)
                        .setTitle("Are you sure?")
                        .setMessage("Delete files forever?"+"\n(This action cannot be undone)")

                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Deleting runs before the dialog is dismissed, and it runs on the
                                // main thread, so the dismiss waits until every selected file has
                                // been handled.
                                runClearUp();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        activityShowFilesBinding.tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(ShowFileScanedActivity.this)
                        .setTitle("Are you sure?")
                        .setMessage("The restored file will be saved to the directory: "+FileUtils.DIR_HOME)

                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Here the dialog is dismissed first, and the moves then run on a
                                // background task.
                                dialog.dismiss();
                           runRestoreFile();

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        });
        // The selection is still empty at this point, so this call hides the count label and the
        // action buttons.
        updateMyFileSelectAfterDelete();
    }

    /**
     * Null until the first restore starts, and each restore replaces it with a new dialog, which
     * is why onDestroy checks it for null.
     */
    private ProgressDialog dialogPro;
    private void runRestoreFile(){
        dialogPro = new ProgressDialog(this);
        final ArrayList<MyFile> restored = new ArrayList<>();
        new AsyncTask<Void, Void, Void>() {
            protected void onPreExecute() {
                dialogPro.setMessage("Restoring please wait.");
                dialogPro.setCancelable(false);
                dialogPro.show();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // The loop only reads the selection, and trimming it waits for onPostExecute, so
                // indexOf on the next line sees the same list throughout the loop.
                for (MyFile myFile : getMyFilesSelects()) {
                    try {


                        // The target path is DIR_HOME/<scan type name>/file_recovery_<current
                        // millis><index in selection>.<ext>, with no separator between the time
                        // and the index. For example, a time of 5000 and index 2 for a jpg give
                        // file_recovery_50002.jpg. The index keeps names apart when several files
                        // are handled within the same millisecond.
                        String to = FileUtils.DIR_HOME + "/" + HomeActivity.scanType.name() + "/" + "file_recovery_" + new Date().getTime() + ShowFileScanedActivity.this.getMyFilesSelects().indexOf(myFile) + "." + myFile.getExt_true();
                        File toFile = new File(to);
                        // Creates the per-scan-type folder when it is missing. mkdirs returns
                        // false once the folder exists, and the result is not used.
                        toFile.getParentFile().mkdirs();
                        // A file that could not be moved stays listed and selected. An exception on
                        // one file is swallowed, and the loop goes on with the next file.
                        if (myFile.getFile().renameTo(toFile)) {
                            ScanFileActivity.Show_List_Files.remove(myFile);
                            restored.add(myFile);
                        }
                    } catch (Exception e) {
                    }
                }

                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                // Returning here skips the toast and the refresh. Files already moved on disk stay
                // moved.
                if (isDestroyed()) return;
                if (dialogPro.isShowing())
                    dialogPro.dismiss();
                // The toast reports the moved files, which then leave the selection.
                Toast.makeText(ShowFileScanedActivity.this, restored.size() + " Restored" + " Files, Size "+FileUtils.getSumSize(restored), Toast.LENGTH_SHORT).show();
                getMyFilesSelects().removeAll(restored);
                // A new adapter replaces the old one rather than being updated, so every tab is
                // rebuilt after the lists changed.
                viewPager.setAdapter(new PagerScanedfFileAdapter(ShowFileScanedActivity.this, getSupportFragmentManager()));
                updateMyFileSelectAfterDelete();
            }
        }.execute();
    }
    private void runClearUp(){

        // Holds only the files whose removal was confirmed; they feed the count and total size in
        // the toast.
        ArrayList<MyFile> deleted = new ArrayList<>();
        // Walks from the last index down, so removing entry j never shifts an entry still to be
        // visited. Walking upward would skip the entry after each removal.
        for (int j = getMyFilesSelects().size() - 1; j >= 0; j--) {
            // deleteQuietly does not throw. The entry leaves both lists only when deleteFile on
            // the MyFile returns true; otherwise it stays selected.
            org.apache.commons.io.FileUtils.deleteQuietly(getMyFilesSelects().get(j).getFile());
            if (getMyFilesSelects().get(j).deleteFile()) {
                ScanFileActivity.Show_List_Files.remove(getMyFilesSelects().get(j));
                deleted.add(getMyFilesSelects().get(j));
                getMyFilesSelects().remove(getMyFilesSelects().get(j));

            }
        }
        viewPager.setAdapter(new PagerScanedfFileAdapter(this, getSupportFragmentManager()));
        updateMyFileSelectAfterDelete();
        // Shown after the refresh. With nothing deleted it reports 0 files.
        Toast.makeText(this, deleted.size() + " files deleted, Size " + FileUtils.getSumSize(deleted), Toast.LENGTH_SHORT).show();
    }
    public ArrayList<MyFile> getMyFilesSelects() {
        return myFilesSelects;
    }

    public void setMyFilesSelects(ArrayList<MyFile> myFilesSelects) {
        this.myFilesSelects = myFilesSelects;
    }
    /**
     * Changes one file's selection and then refreshes the label and the buttons after every
     * change.
     */
    public  void updateMyFileSelect( MyFile myFile, boolean isSelect){

        // A select request for a file already in the list keeps it once.
        if (isSelect){
            if (!myFilesSelects.contains(myFile)) myFilesSelects.add(myFile);

        }else {
            // Removing a file that is not selected leaves the list unchanged, but the views are
            // still refreshed.
            myFilesSelects.remove(myFile);
        }
        updateMyFileSelectAfterDelete();


    }
    public void updateMyFileSelectAfterDelete(){
        // Zero hides the bar. One or more shows it with the count, so three selected files give "3
        // File Selected".
        if (myFilesSelects.size() == 0){
            activityShowFilesBinding.tvFileSelect.setVisibility(View.GONE);
            activityShowFilesBinding.llBtnChoose.setVisibility(View.GONE);

        }else if (myFilesSelects.size() ==1){
            activityShowFilesBinding.llBtnChoose.setVisibility(View.VISIBLE);
            activityShowFilesBinding.tvFileSelect.setVisibility(View.VISIBLE);
            activityShowFilesBinding.tvFileSelect.setText(myFilesSelects.size() + " " +"File Selected");


        }
        else {
            activityShowFilesBinding.llBtnChoose.setVisibility(View.VISIBLE);
            activityShowFilesBinding.tvFileSelect.setVisibility(View.VISIBLE);
            activityShowFilesBinding.tvFileSelect.setText(myFilesSelects.size() + " " +"File Selected");


        }
    }
}
