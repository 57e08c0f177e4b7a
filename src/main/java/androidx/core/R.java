package androidx.core;

public final class R
{
	private R()
	{
	}

	public static final class style
	{
		private style()
		{
		}

		public static final int TextAppearance_Compat_Notification_Info = 0x7f0c00f1;
		public static final int TextAppearance_Compat_Notification = 0x7f0c00f0;
		public static final int Widget_Compat_NotificationActionText = 0x7f0c0166;
		public static final int Widget_Compat_NotificationActionContainer = 0x7f0c0165;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c00f3;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f0c00f8;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f0c00f6;
	}

	public static final class string
	{
		private string()
		{
		}

		public static final int status_bar_notification_info_overflow = 0x7f0b0066;
	}

	public static final class layout
	{
		private layout()
		{
		}

		public static final int notification_template_custom_big = 0x7f090041;
		public static final int notification_template_icon_group = 0x7f090042;
		public static final int notification_action_tombstone = 0x7f090039;
		public static final int notification_action = 0x7f090038;
		public static final int notification_template_part_chronometer = 0x7f090046;
		public static final int notification_template_part_time = 0x7f090047;
	}

	public static final class integer
	{
		private integer()
		{
		}

		public static final int status_bar_notification_info_maxnum = 0x7f080005;
	}

	public static final class id
	{
		private id()
		{
		}

		public static final int action_text = 0x7f070017;
		public static final int notification_main_column = 0x7f0700ad;
		public static final int time = 0x7f0700e5;
		public static final int notification_background = 0x7f0700ab;
		public static final int tag_transition_group = 0x7f0700dd;
		public static final int title = 0x7f0700e6;
		public static final int tag_unhandled_key_event_manager = 0x7f0700de;
		public static final int icon_group = 0x7f07005a;
		public static final int tag_unhandled_key_listeners = 0x7f0700df;
		public static final int actions = 0x7f070018;
		public static final int line3 = 0x7f070068;
		public static final int icon = 0x7f070059;
		public static final int info = 0x7f07005f;
		public static final int text = 0x7f0700e0;
		public static final int text2 = 0x7f0700e1;
		public static final int chronometer = 0x7f070034;
		public static final int right_icon = 0x7f0700bc;
		public static final int notification_main_column_container = 0x7f0700ae;
		public static final int line1 = 0x7f070067;
		public static final int blocking = 0x7f070024;
		public static final int italic = 0x7f070061;
		public static final int normal = 0x7f0700aa;
		public static final int action_container = 0x7f07000e;
		public static final int action_image = 0x7f070011;
		public static final int action_divider = 0x7f070010;
		public static final int async = 0x7f070020;
		public static final int forever = 0x7f070055;
		public static final int right_side = 0x7f0700bd;
	}

	public static final class drawable
	{
		private drawable()
		{
		}

		public static final int notification_action_background = 0x7f0600bd;
		public static final int notification_icon_background = 0x7f0600c6;
		public static final int notification_bg_low_normal = 0x7f0600c1;
		public static final int notification_template_icon_bg = 0x7f0600c8;
		public static final int notification_template_icon_low_bg = 0x7f0600c9;
		public static final int notification_bg_low_pressed = 0x7f0600c2;
		public static final int notification_bg_low = 0x7f0600c0;
		public static final int notify_panel_notification_icon_bg = 0x7f0600cb;
		public static final int notification_bg = 0x7f0600bf;
		public static final int notification_bg_normal_pressed = 0x7f0600c4;
		public static final int notification_tile_bg = 0x7f0600ca;
		public static final int notification_bg_normal = 0x7f0600c3;
	}

	public static final class dimen
	{
		private dimen()
		{
		}

		public static final int notification_big_circle_margin = 0x7f050087;
		public static final int notification_subtext_size = 0x7f050091;
		public static final int compat_button_inset_vertical_material = 0x7f050065;
		public static final int notification_media_narrow_margin = 0x7f05008c;
		public static final int notification_large_icon_width = 0x7f05008a;
		public static final int notification_top_pad_large_text = 0x7f050093;
		public static final int notification_content_margin_start = 0x7f050088;
		public static final int notification_action_icon_size = 0x7f050085;
		public static final int notification_right_icon_size = 0x7f05008d;
		public static final int notification_large_icon_height = 0x7f050089;
		public static final int compat_button_padding_horizontal_material = 0x7f050066;
		public static final int compat_button_padding_vertical_material = 0x7f050067;
		public static final int compat_control_corner_material = 0x7f050068;
		public static final int notification_right_side_padding_top = 0x7f05008e;
		public static final int compat_button_inset_horizontal_material = 0x7f050064;
		public static final int notification_small_icon_background_padding = 0x7f05008f;
		public static final int compat_notification_large_icon_max_width = 0x7f05006a;
		public static final int compat_notification_large_icon_max_height = 0x7f050069;
		public static final int notification_small_icon_size_as_large = 0x7f050090;
		public static final int notification_top_pad = 0x7f050092;
		public static final int notification_main_column_padding_top = 0x7f05008b;
		public static final int notification_action_text_size = 0x7f050086;
	}

	public static final class color
	{
		private color()
		{
		}

		public static final int secondary_text_default_material_light = 0x7f04008d;
		public static final int notification_icon_bg_color = 0x7f040080;
		public static final int notification_action_color_filter = 0x7f04007f;
		public static final int ripple_material_light = 0x7f04008b;
	}

	public static final class attr
	{
		private attr()
		{
		}

		public static final int fontStyle = 0x7f02009e;
		public static final int fontWeight = 0x7f0200a0;
		public static final int fontVariationSettings = 0x7f02009f;
		public static final int alpha = 0x7f02002a;
		public static final int font = 0x7f020096;
		public static final int ttcIndex = 0x7f02012d;
		public static final int fontProviderQuery = 0x7f02009d;
		public static final int fontProviderAuthority = 0x7f020098;
		public static final int fontProviderPackage = 0x7f02009c;
		public static final int fontProviderFetchStrategy = 0x7f02009a;
		public static final int fontProviderCerts = 0x7f020099;
		public static final int fontProviderFetchTimeout = 0x7f02009b;
	}

	public static final class styleable
	{
		private styleable()
		{
		}

		static
		{
			int[] tmp = new int[3];
			tmp[0] = 0x10101a5;
			tmp[1] = 0x101031f;
			tmp[2] = 0x7f02002a;
			ColorStateListItem = tmp;
			tmp = new int[6];
			tmp[0] = 0x7f020098;
			tmp[1] = 0x7f020099;
			tmp[2] = 0x7f02009a;
			tmp[3] = 0x7f02009b;
			tmp[4] = 0x7f02009c;
			tmp[5] = 0x7f02009d;
			FontFamily = tmp;
			tmp = new int[10];
			tmp[0] = 0x1010532;
			tmp[1] = 0x1010533;
			tmp[2] = 0x101053f;
			tmp[3] = 0x101056f;
			tmp[4] = 0x1010570;
			tmp[5] = 0x7f020096;
			tmp[6] = 0x7f02009e;
			tmp[7] = 0x7f02009f;
			tmp[8] = 0x7f0200a0;
			tmp[9] = 0x7f02012d;
			FontFamilyFont = tmp;
			tmp = new int[12];
			tmp[0] = 0x101019d;
			tmp[1] = 0x101019e;
			tmp[2] = 0x10101a1;
			tmp[3] = 0x10101a2;
			tmp[4] = 0x10101a3;
			tmp[5] = 0x10101a4;
			tmp[6] = 0x1010201;
			tmp[7] = 0x101020b;
			tmp[8] = 0x1010510;
			tmp[9] = 0x1010511;
			tmp[10] = 0x1010512;
			tmp[11] = 0x1010513;
			GradientColor = tmp;
			tmp = new int[2];
			tmp[0] = 0x10101a5;
			tmp[1] = 0x1010514;
			GradientColorItem = tmp;
		}

		public static final int ColorStateListItem_alpha = 2;
		public static final int GradientColor_android_startY = 9;
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_font = 5;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int GradientColor_android_startX = 8;
		public static final int GradientColorItem_android_color = 0;
		public static final int FontFamilyFont_fontVariationSettings = 7;
		public static final int GradientColor_android_type = 2;
		public static final int ColorStateListItem_android_alpha = 1;
		public static final int GradientColor_android_centerColor = 7;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int GradientColor_android_tileMode = 6;
		public static final int FontFamilyFont_ttcIndex = 9;
		public static final int GradientColor_android_startColor = 0;
		public static final int GradientColor_android_centerX = 3;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int GradientColor_android_endX = 10;
		public static final int FontFamilyFont_fontStyle = 6;
		public static final int GradientColor_android_endColor = 1;
		public static final int FontFamilyFont_android_ttcIndex = 3;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int GradientColor_android_endY = 11;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_android_fontVariationSettings = 4;
		public static final int GradientColor_android_centerY = 4;
		public static final int GradientColorItem_android_offset = 1;
		public static final int FontFamilyFont_fontWeight = 8;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int ColorStateListItem_android_color = 0;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int GradientColor_android_gradientRadius = 5;

		public static final int[] ColorStateListItem;
		public static final int[] FontFamily;
		public static final int[] FontFamilyFont;
		public static final int[] GradientColor;
		public static final int[] GradientColorItem;
	}
}
