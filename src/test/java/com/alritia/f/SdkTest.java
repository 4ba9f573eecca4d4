/*
 * Drives each SDK request and checks the Message it posts back to the handler it was given: its
 * what code and its payload. The next helper notes how many answers exist, starts a call, then
 * idles the main looper until one more has arrived, so each assertion reads the reply to its own
 * call. The handler copies every message, because a Message handed to handleMessage is recycled
 * once it returns. The test ends by waiting until no thread whose class is nested in SDK is still
 * alive.
 */
package com.alritia.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cmsc.cmmusic.common.data.CrbtPrelistenRsp;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.Result;
import com.torrotro.youme.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	private final List<Message> answers = new ArrayList<Message>();

	/**
	 * Index n is the count before the call, so an earlier reply is never returned twice.
	 */
	private Message next(Runnable call) throws Exception {
		int n = answers.size();
		call.run();
		Host.await(() -> answers.size() > n);
		return answers.get(n);
	}

	@Test
	public void everyCallAnswersOnTheCallersHandlerWithItsCode() throws Exception {
		Handler h = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message m) {
				answers.add(Message.obtain(m));
			}
		};
		SDK sdk = new SDK(Robolectric.buildActivity(Activity.class).setup().get(), h);
		// A second Init still answers 100.
		assertEquals(100, next(sdk::Init).what);
		assertEquals(100, next(sdk::Init).what);
		// The payload's toString holds the result code, the message and the id:name pairs of the
		// charts asked for.
		Message m = next(() -> sdk.Query_chart(2, 2, false));
		assertEquals(200, m.what);
		assertEquals("Result [resCode=000000, resMsg=] [003:原创榜, 004:流行榜]", m.obj.toString());
		m = next(() -> sdk.Query_chart_music("002", 2, 4, true));
		assertEquals(300, m.what);
		assertTrue(m.obj.toString().endsWith("[63572800117:夜比什么多长/陈宣霖, 63572800112:想要保护你/陈宣霖, "
				+ "63572800106:分手的理由/陈宣霖, 63572800040:爱的讯息/王兴波]"));
		m = next(() -> sdk.music_search("爱情", 1, 10, false));
		assertTrue(m.what == 300 && m.obj.toString().endsWith(
				"[63574000143:爱情已走了/柏小之, 63574000079:爱情证据/武小花, 63572800020:爱情真的存在么/肖梁梁]"));
		m = next(() -> sdk.music_singer("柏小之", 2, 4, false));
		assertTrue(m.what == 300 && m.obj.toString().endsWith(
				"[63574000142:不懂得珍惜/柏小之, 63574000141:不停的期盼/柏小之, 63574000140:朝朝暮暮的爱/柏小之]"));
		m = next(() -> sdk.Get_Vvbring_listenurl("63572800098"));
		assertEquals(401, m.what);
		assertEquals("http://localhost:8080/ring/63572800098.mp3", ((DownloadResult) m.obj).getDownUrl());
		m = next(() -> sdk.Get_backring_listenurl("123"));
		assertEquals(400, m.what);
		assertEquals("999002", ((CrbtPrelistenRsp) m.obj).getResCode());
		assertEquals(430, next(sdk::query_my_ring).what);
		m = next(() -> sdk.set_default_ring("123"));
		assertEquals(440, m.what);
		assertEquals("999002", ((Result) m.obj).getResCode());
		// A null keyword makes music_search answer -1 instead of 300.
		assertEquals(-1, next(() -> sdk.music_search(null, 1, 10, false)).what);
		// Each request's thread ends once it has answered.
		Host.await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith(SDK.class.getName() + "$")));
	}
}
