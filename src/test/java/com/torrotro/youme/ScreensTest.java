/*
 * Checks the secondary screens: BuyActivity's list of the ring box, HelpActivity, AboutActivity
 * and ToneAdapter's row text. The helpers act on the box through RingbackManagerInterface:
 * emptyBox deletes every tone so a test starts from an empty box, and order buys one tone with
 * StandInServer.paid set only for that call. rowDialog clicks the list's first row and then an
 * item of the dialog that click opens.
 */
package com.torrotro.youme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.StandInServer;
import com.cmsc.cmmusic.common.data.ToneInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void emptyBox() {
		for (ToneInfo t : RingbackManagerInterface.getCrbtBox(null).getToneInfos()) {
			RingbackManagerInterface.deletePersonRing(null, t.getToneID(), r -> {
			});
		}
	}

	private static void order(String id) {
		StandInServer.paid = true;
		RingbackManagerInterface.buyRingbackByNet(null, id, false, r -> {
		});
		// Resetting paid right away keeps the rest of the test on the unpaid path.
		StandInServer.paid = false;
	}

	private static void rowDialog(ListView list, int item) {
		shadowOf(list).performItemClick(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void myRingsListsTheBoxAndItsRowDialogSetsDefaultRefreshesAndDeletes() throws Exception {
		emptyBox();
		order("63574000501");
		BuyActivity b = Robolectric.buildActivity(BuyActivity.class).setup().get();
		Host.await(() -> b.findViewById(R.id.ring_lin).getVisibility() == View.VISIBLE);
		ListView list = b.findViewById(R.id.list1);
		// Rows come from the activity's toneAdapter; the singer cell adds the chart name in
		// brackets, and the date cell shows a date one year ahead as yyyy-MM-dd.
		View row = b.toneAdapter.getView(0, null, list);
		assertEquals(1, list.getCount());
		assertEquals("唱你想听的歌", text(row, R.id.m_name));
		assertEquals("王献磊  [流行榜]", text(row, R.id.m_singer));
		Calendar year = Calendar.getInstance();
		year.add(Calendar.YEAR, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(year.getTime()), text(row, R.id.m_vdate));

		// Dialog item 0 sets the default ring; after a second order, item 2 refreshes the list to
		// two rows, and item 1 deletes the first row, leaving one.
		rowDialog(list, 0);
		Host.await(() -> alert().equals("默认铃音设置成功！"));
		order("63572800203");
		rowDialog(list, 2);
		Host.await(() -> list.getCount() == 2);
		rowDialog(list, 1);
		Host.await(() -> list.getCount() == 1);
		assertTrue(ShadowAlertDialog.getShownDialogs().stream().anyMatch(
				d -> d instanceof AlertDialog && "铃音已经成功删除！".equals(shadowOf((AlertDialog) d).getMessage())));
		// The remaining row is the tone ordered second.
		assertEquals("突然的告白", text(b.toneAdapter.getView(0, null, list), R.id.m_name));
		b.findViewById(R.id.return_btn).performClick();
		assertTrue(b.isFinishing());
	}

	@Test
	public void emptyBoxShowsNoRingPanelAndDeletingAToneNotInTheBoxSaysSo() throws Exception {
		emptyBox();
		BuyActivity b = Robolectric.buildActivity(BuyActivity.class).setup().get();
		Host.await(() -> b.findViewById(R.id.no_ring_lin).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, b.findViewById(R.id.ring_lin).getVisibility());
		// Deleting a tone that is not in the box answers with a not-found alert.
		b.delete_ring("63572800155");
		Host.await(() -> alert().equals("您操作的铃音不存在\n请选择其它铃音!"));
		b.onBackPressed();
		assertTrue(b.isFinishing());
	}

	@Test
	public void helpClosesByReturnBackOrMenu() {
		for (int way = 0; way < 3; way++) {
			HelpActivity h = Robolectric.buildActivity(HelpActivity.class).setup().get();
			// The help text is the first child of the second child of the return button's parent.
			ViewGroup scroll = (ViewGroup) ((ViewGroup) h.findViewById(R.id.return_btn).getParent()).getChildAt(1);
			assertEquals(h.getString(R.string.help_info), ((TextView) scroll.getChildAt(0)).getText().toString());
			assertFalse(h.isFinishing());
			if (way == 0) {
				h.findViewById(R.id.return_btn).performClick();
			} else if (way == 1) {
				h.onBackPressed();
			} else {
				// Way 2: onCreateOptionsMenu with a null menu finishes the screen.
				h.onCreateOptionsMenu(null);
			}
			assertTrue(h.isFinishing());
		}
	}

	@Test
	public void aboutShowsVersionNameAndReturnCloses() {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("版本号:1.0", ((TextView) a.findViewById(R.id.txt_ver_info)).getText().toString());
		a.findViewById(R.id.return_btn).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void toneRowDatesAndInfo() {
		// Each pair is an input date and the expected cell: eight digits become yyyy-MM-dd, a
		// ninth digit is dropped, a date that already has dashes gives an empty cell, four
		// characters pass through unchanged, and null gives an empty cell.
		String[][] cases = { { "20141231", "2014-12-31" }, { "201412319", "2014-12-31" }, { "2014-12-31", "" },
				{ "2014", "2014" }, { null, "" } };
		ToneInfo[] tones = new ToneInfo[cases.length];
		for (int i = 0; i < cases.length; i++) {
			// The fourth argument is "" for the first tone and null for the rest; either way the
			// singer cell is plain "s", with no bracketed suffix.
			tones[i] = new ToneInfo("1", "n", "s", i == 0 ? "" : null, cases[i][0]);
		}
		ToneAdapter adapter = new ToneAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(tones));
		for (int i = 0; i < cases.length; i++) {
			View row = adapter.getView(i, null, null);
			assertEquals(cases[i][1], text(row, R.id.m_vdate));
			assertEquals("s", text(row, R.id.m_singer));
		}
	}
}
