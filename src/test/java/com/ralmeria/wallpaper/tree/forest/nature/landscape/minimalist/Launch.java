/*
 * Starts amelia from the launcher intent the package manager resolves, lets queued work finish,
 * and prints what the first screen shows: gallery size, selection, whether the preview has an
 * image, the three button labels, and which activity is in front. It asserts nothing.
 */
package com.ralmeria.wallpaper.tree.forest.nature.landscape.minimalist;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Starts the app as Android does, from its launcher entry, and prints its first screen.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // Runs AsyncTask work inline, so the gallery and preview are filled before printing.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        amelia app = Robolectric.buildActivity(amelia.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Gallery gallery = (Gallery) app.findViewById(R.id.gill);
        System.out.println("wallpapers in the gallery: " + gallery.getCount());
        System.out.println("selected: " + gallery.getSelectedItemPosition());
        System.out.println("preview shows an image: " + (((ImageView) app.findViewById(R.id.retreat)).getDrawable() != null));
        for (int id : new int[]{R.id.kaiser, R.id.pops, R.id.filemaker}) {
            System.out.println("button: " + ((Button) app.findViewById(id)).getText());
        }
        // peek leaves the intent queued; with none started, amelia itself is in front.
        Intent next = shadowOf(app).peekNextStartedActivity();
        System.out.println("in front: " + (next == null ? app.getLocalClassName() : next.getComponent().getShortClassName()));
    }
}
