package com.valnoza.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.event.other.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Events posted by the app reach subscribers found through a subscriber index. The screen below
 * takes the types that the app's screens take (FlagHolder for a log-out, CodeNameHolder for a
 * payment), listed the way org.greenrobot.index.SubscriberIndex lists them, while the posters post
 * LoginQuitEvent and PaySuccessEvent, which join those types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventIndexTest {

    public static class Screen {
        FlagHolder loginQuit;
        CodeNameHolder paid;
        AddWishEvent wished;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void LoginQuitResult(FlagHolder event) {
            loginQuit = event;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void PaySuccessEventResult(CodeNameHolder event) {
            paid = event;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void AddWisResult(AddWishEvent event) {
            wished = event;
        }
    }

    private static final SubscriberInfoIndex INDEX = new SubscriberInfoIndex() {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            if (subscriberClass != Screen.class) {
                return null;
            }
            return new SimpleSubscriberInfo(Screen.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("LoginQuitResult", FlagHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("PaySuccessEventResult", CodeNameHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("AddWisResult", AddWishEvent.class, ThreadMode.MAIN),
            });
        }
    };

    @Test
    public void postedEventsReachIndexedSubscriber() {
        EventBus bus = EventBus.builder().addIndex(INDEX).build();
        Screen screen = new Screen();
        bus.register(screen);

        bus.post(new LoginQuitEvent(false));
        bus.post(new PaySuccessEvent(2, "suitcase"));
        bus.post(new AddWishEvent(true, "ok", "1024", screen.toString()));

        assertFalse(screen.loginQuit.getFlag());
        assertEquals("suitcase", screen.paid.getName());
        assertTrue(screen.wished.isSuccess());
        assertEquals("1024", screen.wished.getProductId());
        assertEquals(screen.toString(), screen.wished.getTag());

        bus.unregister(screen);
        bus.post(new LoginQuitEvent(true));
        assertFalse(screen.loginQuit.getFlag());
    }
}
