/*
 * Robolectric tests of the other-apps list, the web screens with their JavaScript bridges, and the
 * invite screen with its share card. Pages are opened through page, which puts the URL under the
 * jump_url extra. Each bridge is fetched from the shadow WebView under the name android and called
 * directly, as page script would call it. Sharing to WeChat is tested only after installWeChat has
 * registered its package. The card picture is checked by decoding its QR code with ZXing and
 * comparing it against a link built from the invite code the API returns for the logged-in user.
 */
package com.rendavia.mgybsflz.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apistandin.MiscArea;
import apistandin.Store;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rendavia.mgybsflz.R;
import com.rendavia.mgybsflz.StandIn;
import com.rendavia.mgybsflz.activity.APPShareActivity;
import com.rendavia.mgybsflz.activity.ConfirmOrderActivity;
import com.rendavia.mgybsflz.activity.FindMoreActivity;
import com.rendavia.mgybsflz.activity.NewWebDisActivity;
import com.rendavia.mgybsflz.activity.PackageWebActivity;
import com.rendavia.mgybsflz.activity.WebDisActivity;
import com.rendavia.mgybsflz.javascript.BuyJavaScript;
import com.rendavia.mgybsflz.net.RetrofitClient;
import com.rendavia.mgybsflz.net.TokenStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Other apps, the web pages and their bridges, the share card and the invite screen. */
@RunWith(RobolectricTestRunner.class)
public class WebShareTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Every web screen tested here reads its URL from the jump_url extra.
     */
    private static Intent page(Class<?> screen, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("jump_url", url);
    }

    /**
     * Registers a package named com.tencent.mm with the shadow package manager, so the app finds
     * WeChat installed. The tests call this before clicking the WeChat cell.
     */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The text of the QR code in the picture. */
    private static String qrCode(Bitmap picture) throws Exception {
        // Copies the bitmap into an int array row by row, with the stride equal to the width, so a
        // 300 by 300 picture gives 90000 ints. HybridBinarizer then turns luminance into black and
        // white for the reader, whose decode throws if it finds no code.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private String inviteCode() throws Exception {
        // Calls the API synchronously through the app's own Retrofit client, so it must run after
        // loggedIn to return that user's code.
        return RetrofitClient.getAPIService().getAppShareCode().execute().body().getData().getInviteid();
    }

    @Test
    public void findMoreListsTheAppsAndOpensOnesLink() {
        FindMoreActivity more = Robolectric.buildActivity(FindMoreActivity.class).setup().get();
        RecyclerView rows = more.rvOtherApp;
        // The list fills from the server asynchronously, and this test expects exactly two apps.
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The RecyclerView has no parent to lay it out, so it is measured and laid out by hand;
        // without that, no rows are bound and findViewHolderForAdapterPosition finds nothing.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        assertEquals("英语单词卡", ((TextView) second.itemView.findViewById(R.id.item_find_more_title_tv)).getText().toString());
        StandIn.click(second.itemView);
        // Clicking a row is expected to open a market details link for that app's package, not a
        // screen of this app.
        Intent market = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.words"), market.getData());
    }

    @Test
    public void webPageLoadsItsUrlAndItsBridgeSharesTheInviteCard() throws Exception {
        Store.User user = standIn.loggedIn("13800000061", "secret1");
        String url = standIn.server.baseUrl() + "invite.html";
        WebDisActivity web = Robolectric.buildActivity(WebDisActivity.class, page(WebDisActivity.class, url)).setup().get();
        // WebDisActivity loads its URL with the login token appended as a token query parameter.
        assertEquals(url + "?token=" + TokenStore.getTokenStore().getToken(), shadowOf(web.webView).getLastLoadedUrl());
        // loaded: the loading window goes and the page's tooltip bar is closed
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
        assertFalse(web.loadingDialog.isShowing());
        assertEquals("javascript:tooltip_bar_close()", shadowOf(web.webView).getLastLoadedUrl());

        installWeChat();
        BuyJavaScript bridge = (BuyJavaScript) shadowOf(web.webView).getJavascriptInterface("android");
        bridge.goInvite(url);
        // The wait is on the QR code view inside the latest dialog's window, so it ends only once
        // the card with its code is showing.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.iv_user_qrcode) != null);
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        StandIn.click(card.getWindow().findViewById(R.id.layout_wechat));
        Intent sent = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // the card as it showed, QR code and all
        Bitmap snapshot = sent.getParcelableExtra("image");
        String link = "http://mobile.shareapp.example/invite?invite_code=" + inviteCode() + "&user_device=20";
        assertEquals(link, qrCode(snapshot));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isShowing());

        bridge.goInvite(url); // a second card encodes the link once too
        // Comparing against the first card keeps the wait from matching the dismissed one. The
        // second card must decode to exactly the same link, with the code and parameters appearing
        // only once.
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != card
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.iv_user_qrcode) != null);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.layout_wechat));
        assertEquals(link, qrCode(shadowOf(web).getNextStartedActivity().getParcelableExtra("image")));
    }

    @Test
    public void newWebPageLoadsItsUrlAndItsBridgeBuys() {
        standIn.loggedIn("13800000062", "secret1");
        String url = standIn.server.baseUrl() + "package.html";
        NewWebDisActivity web = Robolectric.buildActivity(NewWebDisActivity.class, page(NewWebDisActivity.class, url)).setup().get();
        // Unlike WebDisActivity, this screen loads the URL as given, without a token.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        NewWebDisActivity.PackageJavaScript bridge = (NewWebDisActivity.PackageJavaScript) shadowOf(web.webView).getJavascriptInterface("android");
        bridge.goBuy("201");
        // goBuy orders over the network before starting the confirm screen, so the test waits for
        // the start instead of reading it at once.
        StandIn.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // buySuccess runs as it would from the page's own thread. Its javascript call is posted to
        // the UI thread, so the last loaded URL changes only after StandIn.idle.
        StandIn.fromPage(bridge::buySuccess);
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        StandIn.idle();
        assertEquals("javascript:buySuccess()", shadowOf(web.webView).getLastLoadedUrl());

        // a link to another site opens in the browser, away from the bridge
        String foreign = "https://elsewhere.example/page";
        // Returning true means the WebView does not load the foreign URL itself. The screen
        // instead starts an activity whose data is that URL.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, foreign));
        assertEquals(foreign, shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void packagePageLoadsItsUrlBuysAndInvites() {
        standIn.loggedIn("13800000063", "secret1");
        String url = standIn.server.baseUrl() + "package.html";
        PackageWebActivity web = Robolectric.buildActivity(PackageWebActivity.class, page(PackageWebActivity.class, url)).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        ((PackageWebActivity.WebJavaScript) shadowOf(web.webView).getJavascriptInterface("android")).goBuy("201");
        StandIn.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // The invite icon is checked without a wait, because it starts APPShareActivity right
        // away.
        StandIn.click(web.ivToInvite);
        assertEquals(APPShareActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteShowsTheCodeAndTheInvitedUsersAndSharesIt() throws Exception {
        Store.User user = standIn.loggedIn("13800000064", "secret1");
        String code = inviteCode();
        // a friend registers with the code
        standIn.store().issueSmsCode("13900000064");
        RetrofitClient.getAPIService().postReg("13900000064", "secret2", standIn.store().smsCode("13900000064"),
                null, null, code, null, null, null, null, 20).execute();

        APPShareActivity invite = Robolectric.buildActivity(APPShareActivity.class).setup().get();
        // The code text is filled from the server, so the test waits until it equals the code the
        // API gave.
        StandIn.waitFor(() -> invite.tvCode.getText().toString().equals(code));
        assertEquals(1, invite.mlvUser.getAdapter().getCount());
        assertEquals("1人", invite.tvInviteNum.getText().toString());

        installWeChat();
        StandIn.click(invite.btnShare);
        StandIn.click(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.layout_wechat));
        Intent sent = shadowOf(invite).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("invite_code=" + code + "&user_device=20"));
        // The share is recorded after the intent starts, so the store is polled for an entry made
        // of the user's id, weixin and 1.
        StandIn.waitFor(() -> MiscArea.of(standIn.store()).shares.contains(user.id + ":weixin:1"));
    }

    @Test
    public void smsShareCarriesTheCode() throws Exception {
        standIn.loggedIn("13800000065", "secret1");
        APPShareActivity invite = Robolectric.buildActivity(APPShareActivity.class).setup().get();
        StandIn.waitFor(() -> invite.tvCode.getText().length() > 0);
        StandIn.click(invite.btnSms);
        Intent sms = shadowOf(invite).getNextStartedActivity();
        // smsto with no number leaves the recipient to the user, and the body opens with the
        // invite code in quotes.
        assertEquals(Uri.parse("smsto:"), sms.getData());
        assertTrue(sms.getStringExtra("sms_body").startsWith("使用邀请码“" + inviteCode() + "”"));
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aTabletGetsNoSmsShare() {
        standIn.loggedIn("13800000066", "secret1");
        APPShareActivity invite = Robolectric.buildActivity(APPShareActivity.class).setup().get();
        StandIn.click(invite.btnSms);
        assertEquals("检测到您的设备为平板设备，暂不支持短信分享，请使用其他类型分享", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(invite).getNextStartedActivity());
    }
}
