/*
 * Static helpers these tests share to reach and operate screens the way a user does. They seed and
 * log in a user, show a home-tab page, find a view by its text and tap it, and open a tool through
 * the tool editor. They also pass the slider check, lay out a list to get a row, and build a fixed
 * Hangzhou location. Most helpers end with idle, so work the app posted has run before the caller
 * asserts. tap sleeps on the wall clock before every click.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.velmenex.asproject.wutonglogics.R;
import com.velmenex.asproject.wutonglogics.autoview.testJsInterface;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.HomeNewFragment;
import com.velmenex.asproject.wutonglogics.businessandfunction.init.fragment.RecommendFragment;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;

import org.robolectric.Robolectric;

import java.util.Map;

import stubserver.LoginApi;
import stubserver.StubServer;

/** Finding and clicking what a screen shows, as a user does. */
public final class Screens {
    /**
     * Only static helpers; no instances.
     */
    private Screens() {
    }

    /** A logistics company user known to the server, logged in as the app keeps it. */
    static Map<String, Object> logIn(StubServer server, String phone) {
        // Seeds the server user with password pass123 and type 3, then makes it current directly,
        // without the login screen.
        Map<String, Object> row = LoginApi.addUser(server, phone, "pass123", 3);
        WtUser user = new WtUser();
        user.setUserId((Integer) row.get("id"));
        user.setUserName(phone);
        user.setUserType(3);
        WTUserManager.INSTANCE.setCurrentUser(user);
        return row;
    }

    /** The home tab's page of the given kind, its tab chosen so that it is shown. */
    static <T extends Fragment> T homePage(MainActivity activity, Class<T> type, int tab) {
        // The home fragment must already exist; the ViewPager is switched and idled so the chosen
        // page is added as a child fragment.
        HomeNewFragment home = (HomeNewFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeNewFragment).findFirst().orElse(null);
        assertNotNull(home);
        ((ViewPager) home.getView().findViewById(R.id.vp_home)).setCurrentItem(tab);
        idle();
        Fragment page = home.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
        // The page's class name is the failure message when no such page was added.
        assertNotNull(type.getSimpleName(), page);
        return type.cast(page);
    }

    /**
     * Depth-first search in child order: the first TextView whose trimmed text equals text wins.
     * If it has no click listener, its parent View is returned instead; null if nothing matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            // the click listener may sit on the text or on its parent
            return view.hasOnClickListeners() || !(view.getParent() instanceof View) ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        // The text doubles as the failure message when no view shows it.
        View v = find(root, text);
        assertNotNull(text, v);
        tap(v);
    }

    /** A click half a second after the last one (the app ignores double clicks, on the wall clock). */
    static void tap(View v) {
        try {
            // 510 ms, just past half a second, so consecutive taps are never taken as a double
            // click.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than tapping too early.
            throw new AssertionError(e);
        }
        v.performClick();
        idle();
    }

    public static void click(Activity activity, String text) {
        // Searches the activity's whole window, dialogs excluded.
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps a tool in the home page's tool editor (编辑), where every tool is listed; returns the editor. */
    public static Activity homeTool(MainActivity main, String name) {
        // The 编辑 button on the first home page starts ToolsEditActivity for a result, which is
        // built from that intent.
        click(homePage(main, RecommendFragment.class, 0).getView(), "编辑");
        Activity tools = Robolectric.buildActivity(ToolsEditActivity.class, shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
        // Looks in the user's own tools first, then in the rest; the first tool whose name matches
        // is tapped.
        for (int list : new int[]{R.id.rv_tools_edit_mine, R.id.rv_tools_edit_more}) {
            RecyclerView rv = tools.findViewById(list);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                if (name.contentEquals(((TextView) row(rv, i).findViewById(R.id.tv_tool_name)).getText())) {
                    tap(row(rv, i));
                    return tools;
                }
            }
        }
        // Neither list holds a tool of that name.
        throw new AssertionError("no tool " + name);
    }

    /** The screen a home-page tool opens for the logged-in user, reached from the main screen as a person does. */
    public static <T extends Activity> T homeTool(String name, Class<T> screen) {
        // Marks the app as started before the main screen is built.
        AppState.started();
        Activity tools = homeTool(Robolectric.buildActivity(MainActivity.class).setup().get(), name);
        Intent open = shadowOf(tools).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        while (shadowOf(tools).getNextStartedActivity() != null) ; // the tool editor itself, started before
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /** The screen the activity started last, checked to be of the given class. */
    static Intent started(Activity activity, Class<?> screen) {
        // Consumes the intent, so a second call looks at the next one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Passes the slider check the activity opened: AliActivity opens, its page reports a pass through its bridge, its result goes back. */
    public static void passSlider(Activity activity) {
        Intent open = started(activity, AliActivity.class);
        AliActivity ali = Robolectric.buildActivity(AliActivity.class, open).setup().get();
        WebView page = ali.findViewById(R.id.webview);
        ((testJsInterface) shadowOf(page).getJavascriptInterface("testInterface")).getAuthenticateData("{\"isPass\":true}");
        // A pass makes AliActivity finish with a result.
        org.junit.Assert.assertTrue(ali.isFinishing());
        // Hands AliActivity's result back to the caller under the original intent, so it reaches
        // the request that opened the slider.
        shadowOf(activity).receiveResult(open, shadowOf(ali).getResultCode(), shadowOf(ali).getResultIntent());
        idle();
    }

    /** The row view of a list at a position, the list laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // Width exactly 1080 pixels, height at most 1920; only rows inside the laid-out height get
        // view holders, so position must be among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A phone in Hangzhou (西湖区), as the location stand-in reports it. */
    static BDLocation inHangzhou() {
        // The same Hangzhou coordinates and address the other tests use.
        BDLocation here = new BDLocation();
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setAddr(new Address.Builder().country("中国").province("浙江省").city("杭州市").district("西湖区").build());
        return here;
    }

    static void idle() {
        // Runs every task queued on the main looper now, including tasks they queue in turn.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
