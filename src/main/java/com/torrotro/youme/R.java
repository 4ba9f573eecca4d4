package com.torrotro.youme;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class anim {
		public static final int buy_gif = 0x7f040000;
		public static final int d_p_roate = 0x7f040001;
		public static final int next0 = 0x7f040002;
		public static final int pause0 = 0x7f040003;
		public static final int play0 = 0x7f040004;
		public static final int push_left_in = 0x7f040005;
		public static final int push_left_out = 0x7f040006;
		public static final int push_right_in = 0x7f040007;
		public static final int push_right_out = 0x7f040008;
	}
	public static final class attr {
	}
	public static final class color {
		public static final int bf = 0x7f050016;
		public static final int bf_text = 0x7f050017;
		public static final int black = 0x7f050001;
		public static final int buy_fm_bk = 0x7f05001a;
		public static final int buy_singer = 0x7f05001c;
		public static final int buy_songname = 0x7f05001b;
		public static final int buy_zs = 0x7f05001d;
		public static final int buy_zs_txt = 0x7f05001e;
		public static final int focustv = 0x7f050003;
		public static final int gd_btn = 0x7f050014;
		public static final int gd_btn_txt = 0x7f050015;
		public static final int gq_name_sel_text = 0x7f05000d;
		public static final int gq_name_text = 0x7f05000c;
		public static final int grayfont = 0x7f050005;
		public static final int greenfont = 0x7f050004;
		public static final int gs_name_sel_text = 0x7f05000f;
		public static final int gs_name_text = 0x7f05000e;
		public static final int jd_bar = 0x7f050018;
		public static final int jd_bar_1 = 0x7f050019;
		public static final int kaimi_aeaeae = 0x7f050006;
		public static final int morenfontcolor = 0x7f050002;
		public static final int s_dh = 0x7f050008;
		public static final int s_dh_bk = 0x7f050007;
		public static final int so = 0x7f050010;
		public static final int so_btn = 0x7f050012;
		public static final int so_btn_txt = 0x7f050013;
		public static final int so_txt = 0x7f050011;
		public static final int white = 0x7f050000;
		public static final int x_dh = 0x7f05000a;
		public static final int x_dh_bk = 0x7f050009;
		public static final int x_dh_sel = 0x7f05000b;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}
	public static final class drawable {
		public static final int about = 0x7f020000;
		public static final int about_ico = 0x7f020001;
		public static final int ad_loading01 = 0x7f020002;
		public static final int ad_loading02 = 0x7f020003;
		public static final int ad_loading03 = 0x7f020004;
		public static final int ad_loading04 = 0x7f020005;
		public static final int ad_loading05 = 0x7f020006;
		public static final int ad_loading06 = 0x7f020007;
		public static final int ad_loading07 = 0x7f020008;
		public static final int ad_loading08 = 0x7f020009;
		public static final int ad_loading09 = 0x7f02000a;
		public static final int ad_loading10 = 0x7f02000b;
		public static final int ad_loading11 = 0x7f02000c;
		public static final int app_log = 0x7f02000d;
		public static final int back_normal = 0x7f02000e;
		public static final int back_selected = 0x7f02000f;
		public static final int bf_next = 0x7f020010;
		public static final int bf_pause = 0x7f020011;
		public static final int bf_play = 0x7f020012;
		public static final int bf_prev = 0x7f020013;
		public static final int buy_gif1 = 0x7f020014;
		public static final int buy_gif2 = 0x7f020015;
		public static final int exit_ico = 0x7f020016;
		public static final int get = 0x7f020017;
		public static final int help_ico = 0x7f020018;
		public static final int ic_launcher = 0x7f020019;
		public static final int local_split = 0x7f02001a;
		public static final int mlist1 = 0x7f02001b;
		public static final int mlist2 = 0x7f02001c;
		public static final int mlist3 = 0x7f02001d;
		public static final int mlist4 = 0x7f02001e;
		public static final int mlist5 = 0x7f02001f;
		public static final int my_ring_pic = 0x7f020020;
		public static final int next1 = 0x7f020021;
		public static final int no_ring = 0x7f020022;
		public static final int pause1 = 0x7f020023;
		public static final int pbar_d1 = 0x7f020024;
		public static final int play1 = 0x7f020025;
		public static final int return_pic = 0x7f020026;
		public static final int ring_ico = 0x7f020027;
		public static final int seek_dot = 0x7f020028;
		public static final int song_l = 0x7f020029;
		public static final int song_l_sel = 0x7f02002a;
		public static final int song_pic = 0x7f02002b;
		public static final int title_bg = 0x7f02002c;
		public static final int title_line = 0x7f02002d;
		public static final int update_ico = 0x7f02002e;
	}
	public static final class id {
		public static final int Ltitle = 0x7f0a0007;
		public static final int action_settings = 0x7f0a0029;
		public static final int bf_buy_btn = 0x7f0a000f;
		public static final int bf_next_btn = 0x7f0a0011;
		public static final int bf_play_btn = 0x7f0a0010;
		public static final int channel_top = 0x7f0a0001;
		public static final int lenmsg = 0x7f0a000e;
		public static final int list1 = 0x7f0a0017;
		public static final int lpn = 0x7f0a0009;
		public static final int m_name = 0x7f0a001a;
		public static final int m_singer = 0x7f0a001b;
		public static final int m_vdate = 0x7f0a001c;
		public static final int menu_about = 0x7f0a0026;
		public static final int menu_chkupdate = 0x7f0a0027;
		public static final int menu_exit = 0x7f0a0028;
		public static final int menu_help = 0x7f0a0025;
		public static final int menu_sys = 0x7f0a001d;
		public static final int menu_sys1 = 0x7f0a0023;
		public static final int mlist1 = 0x7f0a001e;
		public static final int mlist2 = 0x7f0a001f;
		public static final int mlist3 = 0x7f0a0020;
		public static final int mlist4 = 0x7f0a0021;
		public static final int mlist5 = 0x7f0a0022;
		public static final int msgstr = 0x7f0a0015;
		public static final int myring_btn = 0x7f0a0008;
		public static final int myringlist = 0x7f0a0024;
		public static final int no_ring_lin = 0x7f0a0018;
		public static final int oahprogressbar = 0x7f0a0013;
		public static final int return_btn = 0x7f0a0003;
		public static final int ring_lin = 0x7f0a0016;
		public static final int singer_name = 0x7f0a000d;
		public static final int skbProgress = 0x7f0a0012;
		public static final int song_l = 0x7f0a0019;
		public static final int song_name = 0x7f0a000c;
		public static final int song_pic = 0x7f0a000b;
		public static final int t1 = 0x7f0a0000;
		public static final int title_txt = 0x7f0a0002;
		public static final int txt1 = 0x7f0a0014;
		public static final int txt_about_img = 0x7f0a0004;
		public static final int txt_cp_info = 0x7f0a0006;
		public static final int txt_ver_info = 0x7f0a0005;
		public static final int wv = 0x7f0a000a;
	}
	public static final class layout {
		public static final int activity_about = 0x7f030000;
		public static final int activity_help = 0x7f030001;
		public static final int activity_main = 0x7f030002;
		public static final int activity_main_activity0 = 0x7f030003;
		public static final int custom_progress = 0x7f030004;
		public static final int myring = 0x7f030005;
		public static final int seekbar_style = 0x7f030006;
		public static final int tone_music_t = 0x7f030007;
	}
	public static final class menu {
		public static final int main = 0x7f090000;
		public static final int main_activity0 = 0x7f090001;
	}
	public static final class string {
		public static final int about_title = 0x7f070019;
		public static final int action_settings = 0x7f07001d;
		public static final int app_name = 0x7f070000;
		public static final int bottom_l_text = 0x7f070007;
		public static final int bottom_r_text = 0x7f070006;
		public static final int buyinfo1 = 0x7f070016;
		public static final int channel_main_rank = 0x7f070014;
		public static final int channel_main_sort = 0x7f070012;
		public static final int channel_main_subject = 0x7f070013;
		public static final int channel_myring_title = 0x7f070015;
		public static final int cp_name = 0x7f07001a;
		public static final int hello_world = 0x7f070002;
		public static final int help_info = 0x7f07001b;
		public static final int help_title = 0x7f070018;
		public static final int menu_settings = 0x7f070003;
		public static final int net_er = 0x7f07000b;
		public static final int qrinfo1 = 0x7f070017;
		public static final int return_text = 0x7f070009;
		public static final int title_activity_about = 0x7f070011;
		public static final int title_activity_buy = 0x7f07000f;
		public static final int title_activity_cmcc = 0x7f07000d;
		public static final int title_activity_help = 0x7f070010;
		public static final int title_activity_km_main = 0x7f07001e;
		public static final int title_activity_main_new = 0x7f07001c;
		public static final int title_activity_start = 0x7f07000a;
		public static final int title_activity_tab = 0x7f07000c;
		public static final int title_activity_yd_music_ = 0x7f07000e;
		public static final int title_txt = 0x7f070008;
		public static final int title_txt_1 = 0x7f070001;
		public static final int top_text = 0x7f070004;
		public static final int top_text1 = 0x7f070005;
	}
	public static final class style {

		public static final int StyleFont = 0x7f080003;
		public static final int StyleFont2 = 0x7f080004;
		public static final int AppBaseTheme = 0x7f080006;

		public static final int AppTheme = 0x7f080000;

		public static final int CustomDialog = 0x7f080001;
		public static final int pDialog = 0x7f080002;
		public static final int letv_tab_text = 0x7f080005;
	}
}
