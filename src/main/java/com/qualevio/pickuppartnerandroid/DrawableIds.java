/*
 * Holds drawable identifiers as plain int fields, one per name, which other code reads statically.
 * The class is abstract and declares no instance members, so it is used only through its static
 * fields. The fields are public and not final, so they are not compile-time constants. They cannot
 * serve as case labels in a switch, and any code can reassign one, which changes the value every
 * later reader sees.
 */
package com.qualevio.pickuppartnerandroid;

/**
 * No constructor is declared and the class is abstract, so it is never instantiated, and every
 * reference goes through the class name.
 */
public abstract class DrawableIds {
  /**
   * Fields run in ascending name order, and their values rise in the same order, mostly by one.
   * Where a value is skipped, as between default_courier at 2131165272 and ic_add at 2131165274,
   * no field in this class holds the skipped number.
   */
  public static int dark_imageback = 2131165271;

  public static int default_courier = 2131165272;

  public static int ic_add = 2131165274;

  public static int ic_add_package = 2131165275;

  public static int ic_address_delete = 2131165276;

  public static int ic_address_edit = 2131165277;

  public static int ic_address_setting = 2131165278;

  public static int ic_aggregation = 2131165279;

  public static int ic_arrow_down = 2131165280;

  public static int ic_auto_save = 2131165281;

  public static int ic_banbenrzhi = 2131165282;

  public static int ic_best = 2131165283;

  public static int ic_cainiao = 2131165284;

  public static int ic_cainiao_logo = 2131165285;

  public static int ic_cainiao_new = 2131165286;

  public static int ic_cainiao_station = 2131165287;

  /**
   * The values jump by seven here: the field just above holds 2131165287 and ic_camera holds
   * 2131165294. Neighbouring names therefore cannot be assumed to have consecutive values.
   */
  public static int ic_camera = 2131165294;

  public static int ic_card = 2131165295;

  public static int ic_chart_line = 2131165296;

  public static int ic_circle = 2131165297;

  public static int ic_clipboard = 2131165298;

  public static int ic_clock = 2131165299;

  public static int ic_coffee = 2131165300;

  public static int ic_compact = 2131165301;

  public static int ic_dark_mode = 2131165302;

  public static int ic_darkcrop = 2131165303;

  public static int ic_datashare = 2131165304;

  public static int ic_delete = 2131165305;

  public static int ic_deppon = 2131165306;

  public static int ic_donate = 2131165307;

  public static int ic_doubleclick = 2131165308;

  public static int ic_douyin = 2131165309;

  public static int ic_duanxin = 2131165310;

  public static int ic_edit = 2131165311;

  public static int ic_emtpy_dark = 2131165312;

  public static int ic_emtpy_liang = 2131165313;

  public static int ic_expand_more = 2131165314;

  public static int ic_express = 2131165315;

  public static int ic_express_aggregation = 2131165316;

  public static int ic_feedback = 2131165317;

  public static int ic_fengchao = 2131165318;

  public static int ic_guangxiao = 2131165319;

  public static int ic_hivebox = 2131165320;

  public static int ic_homeadd = 2131165321;

  public static int ic_huanyuan = 2131165322;

  public static int ic_image = 2131165323;

  public static int ic_info = 2131165324;

  public static int ic_jd = 2131165325;

  public static int ic_jitu = 2131165326;

  public static int ic_kejian = 2131165327;

  public static int ic_launcher_background = 2131165328;

  public static int ic_launcher_foreground = 2131165329;

  /**
   * The ic_loading_ frames are ordered as strings, not numbers. So ic_loading_10 (2131165331)
   * follows ic_loading_1 (2131165330), and ic_loading_2 comes later at 2131165341. A frame's
   * identifier cannot be computed as ic_loading_1 plus n minus 1, so code that walks frames 1 to
   * 25 must read each field by name.
   */
  public static int ic_loading_1 = 2131165330;

  public static int ic_loading_10 = 2131165331;

  public static int ic_loading_11 = 2131165332;

  public static int ic_loading_12 = 2131165333;

  public static int ic_loading_13 = 2131165334;

  public static int ic_loading_14 = 2131165335;

  public static int ic_loading_15 = 2131165336;

  public static int ic_loading_16 = 2131165337;

  public static int ic_loading_17 = 2131165338;

  public static int ic_loading_18 = 2131165339;

  public static int ic_loading_19 = 2131165340;

  /**
   * Frame 2 sits after frame 19 in value: 2131165341 against 2131165340 for ic_loading_19.
   */
  public static int ic_loading_2 = 2131165341;

  public static int ic_loading_20 = 2131165342;

  public static int ic_loading_21 = 2131165343;

  public static int ic_loading_22 = 2131165344;

  public static int ic_loading_23 = 2131165345;

  public static int ic_loading_24 = 2131165346;

  public static int ic_loading_25 = 2131165347;

  public static int ic_loading_3 = 2131165348;

  public static int ic_loading_4 = 2131165349;

  public static int ic_loading_5 = 2131165350;

  public static int ic_loading_6 = 2131165351;

  public static int ic_loading_7 = 2131165352;

  public static int ic_loading_8 = 2131165353;

  public static int ic_loading_9 = 2131165354;

  public static int ic_location = 2131165355;

  public static int ic_manual = 2131165356;

  public static int ic_miguan = 2131165357;

  public static int ic_milktea = 2131165358;

  public static int ic_more = 2131165359;

  public static int ic_neifeedback = 2131165360;

  public static int ic_package = 2131165361;

  public static int ic_package_magic = 2131165362;

  public static int ic_paste = 2131165363;

  public static int ic_phone = 2131165364;

  public static int ic_pinduoduo = 2131165365;

  public static int ic_pizza = 2131165366;

  public static int ic_privacy = 2131165367;

  public static int ic_qr_code = 2131165368;

  public static int ic_qujian = 2131165369;

  public static int ic_qujianlbiao = 2131165370;

  public static int ic_rating = 2131165371;

  public static int ic_right = 2131165372;

  public static int ic_search = 2131165373;

  public static int ic_settingadd = 2131165374;

  public static int ic_settings = 2131165375;

  public static int ic_sf = 2131165376;

  public static int ic_shankongqiu = 2131165377;

  public static int ic_share = 2131165378;

  public static int ic_snow = 2131165379;

  public static int ic_sort = 2131165380;

  public static int ic_star = 2131165381;

  public static int ic_status_all = 2131165382;

  public static int ic_status_pending = 2131165383;

  public static int ic_status_picked_up = 2131165384;

  public static int ic_sto = 2131165385;

  public static int ic_support = 2131165386;

  public static int ic_system_theme = 2131165387;

  public static int ic_taobao = 2131165388;

  public static int ic_tuichu = 2131165389;

  public static int ic_tuxi = 2131165390;

  public static int ic_update_anim = 2131165391;

  public static int ic_update_avatar = 2131165392;

  public static int ic_update_gift = 2131165393;

  public static int ic_update_room = 2131165394;

  public static int ic_update_sort = 2131165395;

  public static int ic_update_subscribe = 2131165396;

  public static int ic_update_vip = 2131165397;

  public static int ic_user_two = 2131165398;

  public static int ic_version = 2131165399;

  public static int ic_vibration = 2131165400;

  public static int ic_wechat = 2131165401;

  public static int ic_wenhao = 2131165402;

  public static int ic_xiaohongshu = 2131165403;

  public static int ic_xiugaibi = 2131165404;

  public static int ic_yanhua = 2131165405;

  public static int ic_year = 2131165406;

  public static int ic_yijianyiqu = 2131165407;

  public static int ic_youchu = 2131165408;

  public static int ic_yto = 2131165409;

  public static int ic_yunda = 2131165410;

  public static int ic_zto = 2131165411;

  /**
   * img_8648 follows img_3 because names compare as strings. Its suffix is only part of the name
   * and does not predict its value.
   */
  public static int img = 2131165412;

  public static int img_1 = 2131165413;

  public static int img_2 = 2131165414;

  public static int img_3 = 2131165415;

  public static int img_8648 = 2131165416;

  public static int logo_3d = 2131165417;

  /**
   * spring_logo jumps from logo_3d's 2131165417 to 2131165431, fourteen higher, which is the
   * largest gap in the table. No field holds the numbers in between.
   */
  public static int spring_logo = 2131165431;
}
