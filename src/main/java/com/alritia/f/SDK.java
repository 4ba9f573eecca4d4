/*
 * Runs requests against the cmmusic service on a new short-lived worker thread per call and
 * delivers each outcome to the Handler given to the constructor as a Message whose what code names
 * the request: 100 for init, 200 for charts, 300 for any song list, 400 and 401 for ringback and
 * vibrate-ring previews, 430 for the ringback box, 440 for setting the default ringback, and -9 or
 * -1 on failure. Each public method stages its arguments in fields, optionally shows the shared
 * loading dialog, then starts a thread that reads them, and that thread dismisses the dialog when
 * it finishes. Replies arrive on the Handler's thread in whatever order the requests complete.
 */
package com.alritia.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cmsc.cmmusic.common.MusicQueryInterface;
import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.VibrateRingManagerInterface;
import com.cmsc.cmmusic.common.data.AlbumInfo;
import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.ChartInfo;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.cmsc.cmmusic.common.data.CrbtPrelistenRsp;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.ToneInfo;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.tools.f.Cdialog;
import com.tools.f.tools;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.List;

public class SDK {
    private String SUCCESS = "000000";
    private Handler handler = null;
    private Cdialog dialog = null;
    /**
     * Entries 0 to 3 line up with sdkinit_ok, sdkinit_failed, getuserinfo_ok and
     * getuserinfo_failed below, so those codes can index this array; nodata and opera_failed are
     * negative and cannot.
     */
    public String[] sdkmsg = { "初始化无线音乐数据完成！", "初始化无线音乐数据失败！", "加载用户信息完成",
            "加载用户信息失败，请重试！" };
    public int sdkinit_ok = 0;
    public int nodata = -1;
    public int opera_failed = -2;
    public int sdkinit_failed = 1;
    public int getuserinfo_ok = 2;
    public int getuserinfo_failed = 3;
    /**
     * Request arguments staged by the public methods and read by the thread classes in their field
     * initializers; each new call overwrites them, so they hold the values of the latest request.
     */
    private int cpage = 1;
    private int pagesize = 10;
    private int totalcount = 0;
    private String chartcode = "";
    private String singerid = "";
    private String biztype = "";
    private String bizcode = "";
    /**
     * Song id of the latest preview or set request; the vibrate-ring preview thread compares its
     * own copy against it to detect that a newer request has replaced it.
     */
    private String music_id = "";
    private int testurl_id = -1;
    private String usertype = "";
    private String toneid = "";
    private String sendmobile = "";
    private Context c;
    private List<BizInfo> bizinfo;
    private List<ChartInfo> chartinfo;
    private List<AlbumInfo> albuminfo;
    private List<MusicInfo> musicinfo;
    private List<ToneInfo> toneinfo;

    public String[] userlevel = { "非会员", "普通会员", "高级会员", "未知" };
    private tools Tools;
    private String bytype = "";

    public int gettotalcount() {
        return totalcount;
    }

    /**
     * The dialog is created once here and reused by every request, which dismisses it and then
     * shows it again; h receives every reply described above.
     */
    public SDK(Context c, Handler h) {
        this.c = c;
        handler = h;
        dialog = Cdialog.createDialog(c);
        dialog.setMessage("数据加载,请稍候......");
        Tools = new tools(c);
    }

    /**
     * The request threads copy their arguments from the SDK fields when they are created, so a
     * second call made before a thread reaches the service does not change the arguments of the
     * first.
     */
    class Init_Thread extends Thread {
        public void run() {
            super.run();
            // A Looper is prepared because the service calls may need one on the calling thread;
            // it is quit once the reply is sent, so Looper.loop() returns and the thread ends.
            Looper.prepare();
            Message m = new Message();
            Log.d("Init......", "eeeeeeeeeeeeeeee");
            try {
                // When initCheck reports true the setup is skipped. Both branches reply with what
                // 100, but obj is the result Hashtable only on a fresh init and a String
                // otherwise, so the handler must check its type before using it.
                if (!InitCmmInterface.initCheck(c)) {
                    Hashtable<String, String> b = InitCmmInterface.initCmmEnv(c);
                    Log.d("Init......", b.toString());
                    // Only code "0" counts as success; any other code sends -1 with the desc entry
                    // as obj, which is null if the table has no such key.
                    if ("0".equals(b.get("code"))) {
                        m.what = 100;
                        m.obj = b;
                        handler.sendMessage(m);
                        Log.d("》》》》》》》", b.toString());
                    } else {
                        m.what = -1;
                        m.obj = b.get("desc");
                        handler.sendMessage(m);
                    }
                } else {
                    Log.d("Init......", "已经初始化过");
                    m.what = 100;
                    m.obj = "已经初始";
                    handler.sendMessage(m);
                }
            } catch (Exception e) {
                // Any exception from the service calls, including a NullPointerException from a
                // null table at the log call, ends as -1 with the exception message.
                m.what = -1;
                m.obj = e.getMessage();
                handler.sendMessage(m);
            }
            // Reached on every path, because the catch covers all Exceptions thrown above.
            dialog.dismiss();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    /**
     * Takes no argument, so it copies nothing. A null response is reported as -9 with a fixed
     * text, apart from the -1 used for exceptions, so the handler can tell the two cases apart.
     */
    class query_my_ring_Thread extends Thread {
        public void run() {
            super.run();
            Looper.prepare();
            Log.d("Init......", "eeeeeeeeeeeeeeee");
            try {
                CrbtListRsp res = RingbackManagerInterface.getCrbtBox(c);
                if (res == null) {
                    handler.obtainMessage(-9, "timeout or other error")
                            .sendToTarget();
                } else {
                    handler.obtainMessage(430, res).sendToTarget();
                }
            } catch (Exception e) {
                try {
                    // The inner try keeps a failure while reporting from escaping run(), so
                    // clear_dialog and the Looper teardown below still run.
                    handler.obtainMessage(-1, e.getMessage()).sendToTarget();
                } catch (Exception e23) {
                }
            }
            clear_dialog();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    class set_default_ring_Thread extends Thread {
        String tmpmusicid = music_id;

        public void run() {
            super.run();
            Looper.prepare();
            Log.d("Init......", "eeeeeeeeeeeeeeee");
            try {
                // The Result is forwarded as is with what 440 whatever it reports; only an
                // exception produces -1.
                Result res = RingbackManagerInterface.setDefaultCrbt(c, tmpmusicid);
                handler.obtainMessage(440, res).sendToTarget();

            } catch (Exception e) {
                try {
                    handler.obtainMessage(-1, e.getMessage()).sendToTarget();
                } catch (Exception e23) {
                }
            }
            clear_dialog();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    class Get_Vibring_listenurl_Thread extends Thread {
        // 记下启动时的歌曲，结果过时则不再通知
        String tmpmusicid = music_id;

        public void run() {
            super.run();
            Looper.prepare();
            Log.d("lISTTEN.....", "eeeeeeeeeeeeeeee");
            try {
                DownloadResult res = VibrateRingManagerInterface.getRingPrelisten(c, tmpmusicid);
                // Example: Get_Vvbring_listenurl("a") then ("b") before the first reply; the first
                // thread sees music_id "b", drops its result, and only the reply for "b" reaches
                // the handler. Its clear_dialog still runs and dismisses the shared dialog while
                // "b" is pending.
                if (tmpmusicid.equals(music_id))
                    handler.obtainMessage(401, res).sendToTarget();
            } catch (Exception e) {
                try {
                    // A failure of a superseded request is dropped in the same way.
                    if (tmpmusicid.equals(music_id))
                        handler.obtainMessage(-1, e.getMessage()).sendToTarget();
                } catch (Exception e23) {
                }
            }
            clear_dialog();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    /**
     * Unlike the vibrate-ring thread, this one replies with 400 even if a newer preview was
     * requested meanwhile, so the handler may receive previews for older ids and out of order.
     */
    class Get_backring_listenurl_Thread extends Thread {
        String tmpmusicid = music_id;

        public void run() {
            super.run();
            Looper.prepare();
            Log.d("lISTTEN.....", "eeeeeeeeeeeeeeee");
            try {
                CrbtPrelistenRsp res = RingbackManagerInterface.getCrbtPrelisten(c, tmpmusicid);
                handler.obtainMessage(400, res).sendToTarget();
            } catch (Exception e) {
                try {
                    handler.obtainMessage(-1, e.getMessage()).sendToTarget();
                } catch (Exception e23) {
                }
            }
            clear_dialog();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    class Query_chart_Thread extends Thread {
        int tmpcpage = cpage;
        int tmppagesize = pagesize;

        public void run() {
            super.run();
            Looper.prepare();
            Log.d("Init......", "eeeeeeeeeeeeeeee");
            try {
                ChartListRsp res = MusicQueryInterface.getChartInfo(c, tmpcpage,
                        tmppagesize);
                // Carries the chart list for the page and size staged by Query_chart.
                handler.obtainMessage(200, res).sendToTarget();
            } catch (Exception e) {
                try {
                    handler.obtainMessage(-1, e.getMessage()).sendToTarget();
                } catch (Exception e23) {
                }
            }
            clear_dialog();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    /**
     * Replies 300, the same code as the search and singer threads, so from what alone the handler
     * cannot tell which of the three produced a MusicListRsp.
     */
    class Query_chart_music_Thread extends Thread {
        int tmpcpage = cpage;
        int tmppagesize = pagesize;
        String tmpchartcode = chartcode;

        public void run() {
            super.run();
            Looper.prepare();
            Log.d("QUERY......", "eeeeeeeeeeeeeeee");
            try {
                MusicListRsp res = MusicQueryInterface.getMusicsByChartId(c,
                        tmpchartcode, tmpcpage, tmppagesize);
                Log.d("QUERY......", "aaaaaaaaaaaaa");
                handler.obtainMessage(300, res).sendToTarget();
            } catch (Exception e) {
                try {
                    handler.obtainMessage(-1, e.getMessage()).sendToTarget();
                } catch (Exception e23) {
                }
            }
            clear_dialog();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    class music_search_Thread extends Thread {
        int tmpcpage = cpage;
        int tmppagesize = pagesize;
        /**
         * Copying at construction matters here because chartcode is shared with Query_chart_music
         * and both kinds of thread can run at once.
         */
        String tmpchartcode = chartcode;

        public void run() {
            super.run();
            Looper.prepare();
            Log.d("Search......", "eeeeeeeeeeeeeeee");
            try {

                // The keyword is URL-encoded by the one-argument URLEncoder.encode, which uses the
                // platform default charset; a null keyword throws there and is reported as -1.
                MusicListRsp res = MusicQueryInterface.getMusicsByKey(c,
                        URLEncoder.encode(tmpchartcode), "", tmpcpage, tmppagesize);
                Log.d("search......", "aaaaaaaaaaaaa");
                handler.obtainMessage(300, res).sendToTarget();

            } catch (Exception e) {
                try {
                    handler.obtainMessage(-1, e.getMessage()).sendToTarget();
                } catch (Exception e23) {
                }
            }
            clear_dialog();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    class music_singer_Thread extends Thread {
        int tmpcpage = cpage;
        int tmppagesize = pagesize;
        String tmpsingerid = singerid;

        public void run() {
            super.run();
            Looper.prepare();
            Log.d("Search......", "eeeeeeeeeeeeeeee");
            try {
                // Replies 300 like the chart and keyword lists, using the singer id, page and size
                // staged by music_singer.
                MusicListRsp res = MusicQueryInterface.getMusicsBySingerId(c,
                        tmpsingerid, tmpcpage, tmppagesize);
                Log.d("search......", "aaaaaaaaaaaaa");
                handler.obtainMessage(300, res).sendToTarget();
            } catch (Exception e) {
                try {
                    handler.obtainMessage(-1, e.getMessage()).sendToTarget();
                } catch (Exception e23) {
                }
            }
            clear_dialog();
            Looper.myLooper().quit();
            Looper.loop();// 进入loop中的循环，查看消息队列
        }
    }

    /**
     * Called before each show, so a show never follows a visible dialog, and by each worker thread
     * when it ends.
     */
    private void clear_dialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Always shows the dialog, unlike the list queries, and replies 100 or -1 as handled in
     * Init_Thread.
     */
    public void Init() {
        clear_dialog();
        dialog.show();
        new Init_Thread().start();
    }

    /**
     * The fields are written before the thread is created because the thread copies them in its
     * field initializers; with ds false the query runs without the dialog but any visible one is
     * still dismissed.
     */
    public void music_singer(String singerid, int cpage, int pagesize, boolean ds) {
        Log.d("music_singer...", singerid + "-" + cpage + "-" + pagesize);
        this.cpage = cpage;
        this.singerid = singerid;
        this.pagesize = pagesize;
        clear_dialog();
        if (ds)
            dialog.show();
        new music_singer_Thread().start();
    }

    public void music_search(String bykey, int cpage, int pagesize, boolean ds) {
        Log.d("music_search....", bykey + "-" + cpage + "-" + pagesize);
        this.cpage = cpage;
        // The keyword goes into chartcode, overwriting any chart code staged earlier; threads
        // already started are not affected because they hold copies.
        this.chartcode = bykey;
        this.pagesize = pagesize;
        clear_dialog();
        if (ds)
            dialog.show();
        new music_search_Thread().start();
    }

    /**
     * Replies 430 with the ringback box, or -9 for a null response, or -1 on an exception.
     */
    public void query_my_ring() {
        Log.d("query_my_ring....", "*********");
        clear_dialog();
        dialog.show();
        new query_my_ring_Thread().start();
    }

    public void Query_chart(int cpage, int pagesize, boolean ds) {
        this.cpage = cpage;
        this.pagesize = pagesize;
        clear_dialog();
        if (ds)
            dialog.show();
        new Query_chart_Thread().start();
    }

    /**
     * Replies 300 with the songs of one chart page, like the keyword and singer searches.
     */
    public void Query_chart_music(String chartcode, int cpage, int pagesize,
            boolean ds) {
        this.cpage = cpage;
        this.chartcode = chartcode;
        this.pagesize = pagesize;
        clear_dialog();
        if (ds)
            dialog.show();
        new Query_chart_music_Thread().start();
    }

    /**
     * Always shows the dialog; the reply is 401, or nothing if a later call replaces music_id
     * before the result comes back.
     */
    public void Get_Vvbring_listenurl(String music_id) {
        this.music_id = music_id;
        clear_dialog();
        dialog.show();
        new Get_Vibring_listenurl_Thread().start();
    }

    /**
     * Replies 400 for this id even if another preview is requested before it completes.
     */
    public void Get_backring_listenurl(String music_id) {
        this.music_id = music_id;
        clear_dialog();
        dialog.show();
        new Get_backring_listenurl_Thread().start();
    }

    /**
     * music_id is shared with the preview methods, but a set and a preview issued together each
     * keep their own id because each thread copied it at creation.
     */
    public void set_default_ring(String music_id) {

        this.music_id = music_id;
        clear_dialog();
        dialog.show();
        new set_default_ring_Thread().start();
    }
}
