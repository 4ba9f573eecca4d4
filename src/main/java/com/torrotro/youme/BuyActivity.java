/*
 * Lists the user's own ringback tones and lets them set one as the default, delete one or refresh
 * the list. Queries go through the SDK object, whose answers come back as messages to sdk_handler,
 * chosen by msg.what. Code 430 refills toneinfo_list and switches between the tone panel and the
 * empty panel, and 440 reports a set-default result. Delete, order and gift calls go straight to
 * RingbackManagerInterface, whose callbacks show an alert, and a successful delete queries the
 * list again. Tapping a row stores toneid and tonename, which the action dialog then uses.
 */
package com.torrotro.youme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmsc.cmmusic.common.CMMusicCallback;
import com.cmsc.cmmusic.common.RingbackManagerInterface;
import com.cmsc.cmmusic.common.data.ChartListRsp;
import com.cmsc.cmmusic.common.data.CrbtListRsp;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.ToneInfo;
import com.alritia.f.SDK;

import java.util.ArrayList;
import java.util.List;

public class BuyActivity extends Activity {

	private Button my_ring_btn;
	public ToneAdapter toneAdapter;
	public ListView tonelistview;
	public ImageView song_pic;
	private String music_id;
	private String singer;
	private ImageButton return_btn; // 返回
	private Button buy_btn;
	private Button buy_zs_btn;
	private TextView buy_songname;
	private TextView buy_singer;
	public ToneInfo toneinfo;
	public String toneid;
	public String tonename;
	private String song_name;
	private List<ToneInfo> toneinfo_list; // 铃音列表

	private TextView title_txt;
	private String my_mobile;
	private String vdate;
	private String price;
	private int ringid;
	public String tmpcode = "";
	private String purl = "";
	private SDK sdk;

	private LinearLayout no_ring_lin;
	private LinearLayout ring_lin;

	/**
	 * Order matters: showListDialog maps index 0 to set-default, 1 to delete, 2 to refresh; index
	 * 3 has no case, so choosing it just dismisses the dialog.
	 */
	private String[] select_e = { "设置为默认铃音", "删除铃音", "刷新", "返回" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myring);

		// 调用SDK的布局和方法
		sdk = new SDK(this, sdk_handler);
		// 页面布局
		no_ring_lin = (LinearLayout) findViewById(R.id.no_ring_lin);
		ring_lin = (LinearLayout) findViewById(R.id.ring_lin);
		// Both panels stay hidden until the first query result arrives.
		no_ring_lin.setVisibility(View.GONE);
		ring_lin.setVisibility(View.GONE);

		return_btn = (ImageButton) findViewById(R.id.return_btn);
		// The tag is the code that event() switches on, and 1 means close.
		return_btn.setTag(1);

		toneinfo_list = new ArrayList<ToneInfo>();
		tonelistview = (ListView) findViewById(R.id.list1);
		// The adapter is handed toneinfo_list itself, the same list object that go_disp later
		// refills.
		toneAdapter = new ToneAdapter(this, toneinfo_list);

		tonelistview.setAdapter(toneAdapter);

		tonelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tone's id and name are kept in fields because the dialog's click handler
				// reads them after this method has returned.
				ToneInfo tone = toneinfo_list.get(position);
				toneid = tone.getToneID();
				tonename = tone.getToneName();
				showListDialog();
			}
		});

		View.OnClickListener buy_OnClickListener = new View.OnClickListener() {
			public void onClick(View view) {
				// Each button carries its action code as an Integer tag, so a view without a tag
				// can't use this listener: unboxing a null tag throws.
				event((Integer) view.getTag());

			}

		};

		return_btn.setOnClickListener(buy_OnClickListener);

		// Result arrives later in sdk_handler as message 430.
		sdk.query_my_ring();

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;

	}

	// 按钮事件处理
	private void event(int tag) {
		// Codes: 1 closes, 2 orders and 3 gifts the song in music_id, and 4 queries the list
		// again. For 2 and 3 the id's length picks the path. Under 2 characters means no song was
		// chosen, 2 to 9 means the song can't be taken, and 10 or more goes ahead. For example, a
		// 12-character id reaches buy_ring or buy_zs.
		switch (tag) {
		case 1: // 返回
			finish();
			break;
		case 2: // 订购
			if (music_id.length() < 2) {
				msgbox("您没有选择歌，请返回并选择一首歌曲！");
			} else if (music_id.length() < 10) {
				msgbox("您选择的歌曲暂时不能订购,\n请选择其它歌曲！");
			} else {
				buy_ring(music_id);
			}
			break;
		case 3: // 赠送
			if (music_id.length() < 2) {
				msgbox("您没有选择歌，请返回并选择一首歌曲！");
			} else if (music_id.length() < 10) {
				msgbox("您选择的歌曲暂时不能赠送,\n请选择其它歌曲！");
			} else {
				buy_zs(music_id);
			}
			break;
		case 4: // 刷新
			sdk.query_my_ring();
			break;
		default:
			break;
		}

	}

	private void go_buy() {
		Log.d("bat****", "buy");

	}

	private void go_zs() {
		Log.d("bat****", "zs");

	}

	private void go_my_ring() {
		Log.d("bat****", "myring");

	}

	/**
	 * The handler is created during field setup on the thread that builds the activity, so its
	 * cases touch views directly. Message -1 carries an error text and -9 means no tones were
	 * returned, and both show the empty panel.
	 */
	Handler sdk_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case -1:
				msgbox(msg.obj.toString());
				no_ring_lin.setVisibility(View.VISIBLE);
				ring_lin.setVisibility(View.GONE);
				break;
			case -9:
				// 没有返回铃音
				msgbox(getString(R.string.qrinfo1));
				no_ring_lin.setVisibility(View.VISIBLE);
				ring_lin.setVisibility(View.GONE);
				break;
			// Codes 400, 420 and 450 only cast their payload and change nothing on screen. 410
			// does the same, except that it shows the empty panel when it has no payload.
			case 400:
				if (msg.obj != null) {
					@SuppressWarnings("unused")
					ChartListRsp result = (ChartListRsp) msg.obj;
				}
				break;
			case 410:
				if (msg.obj == null) {
					// 返回没有信息
					no_ring_lin.setVisibility(View.VISIBLE);
					ring_lin.setVisibility(View.GONE);
				} else {
					@SuppressWarnings("unused")
					ChartListRsp crlr = (ChartListRsp) msg.obj;
				}
				break;
			case 420:
				if (msg.obj != null) {
					@SuppressWarnings("unused")
					ChartListRsp result = (ChartListRsp) msg.obj;
				}
				break;
			case 430: // 我的铃音
				if (msg.obj != null) {
					CrbtListRsp list = (CrbtListRsp) msg.obj;
					// Result codes are matched by substring, so any code that contains 000000
					// counts as success. The busy codes 999013 and 999004 are checked first, so a
					// code holding both a busy code and 000000 is treated as busy.
					tmpcode = list.getResCode().trim();
					if (tmpcode.indexOf("999013") > -1
							|| tmpcode.indexOf("999004") > -1) {
						msgbox("[" + tmpcode + "]\n网络繁忙\n请稍候重试！");
						no_ring_lin.setVisibility(View.VISIBLE);
						ring_lin.setVisibility(View.GONE);
					} else if (tmpcode.indexOf("000000") > -1) {
						no_ring_lin.setVisibility(View.GONE);
						ring_lin.setVisibility(View.VISIBLE);
						go_disp(list);
					} else {
						no_ring_lin.setVisibility(View.VISIBLE);
						ring_lin.setVisibility(View.GONE);
						msgbox(list.getResMsg());
					}
				}
				break;
			case 440:
				if (msg.obj != null) {
					// This is the reply to set_default_ring. On success only a message appears,
					// and the list is not queried again.
					Result res = (Result) msg.obj;
					if (res.getResCode().indexOf("999013") > -1
							|| res.getResCode().indexOf("999004") > -1) {
						msgbox("[" + res.getResCode() + "]\n网络繁忙\n请稍候重试！");
						no_ring_lin.setVisibility(View.VISIBLE);
						ring_lin.setVisibility(View.GONE);
					} else if (res.getResCode().indexOf("000000") > -1) {
						msgbox("默认铃音设置成功！");
					} else {
						msgbox(res.getResCode());
					}

				}
				break;
			case 450:
				if (msg.obj != null) {
					@SuppressWarnings("unused")
					ChartListRsp result = (ChartListRsp) msg.obj;
				}
				break;
			default:
				break;
			}
		}
	};

	// 显示对话框信息box---------------------//
	private void msgbox(String msg) {

		// The dialog's button has no click action, so confirming only dismisses it.
		new AlertDialog.Builder(this).setTitle("提示").setMessage(msg)
				.setPositiveButton("确认", null).show();

	}

	public void go_disp(CrbtListRsp list) {
		toneinfo_list.clear();
		// The loop copies every tone in the order the response gives them, and an empty response
		// leaves the list empty.
		for (int i = 0; i < list.getToneInfos().size(); i++) {
			toneinfo_list.add(list.getToneInfos().get(i));
		}
		// The adapter's cached rows are dropped so the new tones are drawn.
		toneAdapter.clear();
		toneAdapter.notifyDataSetChanged();
	}

	// 删除彩铃
	public void delete_ring(String toneid) {

		// Code 999002 is reported as the tone no longer existing. A success code starts a fresh
		// query, whose 430 reply redraws the list, and any other code shows the server's message.
		RingbackManagerInterface.deletePersonRing(this, toneid,
				new CMMusicCallback<Result>() {

					@Override
					public void operationResult(Result result) {
						if (null != result) {
							if (result.getResCode().indexOf("999002") > -1) {
								msgbox("您操作的铃音不存在\n请选择其它铃音!");
							} else {
								if (result.getResCode().indexOf("000000") > -1) {
									sdk.query_my_ring();
									new AlertDialog.Builder(BuyActivity.this)
											.setTitle("删除铃音结果")
											.setMessage("铃音已经成功删除！")
											.setPositiveButton("确认", null).show();
								} else {
									new AlertDialog.Builder(BuyActivity.this)
											.setTitle("删除铃音结果")
											.setMessage(result.getResMsg())
											.setPositiveButton("确认", null).show();
								}

							}

						}
						// This log line sits outside the null check, so it runs even when result
						// is null.
						Log.d("delete ring", "ret is " + result);
					}
				});
	}

	// 列表选择框-----------------------------------//
	private void showListDialog() {
		AlertDialog listDialog = new AlertDialog.Builder(this) // 创建一个alertDialog对象

				.setTitle("[" + tonename + "]")

				.setItems(select_e,
						new android.content.DialogInterface.OnClickListener() { // 创建列表
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which is the tapped index into select_e.
								switch (which) {

								case 0: {
									sdk.set_default_ring(toneid);
									break;
								}

								case 1: {
									delete_ring(toneid);
									break;
								}

								case 2: {
									sdk.query_my_ring();
									break;
								}

								}
							}
						}).create();

		Window window = listDialog.getWindow();
		// The dialog window is set to 90% opacity before it is shown.
		window.getAttributes().alpha = 0.9f;
		listDialog.show();

	}

	// 订购彩铃
	public void buy_ring(String music_id) {

		// The false argument goes straight to the library. Any code containing 000000 counts as a
		// successful order, and otherwise the server's message is shown.
		RingbackManagerInterface.buyRingbackByNet(this, music_id, false,
				new CMMusicCallback<Result>() {

					@Override
					public void operationResult(Result result) {
						if (null != result) {

							if (result.getResCode().indexOf("000000") > -1) {
								new AlertDialog.Builder(BuyActivity.this)
										.setTitle("订购结果")
										.setMessage("彩铃订购成功！")
										.setPositiveButton("确认", null).show();
							} else {
								new AlertDialog.Builder(BuyActivity.this)
										.setTitle("订购结果")
										.setMessage(result.getResMsg())
										.setPositiveButton("确认", null).show();
							}

						}
					}
				});
	}

	// 赠送彩铃
	public void buy_zs(String music_id) {

		// Code 301001 gets a fixed hint about the phone number and the ringback feature. Any other
		// code without 000000 shows the whole Result through toString.
		RingbackManagerInterface.giveRingback(this, music_id,
				new CMMusicCallback<Result>() {

					@Override
					public void operationResult(Result result) {
						if (null != result) {

							if (result.getResCode().indexOf("301001") > -1) {
								msgbox("彩铃赠送没有成功\n1.请确认手机号是否正确;\n2.赠送彩铃需要开通彩铃功能！");
							} else {

								if (result.getResCode().indexOf("000000") > -1) {
									msgbox("彩铃赠送成功！");
								} else {

									new AlertDialog.Builder(BuyActivity.this)
											.setTitle("赠送彩铃")
											.setMessage(result.toString())
											.setPositiveButton("确认", null).show();
								}

							}

						}
						// This log line is outside the null check, so a null result is logged too.
						Log.d("buy_zs", "ret is " + result);
					}

				});
	}
}
