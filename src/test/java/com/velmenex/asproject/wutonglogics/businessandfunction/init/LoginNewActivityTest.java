/*
 * Drives the login screen end to end against a local stub server, through the activity's view
 * binding, the way a user fills and taps the form. Every test starts from a reset app state, a
 * freshly started server and a login activity whose agreement box setUp has already ticked. Users
 * are seeded with LoginApi, and the login button is clicked. Waiting.until then holds the test
 * until a visible outcome appears: the activity finishing, a toast text, or rows in the server's
 * store. SMS-code logins pass the slider page through Screens.passSlider, and results are read
 * back from WTUserManager.INSTANCE and from the server's tables.
 */
package com.velmenex.asproject.wutonglogics.businessandfunction.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velmenex.asproject.wutonglogics.businessandfunction.AgentWebActivity;
import com.velmenex.asproject.wutonglogics.config.WTUserManager;
import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.LoginApi;
import stubserver.StubServer;

/** Log in by password, by SMS code (a new phone registers), from a saved account. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {
    /**
     * Started anew for each test and stopped in tearDown; tests read its store to see what the app
     * sent.
     */
    private StubServer server;
    private LoginNewActivity activity;

    @Before
    public void setUp() {
        // App state is reset before the server starts and the activity is built, so no user or
        // setting leaks in from an earlier test.
        AppState.fresh();
        AppState.started();
        server = StubServer.start();
        activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // Runs the work the activity posted while starting, so the views are settled before the
        // agreement box is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Every login attempt below needs the consent ticked; agreementTitleOpensTheAgreement
        // relies on it being true already.
        activity.binding.llImgAgree.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next setUp starts its own.
        server.stop();
    }

    @Test
    public void passwordLoginOpensMain() {
        // The returned server row is kept because its id must come back as the push registration's
        // cust_id; 3 is the user type that newPhoneRegistersOnTheWay also expects for a registered
        // user.
        Map<String, Object> me = LoginApi.addUser(server, "13800000003", "secret1", 3);
        // Checked, the second field takes a password; the SMS tests leave it unchecked and type
        // the code into the same field.
        activity.binding.rbLoginUsername.setChecked(true);
        activity.binding.etLoginUsername.setText("13800000003");
        activity.binding.etLoginPassword.setText("secret1");
        activity.binding.btnLogin.performClick();

        // Finishing is the sign of success; the intent it started is then checked to be
        // MainActivity.
        Waiting.until("login", () -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000003", WTUserManager.INSTANCE.getCurrentUser().getUserName());
        // the phone is registered for push to the company that logged in
        Waiting.until("push registered", () -> !server.store.table("pushDevices").isEmpty());
        // The push table stores the customer id as text, so the numeric id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(me.get("id")), server.store.table("pushDevices").get(0).get("cust_id"));
    }

    /** A tap on an agreement's title opens that agreement and leaves the consent as it was. */
    @Test
    public void agreementTitleOpensTheAgreement() {
        // The agreement line is a Spannable whose titles carry ClickableSpans.
        Spannable text = (Spannable) activity.binding.tvAgree.getText();
        // One character past the title's start, so the zero-width query finds the span covering
        // the title rather than one that merely ends where it begins. If the title starts at index
        // 10, at is 11, inside its span.
        int at = text.toString().indexOf("《网站服务协议》") + 1;
        // a tap there fires the first clickable span found at that place, as LinkMovementMethod does
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(activity.binding.tvAgree);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Screens.started(activity, AgentWebActivity.class);
        // Still true because setUp ticked it and opening the agreement must not clear it.
        assertTrue(activity.mViewModel.getCheckAgree().getValue());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginApi.addUser(server, "13800000004", "secret1", 3);
        activity.binding.rbLoginUsername.setChecked(true);
        activity.binding.etLoginUsername.setText("13800000004");
        activity.binding.etLoginPassword.setText("wrong");
        activity.binding.btnLogin.performClick();

        // The toast must carry the server's message word for word, and the screen stays open.
        Waiting.until("message", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void smsCodeLoginPassesTheSliderCheck() {
        LoginApi.addUser(server, "13800000005", "secret1", 3);
        // The username radio button is left unchecked, so the form is in SMS-code mode.
        activity.binding.etLoginUsername.setText("13800000005");
        // With a phone known to the server, this opens the slider page for a result instead of
        // sending a code at once.
        activity.binding.tvVerificationCode.performClick();

        // the identity matches: the slider check page opens, and passing it sends the code
        Waiting.until("slider page", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Screens.passSlider(activity);
        Waiting.until("code sent", () -> LoginApi.lastCode(server, "13800000005") != null);
        // The button's text turns into a count-down with a seconds suffix once the code has been
        // sent.
        Waiting.until("count-down", () -> activity.binding.tvVerificationCode.getText().toString().contains("s"));

        // Picks a code sure to differ from the one sent: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        activity.binding.etLoginPassword.setText("000000".equals(LoginApi.lastCode(server, "13800000005")) ? "111111" : "000000");
        activity.binding.btnLogin.performClick();
        Waiting.until("wrong code message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        activity.binding.etLoginPassword.setText(LoginApi.lastCode(server, "13800000005"));
        activity.binding.btnLogin.performClick();
        Waiting.until("login", () -> activity.isFinishing());
        assertEquals("13800000005", WTUserManager.INSTANCE.getCurrentUser().getUserName());
    }

    @Test
    public void newPhoneRegistersOnTheWay() {
        // Set before the code is requested so the registration form can fill its area field from
        // it.
        com.velmenex.asproject.wutonglogics.config.MyApplication.getInstance().setBdLocation(Screens.inHangzhou()); // where the phone is
        activity.binding.etLoginUsername.setText("13900000006");
        activity.binding.tvVerificationCode.performClick();
        Waiting.until("slider page", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // A phone the server doesn't know switches the view model into registering before the
        // slider opens.
        assertTrue(activity.mViewModel.getNewUserRegister().getValue());
        Screens.passSlider(activity);
        Waiting.until("code sent", () -> LoginApi.lastCode(server, "13900000006") != null);
        // Only a registering user is offered the invitation-code field.
        assertEquals(View.VISIBLE, activity.binding.tvInputInvitationCode.getVisibility());

        // The area field is filled asynchronously from the Hangzhou location set above.
        Waiting.until("the phone's area", () -> activity.binding.etUserLocation.getText().toString().startsWith("浙江省 杭州市"));
        activity.binding.etLoginPassword.setText(LoginApi.lastCode(server, "13900000006"));
        activity.binding.btnLogin.performClick();

        Waiting.until("login", () -> activity.isFinishing());
        // The login created a server user whose city comes from the location and whose type is 3.
        Map<String, Object> row = server.store.first("users", u -> "13900000006".equals(u.get("phone")));
        assertNotNull(row);
        assertEquals(3, row.get("userType"));
        assertEquals("杭州市", row.get("city"));
        assertEquals("13900000006", WTUserManager.INSTANCE.getCurrentUser().getUserName());
    }

    @Test
    public void savedAccountLogsIn() {
        LoginApi.addUser(server, "13800000007", "secret7", 3);
        WtUser saved = new WtUser();
        saved.setUserName("13800000007");
        saved.setPassword("secret7");
        // Stores the account where the history popup reads it, so the popup's first row is this
        // account.
        new WtUserImpl(RuntimeEnvironment.getApplication()).writeToShare(saved);

        activity.binding.rbLoginUsername.setChecked(true);
        activity.binding.imgHistory.performClick();
        // Tapping the history icon shows this popup, whose content is the account list.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) popup.getContentView();
        // The popup isn't laid out by itself, and a RecyclerView has no view holders before
        // layout, so findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Tapping the saved account logs in with its stored password, without typing anything.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.velmenex.asproject.wutonglogics.R.id.tv_account).performClick();

        Waiting.until("login", () -> activity.isFinishing());
        assertEquals("13800000007", WTUserManager.INSTANCE.getCurrentUser().getUserName());
    }

    @Test
    public void forgotPasswordOpensItsPage() {
        activity.binding.rbLoginUsername.setChecked(true);
        activity.binding.tvForgetPwd.performClick();
        assertEquals(ForgetPassWordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneKeyLoginIsNotAvailableSoTheFormStays() {
        activity.binding.ivOneKeyLogin.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the sign-in service answers "not available": its progress goes away, nobody is logged in
        // and the phone/code form is still there to use
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // No one was logged in, so the current user is still the null user.
        assertTrue(WTUserManager.INSTANCE.getCurrentUser().isNullUser());
        assertTrue(!activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The phone and code form stays on screen for a normal login.
        assertEquals(View.VISIBLE, activity.binding.etLoginUsername.getVisibility());
    }
}
