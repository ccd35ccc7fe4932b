/*
 * Lists every file found under FileUtils.DIR_HOME, the folder the restore screen moves files into,
 * and shows them in tabs or, when there are none, an empty label. onCreate starts the scan at
 * once. The listing runs on a background task behind a non-cancelable progress dialog, and
 * onPostExecute, on the main thread, hands the result to the shared ScanFileActivity fields before
 * it builds the pager.
 */
package core.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.telvelix.telvelix_photo_recorvery.R;
import com.telvelix.telvelix_photo_recorvery.databinding.ActivityRestoredFileBinding;

import core.adaptor.PagerFileRecoveredAdapter;
import core.obj.MyFile;
import core.utils.FileUtils;

import java.util.ArrayList;

public class ShowRecoveredActivity extends AppCompatActivity {
    ActivityRestoredFileBinding activityRestoredFileBinding;
    ArrayList<MyFile> mAllMyFiles;
    ArrayList<MyFile> myFileFilters;
    /**
     * Created in onCreate before the task starts, so onDestroy finds it set.
     */
    private ProgressDialog progressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRestoredFileBinding = DataBindingUtil.setContentView(this, R.layout.activity_restored_file);
        mAllMyFiles = new ArrayList<>();
        myFileFilters = new ArrayList<>();
        pendingLoading();
        activityRestoredFileBinding.icBackRcv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A scan still running finds the activity destroyed and leaves its views alone.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    private void pendingLoading() {

        runScanerRecovery();
    }

    private void runScanerRecovery() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Files loading...please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new AsyncTask<Void, Void, Void>() {


            @Override
            protected Void doInBackground(Void... strings) {


                // Only this task writes mAllMyFiles here, and AsyncTask runs onPostExecute on the
                // main thread after this method returns, so the filled list is visible there.
                mAllMyFiles.addAll(FileUtils.get_all_file_in_path(FileUtils.DIR_HOME));
                return null;
            }



                @Override
                protected void onPostExecute(Void v) {
                    if (isDestroyed()) return;
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // The list is handed over as the same object, not a copy, so removals made
                    // later through Show_List_Files also change mAllMyFiles. The shared fields are
                    // filled before the adapter is created.
                    if (mAllMyFiles.size() > 0) {
                        activityRestoredFileBinding.tvEmpty.setVisibility(View.GONE);
                        activityRestoredFileBinding.viewPager.setVisibility(View.VISIBLE);
                        ScanFileActivity.Show_List_Files = mAllMyFiles;
                        ScanFileActivity.Show_File_Ext = FileUtils.getMyExtentionOriginal(mAllMyFiles);
                        activityRestoredFileBinding.viewPager.setAdapter(new PagerFileRecoveredAdapter(ShowRecoveredActivity.this, getSupportFragmentManager()));

                        final TabLayout tabs = findViewById(R.id.tabs);
                        tabs.setupWithViewPager(activityRestoredFileBinding.viewPager);

                    } else {
                        // With no files the shared ScanFileActivity fields keep whatever they held
                        // before.
                        activityRestoredFileBinding.tvEmpty.setVisibility(View.VISIBLE);
                        activityRestoredFileBinding.viewPager.setVisibility(View.GONE);

                    }


                }
            }.execute();

        }

}
