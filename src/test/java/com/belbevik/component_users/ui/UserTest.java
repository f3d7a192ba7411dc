/*
 * Covers the user pages: the write-off record list with paging, a recent-or-all filter and an
 * error view; the profile editor, which saves fields and the avatar; logout; and account
 * cancellation, which needs a confirm and a code. StubServer supplies the data: write-offs are
 * added per phone with an epoch-second time, and codes are read back per phone. The dialog helpers
 * always act on the latest dialog Robolectric recorded, so each step must open its dialog first.
 */
package com.belbevik.component_users.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.AppTest;
import com.belbevik.component_login.LoginAty;
import com.belbevik.component_users.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserTest extends AppTest {
    private static final String PHONE = "13600000001";

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the first EditText found in the latest dialog and presses the positive button, so that
     * dialog must be an AlertDialog.
     */
    private static void typeInDialog(String text) {
        find(dialog().getWindow().getDecorView(), EditText.class).setText(text);
        click(((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void writeOffRecordsPageFilterAndShowTheirStates() throws Exception {
        logIn(PHONE);
        WriteOffRecordAty aty = Robolectric.buildActivity(WriteOffRecordAty.class).setup().get();
        RecyclerView list = aty.findViewById(R.id.recyclerView);
        await(() -> aty.findViewById(com.belbevik.core.R.id.txt_empty) != null);
        // With no records, the list layout is hidden behind the empty view.
        assertEquals(View.GONE, aty.refreshLayout.getVisibility());

        long now = System.currentTimeMillis() / 1000;
        // Adds twelve records one second apart and one about 400 days old. Tapping the empty view
        // then reloads the list.
        for (int i = 0; i < 12; i++) {
            StubServer.writeOff(PHONE, "订单" + i, now - i);
        }
        StubServer.writeOff(PHONE, "去年的订单", now - 400L * 24 * 3600);
        click(aty.findViewById(com.belbevik.core.R.id.txt_empty));
        await(() -> rows(list) == 10);
        // The count reads 12, not 13, so the default view leaves out the old record. Pages hold
        // 10, so one load-more adds 2, and the next one shows the no-more footer.
        assertEquals("12", text(aty.getWindow().getDecorView(), R.id.txt_record_num));
        aty.onLoadMore(aty.refreshLayout);
        await(() -> rows(list) == 12);
        aty.onLoadMore(aty.refreshLayout);
        await(() -> "没有更多数据了".equals(find(aty.refreshLayout.getRefreshFooter().getView(), TextView.class).getText().toString()));

        // Picking all from the filter dialog shows loading, then counts all 13, starts again at a
        // first page of 10 and switches the hint to the cumulative label.
        click(aty.findViewById(R.id.txt_month_record_hint));
        dialog().findViewById(R.id.txt_all).performClick();
        assertEquals(View.VISIBLE, aty.findViewById(com.belbevik.core.R.id.progress_loading).getVisibility());
        await(() -> "13".equals(text(aty.getWindow().getDecorView(), R.id.txt_record_num)));
        assertEquals(10, rows(list));
        assertEquals("累计核销", text(aty.getWindow().getDecorView(), R.id.txt_month_record_hint));
        // autoLoadMore goes through the refresh layout instead of calling onLoadMore and fetches
        // the thirteenth record.
        aty.refreshLayout.autoLoadMore();
        await(() -> rows(list) == 13);
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewWhoseTapReloads() throws Exception {
        // Started before any login, the first page fails and shows the error view. After logIn,
        // tapping that view reloads the list and reaches the empty view.
        WriteOffRecordAty aty = Robolectric.buildActivity(WriteOffRecordAty.class).setup().get();
        await(() -> aty.findViewById(com.belbevik.core.R.id.txt_error) != null);
        logIn(PHONE);
        click(aty.findViewById(com.belbevik.core.R.id.txt_error));
        await(() -> aty.findViewById(com.belbevik.core.R.id.txt_empty) != null);
    }

    @Test
    public void editsAreSavedOnTheServerAndLogoutClearsTheUser() throws Exception {
        logIn(PHONE);
        UserInfoAty aty = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        // The nickname is shown after a label and a full-width space. Here the default nickname
        // ends in the phone's last four digits.
        assertEquals("昵称　　用户0001", aty.txtNickname.getText().toString());
        click(aty.txtNickname);
        typeInDialog("小明");
        click(aty.txtSign);
        typeInDialog("你好");
        click(aty.txtSex);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        click(aty.txtBirthday);
        ((DatePickerDialog) dialog()).updateDate(1990, 4, 6);
        click(((DatePickerDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
        click(aty.findViewById(R.id.layout_header));
        // The avatar tap starts ACTION_PICK. receiveResult feeds answers back as if the picker had
        // returned them.
        Intent pick = shadowOf(aty).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/1");
        // These three bytes are uploaded, and later the same bytes are read back from the avatar
        // URL.
        shadowOf(aty.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        await(() -> "头像已上传".equals(toast()));
        // An image that can't be read, or one the server refuses, leaves the uploaded avatar as it is.
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///missing.png")));
        assertEquals("图片读取失败", toast());
        // An empty stream is treated as no image chosen rather than as a read failure.
        Uri empty = Uri.parse("content://media/external/images/media/2");
        shadowOf(aty.getContentResolver()).registerInputStream(empty, new ByteArrayInputStream(new byte[0]));
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(empty));
        await(() -> "请选择图片".equals(toast()));
        // Saving sends all the edited fields, and the stored user must hold every one of them at
        // once.
        click(aty.findViewById(R.id.txt_right));
        await(() -> "保存成功".equals(toast()));
        UserEntity user = BaseApp.getInstance().getUserEntity();
        assertEquals("小明 女 1990-05-06 你好", user.getNickname() + " " + user.getSex() + " " + user.getBirthday() + " " + user.getSign());
        // Logging in again reloads the user from the server. A matching avatar URL therefore shows
        // the avatar was saved there, and its bytes are fetched from the api.core host.
        logIn(PHONE);
        String avatar = BaseApp.getInstance().getUserEntity().getAvatar();
        assertEquals(user.getAvatar(), avatar);
        assertTrue(avatar.startsWith(System.getProperty("api.core")));
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(avatar).openStream().readAllBytes());
        click(aty.findViewById(R.id.bt_logout));
        await(aty::isFinishing);
        assertEquals("已退出登录", toast());
        assertNull(BaseApp.getInstance().getUserEntity());
    }

    @Test
    public void cancellingTheAccountNeedsTheConfirmAndTheCode() throws Exception {
        logIn(PHONE);
        UserInfoAty aty = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        click(aty.findViewById(R.id.txt_forever_logout));
        // Negative cancels. Only positive sends a code and then opens an input dialog, which the
        // await waits for.
        dialog().findViewById(com.belbevik.core.R.id.txt_negative).performClick();
        click(aty.findViewById(R.id.txt_forever_logout));
        dialog().findViewById(com.belbevik.core.R.id.txt_positive).performClick();
        await(() -> StubServer.codeSentTo(PHONE) != null && dialog() instanceof AlertDialog);
        // A wrong code keeps the page open, and the flow restarts from the confirm before the
        // right code is typed.
        typeInDialog("x");
        await(() -> "验证码错误".equals(toast()));
        assertFalse(aty.isFinishing());
        click(aty.findViewById(R.id.txt_forever_logout));
        dialog().findViewById(com.belbevik.core.R.id.txt_positive).performClick();
        await(() -> dialog() instanceof AlertDialog);
        typeInDialog(StubServer.codeSentTo(PHONE));
        await(aty::isFinishing);
        assertEquals("账号已注销", toast());
        assertNull(BaseApp.getInstance().getUserEntity());

        // A new user page opened with no user finishes at once and starts the login page.
        aty = Robolectric.buildActivity(UserInfoAty.class).setup().get();
        assertTrue(aty.isFinishing());
        assertEquals(LoginAty.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
