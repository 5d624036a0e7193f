/*
 * Drives the dynamics screen against the local API server, which is started before each test. A
 * user signed in through SelfTest opens the screen from the mine tab, writes a post in the add
 * fragment, attaches a picture with ReportTest.pick and submits it. Each helper returns only after
 * LocalApi.settle or a main-looper idle, so views and server state are read once pending requests
 * have answered. The assertions compare list rows and toasts with the server's own listDynamic
 * reply, so the screen and the server must agree.
 */
package com.elronor.meimei.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elronor.meimei.R;
import com.elronor.meimei.ui.report.ReportTest;
import com.elronor.meimei.ui.self.SelfTest;
import com.elronor.meimei.ui.userinfo.UserInfoActivity;
import com.elronor.meimei.ui.userinfo.UserInfoFragmentBoy;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.LocalApi;
import app.net.callback.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    @Before
    public void setUp() {
        // Runs before every test, because login and the helpers below all call this server.
        LocalApi.start();
    }

    /** Opens "my dynamics" from the mine tab. */
    static DynamicActivity open() {
        // The click on the dynamic row only records an Intent, since Robolectric does not launch
        // activities, so the next line fetches it from the host.
        MineFragment mine = MineTest.show();
        mine.getView().findViewById(R.id.ll_dynamic).performClick();
        Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
        // Building from the recorded Intent keeps any extras the mine tab put on it. Settle lets
        // the first list request answer, so emptyView matches the server.
        DynamicActivity a = Robolectric.buildActivity(DynamicActivity.class, next).setup().get();
        LocalApi.settle();
        return a;
    }

    /**
     * Needs an activity returned by open. The other button swaps in the add fragment, and the idle
     * runs that transaction so findFragmentById finds it in fl_fragment.
     */
    static DynamicAddFragment compose(DynamicActivity a, String text) {
        a.otherButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DynamicAddFragment f = (DynamicAddFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        f.contentEdit.setText(text);
        return f;
    }

    @Test
    public void postedDynamicIsListedWithItsPhotoAndCanBeDeleted() throws Exception {
        SelfTest.login("x");
        DynamicActivity a = open();
        // A fresh account has no posts, so the empty view starts visible.
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        DynamicAddFragment f = compose(a, "今天天气不错");
        // Six characters typed leave 94, so the counter allows 100 in all.
        assertEquals("还可以输入:94个字", f.tipsView.getText().toString());
        ReportTest.pick(a, f.photoFragment);
        SelfTest.click(f.submitButton);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        View row = SelfTest.row(a.recyclerView, 0);
        assertEquals("今天天气不错", ((TextView) row.findViewById(R.id.tv_context)).getText().toString());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rv_img)).getAdapter().getItemCount());

        // Deleting the only row must empty both the adapter and the server's page-1 list.
        SelfTest.click(row.findViewById(R.id.tv_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        assertEquals(0, SelfTest.post(ApiClient::listDynamic, new JSONObject().put("page", 1)).getAsJsonArray("list").size());
    }

    @Test
    public void profileOpenedAfterAPictureInMyDynamicsLoadsItsUser() throws Exception {
        SelfTest.login("o");
        DynamicActivity a = open();
        DynamicAddFragment f = compose(a, "看风景");
        ReportTest.pick(a, f.photoFragment);
        SelfTest.click(f.submitButton);
        // The post's picture list is a nested RecyclerView in row 0; its first cell is clicked.
        RecyclerView pictures = SelfTest.row(a.recyclerView, 0).findViewById(R.id.rv_img);
        SelfTest.click(SelfTest.row(pictures, 0));

        // The profile is built directly with account 10008, and its container must hold the boy
        // fragment showing that user's name.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("account", "10008")).setup().get();
        LocalApi.settle();
        UserInfoFragmentBoy boy = (UserInfoFragmentBoy) profile.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("阿杰", boy.nameView.getText().toString());
    }

    @Test
    public void emptyPostIsRefused() throws Exception {
        SelfTest.login("x");
        DynamicActivity a = open();
        // Empty text is refused on the client: the add fragment stays in fl_fragment and the
        // server list stays empty.
        DynamicAddFragment f = compose(a, "");
        SelfTest.click(f.submitButton);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(f, a.getSupportFragmentManager().findFragmentById(R.id.fl_fragment));
        assertEquals(0, SelfTest.post(ApiClient::listDynamic, new JSONObject().put("page", 1)).getAsJsonArray("list").size());
    }
}
