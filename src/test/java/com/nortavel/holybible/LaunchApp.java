package com.nortavel.holybible;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app in Robolectric from its launcher intent and prints what its screen shows:
 * mvn test -Dtest=LaunchApp. Not part of the test suite.
 */
public class LaunchApp extends AppTest {

    @Test
    public void startFromLauncher() throws Exception {
        final MainActivity activity = launch();
        waitFor(() -> ((ListView) activity.findViewById(R.id.books_list)).getChildCount() > 0);
        System.out.println("Started " + activity.getComponentName().flattenToShortString());
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
