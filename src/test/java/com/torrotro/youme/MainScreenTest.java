/*
 * Exercises MainActivity under Robolectric: Host.main builds it with every track 125 s long,
 * Host.page and Host.pick call the WebView's DoInterFace_CALL bridge with an operation code, and
 * assertions read labels, the loaded URL, toasts, dialogs, started activities and the player. The
 * codes used are 10000 to pick a song, 10001 to order, 10002 to gift, 10003 to download, 10004 for
 * my rings and 10005 to switch lists. StandInServer.paid picks the paid or unpaid answer and
 * cmmusic.server the download base; unpaid() resets both after each test.
 */
package com.torrotro.youme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alritia.f.SDK;
import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.StandInServer;
import com.music.Player;
import com.tools.f.Cdialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@After
	public void unpaid() {
		StandInServer.paid = false;
		System.clearProperty("cmmusic.server");
	}

	private static String label(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Resource id the play button's drawable was built from, which tells the play icon from the
	 * pause icon.
	 */
	private static int icon(MainActivity a) {
		return shadowOf(((ImageButton) a.findViewById(R.id.bf_play_btn)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Reaches the MediaPlayer inside MainActivity's private mp field through Host.field.
	 */
	private static MediaPlayer player(MainActivity a) {
		return ((Player) Host.field(a, "mp")).mediaPlayer;
	}

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Each call consumes one started intent from a's queue.
	 */
	private static String started(MainActivity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void mainScreenLoadsFirstListUnderLoadingDialogAndHintsOnce() throws Exception {
		MainActivity a = Host.main();
		// List 0 loads as asset youme.youme0, and the loading dialog stays up until
		// onPageFinished.
		assertEquals("file:///android_asset/youme.youme0", Host.url(a));
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof Cdialog && loading.isShowing());
		WebView wv = a.findViewById(R.id.wv);
		shadowOf(wv).getWebViewClient().onPageFinished(wv, Host.url(a));
		assertFalse(loading.isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("切换榜单"));
		ShadowToast.reset();
		// A second main screen shows no hint toast, so the hint appears once.
		Host.main();
		assertEquals(0, ShadowToast.shownToastCount());
		SysApplication.getInstance().exit();
		assertTrue(a.isFinishing());
	}

	@Test
	public void pickedSongIsPreviewedWithLabelsCoverAndProgress() throws Exception {
		MainActivity a = Host.main();
		// Row 2 of list 0 plays its ring, selects row 2 in the page and shows the cover from
		// assets.
		Host.pick(a, 0, 2);
		Host.await(() -> label(a, R.id.song_name).equals("没说过再见"));
		assertEquals("张敏", label(a, R.id.singer_name));
		assertEquals("javascript:select_songid(2);", Host.url(a));
		assertTrue(((ImageView) a.findViewById(R.id.song_pic)).getDrawable() instanceof BitmapDrawable);
		assertEquals(R.drawable.bf_pause, icon(a));
		assertTrue(player(a).isPlaying());
		assertEquals(DataSource.toDataSource("http://localhost:8080/ring/63572800134.mp3"),
				shadowOf(player(a)).getDataSource());
		// Advancing the clock 65 s puts playback past one minute of the 125 s track, so the label
		// reads 01:xx/02:05 and the bar is at least 52, that is 65/125 of 100.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		Host.await(() -> label(a, R.id.lenmsg).matches("01:\\d\\d/02:05"));
		assertTrue(((SeekBar) a.findViewById(R.id.skbProgress)).getProgress() >= 52);
	}

	@Test
	public void ringbackPreviewPlaysThroughGoPlay2() throws Exception {
		MainActivity a = Host.main();
		((SDK) Host.field(a, "sdk")).Get_backring_listenurl("63572800203");
		Host.await(() -> player(a).isPlaying());
		assertEquals(DataSource.toDataSource("http://localhost:8080/ring/63572800203.mp3"),
				shadowOf(player(a)).getDataSource());
	}

	@Test
	public void playButtonPausesResumesOrHints() throws Exception {
		MainActivity a = Host.main();
		// With nothing picked, the play button only shows a hint toast.
		a.findViewById(R.id.bf_play_btn).performClick();
		assertEquals("请在列表中单需要播放的音乐", ShadowToast.getTextOfLatestToast());
		Host.pick(a, 0, 0);
		Host.await(() -> player(a).isPlaying());
		// After a pick the button toggles between pause with the bf_play icon and resume with the
		// bf_pause icon.
		a.findViewById(R.id.bf_play_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(player(a).isPlaying());
		assertEquals(R.drawable.bf_play, icon(a));
		a.findViewById(R.id.bf_play_btn).performClick();
		assertTrue(player(a).isPlaying());
		assertEquals(R.drawable.bf_pause, icon(a));
	}

	@Test
	public void nextButtonHintsThenWrapsThroughTheList() throws Exception {
		MainActivity a = Host.main();
		a.findViewById(R.id.bf_next_btn).performClick();
		assertEquals(a.getString(R.string.buyinfo1), ShadowToast.getTextOfLatestToast());
		// List 1 has 10 rows, so next from row 9 wraps to row 0 and then goes on to row 1.
		Host.page(a, 10005, "", 1);
		Host.pick(a, 1, 9);
		Host.await(() -> label(a, R.id.song_name).equals("不能平静"));
		a.findViewById(R.id.bf_next_btn).performClick();
		Host.await(() -> label(a, R.id.song_name).equals("突然的告白"));
		assertEquals("javascript:select_songid(0);", Host.url(a));
		a.findViewById(R.id.bf_next_btn).performClick();
		Host.await(() -> label(a, R.id.song_name).equals("爱的魔力"));
		assertEquals("javascript:select_songid(1);", Host.url(a));
	}

	@Test
	public void listsSwitchFromPageAndMenu() throws Exception {
		MainActivity a = Host.main();
		// Code 10005 loads list 3; menu items mlist2 and mlist5 load lists 1 and 4.
		Host.page(a, 10005, "", 3);
		assertEquals("file:///android_asset/youme.youme3", Host.url(a));
		shadowOf(a).clickMenuItem(R.id.mlist2);
		assertEquals("file:///android_asset/youme.youme1", Host.url(a));
		shadowOf(a).clickMenuItem(R.id.mlist5);
		assertEquals("file:///android_asset/youme.youme4", Host.url(a));
	}

	@Test
	public void orderShowsUnpaidAnswerOrAddsToneToBoxWhenPaid() throws Exception {
		MainActivity a = Host.main();
		// The id and song name travel joined by a comma in musicid; unpaid, the alert starts with
		// the id and a CRLF.
		Host.page(a, 10001, "63572800190,永远不分离", 4);
		assertTrue(alert().startsWith("musicid:63572800190\r\n") && alert().contains("未支付"));
		// Once paid, the order succeeds and the tone shows up in the ring box.
		StandInServer.paid = true;
		Host.page(a, 10001, "63572800190,永远不分离", 4);
		assertEquals("彩铃订购成功！", alert());
		assertTrue(RingbackManagerInterface.getCrbtBox(a).getToneInfos().stream()
				.anyMatch(t -> t.getToneID().equals("63572800190")));
	}

	@Test
	public void giftShowsUnpaidResultOrSuccessToast() throws Exception {
		MainActivity a = Host.main();
		Host.page(a, 10002, "63574000358,短暂的时光", 2);
		assertTrue(alert().contains("未支付"));
		StandInServer.paid = true;
		Host.page(a, 10002, "63574000358,短暂的时光", 2);
		assertEquals("彩铃赠送成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidDownloadWritesRingFileUnderProgressDialogThenToasts() throws Exception {
		// A card with free space, a 3200-byte body served over loopback, and the server property
		// pointing at its /ring/ path.
		Host.card();
		byte[] ring = "ring".repeat(800).getBytes();
		System.setProperty("cmmusic.server", Host.serve(Map.of("/ring/63572800185.mp3", ring)) + "/ring/");
		StandInServer.paid = true;
		MainActivity a = Host.main();
		Host.page(a, 10003, "63572800185,某个眼神", 4);
		// The progress dialog is captured before the download ends so it can be checked closed
		// afterwards.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		Host.await(() -> ShadowToast.getTextOfLatestToast().contains("歌曲下载完成"));
		// The file is saved as ring/<song name>.mp3 on external storage, byte for byte the served
		// body.
		assertArrayEquals(ring, Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), "ring/某个眼神.mp3").toPath()));
		assertFalse(progress.isShowing());
	}

	@Test
	public void downloadNeedsCardThenPayment() throws Exception {
		MainActivity a = Host.main();
		// Without a mounted card the download stops at a card toast; with a card but unpaid, the
		// toast names the song in brackets.
		Host.page(a, 10003, "63572800185,某个眼神", 4);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("下载振铃需要存储卡"));
		Host.card();
		Host.page(a, 10003, "63572800185,某个眼神", 4);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("[某个眼神]暂时不能下载"));
	}

	@Test
	public void myRingsOpensFromPageMenuRingButtonAndBuyButtonFor32CharacterId() throws Exception {
		MainActivity a = Host.main();
		// Code 10004, the myringlist menu item and the myring button each start BuyActivity.
		Host.page(a, 10004, "", 0);
		assertEquals(BuyActivity.class.getName(), started(a));
		shadowOf(a).clickMenuItem(R.id.myringlist);
		assertEquals(BuyActivity.class.getName(), started(a));
		a.findViewById(R.id.myring_btn).performClick();
		assertEquals(BuyActivity.class.getName(), started(a));
		Host.pick(a, 0, 0);
		Host.await(() -> label(a, R.id.song_name).length() > 0);
		// For a normal pick the buy button toasts buyinfo1; after a pick whose id is 32 characters
		// long it starts BuyActivity.
		a.findViewById(R.id.bf_buy_btn).performClick();
		assertEquals(a.getString(R.string.buyinfo1), ShadowToast.getTextOfLatestToast());
		Host.call(a, 10000, "0123456789abcdef0123456789abcdef", "x", "y", "d01", 13, 0, 0);
		a.findViewById(R.id.bf_buy_btn).performClick();
		assertEquals(BuyActivity.class.getName(), started(a));
	}

	@Test
	public void menuOpensHelpAboutAndUpdateCheck() throws Exception {
		MainActivity a = Host.main();
		shadowOf(a).clickMenuItem(R.id.menu_chkupdate);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("已经是最新版本"));
		shadowOf(a).clickMenuItem(R.id.menu_help);
		assertEquals(HelpActivity.class.getName(), started(a));
		shadowOf(a).clickMenuItem(R.id.menu_about);
		assertEquals(AboutActivity.class.getName(), started(a));
	}

	@Test
	public void exitFromMenuOrSecondBackWithinASecondFinishesEveryScreen() throws Exception {
		MainActivity a = Host.main();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// menu_exit finishes every screen, here a and a separately built HelpActivity.
		shadowOf(a).clickMenuItem(R.id.menu_exit);
		assertTrue(a.isFinishing() && help.isFinishing());

		MainActivity b = Host.main();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back shows a hint; after 1.1 s the one-second window has lapsed, so the next
		// back shows the hint again, and only a back within that second finishes b.
		b.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键退出程序！", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		ShadowToast.reset();
		b.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(b.isFinishing());
		b.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(b.isFinishing());
	}

	@Test
	public void leavingPostsOngoingNotificationThatResumeCancels() throws Exception {
		// Built by hand instead of through Host.main so the controller can drive pause, resume and
		// destroy.
		Host.media(125000);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = c.get();
		Host.pick(a, 3, 0);
		Host.await(() -> label(a, R.id.singer_name).equals("王献磊"));
		// On pause, notification 0 is ongoing, shows the singer as its text and the app name as
		// its title, and opens MainActivity.
		c.pause();
		NotificationManager nm = a.getSystemService(NotificationManager.class);
		Notification n = shadowOf(nm).getNotification(0);
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("王献磊", shadowOf(n).getContentText().toString());
		assertEquals(a.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Resume cancels it; after a second pause, stop and destroy, no notification 0 remains.
		c.resume();
		assertNull(shadowOf(nm).getNotification(0));
		c.pause();
		c.stop().destroy();
		assertNull(shadowOf(nm).getNotification(0));
	}
}
