package com.miravex.wallet;

import com.miravex.server.WalletServer;
import com.miravex.wallet.base.util.PreferenceKit;
import com.miravex.wallet.bean.User;
import com.miravex.wallet.net.resp.PwdLoginResponse;
import com.miravex.wallet.net.rx.ServiceExec;
import com.miravex.wallet.user.UserCenter;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import io.realm.Realm;
import rx.functions.Action1;

/** Shared by the tests: a fresh wallet server and app state per test, waiting, logging in. */
public final class TestEnv {

    private TestEnv() {
    }

    /** Starts a new server stand-in (ServiceExec follows it) and clears the state kept in statics. */
    public static WalletServer start() throws Exception {
        Field files = Realm.class.getDeclaredField("FILES");
        files.setAccessible(true);
        ((Map<?, ?>) files.get(null)).clear();
        Constructor<UserCenter> uc = UserCenter.class.getDeclaredConstructor();
        uc.setAccessible(true);
        setStatic(UserCenter.class, "singleton", uc.newInstance());
        setStatic(HceApplicationController.class, "cpApplicationController", null);
        WalletServer server = new WalletServer();
        server.start();
        return server;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** A customer with a password, logged in as PwdLoginActivity logs one in. */
    public static User login(WalletServer server, String mobile, String pwd) throws Exception {
        server.addUser(mobile, pwd);
        final PwdLoginResponse[] reply = new PwdLoginResponse[1];
        ServiceExec.getInstance().pwdLogin(mobile, pwd).subscribe(new Action1<PwdLoginResponse>() {
            @Override
            public void call(PwdLoginResponse response) {
                reply[0] = response;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        PreferenceKit.putString(MyApplication.getInstance(), "token", reply[0].getToken());
        User user = new User();
        user.setMobile(mobile);
        user.setCustomerId(reply[0].getCustomerId());
        UserCenter.getInstance().login(user);
        return user;
    }
}
