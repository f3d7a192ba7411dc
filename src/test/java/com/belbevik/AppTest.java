/*
 * A base class for Robolectric tests against the stub server. The server starts once when the
 * class loads. Before each test the click guards, the lost-route list and the stub server are
 * reset; after each test ARouter is torn down. Helpers drive the main looper: idle runs what is
 * queued, click and await build on it, and call turns a request into a string result. logIn chains
 * sendCode and login and stores the user in BaseApp.
 */
package com.belbevik;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.stub.StubServer;

import com.google.gson.JsonObject;
import com.belbevik.component_login.LoginRepository;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.core.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** The app starts as the system starts it, against the stub server; static state is reset between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        try {
            StubServer.start();
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so the IOException is
            // wrapped.
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetClicks() {
        // Forces ButterKnife's debounce flag back on, so a click left over from the previous test
        // cannot swallow this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // -1000 matches the initial value, so the first isDoubleClick in a test returns false for
        // any elapsed time of 0 or more.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", -1000L);
        LostRoutes.lost.clear();
        StubServer.reset();
    }

    @After
    public void resetRouter() throws Exception {
        // openDebug comes before destroy and the debuggable flag is set back to false afterwards,
        // so the next test starts with ARouter out of debug mode.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "debuggable", false);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife takes the next click once the main thread has run. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 20 ms, about 20 seconds. Each idle runs main-thread work that
        // network threads posted.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // A last idle delivers any result posted during the final sleep before the closing check.
        idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    public static Object answer;

    /** One request's answer: "ok msg" or "fail msg"; its data in answer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String call(Consumer<BaseCallBack> request) throws InterruptedException {
        // An array lets the anonymous callback write the result; it stays null until a callback
        // runs, which await polls for.
        String[] result = new String[1];
        request.accept(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer = data;
                // data may be an ApiResponse or a raw JsonObject, and msg is read from either; a
                // JsonObject without "msg" would throw here.
                result[0] = "ok " + (data instanceof ApiResponse ? ((ApiResponse<?>) data).getMsg() : ((JsonObject) data).get("msg").getAsString());
            }

            @Override
            public void onFail(String msg) {
                result[0] = "fail " + msg;
            }
        });
        await(() -> result[0] != null);
        return result[0];
    }

    @SuppressWarnings("unchecked")
    public static void logIn(String phone) throws InterruptedException {
        LoginRepository repository = LoginRepository.getInstance();
        call(cb -> repository.sendCode(phone, cb));
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        // The stub server hands back the code it sent to this phone; the sendCode call above has
        // already finished, because call waits for its result.
        body.put("code", StubServer.codeSentTo(phone));
        call(cb -> repository.login(body, cb));
        // answer holds login's data; storing the user makes AppUtils.isNotLogin return false.
        BaseApp.getInstance().setUserEntity(((ApiResponse<UserEntity>) answer).getData());
    }

    public static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no text of its own, so the text comes from the first
        // TextView in its view.
        return text != null ? text : find(toast.getView(), TextView.class).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View view, Class<V> type) {
        // Searches depth first, tests the root before its children, and returns null when no view
        // matches.
        if (type.isInstance(view)) {
            return (V) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
