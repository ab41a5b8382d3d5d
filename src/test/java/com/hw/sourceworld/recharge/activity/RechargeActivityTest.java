/*
 * Tests the recharge screen reached from the mine tab. It loads four items for each payment
 * channel, and clicking an item starts the pay web view with the channel and item in the URL.
 * Opening that page leaves user 10001's userinfo, and so the balance, unchanged.
 */
package com.hw.sourceworld.recharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private static String text(View item, int id) {
        TextView view = item.findViewById(id);
        // Returns null for a field that is not visible, so an item without a gift line reads as
        // null.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void showsTheItemsPerChannelAndAnItemOpensTheUnpaidPayPage() throws Exception {
        String before = AppHost.api("client_v1/userinfo", "10001");
        Intent intent = AppHost.fromMineTab(R.id.tv_recharge_energy);
        assertEquals("android.intent.action.sourceworld_recharge_energy", intent.getAction());
        final Activity recharge = AppHost.launch(intent);
        final ViewGroup items = recharge.findViewById(R.id.ly_recharge_money);
        // Items arrive from the backend, so the test waits for all four.
        assertTrue(AppHost.runUntil(() -> items.getChildCount() == 4, 5000));
        // The first channel is selected when the screen opens.
        assertTrue(recharge.findViewById(R.id.selector_wechat).isSelected());
        assertEquals("6元", text(items.getChildAt(0), R.id.tv_recharge_money));
        assertEquals("600能量", text(items.getChildAt(0), R.id.tv_recharge_coin));
        assertEquals(null, text(items.getChildAt(0), R.id.tv_give));
        assertEquals("3000能量+300元气", text(items.getChildAt(1), R.id.tv_recharge_coin));
        assertEquals("送3元", text(items.getChildAt(1), R.id.tv_give));

        items.getChildAt(1).findViewById(R.id.ly_item_recharge).performClick();
        // The URL numbers items from 1, so the second item of the first channel is item=2.
        assertTrue(AppHost.nextStartedActivity(1000).getStringExtra("linkurl").contains("channel=1&item=2"));

        recharge.findViewById(R.id.selector_alipay).performClick();
        assertTrue(recharge.findViewById(R.id.selector_alipay).isSelected());
        assertEquals(4, items.getChildCount());
        // The fourth item of the second channel gives channel=2&item=4.
        items.getChildAt(3).findViewById(R.id.ly_item_recharge).performClick();
        Intent pay = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sourceworld_recharge_rechargewebview", pay.getAction());
        String payUrl = pay.getStringExtra("linkurl");
        assertTrue(payUrl, payUrl.contains("channel=2&item=4"));

        Activity web = AppHost.launch(pay);
        assertEquals("支付", ((TextView) web.findViewById(R.id.tv_booktitle)).getText().toString());
        // The shadow WebView records the last URL it was asked to load, which must be the URL from
        // the intent.
        assertEquals(payUrl, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // what the web view is shown there: the billing stand-in answers unpaid and no balance changes
        try (Scanner page = new Scanner(new URL(payUrl).openStream(), "UTF-8")) {
            // The \A delimiter reads the whole response as a single token.
            assertTrue(page.useDelimiter("\\A").next().contains("未支付"));
        }
        // The full userinfo reply is compared before and after, so any change in balance fails the
        // test.
        assertEquals(before, AppHost.api("client_v1/userinfo", "10001"));
    }
}
