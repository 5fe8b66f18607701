package com.torlera.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.CommonAppConfig;
import com.torlera.im.ImTestBase;
import com.torlera.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The main screen after login: its four pages (home hot list, recommend list, conversations, Mine).
 */
public class MainPagesTest extends ImTestBase {

    /** Taps the tab and lets the page load (the home list starts with a delayed auto-refresh). */
    private static void tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The home page's hot list, once loaded (on its refresh view's auto-refresh, which runs on the looper's clock). */
    private static RecyclerView hotList(MainActivity main) {
        RecyclerView hot = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(0)).findViewById(R.id.recyclerView);
        settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(300);
        return hot;
    }

    @Test
    public void theMainScreenShowsItsPagesAfterLogin() {
        appUser("13900000041");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup pages = main.findViewById(R.id.viewPager);
        RecyclerView hot = hotList(main);
        assertNotNull(row(hot, "小雨"));
        assertNotNull(row(hot, "阿杰"));

        tab(main, 1);
        waitFor(() -> contains(pages, "直播中") ? true : null);
        tab(main, 2);
        waitFor(() -> contains(pages, "暂无消息") ? true : null);
        tab(main, 3);
        waitFor(() -> contains(pages, CommonAppConfig.getInstance().getUserBean().getUserNiceName()) ? true : null);
        assertEquals(3, ((com.torlera.common.custom.MyViewPager) pages).getCurrentItem());
    }

    @Test
    public void theHomeVoiceRowShowsTheVoiceRoomsOnly() {
        appUser("13900000042");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView voice = hotList(main).findViewById(R.id.recyclerView_voice);
        assertNotNull(row(voice, "阿杰"));
        assertFalse(contains(voice, "小雨"));
    }
}
