/*
 * Robolectric tests of restoring a user after a restart, against a fresh stub server.
 * loggedInBeforeThenRestart writes an account through WtUserImpl, gives WTUserManager a new
 * WtUserImpl over the same context and clears the current user. restore installs a listener and
 * sets the latest stored user as current; the tests expect this to trigger a login whose outcome
 * reaches the listener. tearDown resets the listener and the current user because
 * WTUserManager.INSTANCE outlives each test.
 */
package com.velmenex.asproject.wutonglogics.config;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.velmenex.asproject.wutonglogics.entity.bean.WtUser;
import com.velmenex.asproject.wutonglogics.entity.biz.impl.WtUserImpl;
import com.velmenex.asproject.wutonglogics.frameandutils.utils.PermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.LoginApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user kept across a restart: the local account list (WtUserImpl) keeps the last login's name
 * and password; after a restart WTUserManager logs that account in again and restores the user.
 */
@RunWith(RobolectricTestRunner.class)
public class WTUserManagerTest {

    private StubServer server;
    private Context context;
    private String result;

    @Before
    public void setUp() {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        WTUserManager.INSTANCE.setInitUserInfoListener(null);
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
        server.stop();
    }

    /** An earlier login stored this account locally; then the app restarts with no current user. */
    private void loggedInBeforeThenRestart(int id, String name, String password) {
        WtUser user = new WtUser();
        user.setUserId(id);
        user.userName = name;
        user.setPassword(password);
        new WtUserImpl(context).writeToShare(user);
        // The manager's store is replaced with a fresh WtUserImpl over the same context, so
        // getLatestUser reads the account written just above.
        WTUserManager.wtUserBiz = new WtUserImpl(context);
        WTUserManager.INSTANCE.setCurrentUser(new WtUser());
    }

    private void restore() throws InterruptedException {
        result = null;
        WTUserManager.INSTANCE.setInitUserInfoListener(new WTUserManager.InitUserInfoListener() {
            @Override
            public void onSuccess() {
                result = "ok";
            }

            @Override
            public void onFailed(String errorMsg) {
                result = "failed";
            }
        });
        WTUserManager.INSTANCE.setCurrentUser(WTUserManager.INSTANCE.getLatestUser());
        // Up to 300 passes of 20 ms, about 6 s, each running pending main-thread work in which a
        // callback may fire; result stays null if neither callback comes.
        for (int i = 0; i < 300 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void lastAccountIsLoggedInAgainAfterRestart() throws Exception {
        Map<String, Object> row = LoginApi.addUser(server, "13800000001", "pass1234", 3);
        int id = ((Number) row.get("id")).intValue();
        loggedInBeforeThenRestart(id, "13800000001", "pass1234");

        assertEquals("13800000001", WTUserManager.INSTANCE.getLatestUser().getUserName());
        restore();

        assertEquals("ok", result);
        WtUser current = WTUserManager.INSTANCE.getCurrentUser();
        assertEquals(id, current.getUserId());
        // Type 3 is the one LoginApi.addUser gave the server row; the password must survive from
        // the stored account.
        assertEquals(3, current.getUserType());
        assertEquals("pass1234", current.getPassword());
        assertFalse(PermissionUtils.getToken().isEmpty());
    }

    @Test
    public void rejectedAccountLeavesNoUser() throws Exception {
        LoginApi.addUser(server, "13800000002", "newpass1", 3);
        // Both the stored password and the id differ from the server's row, so the login is
        // refused, the listener reports failure and the current user is left empty.
        loggedInBeforeThenRestart(77, "13800000002", "oldpass1");

        restore();

        assertEquals("failed", result);
        assertTrue(WTUserManager.INSTANCE.getCurrentUser().isNullUser());
    }

    @Test
    public void refreshedUserKeepsThePassword() {
        WtUser user = new WtUser();
        user.setUserId(5);
        user.setPassword("pass1234");
        WTUserManager.INSTANCE.setCurrentUser(user);

        WtUser fromServer = new WtUser();
        fromServer.setUserId(5);
        // The server copy carries no password, and updateCurrentUser is expected to keep the one
        // the local user held.
        WTUserManager.INSTANCE.updateCurrentUser(fromServer);

        assertEquals("pass1234", WTUserManager.INSTANCE.getCurrentUser().getPassword());
    }
}
