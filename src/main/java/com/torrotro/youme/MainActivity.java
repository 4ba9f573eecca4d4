/*
 * Hosts a WebView that shows local asset pages of song lists and acts on calls from their script,
 * with native playback, ringtone purchase and download around it. The page calls
 * DoInterFace_CALL.Execute with an operation code, and each action is handed to the main thread. A
 * preview request goes through SDK, whose reply comes back to responseHandler; go_play2 or
 * go_play3 then hands the URL to mp.playUrl. Fields such as musicid, picurl, m_songname, m_singer,
 * songlist_id and type are set before a request and read when its reply arrives, so the later
 * steps depend on them. Leaving the foreground posts an ongoing notification, and onResume and
 * onDestroy cancel it.
 */
package com.torrotro.youme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.VibrateRingManagerInterface;
import com.cmsc.cmmusic.common.data.CrbtPrelistenRsp;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.MusicListRsp;
import com.cmsc.cmmusic.common.data.Result;
import com.music.Player;
import com.alritia.f.SDK;
import com.tools.f.Cdialog;
import com.tools.f.GetIni;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.syvitro.f.c.FImage;
import net.syvitro.f.c.St_songlist;
import net.syvitro.f.c.download_file;
import net.syvitro.f.c.sdcard;

public class MainActivity extends Activity {

	/**
	 * The WebView that shows the list pages; the page script and this activity call each other
	 * through it.
	 */
	private WebView wv;

	private String jsPrefix = "javascript:";
	private TextView lenmsg;

	private SeekBar skbProgress;
	private ImageView songpic;
	private TextView songname;
	private TextView singername;
	private ImageButton bf_buy_btn;
	private ImageButton playbtn;

	private List<Song> songList = null;

	private Player mp;

	private SDK sdk;
	private Handler responseHandler;
	private LinearLayout ll;
	private String durl;
	/**
	 * Stream URL of the current track; the play button needs more than 4 characters here, so the
	 * initial empty string means no track has been chosen yet.
	 */
	private String pfile = "";
	private int cpage = 0;
	private int is_busy = 0;
	/**
	 * Set by every Execute call from the page script.
	 */
	private int scount = 0;
	private Handler handler = new Handler();

	/**
	 * load_type picks one of these five pages by list type 0 to 4.
	 */
	private String typePageUrl0 = "file:///android_asset/youme.youme0";
	private String typePageUrl1 = "file:///android_asset/youme.youme1";
	private String typePageUrl2 = "file:///android_asset/youme.youme2";
	private String typePageUrl3 = "file:///android_asset/youme.youme3";
	private String typePageUrl4 = "file:///android_asset/youme.youme4";

	private String m_songname = "";
	private String m_singer = "";

	private ImageButton nextbtn;
	private LinearLayout lpn;

	private Cdialog dialog = null;

	private String ringid = "";

	/**
	 * Id of the current song; the buy button needs exactly 32 characters and the next button needs
	 * at least one.
	 */
	private String musicid = "";
	private String picurl = "";
	private int type = 0;
	/**
	 * Stays -1 until a song is picked; it is the position within the current list, raised by the
	 * next button and passed to select_songid.
	 */
	private int songlist_id = -1;

	private ImageButton myringbtn;

	/**
	 * The order matters, because showListDialog maps item index 0, 1 and 2 to buy, give and
	 * download; index 3 reaches the default branch and only closes the list.
	 */
	private String[] select_e = { "订购彩铃", "赠送给TA", "下载振铃", "返回" };

	/**
	 * Holds the double back-press state read by pressAgainExit.
	 */
	private Exit exit = new Exit();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// Registering here lets SysApplication.exit() finish this activity along with the others.
		SysApplication.getInstance().addActivity(this);
		lpn = (LinearLayout) findViewById(R.id.lpn);
		dialog = Cdialog.createDialog(this);
		// Shown while any asset page loads; onPageFinished dismisses it.
		dialog.setMessage("数据加载,请稍候......");
		skbProgress = (SeekBar) findViewById(R.id.skbProgress);
		songpic = (ImageView) findViewById(R.id.song_pic);
		songname = (TextView) findViewById(R.id.song_name);
		singername = (TextView) findViewById(R.id.singer_name);
		bf_buy_btn = (ImageButton) findViewById(R.id.bf_buy_btn);
		playbtn = (ImageButton) findViewById(R.id.bf_play_btn);
		myringbtn = (ImageButton) findViewById(R.id.myring_btn);
		nextbtn = (ImageButton) findViewById(R.id.bf_next_btn);
		lenmsg = (TextView) findViewById(R.id.lenmsg);
		// 按钮动画
		Animation animation = new ScaleAnimation(0, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(2000);
		// Grows the my-ring button from zero to full size around its center in 1 s, then repeats
		// 50 more times; it starts when the page picks a song.
		Animation animation1 = new ScaleAnimation(0, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation1.setDuration(1000);
		animation1.setRepeatCount(50);

		OnClickListener pbtn = new OnClickListener() {
			public void onClick(View v) {
				// If playing, pause; otherwise play only if pfile holds a URL, e.g. an empty pfile
				// (length 0) shows the hint toast instead.
				if (mp.mediaPlayer.isPlaying()) {
					mp.pause();
				} else {
					if (pfile.length() > 4) {
						mp.play();
						playbtn.setImageResource(R.drawable.bf_pause);
					} else {
						Toast.makeText(MainActivity.this,
								"请在列表中单需要播放的音乐", Toast.LENGTH_LONG).show();
					}

				}
			}
		};
		playbtn.setOnClickListener(pbtn);

		nextbtn.setOnClickListener(nextOnClickListener);

		bf_buy_btn.setOnClickListener(BuyOnClickListener);

		myringbtn.setOnClickListener(myRingOnClickListener);

		/**
		 * 音乐查询响应回调处理函数定义处
		 */
		responseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Log.d("YdMusic", msg.what + "");
				is_busy = 0;
				switch (msg.what) {
				case -1:
					// 加载失败
					msgbox(msg.obj.toString());

					break;
				case 300: {
					if (msg.obj == null) {
						Log.d("obj", "nnnnnnnn");
						// cpage stays 0, so this warning appears on every null list reply.
						if (cpage <= 1) {

							msgbox("获取音乐资源失败！");
						}
						break;

					}

					MusicListRsp resp = (MusicListRsp) msg.obj;
					Log.d("resp111111", msg.obj.toString());

				}
					break;
				case 400: {
					if (msg.obj == null) {
						msgbox("您选择的音乐暂时不能试听，请选择其它音乐！");
						break;
					} else {
						CrbtPrelistenRsp res2 = (CrbtPrelistenRsp) msg.obj;
						// 调试过程中可以打印日志便于跟踪调试
						System.out.println(res2.toString());

						// While a track is already playing, the new prelisten reply is dropped
						// without playing it.
						if (mp.mediaPlayer.isPlaying()) {

						} else {
							go_play2(res2);
						}
					}
				}
					break;
				case 401: {
					if (msg.obj == null) {
						msgbox("\r\n提示:您选择的音乐暂时不能试听，请选择其它音乐！\r\n");
						break;
					} else {
						DownloadResult res2 = (DownloadResult) msg.obj;
						go_play3(res2);
					}
				}
					break;
				}

			}
		};

		// Must come after responseHandler is assigned, since the handler reference is passed at
		// construction.
		sdk = new SDK(MainActivity.this, responseHandler);
		// 播放按键根据播放状态显示播放、暂停
		Handler playStateHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					playbtn.setImageResource(R.drawable.bf_play);
					break;
				case 1:
					playbtn.setImageResource(R.drawable.bf_pause);
					break;
				case 2:
					playbtn.setImageResource(R.drawable.bf_play);
					break;
				case 30:
					playbtn.setImageResource(R.drawable.bf_pause);
					break;
				default:
					break;
				}
			}
		};

		// The button listeners read mp.mediaPlayer, so mp has to exist before any of them can
		// fire.
		mp = new Player(this, skbProgress, null, lenmsg, playStateHandler);

		songList = new ArrayList<Song>();

		wv = (WebView) findViewById(R.id.wv);
		wv.getSettings().setSupportZoom(false);
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		wv.getSettings().setBuiltInZoomControls(false);
		// JavaScript is needed both for the DoInterFace_CALL bridge and for the javascript: URLs
		// loaded from native code.
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// No cache, so each asset page is read again on every load.
		wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		final class InterFace_Run {
			/**
			 * Script bridge methods run on a WebView background thread, so all UI work below is
			 * posted to the main-thread handler.
			 */
			public void Execute(final int otype, final String musicid,
					final String sn, final String si, final String pic,
					final int scount, final int songid, final int type) {
				final String closeMenuUrl = "javascript:closemenu()";
				try {
					MainActivity.this.scount = scount;
				} catch (Exception e1) {
					MainActivity.this.scount = 0;
				}

				// 在主线程中处理页面调用
				handler.post(new Runnable() {
					@Override
					public void run() {
						wv.loadUrl(closeMenuUrl);
						try {
							switch (otype) {
							// Stores the song's picture, names and list index first, because
							// go_play2 and go_play3 read them when the reply reaches
							// responseHandler.
							case 10000:
								songlist_id = songid;
								myringbtn.setAnimation(animation1);
								myringbtn.startAnimation(animation1);
								picurl = pic;
								MainActivity.this.musicid = musicid;
								m_songname = sn;
								m_singer = si;
								skbProgress.setProgress(0);
								sdk.Get_Vvbring_listenurl(musicid);// 获取地址

								break;
							case 10001: {
								// The page passes comma-separated fields and only the first is
								// used, e.g. "abc,Song" buys "abc".
								String[] s = musicid.split(",");
								buy_ring(s[0]);
								break;
							}
							case 10002: {
								String[] s = musicid.split(",");
								buy_zs(s[0]);

								break;
							}
							case 10003: {
								if (!sdcard.existSDcard()) {
									msgbox("\r\n提示:\r\n下载振铃需要存储卡，请检查存储卡是否安装好！\r\n");

								} else {
									String[] s = musicid.split(",");
									// Needs two fields, the id and the name used for the file,
									// e.g. "abc,Song" saves Song.mp3; a single field does nothing.
									if (s.length > 1) {
										down_xzzl(s[0], s[1]);
									}

								}

								break;
							}
							case 10004: {
								to_myring();
								break;
							}
							case 10005: {

								MainActivity.this.type = type;
								load_type(type);
								break;
							}
							default:
								break;
							}
						} catch (Exception e1) {
							// Any exception in an action, such as a bad split, ends up here as a
							// toast with its message.
							msgbox("\r\n提示:数据加载失败，请稍候重试！\r\n" + e1.getMessage());
						}

					}
				});
			}
		}
		// Registered before the first page loads so that page's script can call it.
		wv.addJavascriptInterface(new InterFace_Run(), "DoInterFace_CALL");
		dialog.show();
		wv.loadUrl(typePageUrl0);
		wv.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String surl) {
				// Only asset URLs without ".." stay in the WebView, through loadUrl so the loading
				// dialog shows; any other URL goes to an ACTION_VIEW intent, and a failure there
				// is ignored.
				if (surl != null && surl.startsWith("file:///android_asset/")
						&& !surl.contains("..")) {
					durl = surl;
					loadUrl(durl);
				} else if (surl != null) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(surl)));
					} catch (Exception e) {
					}
				}
				// Returning true means the WebView never navigates on its own; every link goes
				// through the branches above.
				return true;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				dialog.dismiss();

			}

		});

		GetIni.isInit(this);

	}

	/**
	 * Each step is wrapped so that a failure in stopping playback or cancelling notification 0
	 * still lets super.onDestroy run.
	 */
	protected void onDestroy() {
		try {
			mp.stop();
		} catch (Exception e) {
		}
		try {
			SysApplication.getInstance().nm.cancel(0);
		} catch (Exception e) {
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The notification is posted every time the activity leaves the foreground; onResume
		// cancels it.
		showNotification();
		try {
			if (mp.mediaPlayer.isPlaying()) {
				mp.pause();
			}
		} catch (Exception e) {
		}

		super.onPause();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Returning true consumes the back key, so only pressAgainExit decides whether to
			// quit.
			pressAgainExit();

			return true;
		}
		if (KeyEvent.KEYCODE_MENU == keyCode) { // 菜单键

			// After closing the page layer, the menu key still falls through to super, so the
			// options menu opens as well.
			wv.loadUrl("javascript:close_layer();");
		}
		return super.onKeyDown(keyCode, event);
	}

	// 选项处理
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.mlist1:
			// The chosen list type is stored so the next button reads its entries from the same
			// list.
			type = 0;
			load_type(0);
			break;
		case R.id.mlist2:
			type = 1;
			load_type(1);
			break;
		case R.id.mlist3:
			type = 2;
			load_type(2);

			break;
		case R.id.mlist4:
			type = 3;
			load_type(3);
			break;
		case R.id.mlist5:
			type = 4;
			load_type(4);
			break;
		case R.id.myringlist:
			to_myring();
			break;
		case R.id.menu_help:
			to_help();
			break;
		case R.id.menu_about:
			to_about();
			break;
		case R.id.menu_chkupdate:
			Toast.makeText(this, "\n您当前使用的客户端已经是最新版本！\n",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.menu_exit:
			SysApplication.getInstance().exit();
			break;
		default:

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// 按钮处理
	OnClickListener BuyOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			if (musicid.length() != 32 || songname.getText().length() < 1) {
				msgbox(getString(R.string.buyinfo1));
			} else {
				to_myring();
			}

		}

	};

	OnClickListener myRingOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			to_myring();

		}
	};

	/**
	 * Moves to the following entry of the current list, e.g. songlist_id 3 with type 1 asks
	 * St_songlist for (1, 4), copies its fields and requests its preview.
	 */
	OnClickListener nextOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			if (musicid.length() < 1) {
				msgbox(getString(R.string.buyinfo1));
				return;
			} else {
				try {
					if (mp.mediaPlayer.isPlaying()) {
						mp.pause();
					}
				} catch (Exception e) {
				}
				songlist_id++;
				// Past the list's end St_songlist gives entry 0; the position wraps with it.
				if (songlist_id >= scount)
					songlist_id = 0;
				St_songlist tt = new St_songlist(type, songlist_id);
				m_songname = tt.getSongname();
				m_singer = tt.getSinger();
				musicid = tt.getMusic();
				picurl = tt.getPic();
				skbProgress.setProgress(0);
				sdk.Get_Vvbring_listenurl(musicid);// 获取地址
			}

		}

	};

	/**
	 * Every call shows the loading dialog, and onPageFinished dismisses it.
	 */
	public void loadUrl(String url) {
		dialog.show();
		durl = url;
		wv.loadUrl(durl);
	}

	// 消息提示
	@SuppressWarnings("deprecation")
	private void msgbox(String t) {
		Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
	}

	// 选项卡
	private void showListDialog() {

		AlertDialog listDialog = new AlertDialog.Builder(MainActivity.this)
				.setTitle("[" + songname.getText() + "]").setItems(select_e,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which follows the order of select_e; the return item, index 3,
								// falls to default and does nothing.
								switch (which) {
								case 0:
									buy_ring(musicid);
									break;
								case 1:
									buy_zs(musicid);
									break;
								case 2:
									if (!sdcard.existSDcard()) {
										msgbox("\r\n提示:\r\n下载振铃需要存储卡，请检查存储卡是否安装好！\r\n");

									} else {
										down_xzzl(musicid);
									}

									break;
								default:
								}
							}
						}).create();

		Window dialogWindow = listDialog.getWindow();
		dialogWindow.getAttributes().alpha = 0.7f;

		listDialog.show();

	}

	/**
	 * Asks for a vibrate ring download URL and names the file after the current song label; a null
	 * result is ignored without a message.
	 */
	public void down_xzzl(final String music_id) {
		if (!sdcard.existSDcard()) {
			msgbox("\r\n下载提示:\r\n没有检测到存储卡，不能完成下载操作!");

		} else {
			VibrateRingManagerInterface.queryVibrateRingDownloadUrlByNet(this,
					music_id, false, new CMMusicCallback<DownloadResult>() {

						@Override
						public void operationResult(DownloadResult ret) {
							if (ret != null) // 返回结果正常
							{
								String rcode = ret.getResCode();
								// Result codes are matched by substring in this order, so a code
								// containing 400001 or 400002 is reported before any later test;
								// the code containing 000000 starts the download.
								if (rcode.indexOf("400001") > -1
										|| rcode.indexOf("400002") > -1) {
									msgbox(" \r\n该振铃暂时不提供下载，请稍候再下载！");
								} else if (rcode.indexOf("400003") > -1) {
									msgbox(" \r\n你的手机号已经超过下载次数限制！");
								} else if (rcode.indexOf("000000") > -1) {
									s_download(ret.getDownUrl(), songname
											.getText() + ".mp3");
								}

								else if (rcode.indexOf("999012") > -1) {
									msgbox("\r\n提示[" + rcode + "]:\r\n" + "["
											+ m_songname
											+ "]暂时不能下载，请稍候重试！\r\n");

								} else {
									msgbox("\r\n提示:\r\n" + "[" + m_songname
											+ "]暂时不能下载，请稍候重试！\r\n");

								}

							}
						}

					});

		}

	}

	/**
	 * Same flow as the one-argument form, but the file name comes from the caller, so the download
	 * does not depend on the song label.
	 */
	public void down_xzzl(final String music_id, final String l_songname) {
		if (!sdcard.existSDcard()) {
			msgbox("\r\n下载提示:\r\n没有检测到存储卡，不能完成下载操作!");

		} else {
			VibrateRingManagerInterface.queryVibrateRingDownloadUrlByNet(this,
					music_id, false, new CMMusicCallback<DownloadResult>() {

						@Override
						public void operationResult(DownloadResult ret) {
							if (ret != null) // 返回结果正常
							{
								String rcode = ret.getResCode();
								if (rcode.indexOf("400001") > -1
										|| rcode.indexOf("400002") > -1) {
									msgbox(" \r\n该振铃暂时不提供下载，请稍候再下载！");
								} else if (rcode.indexOf("400003") > -1) {
									msgbox(" \r\n你的手机号已经超过下载次数限制！");
								} else if (rcode.indexOf("000000") > -1) {
									s_download(ret.getDownUrl(), l_songname
											+ ".mp3");
								} else if (rcode.indexOf("999012") > -1) {
									msgbox("\r\n提示[" + rcode + "]:\r\n" + "["
											+ l_songname + "]暂时不能下载，请稍候重试！\r\n");

								} else {
									msgbox("\r\n提示:\r\n" + "[" + l_songname
											+ "]暂时不能下载，请稍候重试！\r\n");

								}

							}
						}

					});

		}

	}

	// 下载文件
	@SuppressLint("SdCardPath")
	private void s_download(String url1, String destfile) {
		try {
			// The target is sdcard.getSDPath() + "ring/" + destfile, e.g. "Song.mp3" lands in the
			// ring folder; an existing file of that name is deleted first.
			File downloadfile = new File(sdcard.getSDPath() + "ring/"
					+ destfile);
			if (downloadfile.exists()) {
				msgbox("您将下载的文件已经存在!");
				downloadfile.delete();
			}
		} catch (Exception e) {
			// An exception while building or deleting the path stops the download before any
			// dialog opens.
			Toast.makeText(this, "操作失败!", Toast.LENGTH_LONG).show();
			return;
		}

		final ProgressDialog progressBar1 = new ProgressDialog(this);
		progressBar1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar1.setMessage(destfile);
		progressBar1.setTitle("正在下载");
		progressBar1.setIcon(android.R.drawable.ic_dialog_info);
		progressBar1.setMax(100);
		progressBar1.setProgress(0);
		Window dialogWindow = progressBar1.getWindow();
		dialogWindow.getAttributes().alpha = 0.7f;

		// The dialog cannot be cancelled and runs from 0 to 100; download_file receives it along
		// with sdk_handler.
		progressBar1.setCancelable(false);

		progressBar1.show();
		download_file task = new download_file(this, progressBar1,
				sdk_handler, url1, destfile);
		task.execute("0");
	}

	// SDK句柄
	Handler sdk_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 0:
				// 初始化成功
				msgbox("初始化  成功");

				break;
			case 1:
				msgbox("\r\n信息加载失败,请稍候重试!\n");

				break;
			case -1:
				// 加载失败
				msgbox("信息加载失败,请稍候重试!");

				break;
			case 3:
				// 加载失败
				msgbox("数据加载错误：\n请稍候重试!");
				break;
			case 102:
				// 下载完成
				Toast.makeText(MainActivity.this, "\r\n提示:歌曲下载完成\r\n存储位置:" + sdcard.getSDPath()
						+ "ring/", Toast.LENGTH_LONG).show();
				Toast.makeText(MainActivity.this, "\r\n提示:歌曲下载完成\r\n存储位置:" + sdcard.getSDPath()
						+ "ring/", Toast.LENGTH_LONG).show();
				Toast.makeText(MainActivity.this, "\r\n提示:歌曲下载完成\r\n存储位置:" + sdcard.getSDPath()
						+ "ring/", Toast.LENGTH_LONG).show();
				break;

			}

		}
	};

	// 订购彩铃
	public void buy_ring(final String ringid1) {

		RingbackManagerInterface.buyRingbackByNet(this, ringid1, false,
				new CMMusicCallback<Result>() {

					@Override
					public void operationResult(Result ret) {

						// A null result, or one whose code contains 301001, is dropped without any
						// message.
						if (ret != null && ret.getResCode().indexOf("301001") <= -1) // 返回结果正常
						{

							// A code containing 000000 shows the success dialog; any other code
							// shows the id and the server message.
							if (ret.getResCode().indexOf("000000") > -1)
								new AlertDialog.Builder(MainActivity.this)
										.setTitle("订购结果")
										.setMessage("彩铃订购成功！")
										.setPositiveButton("确认", null).show();
							else
								new AlertDialog.Builder(MainActivity.this)
										.setTitle("订购结果")
										.setMessage(
												"musicid:" + ringid1 + "\r\n"
														+ ret.getResMsg())
										.setPositiveButton("确认", null).show();
						}
					}

				});
	}

	// 赠送彩铃
	public void buy_zs(String ringid1) {
		RingbackManagerInterface.giveRingback(this, ringid1,
				new CMMusicCallback<Result>() {

					@Override
					public void operationResult(Result ret) {
						// 赠送彩铃结果返回回调函数

						if (ret != null) // 返回结果正常
						{
							// 301001 gives a hint toast, 000000 a success toast, and any other
							// code a dialog with the full result; a null result is only logged.
							if (ret.getResCode().indexOf("301001") > -1) {
								msgbox("彩铃赠送没有成功\n1.请确认手机号是否正确;\n2.赠送彩铃需要开通彩铃功能！");
								return;
							} else if (ret.getResCode().indexOf("000000") > -1) {
								msgbox("彩铃赠送成功！");
								return;

							} else {
								new AlertDialog.Builder(MainActivity.this)
										.setTitle("赠送彩铃")
										.setMessage(ret.toString())
										.setPositiveButton("确认", null).show();

							}
						}
						Log.d("buy_zs", "ret is " + ret);
					}

				});
	}

	/**
	 * Plays a prelisten reply and sets the cover image, but unlike go_play3 it does not update the
	 * labels or the page selection.
	 */
	private void go_play2(CrbtPrelistenRsp res) {
		if (res.getResCode().indexOf("999002") > -1) {
			msgbox("\r\n提示:\r\n您选择的铃音暂时不能试听\r\n请选择其它铃音!");
		} else if (res.getResCode().indexOf("999004") > -1) {
			msgbox("系统繁忙，请稍候再试！");

		} else if (res.getResCode().indexOf("000000") > -1) {

			// pfile takes the stream URL so later play-button presses can resume it.
			pfile = res.getStreamUrl();
			Log.d("picurl>>>>>>>", picurl);
			Bitmap bitmap = FImage.getLoacalBitmap(picurl,
					MainActivity.this);
			if (bitmap != null) {
				songpic.setImageBitmap(bitmap);
			}
			mp.playUrl(pfile);
		} else {
			msgbox(res.getResMsg());

		}
	}

	/**
	 * Plays a download result's URL, sets the cover and labels from the fields stored earlier, and
	 * asks the page to highlight the row.
	 */
	private void go_play3(DownloadResult res) {
		if (res.getResCode().indexOf("999002") > -1) {
			msgbox("\r\n提示:\r\n您选择的铃音暂时不能试听\r\n请选择其它铃音!");
		} else if (res.getResCode().indexOf("999004") > -1) {
			msgbox("系统繁忙，请稍候再试！");

		} else if (res.getResCode().indexOf("000000") > -1) {

			pfile = res.getDownUrl();
			Log.d("picurl>>>>>>>", picurl);
			Bitmap bitmap = FImage.getLoacalBitmap(picurl,
					MainActivity.this);
			if (bitmap != null) {
				songpic.setImageBitmap(bitmap);
			}
			songname.setText(m_songname);
			singername.setText(m_singer);
			select_songid(songlist_id);
			mp.playUrl(pfile);
		} else {
			msgbox(res.getResMsg());

		}
	}

	@SuppressWarnings("deprecation")
	public void showNotification() {
		try {
			// Any previous notification 0 is removed first, so only one ever shows.
			SysApplication.getInstance().nm.cancel(0);
		} catch (Exception e) {
		}

		// Stored in SysApplication so onResume and onDestroy can cancel the same notification.
		SysApplication.getInstance().nm = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.ic_launcher,
				this.getString(R.string.app_name), System.currentTimeMillis());
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		// LED灯为红色，亮5秒
		notification.ledARGB = Color.RED;
		notification.ledOnMS = 5000;
		// 通知栏标题
		CharSequence contentTitle = this.getString(R.string.app_name);
		// 通知栏内容
		CharSequence contentText = singername.getText();
		// Tapping the notification brings back MainActivity through a PendingIntent with request
		// code 0.
		Intent notificationIntent = new Intent(this, MainActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentIntent);
		SysApplication.getInstance().nm.notify(0,
				notification);

	}

	protected void onResume() {

		try {
			// nm stays null until the first showNotification call, so the first resume skips the
			// cancel.
			if (SysApplication.getInstance().nm != null)
				SysApplication.getInstance().nm
						.cancel(0);
		} catch (Exception e) {
		}

		super.onResume();
	}

	private void pressAgainExit() {
		// A first press shows the toast and arms exit; a press while exit.isExit() is true quits
		// every registered activity.
		if (exit.isExit()) {
			SysApplication.getInstance().exit();
		} else {
			Toast.makeText(getApplicationContext(), "再按一次返回键退出程序！",
					500).show();
			exit.doExitInOneSecond();
		}
	}

	/**
	 * Opens HelpActivity with the same left-push slide used by to_about and to_myring.
	 */
	private void to_help() {
		Intent mainIntent = new Intent(this, HelpActivity.class);
		this.startActivity(mainIntent);
		this.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_right_out);
	}

	private void to_about() {
		Intent mainIntent = new Intent(this, AboutActivity.class);
		this.startActivity(mainIntent);
		this.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_right_out);
	}

	private void to_myring() {
		Intent mainIntent = new Intent(this, BuyActivity.class);
		this.startActivity(mainIntent);
		this.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_right_out);
	}

	// 设置选择项目
	private void select_songid(int id) {
		// Calls the page's select_songid function, e.g. id 4 runs "javascript:select_songid(4);".
		String selstr = "javascript:select_songid(" + id + ");";
		wv.loadUrl(selstr);

	}

	private void load_type(int type) {
		// This local durl hides the field, so switching lists leaves the field unchanged.
		String durl = "";
		switch (type) {
		case 0:
			durl = typePageUrl0;
			break;
		case 1:
			durl = typePageUrl1;
			break;
		case 2:
			durl = typePageUrl2;
			break;
		case 3:
			durl = typePageUrl3;
			break;
		case 4:
			durl = typePageUrl4;
			break;
		default:
			break;

		}
		// An unknown type leaves durl empty, so the length check skips the load and the dialog;
		// type 2 loads youme.youme2.
		if (durl.length() > 10) {
			dialog.show();
			wv.loadUrl(durl);

		}

	}
}
