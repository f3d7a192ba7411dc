/*
 * Tests the cash-out flow of the red-packet balance: amount entry and limits in CashExchangeAty,
 * the paged cash-out record list, and binding, changing or deleting the payout account. Tests that
 * reach the server log in first. bindAccount sets up a payout account through BaseRepository
 * directly rather than through the UI. Money amounts in intent extras, results and the cached MMKV
 * rule are whole cents, while the screen shows yuan with two decimals.
 */
package com.belbevik.component_users.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.AppTest;
import com.belbevik.component_users.ApiUsers;
import com.belbevik.component_users.R;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.net.ApiConstance;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedPacketTest extends AppTest {
    private static final String PHONE = "13700000001";
    private final BaseRepository repository = new BaseRepository();
    private Activity aty;

    /**
     * Stores the page in aty so text() and the findViewById calls act on it, and returns it typed
     * for callers that need the concrete class.
     */
    private <T extends Activity> T start(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        aty = activity;
        return activity;
    }

    private String text(int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    private void bindAccount() throws InterruptedException {
        // Used only as setup: call waits for the server's answer, and the text it returns is not
        // checked here.
        call(cb -> repository.requestData(ApiUsers.getInstance().bindAccount("pay@example.org", "张三"), cb));
    }

    @Test
    public void cashExchangeChecksTheAmountAndCashesOut() throws Exception {
        logIn(PHONE);
        bindAccount();
        // The money extra is in cents: 1234 appears as 12.34 yuan in the hint.
        start(CashExchangeAty.class, new Intent().putExtra("money", 1234f));
        EditText money = aty.findViewById(R.id.txt_total_money);
        assertEquals("当前余额：12.34元", money.getHint().toString());
        // Each row lists what is typed, the text kept and the tip shown. A leading dot ends as
        // "0.", a leading zero is dropped, decimals are cut to two, and 20 passes the 10.00
        // minimum but exceeds the 12.34 balance. The button stays disabled in every row.
        String[][] typed = {{".5", "0.", "单次最低提现10.00元"}, {"05", "5", "单次最低提现10.00元"},
                {"3.456", "3.45", "单次最低提现10.00元"}, {"20", "20", "输入金额超过可用余额"}};
        for (String[] t : typed) {
            money.setText(t[0]);
            assertEquals(t[1], money.getText().toString());
            assertEquals(t[2], text(R.id.txt_min_cash_tip));
            assertFalse(aty.findViewById(R.id.bt_transfer_out).isEnabled());
        }
        // Tapping the total fills in the whole balance.
        click(aty.findViewById(R.id.txt_total));
        assertEquals("12.34", money.getText().toString());
        money.setText("");
        assertFalse(aty.findViewById(R.id.bt_transfer_out).isEnabled());
        // "12." counts as 12 yuan, which is within the minimum and the balance, so the tip hides.
        // The result sent back is 1200, again in cents.
        money.setText("12.");
        assertEquals(View.GONE, aty.findViewById(R.id.txt_min_cash_tip).getVisibility());
        click(aty.findViewById(R.id.bt_transfer_out));
        await(aty::isFinishing);
        assertEquals("提现申请已提交，请等待审核", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        assertEquals(1200f, shadowOf(aty).getResultIntent().getFloatExtra("money", 0), 0);

        // The rules button opens a page whose param is the rules URL on API_CORE.
        click(aty.findViewById(R.id.img_right));
        assertEquals(ApiConstance.API_CORE + "v1/app/about/rules?_orgid_=1", shadowOf(aty).getNextStartedActivity().getStringExtra("param"));
    }

    @Test
    public void cachedRuleSetsTheLimitsAndTheTimeWindow() {
        long now = System.currentTimeMillis() / 1000;
        // The rule's amounts are cents, so 500 is a 5.00 minimum and 1000 a 10.00 maximum. Times
        // are epoch seconds, and a window from 0 to one minute ahead contains now.
        MMKV.defaultMMKV().encode("rule", "{\"least\":500,\"max\":1000,\"start_time\":0,\"end_time\":" + (now + 60) + "}");
        start(CashExchangeAty.class, new Intent().putExtra("money", 5000f));
        EditText money = aty.findViewById(R.id.txt_total_money);
        assertEquals("单次最低提现5.00元", text(R.id.txt_min_cash_tip));
        money.setText("11");
        assertEquals("输入金额超过单次最高提现金额", text(R.id.txt_min_cash_tip));
        money.setText("6");
        assertTrue(aty.findViewById(R.id.bt_transfer_out).isEnabled());
        // A window that starts one minute from now excludes now, so even a valid amount is refused
        // with the time message.
        MMKV.defaultMMKV().encode("rule", "{\"least\":500,\"max\":1000,\"start_time\":" + (now + 60) + ",\"end_time\":" + (now + 120) + "}");
        start(CashExchangeAty.class, new Intent().putExtra("money", 5000f));
        ((EditText) aty.findViewById(R.id.txt_total_money)).setText("6");
        assertEquals("当前时间段不能提现", text(R.id.txt_min_cash_tip));
        assertFalse(aty.findViewById(R.id.bt_transfer_out).isEnabled());
    }

    @Test
    public void cashOutRecordsPageRefreshAndShowEmpty() throws Exception {
        logIn(PHONE);
        // A plain activity hosts the fragment, and commitNow attaches it at once so its views
        // exist for the lookups below.
        AppCompatActivity host = start(AppCompatActivity.class, null);
        CashOutRecordFragment fragment = new CashOutRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = aty.findViewById(R.id.recyclerView);
        // With no records, the adapter reports one item while the empty view shows.
        await(() -> list.getAdapter().getItemCount() == 1 && aty.findViewById(R.id.txt_empty) != null);

        bindAccount();
        // Twelve cash-outs of 100 make two pages of at most 10. Refresh shows 10, load-more adds
        // the last 2, and a second refresh goes back to the first 10.
        for (int i = 0; i < 12; i++) {
            call(cb -> repository.requestData(ApiUsers.getInstance().cashOut(100), cb));
        }
        fragment.onRefresh(fragment.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 10);
        fragment.onLoadMore(fragment.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 12);
        fragment.onRefresh(fragment.refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void inputAccountChecksBothFieldsThenBindsTheAccount() throws Exception {
        logIn(PHONE);
        start(InputAccountAty.class, null);
        // The name is checked before the account, and neither failure closes the page.
        click(aty.findViewById(R.id.bt_finish));
        assertEquals("请输入姓名", toast());
        ((EditText) aty.findViewById(R.id.txt_name)).setText("张三");
        click(aty.findViewById(R.id.bt_finish));
        assertEquals("请输入账号", toast());
        assertFalse(aty.isFinishing());
        ((EditText) aty.findViewById(R.id.txt_zfb_account)).setText("pay@example.org");
        click(aty.findViewById(R.id.bt_finish));
        await(aty::isFinishing);
        assertEquals("提现账号已绑定", toast());
        // Unbinding afterwards confirms that the account reached the server.
        assertEquals("ok 提现账号已删除", call(cb -> repository.requestData(ApiUsers.getInstance().unbindAccount(), cb)));
    }

    @Test
    public void myAccountChangesOrDeletesTheAccountAfterAsking() throws Exception {
        logIn(PHONE);
        bindAccount();
        start(MyAccountAty.class, new Intent().putExtra("account", "pay@example.org"));
        assertEquals("pay@example.org", text(R.id.txt_account));
        click(aty.findViewById(R.id.bt_del_account));
        // Negative closes the confirm dialog without deleting. Positive closes it and sends the
        // delete, which the toast confirms.
        ShadowDialog.getLatestDialog().findViewById(com.belbevik.core.R.id.txt_negative).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(aty.findViewById(R.id.bt_del_account));
        ShadowDialog.getLatestDialog().findViewById(com.belbevik.core.R.id.txt_positive).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        await(() -> "提现账号已删除".equals(toast()));
        // Change account opens the account input page and finishes this one.
        click(aty.findViewById(R.id.bt_change_account));
        assertEquals(InputAccountAty.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(aty.isFinishing());
    }
}
