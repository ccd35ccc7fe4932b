/*
 * Scans every file under external storage for the category chosen on the home screen, shows a
 * running count and total size, then hands the matches to ShowFileScanedActivity. onCreate starts
 * pendingLoading, whose two-second timer launches runScanerRecovery on a background thread.
 * Photos, videos and audio are classified by the file type that metadata-extractor reads from the
 * file contents; documents are classified by the extension in the path. Every match goes through
 * addFileToCategory on the UI thread, and a last UI task enables the results button when anything
 * was found. openViewFileScanned passes the results on through static fields and closes this
 * screen.
 */
package core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import com.telvelix.telvelix_photo_recorvery.R;
import com.telvelix.telvelix_photo_recorvery.databinding.ActivityScanFileBinding;
import com.sollalor.submodule.utils.Debug;
import com.sollalor.submodule.utils.Sollalor;

import core.obj.MyExtention;
import core.obj.MyFile;
import core.obj.ScanType;
import core.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class ScanFileActivity extends AppCompatActivity {
    ActivityScanFileBinding activityScanFileBinding;


    /**
     * Static handoff to ShowFileScanedActivity; both are filled in openViewFileScanned just before
     * that activity starts.
     */
    public static ArrayList<MyFile> Show_List_Files;

    public static MyExtention Show_File_Ext;


    /**
     * Filled from the background thread with files whose metadata names an extension; nothing in
     * this class reads it back.
     */
    ArrayList<MyFile> myFileFilters;
    /**
     * Every file found under external storage, filled once on the background thread before any
     * classification.
     */
    ArrayList<MyFile> mAllMyFiles;
    /**
     * Matches for the current category; changed only inside addFileToCategory, which always runs
     * on the UI thread.
     */
    ArrayList<MyFile> mFileDetects;
    /**
     * Running byte total of mFileDetects, used for the size text.
     */
    long sumSize = 0;
    CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // A scan not yet started stays unstarted; a running one stops reading metadata.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityScanFileBinding = DataBindingUtil.setContentView(this, R.layout.activity_scan_file);

        mFileDetects = new ArrayList<>();
        mAllMyFiles = new ArrayList<>();
        myFileFilters = new ArrayList<>();
        initView();
        // The results button stays unclickable until the scan ends with at least one match.
        setClickToShow(false);
        pendingLoading();

        Sollalor.INSTANCE.with(this, adManager -> {
            adManager.loadAndShowAd("file_scanning", activityScanFileBinding.llNativeBottom, myAd -> {
                return null;
            });
            return null;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies the matches to the static handoff fields, computes the extension summary from them
     * and clears every selection flag, so the next screen starts with nothing selected. finish()
     * means Back there does not return to a finished scan.
     */
    private void openViewFileScanned() {
        Intent intentViewDetect = new Intent(ScanFileActivity.this, ShowFileScanedActivity.class);
        Show_List_Files = mFileDetects;
        Show_File_Ext = FileUtils.getMyExtention(mFileDetects);
        for (MyFile myFile : Show_List_Files) {
            myFile.setSelect(false);
        }
        startActivity(intentViewDetect);
        finish();
    }

    private void initView() {
        activityScanFileBinding.btnLoadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        activityScanFileBinding.btnDectectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openViewFileScanned();
            }
        });
        // setOnClickListener replaces the listener set above, so the back button ends up finishing
        // this screen directly.
        activityScanFileBinding.btnLoadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void pendingLoading() {
        activityScanFileBinding.imAni.setAnimation(R.raw.ani_pending);
        activityScanFileBinding.imAni.playAnimation();
        activityScanFileBinding.imAni.loop(true);


        // A two-second wait with the pending animation; ticks do nothing, and only onFinish
        // matters.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activityScanFileBinding.imAni.setAnimation(R.raw.ani_loading);
                activityScanFileBinding.imAni.playAnimation();
                activityScanFileBinding.imAni.loop(true);
                // Called on the main thread, which is why the scan itself moves to a new Thread.
                runScanerRecovery();
            }
        };
        countDownTimer.start();
    }


    private void setClickToShow(boolean status) {
        activityScanFileBinding.btnDectectPhoto.setClickable(status);
    }

    private void runScanerRecovery() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Walking the whole tree can take long, so it runs here, off the UI thread.
                mAllMyFiles.addAll(FileUtils.get_all_file_in_path(Environment.getExternalStorageDirectory().getAbsolutePath()));
                // Documents need only a string check of the path, so the whole list is classified
                // in one task on the UI thread.
                if (HomeActivity.scanType == ScanType.Document) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (MyFile myFile : mAllMyFiles) {
                                Debug.elog(myFile.toString());
                                myFile.setExt_true(FilenameUtils.getExtension(myFile.getFull_path()));
                                myFile.setExt(FilenameUtils.getExtension(myFile.getFull_path()));
                                addFileToCategory(myFile);
                            }
                        }
                    });
                } else {

                    // Detect the real file type from its metadata rather than its name
                    for (MyFile myFile : mAllMyFiles) {
                        // Stops reading metadata once the activity is gone, since each result
                        // would otherwise touch a destroyed view.
                        if (isDestroyed()) break;
                        // Skips files whose path contains FileUtils.DIR_HOME.
                        if (myFile.getFull_path().contains(FileUtils.DIR_HOME)) continue;
                        // Any file metadata-extractor cannot read throws; the Throwable catch
                        // below swallows it so one bad file never stops the scan.
                        try {
                            Metadata metadata = ImageMetadataReader.readMetadata(new File(myFile.getFull_path()));
                            for (Directory directory : metadata.getDirectories()) {
                                for (Tag tag : directory.getTags()) {
                                    // Only files larger than one byte that carry this tag are
                                    // kept; its description becomes ext_true and drives the
                                    // category test.
                                    if (tag.getTagName().equals("Expected File Name Extension") && myFile.getSize() > 1) {
                                        myFileFilters.add(myFile);
                                        myFile.setExt_true(tag.getDescription());
                                        try {
                                            // The match is posted to the UI thread because
                                            // addFileToCategory updates views and mFileDetects.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    addFileToCategory(myFile);
                                                }
                                            });
                                        } catch (Exception e) {
                                            Log.e("app", e.getMessage());
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {

                        }
                    }
                }


                // Posted after every addFileToCategory task from this thread, and the UI thread
                // runs them in order, so mFileDetects is complete when this runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityScanFileBinding.imAni.setAnimation(R.raw.ani_finish);
                        activityScanFileBinding.imAni.playAnimation();
                        activityScanFileBinding.imAni.loop(false);
                        // With no matches the button stays unclickable and the title reads "0
                        // Files".
                        if (mFileDetects.size() > 0)
                            setClickToShow(true);
                        else activityScanFileBinding.tvTitleDetects.setText("0 Files");
                    }
                });
            }
        };
        thread.start();

    }

    /**
     * Adds the file when its type fits HomeActivity.scanType and refreshes the title and body
     * text. The body template has %s replaced by the match count and %m by the total size; for
     * example two photos of 2,000,000 and 1,500,000 bytes give a sumSize of 3,500,000, which
     * byteCountToDisplaySize shows as "3 MB" because it rounds down to whole units. Files that do
     * not fit leave all state unchanged.
     */
    private void addFileToCategory(MyFile myFile) {
        switch (HomeActivity.scanType) {
            case Photos:
                if (FileUtils.isImage(myFile.getExt_true())) {
                    sumSize += myFile.getSize();
                    mFileDetects.add(myFile);

                    activityScanFileBinding.tvTitleDetects.setText("Detected Photos");
                    activityScanFileBinding.tvBodyDetects.setText(getString(R.string.temp_photo_find)
                            .replace("%s", mFileDetects.size() + "")
                            .replace("%m", org.apache.commons.io.FileUtils.byteCountToDisplaySize(sumSize)));
                }

                break;
            case Videos:
                if (FileUtils.isVideo(myFile.getExt_true())) {
                    sumSize += myFile.getSize();

                    activityScanFileBinding.tvTitleDetects.setText("Detected Videos");
                    mFileDetects.add(myFile);
                    activityScanFileBinding.tvBodyDetects.setText(getString(R.string.temp_video_find)
                            .replace("%s", mFileDetects.size() + "")
                            .replace("%m", org.apache.commons.io.FileUtils.byteCountToDisplaySize(sumSize)));
                }
                break;
            case Audios:
                if (FileUtils.isAudio(myFile.getExt_true())) {
                    sumSize += myFile.getSize();
                    mFileDetects.add(myFile);

                    activityScanFileBinding.tvTitleDetects.setText("Detected Audios");
                    activityScanFileBinding.tvBodyDetects.setText(getString(R.string.temp_audio_find)
                            .replace("%s", mFileDetects.size() + "")
                            .replace("%m", org.apache.commons.io.FileUtils.byteCountToDisplaySize(sumSize)));
                }
                break;
            case Document:
                // Documents are tested on ext instead of ext_true; for documents both hold the
                // same path extension.
                if (FileUtils.isDocument(myFile.getExt())) {
                    sumSize += myFile.getSize();

                    activityScanFileBinding.tvTitleDetects.setText("Detected Documents");
                    mFileDetects.add(myFile);
                    activityScanFileBinding.tvBodyDetects.setText(getString(R.string.temp_document_find)
                            .replace("%s", mFileDetects.size() + "")
                            .replace("%m", org.apache.commons.io.FileUtils.byteCountToDisplaySize(sumSize)));
                }
                break;
        }


    }


}
