/*
 * Robolectric test that inflates every layout resource, found by reflection over the R.layout
 * fields, into a throwaway FrameLayout under the app theme.
 */
package com.pelmevex.app111891;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates under the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
            } catch (Exception | Error e) {
                Throwable cause = e;
                // Walks to the innermost cause, since inflation failures wrap the underlying one.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        // Comparing with an empty list makes one failure message show every failing layout name
        // with its cause.
        assertEquals(new ArrayList<String>(), failed);
    }
}
