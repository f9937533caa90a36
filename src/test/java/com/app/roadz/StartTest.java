/*
 * Runs the app as a launcher tap would, with a backend on port 8080 and no user logged in. It
 * resolves the launcher activity from the manifest, then follows each screen that the current one
 * starts until home is reached, and opens home's drawer. Frames are drawn while waiting so the
 * drawer's animation advances, and the final frame is saved as a PNG. The texts shown are printed
 * and checked for the login prompt, which appears since nobody is logged in.
 */
package com.app.roadz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.roadz.modules.Home.HomeActivity_;
import com.app.roadz.modules.Home.Menu.MenuFragment;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the README's start command runs it: with the backend stand-in running, from
 * the manifest's launcher to the home screen, whose menu is opened; saves
 * target/screenshots/home.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherReachesHomeWithItsMenu() throws Exception {
        Backend backend = Backend.start(8080);
        // The finally block stops the backend even when an assertion fails, so port 8080 is free
        // for the next test.
        try {
            start();
        } finally {
            backend.stop();
        }
    }

    private void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity screen = Screen.launch(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        // Each hop waits for the current screen to start another; a screen that never does fails
        // follow's wait instead of looping forever.
        while (!(screen instanceof HomeActivity_)) {
            screen = Screen.follow(screen);
        }
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        screen.findViewById(R.id.menuBtn).performClick();
        // Frames are drawn as a device would, so the drawer slides open.
        View root = screen.getWindow().getDecorView();
        // Sized to the laid-out decor view; createBitmap throws if either side is zero, so the
        // screen must already be set up.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Screen.waitUntil(() -> {
            root.draw(new Canvas(bitmap));
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        MenuFragment menu = screen.findViewById(R.id.menu);
        assertTrue(menu.isShown());

        // Drawn once more after the drawer reports open, so the saved image shows its settled
        // state.
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/home.png");
        // Creates target/screenshots under the working directory when it is missing, since
        // FileOutputStream cannot create directories.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = Screen.texts(root);
        System.out.println("Screen " + screen.getClass().getSimpleName() + ", saved " + png + ", shows:");
        texts.forEach(text -> System.out.println("  " + text));
        assertTrue(texts.contains(app.getString(R.string.login_prompt)));
        // A logged-out menu keeps its not-logged-in layout visible.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.notLoginLayout).getVisibility());
    }
}
