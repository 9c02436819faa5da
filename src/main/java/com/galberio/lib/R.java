package com.galberio.lib;

public final class R {
	public static final class color {
		public static final int hy_title_color_balck = 2130968576;
		public static final int hy_title_color_gray = 2130968577;
		public static final int hy_title_color_gray_white = 2130968578;
		public static final int hy_background_color_white = 2130968579;
		public static final int hy_dialog_title_color_blue_onclick = 2130968580;
		public static final int hy_dialog_title_color_blue = 2130968581;
		public static final int hy_login_btn_green = 2130968582;
		public static final int hy_login_btn_green_onclick = 2130968583;
		public static final int hy_login_btn_black = 2130968584;
		public static final int hy_login_btn_black_onclick = 2130968585;
		public static final int hy_login_btn_red = 2130968586;
		public static final int hy_login_btn_red_onclick = 2130968587;
		public static final int hy_text_color_balck1 = 2130968588;
		public static final int hy_text_color_balck2 = 2130968589;
		public static final int hy_text_color_white = 2130968590;
		public static final int hy_text_color_gray = 2130968591;
		public static final int hy_text_color_gray_onclick = 2130968592;
		public static final int hy_text_color_red = 2130968593;
		public static final int hy_text_color_yellow = 2130968594;

	}

	public static final class drawable {
		public static final int u9pay_back_btn_bg = 2130837517;
		public static final int u9pay_loading_drawable = 2130837518;
		public static final int u9pay_login_activity_bg = 2130837519;
		public static final int u9pay_login_back_btn_onclick = 2130837520;
		public static final int u9pay_pay_back_btn = 2130837521;
		public static final int u9pay_pay_back_btn_onclick = 2130837522;
		public static final int u9pay_qq_vip_quite = 2130837523;
	}

	public static final class id {

		public static final int u9pay_title_layout = 2131165205;
		public static final int u9pay_webview_prb = 2131165206;
		public static final int u9pay_webview = 2131165207;
		public static final int hy_login_loading_layout = 2131165208;
		public static final int hy_login_progress_text = 2131165209;
		
		public static final int u9pay_qq_vip_loading = 2131165210;
		public static final int u9pay_qq_vip_webview = 2131165211;
		public static final int u9pay_qq_vip_quite = 2131165212;		
		public static final int zalleren_title_layout = 2131165213;
		public static final int u9pay_pay_back_btn = 2131165214;
		public static final int zalleren_title_text = 2131165215;
	}

	public static final class layout {
		public static final int zalleren_gamecenter_layout = 2130903044;
		public static final int zalleren_progress_dialog = 2130903045;
		public static final int zalleren_qq_vip_web = 2130903046;
		public static final int zalleren_title_bar = 2130903047;
	}

	public static final class style {
		public static final int ZalleRen_Transparent = 2131034113;
		public static final int ZalleRen_Login_Dialog = 2131034112;
	}
}
