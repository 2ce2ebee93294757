package com.valnoza.host;

import com.valnoza.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as Android does, under Robolectric, from its launcher to MainActivity, printing each activity
 * reached and saving its screen under target/screens/. Run it with:
 * {@code mvn -B test -Dtest=StartApp} (after build/prepare.sh).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() {
        new AppHost(new File("target/screens")).launchUntil(MainActivity.class, 30000);
    }
}
