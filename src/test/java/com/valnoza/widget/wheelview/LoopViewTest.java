package com.valnoza.widget.wheelview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wheel picker starts on its initial item, moves to a set item and tells its listener once per change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoopViewTest {

    @Test
    public void selectsAndReports() {
        LoopView wheel = new LoopView(RuntimeEnvironment.getApplication());
        final List<Integer> heard = new ArrayList<>();
        wheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                heard.add(index);
            }
        });
        wheel.setNotLoop();
        wheel.setInitPosition(2);
        wheel.setItems(Arrays.asList("09:00", "10:00", "11:00", "12:00"));
        assertEquals(2, wheel.getSelectedItem());

        wheel.setCurrentPosition(3);
        assertEquals(3, wheel.getSelectedItem());
        wheel.setCurrentPosition(3);
        assertEquals(Arrays.asList(3), heard);

        // new items keep the initial position while it fits, else the last item
        wheel.setItems(Arrays.asList("a", "b"));
        assertEquals(1, wheel.getSelectedItem());
    }
}
