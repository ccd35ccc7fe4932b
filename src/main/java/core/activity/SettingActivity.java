/*
 * Shows a settings screen whose icons each open one destination: the list of recovered files, the
 * language picker, a feedback dialog, a rate-and-feedback dialog, or a policy page named "p.html".
 * The back icon closes the screen. All the wiring happens once in createView, which onCreate
 * calls, and the binding it stores is the only state the class keeps. The callbacks handed to the
 * dialogs do nothing after the dialogs finish.
 */
package core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.telvelix.telvelix_photo_recorvery.R;
import com.telvelix.telvelix_photo_recorvery.databinding.ActicitySettingsBinding;
import com.sollalor.submodule.activities.MyDialogRate;
import com.sollalor.submodule.activities.MyPolicyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SettingActivity extends AppCompatActivity {
/**
 * Set in createView and null before onCreate runs; every listener below reaches its view through
 * it.
 */
ActicitySettingsBinding acticitySettingsBinding;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void createView() {
        // Inflating through DataBindingUtil sets the content view and also returns the generated
        // binding, so each icon is reached as a field of this one object without any findViewById
        // call.
        acticitySettingsBinding = DataBindingUtil.setContentView(this, R.layout.acticity_settings);
        acticitySettingsBinding.icFileRecoed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ShowRecoveredActivity.class));
            }
        });

        acticitySettingsBinding.icBackSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes this screen directly and skips onBackPressed, which here only
                // defers to the default handling anyway.
                finish();
            }
        });

        acticitySettingsBinding.icLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, SetLangActivity.class));
            }
        });
        acticitySettingsBinding.icFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialogRate myDialogRate = new MyDialogRate();
                // The callback is a Kotlin no-argument function, and returning null meets its Unit
                // return type from Java, so nothing runs when the dialog calls back.
                myDialogRate.showDialogFeedback(SettingActivity.this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });}
        });
        acticitySettingsBinding.icPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The policy page is picked only by the file name passed here.
                MyPolicyActivity.Open_Policy(SettingActivity.this, "p.html");
            }
        });
        acticitySettingsBinding.icRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialogRate myDialogRate = new MyDialogRate();
                myDialogRate.showDialogRateAndFeedback(SettingActivity.this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });}
        });
    }
}
