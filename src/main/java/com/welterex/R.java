package com.welterex;

public final class R {
	public static final class layout {
		public static final int activity_purchase_description = 0x7f04001f;
		public static final int layout_pay_type = 0x7f040052;
		public static final int this_item_vip_month = 0x7f040073;
		public static final int this_item_vip_season = 0x7f040074;
		public static final int this_item_vip_year = 0x7f040075;
		public static final int this_layout_pay_type = 0x7f040076;
	}

	public static final class drawable {
		public static final int vip_bg = 0x7f020138;
		public static final int icon_guanggao = 0x7f0200de;
		public static final int icon_jiesuo = 0x7f0200e0;
		public static final int error = 0x7f02007f;
		public static final int shap_grey_rec = 0x7f020115;
		public static final int shap_pay_selected = 0x7f020116;
		public static final int loading = 0x7f0200f2;
		public static final int this_selector_vip_price = 0x7f020130;
		public static final int bg_tv_pay = 0x7f020069;
		public static final int checkbox_style = 0x7f020073;
		public static final int icon_shuoming = 0x7f0200e2;
		public static final int icon_huawei = 0x7f0200df;
		public static final int ic_nav_back = 0x7f0200d6;
		public static final int vip2_bg = 0x7f020137;
		public static final int selector_vip_price = 0x7f020111;
		public static final int icon_zhifu = 0x7f0200e8;
		public static final int icon_zhifu_checked = 0x7f0200e9;
		public static final int selected_bg = 0x7f020110;
		public static final int icon_zhifubao = 0x7f0200ea;
		public static final int normal_bg = 0x7f0200f6;
		public static final int bg_tv = 0x7f020068;
	}

	public static final class color {
		public static final int tv_pay_count = 0x7f0e0092;
	}

	public static final class id {
		public static final int tv_title = 0x7f1000d4;
		public static final int cb_alipay_pay = 0x7f100158;
		public static final int tv_year_ori_price = 0x7f100152;
		public static final int tv_year_pay = 0x7f100153;
		public static final int fl_year = 0x7f100150;
		public static final int tv_month_ori_price = 0x7f100144;
		public static final int tv_month_pay = 0x7f100145;
		public static final int fl_month = 0x7f100142;
		public static final int fl_season = 0x7f100146;
		public static final int tv_season_ori_price = 0x7f100148;
		public static final int tv_season_pay = 0x7f100149;
		public static final int tv_purchase_description = 0x7f10015b;
		public static final int ll_huaweiPay = 0x7f100159;
		public static final int cb_huawei_pay = 0x7f10015a;
		public static final int ll_alipay = 0x7f100157;
		public static final int tv_vip_month = 0x7f100190;
		public static final int tv_vip_season = 0x7f100191;
		public static final int tv_vip_year = 0x7f100192;
	}

	public static final class style {
		public static final int CustomCheckBoxTheme = 0x7f0b00e4;
	}
}
