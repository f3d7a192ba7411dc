/*
 * Drives the login page against StubServer by typing into fields, clicking, and waiting on toasts,
 * page titles or the page finishing. Verification codes are read back from StubServer for the
 * number that asked, so code login, register, forgot-password, third-party binding and one-key SIM
 * login can each run through to a stored user. Awaits are used wherever the answer arrives after
 * the click. The logged-in user is held in BaseApp between steps, and a third-party binding is
 * remembered across fresh page starts.
 */
package com.belbevik.component_login;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevik.AppTest;
import com.belbevik.core.base.BaseApp;
import com.belbevik.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    private static final String PHONE = "13800000001";
    private final LoginRepository repository = LoginRepository.getInstance();
    private LoginAty aty;

    @Test
    public void repositoryCallsThePageDoesNotMakeGetTheServersAnswer() throws Exception {
        // The assertions show that call hands a callback to the repository and returns "ok"
        // followed by the server's message: the code-sent text for sendCodeNew and "success" for
        // the service time.
        assertEquals("ok 验证码已发送", call(cb -> repository.sendCodeNew(PHONE, "token", "key", cb)));
        assertEquals("ok success", call(repository::getServiceTime));
    }

    /**
     * Each call builds a new, resumed page in aty, so the helpers below always act on the latest
     * page.
     */
    private void start() {
        aty = Robolectric.buildActivity(LoginAty.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) aty.findViewById(id)).setText(text);
    }

    private void click(int id) {
        click(aty.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    /**
     * Asks the page to send a code, waits until StubServer has recorded one for PHONE, then types
     * that exact code.
     */
    private void getCodeAndType() throws InterruptedException {
        click(R.id.txt_get_code);
        await(() -> StubServer.codeSentTo(PHONE) != null);
        type(R.id.txt_code, StubServer.codeSentTo(PHONE));
    }

    /**
     * A successful login shows as three things together: the page finishing, the success toast,
     * and BaseApp holding a user with the expected phone.
     */
    private void assertLoggedIn(String phone) throws InterruptedException {
        await(aty::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(phone, BaseApp.getInstance().getUserEntity().getPhone());
    }

    @Test
    public void codeLoginStoresTheUserAndCloses() throws Exception {
        start();
        type(R.id.txt_username, PHONE);
        getCodeAndType();
        await(() -> "验证码已发送".equals(toast()));
        // After a send, the button turns into a disabled 60s countdown. Idling the main looper for
        // 60 seconds runs it out, and the label changes to the retry text.
        assertEquals("60s", text(R.id.txt_get_code));
        assertFalse(aty.findViewById(R.id.txt_get_code).isEnabled());
        shadowOf(aty.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(R.id.txt_get_code));
        // Login is blocked until the agreement box is ticked.
        click(R.id.check_agree);
        click(R.id.bt_login);
        assertLoggedIn(PHONE);
    }

    @Test
    public void mistakesGiveAMessageAndNoLogin() throws Exception {
        start();
        // The checks run in this order: empty phone, malformed phone, missing code. The code field
        // stays empty throughout, so the phone alone decides which message shows.
        String[][] cases = {{"", "请输入手机号"}, {"12345", "请输入正确的手机号"}, {PHONE, "请输入验证码"}};
        for (String[] c : cases) {
            type(R.id.txt_username, c[0]);
            click(R.id.bt_login);
            assertEquals(c[1], toast());
        }
        // With both fields filled, the unticked agreement is the next gate, and it blocks
        // third-party login too.
        type(R.id.txt_code, "000000");
        click(R.id.bt_login);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        click(R.id.img_wx);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        click(R.id.check_agree);
        click(R.id.bt_login);
        // Once the agreement is ticked, the wrong code reaches the server and is rejected there,
        // hence the await.
        await(() -> "验证码错误".equals(toast()));
        // In password mode the same button asks for a password first.
        click(R.id.bt_passwd_login);
        click(R.id.bt_login);
        assertEquals("请输入密码", toast());
        // None of the failures above finish the page or store a user.
        assertFalse(aty.isFinishing());
        assertNull(BaseApp.getInstance().getUserEntity());
    }

    @Test
    public void registerThenForgetThenPasswordLogin() throws Exception {
        start();
        // Register reuses the login page with a different title.
        click(R.id.bt_register);
        assertEquals("注册", text(R.id.txt_login_title));
        type(R.id.txt_username, PHONE);
        getCodeAndType();
        type(R.id.txt_passwd, "secret1");
        click(R.id.check_agree);
        click(R.id.bt_login);
        // A successful register switches the page to password login and makes the forgot-password
        // link visible.
        await(() -> "密码登录".equals(text(R.id.txt_login_title)));
        assertEquals("注册成功", toast());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.txt_forget_passwd).getVisibility());

        // Forgot-password also needs a fresh code plus the new password, then returns to password
        // login. The agreement is still ticked from earlier.
        click(R.id.txt_forget_passwd);
        assertEquals("找回密码", text(R.id.txt_login_title));
        getCodeAndType();
        type(R.id.txt_passwd, "secret2");
        click(R.id.bt_login);
        await(() -> "密码登录".equals(text(R.id.txt_login_title)));
        type(R.id.txt_passwd, "secret2");
        click(R.id.bt_login);
        assertLoggedIn(PHONE);
    }

    @Test
    public void thirdPartyAccountIsBoundOnceAndOneKeyLoginUsesTheSim() throws Exception {
        start();
        click(R.id.check_agree);
        // A Weibo account with no phone leads to a bind-phone form, and the number bound there is
        // the one that gets logged in.
        click(R.id.img_weibo);
        await(() -> "绑定手机号".equals(text(R.id.txt_login_title)));
        type(R.id.txt_username, PHONE);
        getCodeAndType();
        click(R.id.bt_login);
        assertLoggedIn(PHONE);

        // With the user cleared and a new page started, the same Weibo tap logs straight in, so
        // the binding persisted.
        BaseApp.getInstance().setUserEntity(null);
        start();
        click(R.id.check_agree);
        click(R.id.img_weibo);
        assertLoggedIn(PHONE);

        start();
        click(R.id.check_agree);
        click(R.id.img_onekey_login);
        // With no line number on the SIM, one-key login refuses. Once the TelephonyManager shadow
        // supplies a number, it logs in with that number.
        assertEquals("未检测到本机号码，请使用其他方式登录", toast());
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number("13900000002");
        click(R.id.img_onekey_login);
        assertLoggedIn("13900000002");
    }

    @Test
    public void clearButtonsFollowTheirFieldsAndThePasswordCanBeShown() {
        start();
        // Clear buttons stay hidden while their field is empty and appear once it has text.
        // Tapping one empties its field and hides the button again.
        assertEquals(View.GONE, aty.findViewById(R.id.img_username_clear).getVisibility());
        type(R.id.txt_username, "1");
        type(R.id.txt_code, "2");
        assertEquals(View.VISIBLE, aty.findViewById(R.id.img_username_clear).getVisibility());
        click(R.id.img_username_clear);
        click(R.id.img_code_clear);
        assertEquals("", text(R.id.txt_username) + text(R.id.txt_code));
        assertEquals(View.GONE, aty.findViewById(R.id.img_code_clear).getVisibility());

        EditText passwd = aty.findViewById(R.id.txt_passwd);
        // The show-password toggle removes the password transformation and then puts it back.
        click(R.id.chk_passwd_show);
        assertFalse(passwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.chk_passwd_show);
        assertTrue(passwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.img_back);
        assertTrue(aty.isFinishing());
    }
}
