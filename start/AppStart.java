import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.ContentProvider;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host, Robolectric, as a device does. Robolectric has created the
 * manifest's Application (MyApp); this starts the manifest's content providers, serves the ad services
 * from this machine, starts the launcher activity and every activity the app starts after it, lets the
 * app run until no new screen has come for five seconds, and prints the screen showing and its texts.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        LocalAdServer.serve(app,
                LocalAdServer.ad(app, "splash_open_ad", "OpenAd", ""),
                LocalAdServer.ad(app, "open_ad", "OpenAd", ""),
                LocalAdServer.ad(app, "bottom_language", "Native", "small"),
                LocalAdServer.ad(app, "home_banner", "Banner", ""),
                LocalAdServer.ad(app, "exit_banner", "Banner", ""),
                LocalAdServer.ad(app, "file_scanning", "Native", ""));

        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity current = launch(intent);
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() - lastChange < 5000) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = launch(next);
                lastChange = System.currentTimeMillis();
            }
        }
        System.out.println("Screen: " + current.getClass().getName());
        print(current.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
