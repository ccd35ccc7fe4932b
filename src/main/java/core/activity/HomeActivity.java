/*
 * Home screen that routes the user to a file-recovery scan or to settings, and shows ads. Each of
 * the four scan buttons stores its category in the static scanType before anything else, because
 * ScanFileActivity reads that field to decide what to look for. Every button, settings included,
 * opens its next screen only after isStoragePermissionGranted reports success through an
 * OnGrantPermistion callback. Ad setup runs once, inside the Sollalor callback that supplies the
 * AdManager.
 */
package core.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.telvelix.telvelix_photo_recorvery.R;
import com.telvelix.telvelix_photo_recorvery.databinding.ActicityHomeBinding;
import com.sollalor.submodule.activities.DialogRemoveAd;
import com.sollalor.submodule.activities.MyExitAppActivity;
import com.sollalor.submodule.ads.adx.AdManager;
import com.sollalor.submodule.ads.adx.MyAd;
import com.sollalor.submodule.utils.MyCache;
import com.sollalor.submodule.utils.Sollalor;

import core.obj.ScanType;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeActivity extends AppCompatActivity {

    private static final int REQ_PER = 101;
    ActicityHomeBinding acticityHomeBinding;
    /**
     * Static so that ScanFileActivity can read the chosen category without an Intent extra; it
     * holds the value from the last scan button pressed, even if permission was then refused.
     */
    public static ScanType scanType;
    public static boolean isShowSplash;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this screen directly; the exit prompt
        // decides whether the app closes.
        MyExitAppActivity.Companion.askExitApp("exit_banner", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showView() {
        // Data binding inflates the layout and sets it as the content view; every listener below
        // reaches its views through this binding, so it must be assigned first.
        acticityHomeBinding = DataBindingUtil.setContentView(this, R.layout.acticity_home);

        acticityHomeBinding.icPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same metadata string is passed both as the single entry of the list and as
                // the second argument, with this class as the screen to come back to.
                new DialogRemoveAd(HomeActivity.this).showDialogRemoveAd(Arrays.asList(MyCache.getStringMetadata(HomeActivity.this, AdManager.META_REMOVE_ADS)),
                        MyCache.getStringMetadata(HomeActivity.this, AdManager.META_REMOVE_ADS),
                        HomeActivity.class);
            }
        });



        // The AdManager arrives only through this callback, so the return-app ad and the top
        // banner are set up inside it; returning null satisfies the Unit return type when calling
        // Kotlin from Java.
        Sollalor.INSTANCE.with(this, new Function1<AdManager, Unit>() {
            @Override
            public Unit invoke(AdManager adManager) {
                Sollalor.INSTANCE.setupAdReturnApp("open_ad", HomeActivity.this);
                adManager.loadAndShowAd("home_banner", acticityHomeBinding.llNativeTop, new Function1<MyAd, Unit>() {
                    @Override
                    public Unit invoke(MyAd myAd) {
                        return null;
                    }
                });
                return null;
            }
        });

        acticityHomeBinding.btnRvAudioFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the permission check so the value is in place when ScanFileActivity
                // starts from the grant callback.
                scanType = ScanType.Audios;

                isStoragePermissionGranted(new OnGrantPermistion() {
                    @Override
                    public void onGrant(boolean b) {
                        if (b) {
                            startActivity(new Intent(HomeActivity.this, ScanFileActivity.class));
                        }
                    }
                });
            }
        });
        acticityHomeBinding.btnDocumentRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanType = ScanType.Document;

                isStoragePermissionGranted(new OnGrantPermistion() {
                    @Override
                    public void onGrant(boolean b) {
                        if (b) {
                            startActivity(new Intent(HomeActivity.this, ScanFileActivity.class));
                        }
                    }
                });
            }
        });
        acticityHomeBinding.btnRvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanType = ScanType.Photos;

                isStoragePermissionGranted(new OnGrantPermistion() {
                    @Override
                    public void onGrant(boolean b) {
                        if (b) {
                            startActivity(new Intent(HomeActivity.this, ScanFileActivity.class));
                        }
                    }
                });
            }
        });
        acticityHomeBinding.btnRvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanType = ScanType.Videos;

                isStoragePermissionGranted(new OnGrantPermistion() {
                    @Override
                    public void onGrant(boolean b) {
                        if (b) {
                            startActivity(new Intent(HomeActivity.this, ScanFileActivity.class));
                        }
                    }
                });
            }
        });
        // Settings is gated on the same storage check as the scans, although it sets no scan
        // category.
        acticityHomeBinding.icSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStoragePermissionGranted(new OnGrantPermistion() {
                    @Override
                    public void onGrant(boolean b) {
                        if (b) {
                            startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                        }
                    }
                });
            }
        });
    }

    /**
     * Asks for read and write storage through Dexter and reports the outcome to the callback. It
     * gets true when both are granted and, on Android 11 or newer, all-files access is also held;
     * false when either runtime permission is refused. When the runtime permissions are granted
     * but all-files access is not, the system settings screen opens instead and no callback fires,
     * so the user has to tap the button again after returning.
     */
    public void isStoragePermissionGranted(OnGrantPermistion isGranted) {
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // From Android 11 the two runtime permissions are not enough to walk
                            // the whole external storage tree, so all-files access is checked as
                            // well.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (Environment.isExternalStorageManager()) {
                                    isGranted.onGrant(true);
                                } else { //request for the permission
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                    // The package URI opens the all-files access toggle for this
                                    // app instead of the general list.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            } else {
                                isGranted.onGrant(true);
                            }
                        } else {
                            isGranted.onGrant(false);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing without showing a rationale lets the system dialog appear
                        // again immediately.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Callback for isStoragePermissionGranted; the flag says whether the caller may go ahead.
     */
    public interface OnGrantPermistion {
        void onGrant(boolean isGranted);
    }
}
