/*
 * Application entry point that passes itself to Sollalor.INSTANCE.with after the base multidex
 * setup runs.
 */
package core.app;

import androidx.multidex.MultiDexApplication;

import com.sollalor.submodule.utils.Sollalor;

public class MyApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Sollalor.INSTANCE.with(this);
    }

}
