/*
 * Opens the recharge-record screen from the mine tab, first for user 10002 and then for user
 * 10001. For user 10002 the test checks that both recharges are listed newest first and that the
 * empty view stays hidden. For user 10001 it checks that the empty view is shown and that the
 * adapter holds no rows.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void listsTheRechargesNewestFirstOrShowsTheEmptyState() throws Exception {
        LibConfig.setUserId("10002");
        final Activity records = AppHost.launch(AppHost.fromMineTab(R.id.tv_recharge_record));
        final RecyclerView list = records.findViewById(R.id.recyclerview);
        // Rows load asynchronously, so the test waits for both to be laid out.
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 2, 5000));
        String text = AppHost.visibleText(records);
        // Each record must appear as one block of lines in the visible text; the newer block must
        // be found, and the older one must come after it.
        int newer = text.indexOf("600能量\n支付宝支付\n￥6\n2018-06-08 09:30:00"),
                older = text.indexOf("3000能量+300元气\n微信支付\n￥30\n2018-05-20 21:05:00");
        assertTrue(text, newer >= 0 && older > newer);
        assertEquals(View.GONE, records.findViewById(R.id.ly_no_data).getVisibility());

        LibConfig.setUserId("10001");
        final Activity none = AppHost.launch(AppHost.fromMineTab(R.id.tv_recharge_record));
        // The empty view appears only once the (empty) reply has arrived, hence the wait.
        assertTrue(AppHost.runUntil(() -> none.findViewById(R.id.ly_no_data).getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
