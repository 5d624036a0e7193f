/*
 * Robolectric tests of the share centre: invite counts, reward and invitee lists, cash-out, link
 * copying, sharing and saving the QR image. setUp logs in an inviter, keeps its phone number, then
 * logs in an invitee who posts the invite code "S" plus the inviter's account id. The invitee then
 * pays order 4, and the inviter's token is restored, so every screen runs as the inviter with one
 * paid invitee. The figure 29.80 in the asserts is a tenth of that 298 top-up. Clicks and logins
 * reuse WalletTest's helpers, and list rows use SelfTest.row.
 */
package com.elronor.meimei.ui.share;

import static com.elronor.meimei.ui.wallet.WalletTest.click;
import static com.elronor.meimei.ui.wallet.WalletTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;
import com.elronor.meimei.ui.self.SelfTest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import apiserver.ApiServer;
import apiserver.LocalApi;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The inviter's phone; it gives the inviter's account id and the cash-out SMS code.
     */
    private String phone;

    /** A fresh user who invited another one; the invitee's 298 yuan top-up earns the inviter 29.80. */
    @Before
    public void setUp() throws Exception {
        LocalApi.start();
        // both fragments are process-wide singletons: forget the previous test's
        GetMoneyFragment.instance = null;
        AwardFragment.instance = null;
        phone = login();
        // The second login replaces NimApplication.appToken, so the inviter's token is saved here
        // and restored at the end of setUp.
        String token = NimApplication.appToken;
        login();
        // The code's format, "S" plus the account id, is also the suffix the share URL is expected
        // to end with.
        LocalApi.call(ApiClient::shareCodePost, new JSONObject().put("code", "S" + ApiServer.accidOfMobile(phone)));
        JSONObject order = new JSONObject(LocalApi.call(ApiClient::createAidouOrder, new JSONObject().put("aid", "4").put("payMethod", "alipay")));
        // Marking the order paid on the server is what makes the top-up earn the inviter's reward.
        ApiServer.markPaid(order.getInt("orderid"));
        NimApplication.appToken = token;
    }

    /**
     * Looks up the latest dialog on every call, so after a click opens a new dialog, the next call
     * targets the new one.
     */
    private static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void shareCentreShowsStatsAndRewards() {
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        LocalApi.settle();
        assertEquals("1", a.peopleNumText.getText().toString());
        // 298 × 0.1 = 29.80 yuan from the single paid invitee.
        assertEquals("29.80元", a.incomeText.getText().toString());
        click(a.awardDetailButton);
        // The award button puts AwardFragment into fl_fragment; one paid invite gives one reward
        // row.
        AwardFragment f = (AwardFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        assertEquals("奖励明细", a.titleText.getText().toString());
        assertEquals(1, f.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void invitedMenAreListedPaidOrNot() throws Exception {
        // Saves the inviter's token, then logs in a third user and takes its account id; this user
        // never pays.
        String token = NimApplication.appToken, unpaid = ApiServer.accidOfMobile(login());
        LocalApi.call(ApiClient::shareCodePost, new JSONObject().put("code", "S" + ApiServer.accidOfMobile(phone)));
        NimApplication.appToken = token;
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        LocalApi.settle();
        click(a.inviteBoyButton);
        AwardFragment f = (AwardFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        // Two rows: the paid invitee from setUp and the unpaid one added here.
        assertEquals(2, f.recyclerView.getAdapter().getItemCount());
        View row = SelfTest.row(f.recyclerView, 1);
        // Row 1 is the unpaid invitee; its name field shows the account id, and its time field
        // starts with a yyyy-MM-dd date.
        assertEquals(unpaid, ((TextView) row.findViewById(R.id.id_nameTv)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.time_moneyTv)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .*"));
    }

    @Test
    public void cashOutNeedsTheCodeAndStaysWithinIncome() throws Exception {
        LocalApi.call(ApiClient::setWithdrawalAccount, new JSONObject().put("type", "alipay").put("account", "me@example.com").put("name", "张三"));
        ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
        click(a.findViewById(R.id.btn_cashing_prize));
        GetMoneyFragment f = (GetMoneyFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_money);
        // The cash-out screen starts with the full 29.80 available and hides the withdrawal list
        // while it has no entries.
        assertEquals("可提现金额：29.80 元", f.incomeText.getText().toString());
        assertEquals(View.GONE, f.recyclerView.getVisibility());
        click(f.codeButton);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        f.codeInput.setText(ApiServer.smsCode(phone));

        // 50 is more than the 29.80 available, so the first round adds nothing; 20 succeeds. Each
        // round picks the payment method in the dialog, then confirms.
        for (String amount : new String[]{"50", "20"}) {
            f.withdrawInput.setText(amount);
            click(f.cashButton);
            clickInDialog(R.id.ll_zhifubbao_);
            clickInDialog(R.id.btn_top_up);
        }
        assertEquals("申请提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, f.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, f.recyclerView.getVisibility());
        JSONObject log = new JSONObject(LocalApi.call((b, c) -> ApiClient.shareAction(b, "share_income_withdraw", c), new JSONObject()));
        // 29.80 - 20.00 = 9.80 left, with the 20.00 withdrawal first in the log.
        assertEquals("9.80", log.getString("income"));
        assertEquals("20.00", log.getJSONArray("list").getJSONObject(0).getString("amount"));
    }

    @Test
    public void shareResultAndCopiedLinkReachTheScreen() {
        // Registers the target app's package as installed, so the share is attempted and not
        // refused up front.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = SHARE_MEDIA.WEIXIN.getAppPackage();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        StartShareActivity a = Robolectric.buildActivity(StartShareActivity.class).setup().get();
        LocalApi.settle();
        click(a.findViewById(R.id.img_share));
        clickInDialog(R.id.tv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action puts the share URL on the clipboard exactly as shareContent holds it.
        assertEquals(a.shareContent.getUrl(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(a.shareContent.getUrl().endsWith("/share/S" + ApiServer.accidOfMobile(phone)));

        clickInDialog(R.id.tv_share);
        clickInDialog(R.id.btn_share_weixin);
        // Idling runs the share's posted result; the share reports failure, the toast shows, and
        // the activity finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void qrImageIsSaved() throws Exception {
        MyQRCodeActivity a = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        LocalApi.settle();
        // qrCodeContent is expected to name a .png image.
        assertTrue(a.qrCodeContent.endsWith(".png"));
        click(a.findViewById(R.id.tv_save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File dir = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The file is written after the toast, so this polls up to 500 × 10 ms; dir.list() is null
        // while the directory does not exist.
        for (int i = 0; i < 500 && (dir.list() == null || dir.list().length == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, dir.list().length);
        assertTrue(new File(dir, dir.list()[0]).length() > 0);
    }
}
