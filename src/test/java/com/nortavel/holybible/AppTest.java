package com.nortavel.holybible;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Shared by the tests: starts the app from its launcher intent, waits for the database's
 * background work, and drops the process-wide singletons between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** Resolves the manifest's MAIN/LAUNCHER intent and starts that activity. */
    MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    static <T> T offMain(Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    SongDao dao() {
        return SongsDB.getInstance(app()).songDao();
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @After
    public void dropSingletons() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field db = SongsDB.class.getDeclaredField("songDbInstance");
        db.setAccessible(true);
        if (db.get(null) != null) {
            ((SongsDB) db.get(null)).close();
        }
        db.set(null, null);
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }
}
