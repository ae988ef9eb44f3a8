/*
 * Robolectric tests that check the app's layouts inflate and that their views get bound. The first
 * test reads the data-binding mapper's layout table by reflection and inflates each layout through
 * DataBindingUtil. It then walks the binding's fields with unbound. The second inflates plain
 * layouts with LayoutInflater, checks that each listed id resolves to the expected view type, and
 * walks the fields of the player view. Both tests gather faults into a list that a single
 * assertion reports in full. The third starts the app from the splash screen, opens the Mine tab
 * and writes a PNG of the window.
 */
package com.brimero.chinacomic.databinding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimero.chinacomic.AppTestBase;
import com.brimero.chinacomic.DataBinderMapperImpl;
import com.brimero.chinacomic.MainActivity;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.SplashActivity;
import com.brimero.chinacomic.player.MyJzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 3's proof: every layout inflates through the path its code uses and every view field of
 * its binding (or of its owner) is bound. Run:
 * mvn -B -o test -Dbuild.dir=/tmp/build-t3 -Dtest='LayoutBindingTest*'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutBindingTest extends AppTestBase {

    /**
     * Wraps the application in the app theme, so views that resolve theme attributes while
     * inflating find them; the bare application context does not carry R.style.AppTheme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** The 93 mapper layouts: DataBindingUtil.inflate makes DataBinderMapperImpl create each binding. */
    @Test
    public void everyMapperLayoutBindsEveryField() throws Exception {
        // The table is a static field, so it is read with get(null); its keys are layout resource
        // ids.
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("layoutIdLookup");
        lookup.setAccessible(true);
        SparseIntArray ids = (SparseIntArray) lookup.get(null);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            // The resource entry name only labels faults.
            String name = context.getResources().getResourceEntryName(ids.keyAt(i));
            try {
                ViewDataBinding binding;
                // LayoutInflater throws on a merge root unless it gets a parent and attachToRoot
                // is true, so a throwaway FrameLayout takes the merged views.
                if (isMerge(ids.keyAt(i))) { // the main_* merges: two roots added to a parent
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), ids.keyAt(i), new FrameLayout(context), true);
                } else {
                    binding = DataBindingUtil.inflate(LayoutInflater.from(context), ids.keyAt(i), null, false);
                }
                // Runs the binding expressions now, so an error in them is thrown inside this try
                // and recorded against this layout.
                binding.executePendingBindings();
                unbound(name, binding, faults);
            } catch (Throwable e) {
                // Catching Throwable turns any inflation or binding error into a fault, so one
                // broken layout does not hide the rest.
                faults.add(name + ": " + e);
            }
        }
        assertEquals(93, ids.size());
        // An empty fault list joins to "", so the test passes only with no faults, and on failure
        // the message lists every fault.
        assertEquals("", String.join("\n", faults));
    }

    /** The 7 plain layouts, inflated as their code does, with the views their code looks up. */
    @Test
    public void plainLayoutsHoldTheViewsTheirCodeLooksUp() throws Exception {
        // Each slot is "id:Type", separated by spaces; the four dialog layouts share this one
        // spec.
        String dialog = "title:TextView content:TextView not:TextView ok:TextView divider:View";
        String[][] plain = {{"item_search_tag", "tv_tag:TextView"}, {"permisson_dialog", dialog},
                {"reminder_dialog", dialog}, {"update_dialog", dialog}, {"progress_dialog", "iv_progress:ImageView"},
                {"pop_select_episode", "iv_close:ImageView recyclerView:RecyclerView"}};
        List<String> faults = new ArrayList<>();
        for (String[] layout : plain) {
            // An unknown name gives 0, and inflating 0 throws, which fails the test directly
            // instead of adding a fault.
            int id = context.getResources().getIdentifier(layout[0], "layout", context.getPackageName());
            View root = LayoutInflater.from(context).inflate(id, null);
            for (String slot : layout[1].split(" ")) {
                String[] idClass = slot.split(":");
                // A missing view comes back null, which isInstance rejects, so the fault reads
                // "layout.id is null".
                View view = root.findViewById(context.getResources().getIdentifier(idClass[0], "id", context.getPackageName()));
                // Any type name other than these three falls back to View, which accepts every
                // view.
                Class<?> type = idClass[1].equals("TextView") ? TextView.class : idClass[1].equals("ImageView")
                        ? ImageView.class : idClass[1].equals("RecyclerView") ? RecyclerView.class : View.class;
                if (!type.isInstance(view)) {
                    faults.add(layout[0] + "." + idClass[0] + " is " + view);
                }
            }
        }
        // jz_layout_std is the player's own layout: JiaoZi's init inflates it into MyJzvdStd and
        // looks up the library's views, MyJzvdStd.init the app's
        unbound("jz_layout_std", new MyJzvdStd(context), faults);
        assertEquals("", String.join("\n", faults));
    }

    /** The Mine tab of the started app, to see the placeholders (target/screenshots/mine.png). */
    @Test
    public void mineTabScreenshot() throws Exception {
        // The permission is granted before SplashActivity is set up, so it is already in place
        // when the splash code runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = awaitStarted(MainActivity.class);
        // visible() attaches the window, which gives the decor view a size; createBitmap throws on
        // a width or height of 0.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        main.findViewById(R.id.rb_owner).performClick();
        settle(1500);
        TextView name = main.findViewById(R.id.tv_user_name);
        assertTrue(name.isShown());
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs is harmless when the folder
        // already exists.
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/mine.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private boolean isMerge(int layoutId) throws Exception {
        // Reads the compiled layout XML; the first START_TAG is the root element, and its name
        // tells whether the layout is a merge.
        XmlResourceParser parser = context.getResources().getLayout(layoutId);
        while (parser.next() != XmlPullParser.START_TAG) {
            // skip to the root tag
        }
        return parser.getName().equals("merge");
    }

    /**
     * Adds each View or included binding that a field of the owner (public, inherited or its own
     * class's) still holds as null.
     */
    private static void unbound(String name, Object owner, List<String> faults) throws Exception {
        List<Field> fields = new ArrayList<>();
        // getFields gives public fields, inherited ones included; getDeclaredFields adds the
        // class's own private ones. A public field declared on the class itself comes from both
        // calls and is checked twice.
        Collections.addAll(fields, owner.getClass().getFields());
        Collections.addAll(fields, owner.getClass().getDeclaredFields());
        for (Field field : fields) {
            // Skips static fields and any field that is neither a View nor a binding, so only view
            // references are required to be non-null.
            if (Modifier.isStatic(field.getModifiers()) || !(View.class.isAssignableFrom(field.getType())
                    || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                continue;
            }
            // Needed to read private declared fields.
            field.setAccessible(true);
            Object value = field.get(owner);
            if (value == null) {
                faults.add(name + ": " + field.getDeclaringClass().getSimpleName() + "." + field.getName() + " is null");
            } else if (value instanceof ViewDataBinding) {
                // Recurses into an included binding, with the path built as "layout/field" so a
                // nested fault shows where it sits.
                unbound(name + "/" + field.getName(), value, faults);
            }
        }
    }
}
