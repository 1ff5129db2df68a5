package bratania.android.wls;

/**
 * Resources for architecture: <b>WLS</b>
 */
public final class R {

  public static final class bool {
    public static final int res_f869b0ab__apis__10_plus = 2130968583;
    public static final int res_f869b0ab__apis__11_plus = 2130968584;
    public static final int res_f869b0ab__apis__12_plus = 2130968585;
    public static final int res_f869b0ab__apis__13_plus = 2130968586;
    public static final int res_f869b0ab__apis__14_plus = 2130968587;
    public static final int res_f869b0ab__apis__15_plus = 2130968588;
    public static final int res_f869b0ab__apis__16_plus = 2130968589;
    public static final int res_f869b0ab__apis__17_plus = 2130968590;
    public static final int res_f869b0ab__apis__18_plus = 2130968591;
    public static final int res_f869b0ab__apis__19_plus = 2130968592;
    public static final int res_f869b0ab__apis__20_plus = 2130968593;
    public static final int res_f869b0ab__apis__21_plus = 2130968594;
    public static final int res_f869b0ab__apis__22_plus = 2130968595;
    public static final int res_f869b0ab__apis__23_plus = 2130968596;
    public static final int res_f869b0ab__apis__24_plus = 2130968597;
    public static final int res_f869b0ab__apis__25_plus = 2130968598;
    public static final int res_f869b0ab__apis__26_plus = 2130968599;
    public static final int res_f869b0ab__apis__27_plus = 2130968600;
    public static final int res_f869b0ab__apis__28_plus = 2130968601;
    public static final int res_f869b0ab__apis__29_plus = 2130968602;
    public static final int res_f869b0ab__apis__30_plus = 2130968603;
    public static final int res_f869b0ab__apis__4_plus = 2130968604;
    public static final int res_f869b0ab__apis__5_plus = 2130968605;
    public static final int res_f869b0ab__apis__6_plus = 2130968606;
    public static final int res_f869b0ab__apis__7_plus = 2130968607;
    public static final int res_f869b0ab__apis__8_plus = 2130968608;
    public static final int res_f869b0ab__apis__9_plus = 2130968609;
    public static final int res_f869b0ab__apis__less_than_10 = 2130968610;
    public static final int res_f869b0ab__apis__less_than_11 = 2130968611;
    public static final int res_f869b0ab__apis__less_than_12 = 2130968612;
    public static final int res_f869b0ab__apis__less_than_13 = 2130968613;
    public static final int res_f869b0ab__apis__less_than_14 = 2130968614;
    public static final int res_f869b0ab__apis__less_than_15 = 2130968615;
    public static final int res_f869b0ab__apis__less_than_16 = 2130968616;
    public static final int res_f869b0ab__apis__less_than_17 = 2130968617;
    public static final int res_f869b0ab__apis__less_than_18 = 2130968618;
    public static final int res_f869b0ab__apis__less_than_19 = 2130968619;
    public static final int res_f869b0ab__apis__less_than_20 = 2130968620;
    public static final int res_f869b0ab__apis__less_than_21 = 2130968621;
    public static final int res_f869b0ab__apis__less_than_22 = 2130968622;
    public static final int res_f869b0ab__apis__less_than_23 = 2130968623;
    public static final int res_f869b0ab__apis__less_than_24 = 2130968624;
    public static final int res_f869b0ab__apis__less_than_25 = 2130968625;
    public static final int res_f869b0ab__apis__less_than_26 = 2130968626;
    public static final int res_f869b0ab__apis__less_than_27 = 2130968627;
    public static final int res_f869b0ab__apis__less_than_28 = 2130968628;
    public static final int res_f869b0ab__apis__less_than_29 = 2130968629;
    public static final int res_f869b0ab__apis__less_than_30 = 2130968630;
    public static final int res_f869b0ab__apis__less_than_4 = 2130968631;
    public static final int res_f869b0ab__apis__less_than_5 = 2130968632;
    public static final int res_f869b0ab__apis__less_than_6 = 2130968633;
    public static final int res_f869b0ab__apis__less_than_7 = 2130968634;
    public static final int res_f869b0ab__apis__less_than_8 = 2130968635;
    public static final int res_f869b0ab__apis__less_than_9 = 2130968636;
  }

  public static final class dimen {
    public static final int res_f869b0ab__action_icon__size = 2131099842;
    public static final int res_f869b0ab__app_widget__margin = 2131099843;
    public static final int res_f869b0ab__app_widget__min_width_1_cell = 2131099844;
    public static final int res_f869b0ab__app_widget__min_width_1p5_cells = 2131099845;
    public static final int res_f869b0ab__app_widget__min_width_2_cells = 2131099846;
    public static final int res_f869b0ab__app_widget__min_width_2p5_cells = 2131099847;
    public static final int res_f869b0ab__app_widget__min_width_3_cells = 2131099848;
    public static final int res_f869b0ab__app_widget__min_width_3p5_cells = 2131099849;
    public static final int res_f869b0ab__app_widget__min_width_4_cells = 2131099850;
    public static final int res_f869b0ab__app_widget__min_width_5_cells = 2131099851;
    public static final int res_f869b0ab__app_widget__min_width_6_cells = 2131099852;
    public static final int res_f869b0ab__text_size__small = 2131099853;
  }

  public static final class id {
    public static final int bold = 2131230756;
    public static final int italic = 2131230854;
    public static final int normal = 2131230874;
  }

  public static final class integer {
    public static final int res_f869b0ab__menu_order__max = 2131296276;
  }

  public static final class style {
    public static final int Res_F869B0AB__BaseThemeHelper_Translucent_NoActionBar = 2131624140;
    public static final int Res_F869B0AB__BaseTheme_Translucent_NoActionBar = 2131624141;
    public static final int Res_F869B0AB__Theme_Translucent_NoActionBar = 2131624142;
  }

  public static final class attr {
    public static final int res_f869b0ab__display_name = 2130903315;
    public static final int res_f869b0ab__dx = 2130903316;
    public static final int res_f869b0ab__dy = 2130903317;
    public static final int res_f869b0ab__font = 2130903318;
    public static final int res_f869b0ab__font__style = 2130903319;
    public static final int res_f869b0ab__fonts = 2130903320;
    public static final int res_f869b0ab__padding_bottom = 2130903321;
    public static final int res_f869b0ab__padding_left = 2130903322;
    public static final int res_f869b0ab__padding_right = 2130903323;
    public static final int res_f869b0ab__padding_top = 2130903324;
    public static final int res_f869b0ab__uri = 2130903325;
  }

  public static final class styleable {
    public static final int[] Res_f869b0ab_Font = {
      2130903315, 2130903316, 2130903317, 2130903319, 2130903321, 2130903322, 2130903323, 2130903324, 2130903325
    };
    public static final int Res_f869b0ab_Font_res_f869b0ab__display_name = 0;
    public static final int Res_f869b0ab_Font_res_f869b0ab__dx = 1;
    public static final int Res_f869b0ab_Font_res_f869b0ab__dy = 2;
    public static final int Res_f869b0ab_Font_res_f869b0ab__font__style = 3;
    public static final int Res_f869b0ab_Font_res_f869b0ab__padding_bottom = 4;
    public static final int Res_f869b0ab_Font_res_f869b0ab__padding_left = 5;
    public static final int Res_f869b0ab_Font_res_f869b0ab__padding_right = 6;
    public static final int Res_f869b0ab_Font_res_f869b0ab__padding_top = 7;
    public static final int Res_f869b0ab_Font_res_f869b0ab__uri = 8;
  }
}
