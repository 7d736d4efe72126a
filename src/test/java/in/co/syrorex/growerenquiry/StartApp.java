package in.co.syrorex.growerenquiry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README: under Robolectric, with the mill's service stand-in running,
 * launches the manifest's launcher activity, follows it to the screen it opens and prints what
 * that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MillSession.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Peeks rather than takes, so next() can still take the intent and check its class. If the
        // launcher starts nothing during setup, this is null.
        Intent opened = shadowOf(launcher).peekNextStartedActivity();
        Activity screen = MillSession.next(launcher,
                Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class));
        // Prints to stdout so the test run shows the opened screen's name and text.
        System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + MillSession.screen(screen));
    }
}
