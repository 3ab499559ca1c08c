/*
 * Launches the app in Robolectric the way a launcher would and records what it shows. A
 * CanteenServer is started on the port JobTestSupport supplies. The launcher activity's class is
 * read from the package manager's launch intent and built through its full lifecycle, and the main
 * looper is then drained repeatedly so replies can arrive. The decor view is drawn into a bitmap
 * saved as a PNG, and printTexts walks the view tree printing the visible texts. The server is
 * stopped in a finally block, so it also stops when launching or drawing throws.
 */
package com.telvevex.SuperCanteenMerchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import canteenserver.CanteenServer;

/**
 * Starts the app as its host does: the stand-in server runs in this process, the launcher
 * activity comes from the package manager's launch intent. Saves target/start.png and prints
 * the texts on the screen. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        CanteenServer server = CanteenServer.start(JobTestSupport.serverPort());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The cast is unchecked, which is why the warning is suppressed; it holds only if the
            // manifest's launcher component is an Activity.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // Fifty rounds of idling with a 10 ms sleep give work on other threads about half a
            // second to post its callbacks to the main looper before the screen is captured.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode makes
            // drawing into it produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + cls.getName() + "; screen saved to target/start.png");
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    /**
     * The walk is depth-first and pre-order. An invisible view hides its whole subtree, because
     * the method returns before it descends. The text takes precedence; the hint is printed in
     * brackets only when the text is empty.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
