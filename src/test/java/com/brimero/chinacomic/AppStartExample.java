/*
 * The test grants READ_PHONE_STATE and lets SplashActivity run until it starts MainActivity. It
 * then builds MainActivity from the intent it took and makes it visible. After three seconds of
 * looper time for network answers, it walks the window's view tree for texts and draws the same
 * tree into a PNG.
 */
package com.brimero.chinacomic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would: the backend replacement, then the launcher SplashActivity with
 * the real ComicApplication, manifest and resources. It follows the guest login to MainActivity,
 * prints the texts on the screen and saves a screenshot to target/screenshots/main.png.
 * Run: mvn -B test -Dtest=AppStartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // awaitStarted removes the intent from the list of started activities, so a later wait
        // cannot match it again.
        Intent next = awaitStarted(MainActivity.class);

        // visible() attaches and lays out the window; without it the decor view has zero size and
        // createBitmap in screenshot throws.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        settle(3000);
        View decor = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Visible texts on " + main.getClass().getSimpleName() + ":\n" + texts);
        System.out.println("Screenshot: " + screenshot(main, "main").getAbsolutePath());
    }

    static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so the texts under
        // an INVISIBLE or GONE parent are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are added depth-first in child order, each on its own line and indented by two
            // spaces.
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a file with the same name is
        // overwritten.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
