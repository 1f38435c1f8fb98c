package com.quasarel.wdt.tempcommon;

public final class R {

/**
 * 属性集合
 */
public static final class styleable {
	public static final int AbsListView_cacheColorHint = 6;
	public static final int AbsListView_choiceMode = 9;
	public static final int AbsListView_drawSelectorOnTop = 1;
	public static final int AbsListView_fastScrollAlwaysVisible = 10;
	public static final int AbsListView_fastScrollEnabled = 7;
	public static final int AbsListView_listSelector = 0;
	public static final int AbsListView_scrollingCache = 3;
	public static final int AbsListView_smoothScrollbar = 8;
	public static final int AbsListView_stackFromBottom = 2;
	public static final int AbsListView_textFilterEnabled = 4;
	public static final int AbsListView_transcriptMode = 5;
	public static final int CirclePageIndicator_android_background = 1;
	public static final int CirclePageIndicator_android_orientation = 0;
	public static final int CirclePageIndicator_centered = 2;
	public static final int CirclePageIndicator_fillColor = 4;
	public static final int CirclePageIndicator_pageColor = 5;
	public static final int CirclePageIndicator_radius = 6;
	public static final int CirclePageIndicator_snap = 7;
	public static final int CirclePageIndicator_strokeColor = 8;
	public static final int CirclePageIndicator_strokeWidth = 3;
	public static final int FlowIndicator_count = 0;
	public static final int FlowIndicator_point_normal_color = 4;
	public static final int FlowIndicator_point_radius = 5;
	public static final int FlowIndicator_point_seleted_color = 3;
	public static final int FlowIndicator_point_size = 2;
	public static final int FlowIndicator_space = 1;
	public static final int LinePageIndicator_android_background = 0;
	public static final int LinePageIndicator_centered = 1;
	public static final int LinePageIndicator_gapWidth = 6;
	public static final int LinePageIndicator_lineWidth = 5;
	public static final int LinePageIndicator_selectedColor = 2;
	public static final int LinePageIndicator_strokeWidth = 3;
	public static final int LinePageIndicator_unselectedColor = 4;
	public static final int ListView_dividerHeight = 0;
	public static final int ListView_footerDividersEnabled = 2;
	public static final int ListView_headerDividersEnabled = 1;
	public static final int ListView_overScrollFooter = 4;
	public static final int ListView_overScrollHeader = 3;
	public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
	public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
	public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
	public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
	public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	public static final int PullToRefresh_ptrAnimationStyle = 12;
	public static final int PullToRefresh_ptrDrawable = 6;
	public static final int PullToRefresh_ptrDrawableBottom = 18;
	public static final int PullToRefresh_ptrDrawableEnd = 8;
	public static final int PullToRefresh_ptrDrawableStart = 7;
	public static final int PullToRefresh_ptrDrawableTop = 17;
	public static final int PullToRefresh_ptrHeaderBackground = 1;
	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	public static final int PullToRefresh_ptrMode = 4;
	public static final int PullToRefresh_ptrOverScroll = 9;
	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
	public static final int PullToRefresh_ptrShowIndicator = 5;
	public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	public static final int SwitchButton_onOff = 0;
	public static final int TitlePageIndicator_android_background = 2;
	public static final int TitlePageIndicator_android_textColor = 1;
	public static final int TitlePageIndicator_android_textSize = 0;
	public static final int TitlePageIndicator_clipPadding = 4;
	public static final int TitlePageIndicator_footerColor = 5;
	public static final int TitlePageIndicator_footerIndicatorHeight = 8;
	public static final int TitlePageIndicator_footerIndicatorStyle = 7;
	public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
	public static final int TitlePageIndicator_footerLineHeight = 6;
	public static final int TitlePageIndicator_footerPadding = 10;
	public static final int TitlePageIndicator_linePosition = 11;
	public static final int TitlePageIndicator_selectedBold = 12;
	public static final int TitlePageIndicator_selectedColor = 3;
	public static final int TitlePageIndicator_titlePadding = 13;
	public static final int TitlePageIndicator_topPadding = 14;
	public static final int UnderlinePageIndicator_android_background = 0;
	public static final int UnderlinePageIndicator_fadeDelay = 3;
	public static final int UnderlinePageIndicator_fadeLength = 4;
	public static final int UnderlinePageIndicator_fades = 2;
	public static final int UnderlinePageIndicator_selectedColor = 1;
	public static final int ViewGroup_addStatesFromChildren = 7;
	public static final int ViewGroup_alwaysDrawnWithCache = 6;
	public static final int ViewGroup_animateLayoutChanges = 0;
	public static final int ViewGroup_animationCache = 4;
	public static final int ViewGroup_clipChildren = 1;
	public static final int ViewGroup_clipToPadding = 2;
	public static final int ViewGroup_descendantFocusability = 8;
	public static final int ViewGroup_layoutAnimation = 3;
	public static final int ViewGroup_persistentDrawingCache = 5;
	public static final int ViewGroup_splitMotionEvents = 9;
	public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
	public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
	public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
	public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
	public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
	public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	public static final int View_accessibilityFocusable = 66;
	public static final int View_alpha = 50;
	public static final int View_clickable = 36;
	public static final int View_contentDescription = 47;
	public static final int View_drawingCacheQuality = 40;
	public static final int View_duplicateParentState = 42;
	public static final int View_fadeScrollbars = 18;
	public static final int View_fadingEdge = 28;
	public static final int View_fadingEdgeLength = 30;
	public static final int View_filterTouchesWhenObscured = 39;
	public static final int View_fitsSystemWindows = 14;
	public static final int View_focusable = 11;
	public static final int View_focusableInTouchMode = 12;
	public static final int View_hapticFeedbackEnabled = 46;
	public static final int View_id = 0;
	public static final int View_importantForAccessibility = 65;
	public static final int View_isScrollContainer = 17;
	public static final int View_keepScreenOn = 41;
	public static final int View_layerType = 61;
	public static final int View_layoutDirection = 62;
	public static final int View_longClickable = 37;
	public static final int View_minHeight = 43;
	public static final int View_minWidth = 44;
	public static final int View_nextFocusDown = 34;
	public static final int View_nextFocusForward = 35;
	public static final int View_nextFocusLeft = 31;
	public static final int View_nextFocusRight = 32;
	public static final int View_nextFocusUp = 33;
	public static final int View_onClick = 48;
	public static final int View_overScrollMode = 49;
	public static final int View_padding = 4;
	public static final int View_paddingBottom = 8;
	public static final int View_paddingEnd = 10;
	public static final int View_paddingLeft = 5;
	public static final int View_paddingRight = 7;
	public static final int View_paddingStart = 9;
	public static final int View_paddingTop = 6;
	public static final int View_requiresFadingEdge = 29;
	public static final int View_rotation = 55;
	public static final int View_rotationX = 56;
	public static final int View_rotationY = 57;
	public static final int View_saveEnabled = 38;
	public static final int View_scaleX = 58;
	public static final int View_scaleY = 59;
	public static final int View_scrollX = 2;
	public static final int View_scrollY = 3;
	public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
	public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
	public static final int View_scrollbarDefaultDelayBeforeFade = 20;
	public static final int View_scrollbarFadeDuration = 19;
	public static final int View_scrollbarSize = 21;
	public static final int View_scrollbarStyle = 16;
	public static final int View_scrollbarThumbHorizontal = 22;
	public static final int View_scrollbarThumbVertical = 23;
	public static final int View_scrollbarTrackHorizontal = 24;
	public static final int View_scrollbarTrackVertical = 25;
	public static final int View_scrollbars = 15;
	public static final int View_soundEffectsEnabled = 45;
	public static final int View_tag = 1;
	public static final int View_textAlignment = 64;
	public static final int View_textDirection = 63;
	public static final int View_transformPivotX = 53;
	public static final int View_transformPivotY = 54;
	public static final int View_translationX = 51;
	public static final int View_translationY = 52;
	public static final int View_verticalScrollbarPosition = 60;
	public static final int View_visibility = 13;
	public static final int[] AbsListView={
			2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113,
			2130772114, 2130772115, 2130772116, 2130772117, 2130772118
	};
	public static final int[] CirclePageIndicator={
			android.R.attr.orientation, android.R.attr.background,
			2130771980, 2130771982, 2130771984,
			2130771985, 2130771986, 2130771987,
			2130771988
	};
	public static final int[] FlowIndicator={
			2130771968, 2130771969, 2130771970, 2130771971,
			2130771972, 2130771973
	};
	public static final int[] LinePageIndicator={
			16842964,
			2130771980, 2130771981, 2130771982,
			2130771983, 2130771989, 2130771990
	};
	public static final int[] ListView={
			2130772119, 2130772120, 2130772121, 2130772122,
			2130772123
	};
	public static final int[] PinterestLikeAdapterView={
			2130772027, 2130772028, 2130772029, 2130772030
	};
	public static final int[] PullToRefresh={
			2130772005, 2130772006, 2130772007, 2130772008,
			2130772009, 2130772010, 2130772011, 2130772012,
			2130772013, 2130772014, 2130772015, 2130772016,
			2130772017, 2130772018, 2130772019, 2130772020,
			2130772021, 2130772022, 2130772023
	};
	public static final int[] SwitchButton={
		2130772024
};
	public static final int[] TitlePageIndicator={
			16842901, 16842904, 16842964, 2130771981,
			2130771991, 2130771992, 2130771993, 2130771994,
			2130771995, 2130771996, 2130771997, 2130771998,
			2130771999, 2130772000, 2130772001
	};
	public static final int[] UnderlinePageIndicator={
			16842964, 2130771981, 2130772002, 2130772003,
			2130772004
	};
	public static final int[] View={
			2130772031, 2130772032, 2130772033, 2130772034,
			2130772035, 2130772036, 2130772037, 2130772038,
			2130772039, 2130772040, 2130772041, 2130772042,
			2130772043, 2130772044, 2130772045, 2130772046,
			2130772047, 2130772048, 2130772049, 2130772050,
			2130772051, 2130772052, 2130772053, 2130772054,
			2130772055, 2130772056, 2130772057, 2130772058,
			2130772059, 2130772060, 2130772061, 2130772062,
			2130772063, 2130772064, 2130772065, 2130772066,
			2130772067, 2130772068, 2130772069, 2130772070,
			2130772071, 2130772072, 2130772073, 2130772074,
			2130772075, 2130772076, 2130772077, 2130772078,
			2130772079, 2130772080, 2130772081, 2130772082,
			2130772083, 2130772084, 2130772085, 2130772086,
			2130772087, 2130772088, 2130772089, 2130772090,
			2130772091, 2130772092, 2130772093, 2130772094,
			2130772095, 2130772096, 2130772097
	};
	public static final int[] ViewGroup={
			2130772098, 2130772099, 2130772100, 2130772101,
			2130772102, 2130772103, 2130772104, 2130772105,
			2130772106, 2130772107
	};
	public static final int[] ViewPagerIndicator={
			2130771974, 2130771975, 2130771976, 2130771977,
			2130771978, 2130771979
	};
}

/**
 * <br>样式
 */
public static final class style {
	public static final int AnimBottom=2131361819;
	public static final int AppBaseTheme=2131361809;
	public static final int AppTheme=2131361810;
	/**
	 * <br>Dialog 样式 Cate_Dialog
	 */
	public static final int Cate_Dialog=2131361811;
	public static final int MyDialogStyleBottom=2131361818;
	public static final int PopupWindowAnimation=2131361821;
	public static final int big_first_base=2131361800;
	public static final int big_third_base=2131361806;
	public static final int big_white=2131361803;
	public static final int citychoicebtn=2131361805;
	public static final int content_des=2131361794;
	public static final int content_title=2131361793;
	public static final int detail_page_title=2131361792;
	public static final int dialog_animations=2131361817;
	public static final int dialogtitle=2131361814;
	public static final int dialogtitle1=2131361820;
	public static final int middle_first_base=2131361798;
	/**
	 * <br> 第三基色 middle_third_base
	 */
	public static final int middle_third_base=2131361795;
	public static final int middle_white=2131361807;
	public static final int ptr_arrow=2131361824;
	public static final int ptr_header=2131361823;
	public static final int ptr_headerContainer=2131361822;
	public static final int ptr_last_updated=2131361828;
	public static final int ptr_spinner=2131361825;
	public static final int ptr_text=2131361827;
	public static final int ptr_textwrapper=2131361826;
	public static final int reconamestyle=2131361808;
	public static final int share=2131361812;
	public static final int slide_bottom=2131361816;
	public static final int small_first_base=2131361815;
	public static final int small_first_base_dark=2131361804;
	public static final int small_third_base=2131361796;
	public static final int title=2131361797;
	public static final int xbig_first_base=2131361799;
	public static final int xbig_first_base_bold=2131361813;
	public static final int xxbig_first_base_bold=2131361801;
	public static final int xxbig_white_bold=2131361802;
}

/**
 *
 * <br> 资源文件 Value下的string.xml角标目录<br>
 */
public static final class string {
    public static final int about = 2131296277;
    public static final int action_settings = 2131296538;
    public static final int activitydetails = 2131296271;
    public static final int activityname = 2131296267;
    public static final int addaddress = 2131296396;
    public static final int addaddresspro = 2131296397;
    public static final int addnewaddress = 2131296490;
    public static final int addresschoicetext = 2131296476;
    public static final int addressemptytext1 = 2131296488;
    public static final int addressemptytext2 = 2131296489;
    public static final int addressinfo = 2131296423;
    public static final int addresslistchoice = 2131296493;
    public static final int addresslistmanage = 2131296494;
    public static final int addressmanage = 2131296331;
    public static final int addressmobile = 2131296486;
    public static final int agreementpro = 2131296367;
    public static final int allkind = 2131296329; // 所有分类
    public static final int alllife = 2131296315;
    public static final int already = 2131296283;
    public static final int alreadyend = 2131296293;
    public static final int apoint_fuwu_online = 2131296515;
    public static final int apoint_fuwu_shop = 2131296516;
    public static final int apoint_wuliu_exp = 2131296517;
    public static final int apoint_wuliu_self = 2131296518;
    public static final int apointcash = 2131296477;
    public static final int apointcash2 = 2131296478;
    public static final int apointtxt2 = 2131296519;
    public static final int apointtxt3 = 2131296520;
    public static final int app_name = 2131296537;
    public static final int applymember = 2131296301;
    public static final int applymembering = 2131296302;
    public static final int appointmentservice = 2131296275;
    public static final int appurl = 2131296258; // appurl
    public static final int birthday = 2131296314;
    public static final int border_bottom = 2131296541;
    public static final int border_top = 2131296540;
    public static final int businfo = 2131296333;
    public static final int buynow = 2131296338;
    public static final int buysuccess = 2131296510;
    public static final int call = 2131296337;
    public static final int cancel = 2131296348;
    public static final int cancel_install_alipay = 2131296436;
    public static final int cancel_install_msp = 2131296435;
    public static final int changecity_change = 2131296347;
    public static final int changecity_pro = 2131296346;
    public static final int changegender = 2131296312;
    public static final int changemob = 2131296321;
    public static final int changemobile = 2131296373;
    public static final int changenickname = 2131296310;
    public static final int changepwd = 2131296318;
    public static final int changepwdsuccess = 2131296320;
    public static final int checkversion = 2131296459;
    public static final int choicepaystyle = 2131296408;
    public static final int citychoice = 2131296335;
    public static final int citychoice_search_promotion = 2131296336;
    public static final int clear_search_history = 2131296470;
    public static final int configpay = 2131296409;
    public static final int configpwd = 2131296326;
    public static final int confirm_title = 2131296429;
    public static final int consignee = 2131296399;
    public static final int content_description_icon = 2131296431;
    public static final int currentmobile = 2131296374;
    public static final int currentpwd = 2131296319;
    public static final int currentversion = 2131296460;
    public static final int cutheadportrait = 2131296298;
    public static final int deleteaddress = 2131296492;
    public static final int deliveraddress = 2131296425;
    public static final int delivercompany = 2131296527;
    public static final int deliverinfo = 2131296526;
    public static final int delivernum = 2131296528;
    public static final int delivertype = 2131296424;
    public static final int deliveryaddress = 2131296395;
    public static final int deliveryaddress2 = 2131296407;
    public static final int deliveryarea = 2131296411;
    public static final int deliverytype = 2131296390;
    public static final int deliverytype2 = 2131296406;
    public static final int details = 2131296269;
    public static final int detailsaddress = 2131296401;
    public static final int dialphone = 2131296530;
    public static final int download = 2131296433;
    public static final int download_fail = 2131296434;
    public static final int editaddress = 2131296398;
    public static final int empty = 2131296468;
    public static final int end = 2131296282;
    public static final int ensure = 2131296430;
    public static final int enterpassword = 2131296365;
    public static final int enterphonenumber = 2131296363;
    public static final int errcode_cancel = 2131296340;
    public static final int errcode_deny = 2131296341;
    public static final int errcode_error = 2131296343;
    public static final int errcode_success = 2131296339;
    public static final int errcode_unknown = 2131296342;
    public static final int exit = 2131296313;
    public static final int exitprompt = 2131296266;
    public static final int explain = 2131296499;
    public static final int expresseliver = 2131296483;
    public static final int feedback = 2131296445;
    public static final int feedback_content = 2131296446;
    public static final int feedback_submit = 2131296449;
    public static final int feedback_type = 2131296447;
    public static final int feedback_typeinfo = 2131296448;
    public static final int findpass = 2131296369;
    public static final int gender = 2131296311;
    public static final int getsmscode = 2131296370;
    public static final int going = 2131296292;
    public static final int gooddetails = 2131296270;
    public static final int goods_address = 2131296391;
    public static final int goods_search_hint = 2131296465;
    public static final int goodssorterror = 2131296360;
    public static final int headportrait = 2131296308;
    public static final int hello_world = 2131296539;
    public static final int historycity = 2131296262;
    public static final int hours = 2131296279;
    public static final int iknow = 2131296349;
    public static final int image_url = 2131296542;
    public static final int install_alipay = 2131296439;
    public static final int install_msp = 2131296438;
    public static final int kuaidi100 = 2131296529;
    public static final int loading_text = 2131296531;
    public static final int locatinerror = 2131296261;
    public static final int locating = 2131296260;
    public static final int login = 2131296361;
    public static final int man = 2131296322;
    public static final int manage = 2131296495;
    public static final int memberagreement = 2131296259; // 会员卡协议条款
    public static final int membercard = 2131296300;
    public static final int membercard_rightpro = 2131296303;
    public static final int memberlevel = 2131296304;
    public static final int memberservice = 2131296272;
    public static final int membervalidity = 2131296305;
    public static final int merchantid;
    public static final int merchantintroduce = 2131296274;
    public static final int merchantjoin = 2131296276;
    public static final int messageforseller = 2131296480;
    public static final int messageforseller2 = 2131296481;
    public static final int middle = 2131296324;
    public static final int minutes = 2131296280;
    public static final int mobile = 2131296375;
    public static final int mobileorfix = 2131296403; // 请输入手机或固话
    public static final int modifyaddress = 2131296491;
    public static final int more = 2131296265;
    public static final int moreerror = 2131296357;
    public static final int moreinfo = 2131296334;
    public static final int my_score = 2131296474;
    public static final int myorder = 2131296291;
    public static final int myorderleft = 2131296414;
    public static final int myordermiddle = 2131296415;
    public static final int myorderright = 2131296416;
    public static final int myvote = 2131296289;
    public static final int myvoucher = 2131296452;
    public static final int myvouchercode = 2131296456;
    public static final int myvoucherdetail = 2131296453;
    public static final int myvoucherstatus = 2131296454;
    public static final int myvouchertime = 2131296455;
    public static final int name = 2131296400;
    public static final int needpay = 2131296504;
    public static final int neststep = 2131296371;
    public static final int net_erro = 2131296532;
    public static final int neterror = 2131296263;
    public static final int newpwd = 2131296325;
    public static final int nickname = 2131296309;
    public static final int no_data = 2131296536;
    public static final int no_network_connection_toast = 2131296351;
    public static final int noadimageserror = 2131296358;
    public static final int noinstallqq = 2131296354;
    public static final int noinstallweixin = 2131296353;
    public static final int noleft = 2131296307;
    public static final int noservice_pro = 2131296350;
    public static final int nosuchadimage = 2131296359;
    public static final int notmember = 2131296306;
    public static final int number = 2131296386;
    public static final int ordercancel = 2131296507;
    public static final int orderconsignee = 2131296502;
    public static final int orderdelete = 2131296508;
    public static final int orderdetail = 2131296417;
    public static final int orderempty = 2131296428;
    public static final int orderemptytext = 2131296525;
    public static final int orderform = 2131296383;
    public static final int ordernum = 2131296419;
    public static final int ordernum1 = 2131296512;
    public static final int orderpayprice = 2131296501;
    public static final int orderprice = 2131296500;
    public static final int orderresult = 2131296513;
    public static final int orderstatus = 2131296421;
    public static final int ordersuccess = 2131296511;
    public static final int ordertime = 2131296506;
    public static final int originatorintroduction = 2131296352;
    public static final int paydeliver = 2131296479;
    public static final int payed = 2131296497;
    public static final int payinfo = 2131296418;
    public static final int payorderform = 2131296410;
    public static final int payprice = 2131296443;
    public static final int payrealprice = 2131296482;
    public static final int payresult = 2131296441;
    public static final int payresultfail = 2131296444;
    public static final int payresultinfo = 2131296442;
    public static final int paytime = 2131296422;
    public static final int paytype = 2131296420;
    public static final int paytype2 = 2131296485;
    public static final int period = 2131296412;
    public static final int person = 2131296285;
    public static final int personal_data = 2131296286;
    public static final int personal_noset = 2131296317;
    public static final int personcenter = 2131296330;
    public static final int phone = 2131296389;
    public static final int phone2 = 2131296405;
    public static final int pid;
    public static final int postcode = 2131296402;
    public static final int processing = 2131296534;
    public static final int promotionprice = 2131296385;
    public static final int ptr_last_updated = 2131296546;
    public static final int ptr_pull_to_refresh = 2131296543;
    public static final int ptr_refreshing = 2131296545;
    public static final int ptr_release_to_refresh = 2131296544;
    public static final int public_nodatainfo = 2131296535;
    public static final int publish = 2131296356;
    public static final int realpay = 2131296503;
    public static final int receivegood = 2131296498;
    public static final int redo = 2131296437;
    public static final int reenterpassword = 2131296366;
    public static final int refresh = 2131296432;
    public static final int register = 2131296362;
    public static final int remaintime = 2131296505;
    public static final int remarks = 2131296393;
    public static final int remote_call_failed = 2131296440;
    public static final int save = 2131296404;
    public static final int score_center = 2131296473;
    public static final int score_rule = 2131296475;
    public static final int search = 2131296467;
    public static final int search_goods_empty = 2131296471;
    public static final int search_history_empty = 2131296469;
    public static final int search_subbranch_empty = 2131296472;
    public static final int seconds = 2131296281;
    public static final int selfdeliver = 2131296484;
    public static final int server_erro = 2131296533;
    public static final int setdefault = 2131296487;
    public static final int setnewpass = 2131296376;
    public static final int setpass = 2131296372;
    public static final int share = 2131296268;
    public static final int smscode = 2131296364;
    public static final int soldout = 2131296413;
    public static final int still = 2131296278;
    public static final int str_canceldown = 2131296464;
    public static final int str_gengxin = 2131296462;
    public static final int str_hidewindow = 2131296463;
    public static final int subbranch_search_hint = 2131296466;
    public static final int subbranchlocation = 2131296328;
    public static final int submit = 2131296394;
    public static final int submitpay = 2131296427;
    public static final int takepartin = 2131296284;
    public static final int title_share_qzone = 2131296345;
    public static final int title_share_sina = 2131296344;
    public static final int to = 2131296316;
    public static final int totalprice = 2131296387;
    public static final int unitprice = 2131296384;
    public static final int unpayed = 2131296496;
    public static final int updatelatter = 2131296458;
    public static final int updatenow = 2131296457;
    public static final int use = 2131296299;
    public static final int useragreement = 2131296368;
    public static final int validtime = 2131296426;
    public static final int version_unknown;
    public static final int versionslow = 2131296355;
    public static final int vieworder = 2131296524;
    public static final int visitingservice = 2131296273;
    public static final int vote = 2131296297;
    public static final int vote_promotion = 2131296294;
    public static final int vote_verifycodehint = 2131296296;
    public static final int vote_verifypro = 2131296295;
    public static final int voteactivity = 2131296287;
    public static final int votedetails = 2131296290;
    public static final int voteempty = 2131296288;
    public static final int voucherempty = 2131296451;
    public static final int vouchertitle = 2131296450;
    public static final int woman = 2131296323;
    public static final int worktime = 2131296332;
    public static final int write_address = 2131296392;
    public static final int wxerror = 2131296327;
    public static final int xiaofeicount = 2131296523;
    public static final int xiaofeilog = 2131296521;
    public static final int xiaofeitime = 2131296522;
    public static final int xiaofeivalid = 2131296514;
    public static final int xlistview_footer_hint_normal = 2131296381;
    public static final int xlistview_footer_hint_ready = 2131296382;
    public static final int xlistview_header_hint_loading = 2131296379;
    public static final int xlistview_header_hint_normal = 2131296377;
    public static final int xlistview_header_hint_ready = 2131296378;
    public static final int xlistview_header_last_time = 2131296547;
    public static final int xlistview_header_last_time1 = 2131296380;
    public static final int yidongdianpu = 2131296264;
    public static final int yuan = 2131296388;
    public static final int zhifubao = 2131296509;

    static {
        merchantid = 2131296256;
        pid = 2131296257;
        version_unknown = 2131296461;
    }
}

/**
 *
 * <br>  布局<br>
 */
public static final class layout {
	public static final int activity_main=2130903061;
	public static final int activity_photowall=2130903063;
	public static final int activity_priview=2130903064;
	public static final int activity_webview=2130903071;
	public static final int advertisement=2130903073;
	public static final int big_picture_list_item=2130903079;
	public static final int choose_item=2130903093;
	public static final int choose_item_right=2130903094;
	public static final int circle_bg_list_item=2130903095;
	public static final int circle_pic_list_item=2130903096;
	public static final int common_loading=2130903098;
	public static final int common_top=2130903099;
	public static final int dial_item=2130903104;
	public static final int dialog_download=2130903105;
	public static final int dialog_progress=2130903106;
	public static final int dialog_public=2130903107;
	public static final int double_clumns_list_item=2130903109;
	public static final int double_clumns_picolor_list_item=2130903110;
	public static final int goodslist_clas_left=2130903122;
	public static final int goodslist_clas_right=2130903123;
	public static final int goodslist_clas_sort=2130903124;
	public static final int goodslist_main=2130903127;
	public static final int goodslist_mul_item=2130903128;
	public static final int goodslist_mul_main=2130903129;
	public static final int goodslist_popupwindow_for_clas=2130903130;
	public static final int goodslist_popupwindow_for_clas_sort=2130903131;
	public static final int goodslist_toggle_button=2130903132;
	public static final int goodslist_view_region_fenlei=2130903134;
	public static final int goodslist_view_region_shaixuan=2130903135;
	public static final int h_activity_web=2130903139;
	public static final int horizontallist=2130903140;
	public static final int horizontallist_item_h=2130903141;
	public static final int horizontallist_item_v=2130903142;
	public static final int image_photos_item=2130903144;
	public static final int image_photos_layout=2130903145;
	public static final int infos_list=2130903146;
	public static final int item=2130903147;
	public static final int loading=2130903149;
	public static final int order_divider_line_view=2130903191;
	public static final int photo_item=2130903210;
	public static final int ptr_header=2130903211;
	public static final int public_errview=2130903212;
	public static final int publicresource_list_foot=2130903213;
	public static final int scroll_head_refresh=2130903218;
	public static final int section_list_item=2130903221;
	public static final int single_beauty_clumns_picolor_list_item1=2130903224;
	public static final int single_beauty_clumns_picolor_list_item2=2130903225;
	public static final int single_clumns_list_item=2130903226;
	public static final int single_clumns_picolor_list_item=2130903227;
	public static final int top_layout=2130903248;
	public static final int twolinearlayout=2130903249;
	public static final int versionupdatedialog=2130903251;
	public static final int view_distance=2130903252;
	public static final int xlistview_footer=2130903263;
	public static final int xlistview_header=2130903264;
}

/**
 *
 * <br>  整型
 */
public static final class integer {
	public static final int default_circle_indicator_orientation=2131492864;
	public static final int default_title_indicator_footer_indicator_style=2131492865;
	public static final int default_title_indicator_line_position=2131492866;
	public static final int default_underline_indicator_fade_delay=2131492867;
	public static final int default_underline_indicator_fade_length=2131492868;
}

/**
 *
 *<br> ID的具体内容
 */
public static final class id {
	public static final int advertisement=2131230930;
	public static final int advertisement_desc=2131230931;
	public static final int advertisement_indicator=2131230932;
	public static final int advertisement_parent=2131230929;
	public static final int afterDescendants=2131230773;
	public static final int all=2131230771;
	public static final int always=2131230747;
	public static final int alwaysScroll=2131230776;
	public static final int animation=2131230769;
	public static final int anyRtl=2131230760;
	public static final int auto=2131230744;
	public static final int back=2131231758;
	public static final int base=2131230951;
	public static final int beforeDescendants=2131230772;
	public static final int blocksDescendants=2131230774;
	public static final int both=2131230728;
	public static final int bottom=2131230723;
	public static final int bt_updatelatter=2131231765;
	public static final int bt_updatenow=2131231764;
	public static final int btn_all=2131231167;
	public static final int btn_cancel=2131231054;
	public static final int btn_left=2131230925;
	public static final int btn_ok=2131231053;
	public static final int btn_reload=2131231317;
	public static final int btn_view=2131231052;
	public static final int center=2131230764;
	public static final int common_return=2131231029;
	public static final int common_rightbutton=2131231030;
	public static final int common_title=2131231028;
	public static final int common_top=2131231005;
	public static final int content=2131231037;
	public static final int defaultPosition=2131230750;
	public static final int desc=2131231169;
	public static final int dial_tv=2131231049;
	public static final int disabled=2131230725;
	public static final int drakbg=2131231146;
	public static final int ended=2131231145;
	public static final int example_text_view=2131231623;
	public static final int fenlei_expand_view=2131231140;
	public static final int fenlei_listview=2131231156;
	public static final int fenlei_next_listview=2131231157;
	public static final int fenlei_popview=2131231155;
	public static final int firstStrong=2131230759;
	public static final int first_column=2131231759;
	public static final int flag=2131231621;
	public static final int flip=2131230733;
	public static final int footinfo=2131231186;
	public static final int gone=2131230737;
	public static final int goodslist_divider=2131231141;
	public static final int gravity=2131230761;
	public static final int grid=2131231166;
	public static final int hardware=2131230754;
	public static final int head_arrowImageView=2131231613;
	public static final int head_contentLayout=2131231612;
	public static final int head_ll=2131231139;
	public static final int head_progressBar=2131231614;
	public static final int head_state=2131231615;
	public static final int header=2131231622;
	public static final int header_parent=2131231619;
	public static final int high=2131230746;
	public static final int horizontal=2131230738;
	public static final int ic_arrow=2131231150;
	public static final int icon=2131231168;
	public static final int ifContentScrolls=2131230748;
	public static final int img=2131230870;
	public static final int img1=2131231075;
	public static final int img2=2131231082;
	public static final int img_progressBar=2131231171;
	public static final int info=2131231175;
	public static final int inherit=2131230757;
	public static final int insideInset=2131230741;
	public static final int insideOverlay=2131230740;
	public static final int invisible=2131230736;
	public static final int item1=2131231074;
	public static final int item2=2131231081;
	public static final int iv=2131231160;
	public static final int iv_return=2131230886;
	public static final int layout=2131231056;
	public static final int left=2131230751;
	public static final int line=2131231004;
	public static final int listView=2131231162;
	public static final int listView2=2131231163;
	public static final int list_foot_progress=2131231185;
	public static final int listview=2131231151;
	public static final int ll=2131231026;
	public static final int ll_area=2131231178;
	public static final int ll_title=2131230952;
	public static final int ll_title1=2131231076;
	public static final int ll_title2=2131231083;
	public static final int loading=2131230798;
	public static final int loading_bar=2131230923;
	public static final int loading_error_layout_id=2131231153;
	public static final int loading_error_txt=2131231154;
	public static final int loading_layout=2131231152;
	public static final int loading_text=2131231055;
	public static final int locale=2131230758;
	public static final int low=2131230745;
	public static final int ltr=2131230755;
	public static final int manualOnly=2131230729;
	public static final int multipleChoice=2131230778;
	public static final int multipleChoiceModal=2131230779;
	public static final int my_headerflag=2131231148;
	public static final int my_headerlayout=2131231147;
	public static final int my_headertext=2131231149;
	public static final int nav_bar=2131231135;
	public static final int nav_closeiv=2131231136;
	public static final int nav_searchiv=2131231138;
	public static final int nav_titletv=2131231137;
	public static final int never=2131230749;
	public static final int newprice=2131230954;
	public static final int newprice1=2131231079;
	public static final int newprice2=2131231086;
	public static final int news_desc=2131231180;
	public static final int news_list=2131231176;
	public static final int news_pic=2131231177;
	public static final int news_price=2131231183;
	public static final int news_showprice=2131231182;
	public static final int news_title=2131231179;
	public static final int no=2131230768;
	public static final int none=2131230720;
	public static final int normal=2131230775;
	public static final int oldprice=2131230955;
	public static final int oldprice1=2131231080;
	public static final int oldprice2=2131231087;
	public static final int outsideInset=2131230743;
	public static final int outsideOverlay=2131230742;
	public static final int pages=2131231173;
	public static final int photo_desc=2131230895;
	public static final int photo_num=2131230894;
	public static final int photos_pager=2131231172;
	public static final int photowall_loading=2131230890;
	public static final int photowall_reload=2131230889;
	public static final int price_ll=2131231638;
	public static final int progress_horizontal=2131231050;
	public static final int ptr_id_header=2131231586;
	public static final int ptr_id_image=2131231587;
	public static final int ptr_id_last_updated=2131231591;
	public static final int ptr_id_spinner=2131231588;
	public static final int ptr_id_text=2131231590;
	public static final int ptr_id_textwrapper=2131231589;
	public static final int pullDownFromTop=2131230730;
	public static final int pullFromEnd=2131230727;
	public static final int pullFromStart=2131230726;
	public static final int pullUpFromBottom=2131230731;
	public static final int right=2131230752;
	public static final int rl_bar=2131230885;
	public static final int rl_price=2131231181;
	public static final int rotate=2131230732;
	public static final int rtl=2131230756;
	public static final int scale_image=2131231170;
	public static final int scrapped_view=2131230734;
	public static final int scrolling=2131230770;
	public static final int second_column=2131231760;
	public static final int shaixuan_expand_view=2131231142;
	public static final int shaixuan_listview=2131231158;
	public static final int singleChoice=2131230777;
	public static final int size=2131231051;
	public static final int software=2131230753;
	public static final int stitle=2131230953;
	public static final int stitle1=2131231078;
	public static final int stitle2=2131231085;
	public static final int textEnd=2131230763;
	public static final int textStart=2131230762;
	public static final int textdivider=2131231620;
	public static final int textview=2131231025;
	public static final int textview2=2131231184;
	public static final int title=2131230926;
	public static final int title1=2131231077;
	public static final int title2=2131231084;
	public static final int title_bar=2131230892;
	public static final int title_ll=2131230924;
	public static final int titletv=2131230893;
	public static final int togglebutton=2131231159;
	public static final int top=2131230724;
	public static final int triangle=2131230721;
	public static final int tv_clas_left=2131231125;
	public static final int tv_clas_right=2131231126;
	public static final int tv_clas_sort=2131231127;
	public static final int tv_title=2131230887;
	public static final int txt_view=2131231174;
	public static final int underline=2131230722;
	public static final int underway=2131231144;
	public static final int versionDesc=2131231762;
	public static final int versionTitle=2131231761;
	public static final int versionline=2131231763;
	public static final int vertical=2131230739;
	public static final int viewEnd=2131230766;
	public static final int viewPager=2131230891;
	public static final int viewStart=2131230765;
	public static final int visible=2131230735;
	public static final int vote_head=2131231143;
	public static final int waimai_error_layout_id=2131230881;
	public static final int waimai_error_txt=2131230882;
	public static final int waimai_frame=2131230878;
	public static final int waimai_layout=2131230880;
	public static final int waimai_listview=2131230879;
	public static final int webview=2131230823;
	public static final int xListView=2131230888;
	public static final int xlistview_footer_content=2131231844;
	public static final int xlistview_footer_hint_textview=2131231846;
	public static final int xlistview_footer_progressbar=2131231845;
	public static final int xlistview_header_arrow=2131231851;
	public static final int xlistview_header_content=2131231847;
	public static final int xlistview_header_hint_textview=2131231849;
	public static final int xlistview_header_progressbar=2131231852;
	public static final int xlistview_header_text=2131231848;
	public static final int xlistview_header_time=2131231850;
	public static final int yes=2131230767;
}

/**
 *
 * <br> 常用的图片资源
 */
public static final class drawable {
	public static final int bigpicback_bg=2130837520;
	public static final int bottom_bg=2130837521;
	public static final int bottom_btn_flow=2130837522;
	public static final int bottom_btn_press=2130837523;
	public static final int bottom_btnshape=2130837524;
	public static final int bottom_btnshapepress=2130837525;
	public static final int bottom_with_line=2130837530;
	public static final int bth_close=2130837531;
	public static final int button_line_black=2130837547;
	public static final int button_line_orange=2130837548;
	public static final int button_pressed=2130837549;
	public static final int button_round=2130837550;
	public static final int choose_eara_item_selector=2130837556;
	public static final int choose_item_right=2130837557;
	public static final int choose_item_selected=2130837558;
	public static final int choose_plate_item_selector=2130837559;
	public static final int choosebar_down=2130837560;
	public static final int choosebar_line=2130837561;
	public static final int choosebar_press_down=2130837562;
	public static final int choosebar_press_up=2130837563;
	public static final int frame=2130837581;
	public static final int goodslist_item_bg=2130837590;
	public static final int goodslist_item_border=2130837591;
	public static final int goodslist_rectangle_shape=2130837592;
	public static final int goodslist_sanjiaoshang_liang=2130837593;
	public static final int goodslist_sanjiaoxia_hui=2130837594;
	public static final int goodslist_selector_tab_spec=2130837595;
	public static final int goodslistexpand_tab_selector=2130837596;
	public static final int h_back=2130837600;
	public static final int h_button_round_gray;
	public static final int h_end_no=2130837602;
	public static final int h_end_yes=2130837603;
	public static final int h_going_no=2130837604;
	public static final int h_going_yes=2130837605;
	public static final int h_home_indicator=2130837606;
	public static final int h_home_indicator_sel=2130837607;
	public static final int h_hp_itme_bg=2130837608;
	public static final int h_icon_no_result=2130837609;
	public static final int h_item_bg=2130837610;
	public static final int h_loadfail=2130837611;
	public static final int h_loading=2130837612;
	public static final int h_message_icon_titlebar=2130837613;
	public static final int h_moreicon=2130837614;
	public static final int h_moreicon2=2130837615;
	public static final int h_next=2130837616;
	public static final int h_next1=2130837617;
	public static final int h_progress=2130837618;
	public static final int h_pull=2130837619;
	public static final int h_red_goodsortbg;
	public static final int h_red_goodssortleftbtnselshape;
	public static final int h_red_goodssortleftbtnshape;
	public static final int h_red_goodssortrightbtnselshape;
	public static final int h_red_goodssortrightbtnshape;
	public static final int h_red_noticebtn_bg;
	public static final int h_red_phone=2130837626;
	public static final int h_red_phone2=2130837627;
	public static final int h_red_topbg;
	public static final int h_search_history_bg=2130837629;
	public static final int h_smallloadfail=2130837630;
	public static final int h_smallloading=2130837631;
	public static final int h_telephone_icon=2130837632;
	public static final int h_vedio_icon=2130837633;
	public static final int h_videoimg=2130837634;
	public static final int h_vote_promotion=2130837635;
	public static final int h_vote_verifycodebg=2130837636;
	public static final int hp_item_bg=2130837640;
	public static final int hp_item_sel=2130837641;
	public static final int ico_blank_page=2130837644;
	public static final int ico_defult_pic=2130837647;
	public static final int ico_enter=2130837649;
	public static final int ico_list_imgbg=2130837651;
	public static final int icon_loacl=2130837668;
	public static final int icon_refresh_default=2130837674;
	public static final int icon_search=2130837675;
	public static final int line_progress=2130837691;
	public static final int list_corner_round_bg=2130837693;
	public static final int morentu_icon=2130837709;
	public static final int myprocess=2130837714;
	public static final int nav_bth_info=2130837715;
	public static final int nav_bth_phone=2130837716;
	public static final int nav_ico_arrow=2130837717;
	public static final int new_frame=2130837718;
	public static final int orange_noticebtn_bg=2130837725;
	public static final int orange_topbg=2130837729;
	public static final int order_ico_finish=2130837731;
	public static final int order_info=2130837732;
	public static final int order_pay_ensure=2130837733;
	public static final int order_phone=2130837734;
	public static final int order_shape_remark=2130837735;
	public static final int orderdishes_gobg=2130837738;
	public static final int progress=2130837749;
	public static final int public_reloadbtnbg=2130837750;
	public static final int publicresource_rountimg_bg=2130837751;
	public static final int publish_loading_01=2130837752;
	public static final int publish_loading_02=2130837753;
	public static final int publish_loading_03=2130837754;
	public static final int publish_loading_04=2130837755;
	public static final int publish_loading_05=2130837756;
	public static final int publish_loading_06=2130837757;
	public static final int publish_loading_07=2130837758;
	public static final int publish_loading_08=2130837759;
	public static final int publish_loading_09=2130837760;
	public static final int publish_loading_10=2130837761;
	public static final int publish_loading_11=2130837762;
	public static final int publish_loading_12=2130837763;
	public static final int refresh=2130837770;
	public static final int reloadbg=2130837771;
	public static final int roundshape_gray=2130837773;
	public static final int select_btn=2130837775;
	public static final int select_cancel_btn=2130837776;
	public static final int shape_btn_cancel_j=2130837779;
	public static final int shape_btn_j=2130837780;
	public static final int shape_btn_ok_j=2130837781;
	public static final int shape_btn_y=2130837782;
	public static final int shape_dialog_bg=2130837783;
	public static final int shape_null_bg=2130837784;
	public static final int tab_ico_arrow=2130837798;
	public static final int triangle_shang=2130837806;
	public static final int triangle_xiala=2130837807;
	public static final int tupianmoren=2130837808;
	public static final int wh_common_alert_shape=2130837816;
	public static final int wh_flowerloading=2130837817;
	public static final int wh_loading_flower=2130837818;
	public static final int xlistview_arrow=2130837821;

	static {
		h_button_round_gray=2130837601;
		h_red_goodsortbg=2130837620;
		h_red_goodssortleftbtnselshape=2130837621;
		h_red_goodssortleftbtnshape=2130837622;
		h_red_goodssortrightbtnselshape=2130837623;
		h_red_goodssortrightbtnshape=2130837624;
		h_red_noticebtn_bg=2130837625;
		h_red_topbg=2130837628;
	}
}

/**
 *
 * <br> 尺寸
 */
public static final class dimen {
	public static final int activity_horizontal_margin=2131165281;
	public static final int activity_vertical_margin=2131165282;
	public static final int ad_circle_distance=2131165223;
	public static final int ad_circle_size=2131165222;
	public static final int ad_image_hight=2131165215;
	public static final int appoint_item_height=2131165260;
	public static final int appoint_vertial_divider=2131165261;
	public static final int big=2131165226;
	public static final int bigsidegap=2131165248;
	public static final int bottombtnstrke=2131165232;
	public static final int bottomgap=2131165249;
	public static final int call_bg_height=2131165239;
	public static final int citychoice_city_height=2131165257;
	public static final int citychoice_city_sidegap=2131165258;
	public static final int citychoice_search_height=2131165256;
	public static final int content_des_linespacing=2131165221;
	public static final int content_padding_bottom=2131165217;
	public static final int content_padding_left=2131165218;
	public static final int content_padding_right=2131165219;
	public static final int content_padding_top=2131165216;
	public static final int content_title_height=2131165220;
	public static final int default_circle_indicator_radius=2131165268;
	public static final int default_circle_indicator_stroke_width=2131165269;
	public static final int default_line_indicator_gap_width=2131165271;
	public static final int default_line_indicator_line_width=2131165270;
	public static final int default_line_indicator_stroke_width=2131165272;
	public static final int default_title_indicator_clip_padding=2131165273;
	public static final int default_title_indicator_footer_indicator_height=2131165275;
	public static final int default_title_indicator_footer_indicator_underline_padding=2131165276;
	public static final int default_title_indicator_footer_line_height=2131165274;
	public static final int default_title_indicator_footer_padding=2131165277;
	public static final int default_title_indicator_text_size=2131165278;
	public static final int default_title_indicator_title_padding=2131165279;
	public static final int default_title_indicator_top_padding=2131165280;
	public static final int des_line_height=2131165252;
	public static final int div_bottom_height=2131165213;
	public static final int div_divider_height=2131165214;
	public static final int dividerHeight=2131165241;
	public static final int divider_height=2131165212;
	public static final int dp_12=2131165193;
	public static final int dp_13=2131165194;
	public static final int dp_14=2131165195;
	public static final int dp_15=2131165196;
	public static final int dp_17=2131165197;
	public static final int dp_18=2131165198;
	public static final int dp_20=2131165199;
	public static final int dp_27=2131165200;
	public static final int dp_3=2131165267;
	public static final int dp_sidegap=2131165237;
	public static final int emailwidth=2131165254;
	public static final int goodssortbtnradius=2131165234;
	public static final int homepage_bigimagewidth=2131165240;
	public static final int imagebig=2131165244;
	public static final int imagehight=2131165246;
	public static final int imagewidth=2131165247;
	public static final int itemheight=2131165243;
	public static final int loginbgstroke=2131165233;
	public static final int loginbtnradius=2131165235;
	public static final int member_mtitle=2131165250;
	public static final int middle=2131165227;
	public static final int middlesidegap=2131165259;
	public static final int middletitle=2131165253;
	public static final int more_item_height=2131165245;
	public static final int noticedialog_width=2131165266;
	public static final int one_pixel=2131165186;
	public static final int site_dividerHeight=2131165242;
	public static final int small=2131165228;
	public static final int sortitem_height=2131165262;
	public static final int sortitem_width=2131165263;
	public static final int sp_large=2131165189;
	public static final int sp_medium=2131165190;
	public static final int sp_micro=2131165192;
	public static final int sp_small=2131165191;
	public static final int subbrancechoice=2131165255;
	public static final int subbranch_site_height=2131165264;
	public static final int text_img_margin=2131165187;
	public static final int text_size_1=2131165204;
	public static final int text_size_2=2131165205;
	public static final int text_size_3=2131165206;
	public static final int text_size_4=2131165207;
	public static final int text_size_5=2131165208;
	public static final int text_size_6=2131165209;
	public static final int text_size_7=2131165210;
	public static final int text_size_8=2131165211;
	public static final int textgap=2131165236;
	public static final int title_button_margin=2131165203;
	public static final int title_button_padding=2131165202;
	public static final int title_height=2131165201;
	public static final int title_line_height1=2131165251;
	public static final int title_size=2131165229;
	public static final int title_width=2131165238;
	public static final int top_bar_back_margin=2131165188;
	public static final int top_bar_height=2131165184;
	public static final int top_bar_text_size=2131165185;
	public static final int vaguelineheight=2131165230;
	public static final int vaguelinewidth=2131165231;
	public static final int verticalbarwidth=2131165265;
	public static final int xbig=2131165225;
	public static final int xxbig=2131165224;
}

/**
 *
 *<br> 颜色
 */
public static final class color {
	public static final int addpressbg=2131099732;
	public static final int addressbottom=2131099750;
	public static final int addresstip=2131099749;
	public static final int apointline=2131099752;
	public static final int appooint_vertial_divider=2131099718;
	public static final int area_city_bg=2131099726;
	public static final int backgray=2131099747;
	public static final int base_bg=2131099667;
	public static final int base_bg_dark=2131099678;
	public static final int base_call_bg=2131099679;
	public static final int black=2131099705;
	public static final int black_btnpressbg=2131099694;
	public static final int black_second_base_text_color=2131099701;
	public static final int black_title_bg=2131099686;
	public static final int blue_btnpressbg=2131099692;
	public static final int blue_second_base_text_color=2131099699;
	public static final int blue_title_bg=2131099684;
	public static final int bot_btn_pressedbg=2131099715;
	public static final int bottom_btn_back_color=2131099720;
	public static final int bt_pressed_bg=2131099671;
	public static final int btnstroke=2131099714;
	public static final int choose_eara_item_press_color=2131099658;
	public static final int color_585858=2131099664;
	public static final int color_5f646e=2131099665;
	public static final int color_c7c7c7=2131099666;
	public static final int content_light_color=2131099672;
	public static final int darktext=2131099745;
	public static final int default_circle_indicator_fill_color=2131099754;
	public static final int default_circle_indicator_page_color=2131099755;
	public static final int default_circle_indicator_stroke_color=2131099756;
	public static final int default_line_indicator_selected_color=2131099757;
	public static final int default_line_indicator_unselected_color=2131099758;
	public static final int default_title_indicator_footer_color=2131099759;
	public static final int default_title_indicator_selected_color=2131099760;
	public static final int default_title_indicator_text_color=2131099761;
	public static final int default_underline_indicator_selected_color=2131099762;
	public static final int delivercompany=2131099753;
	public static final int dialogbg=2131099729;
	public static final int divider_bg=2131099668;
	public static final int divider_line_color=2131099653;
	public static final int divider_zone_color=2131099654;
	public static final int dividercolor=2131099711;
	public static final int dividercolor_light=2131099712;
	public static final int down_bg=2131099741;
	public static final int down_pre=2131099742;
	public static final int first_base_dark_text_color=2131099681;
	public static final int first_base_text_color=2131099680;
	public static final int gold_btnpressbg=2131099696;
	public static final int gold_second_base_text_color=2131099703;
	public static final int gold_title_bg=2131099688;
	public static final int goodtext=2131099748;
	public static final int gray2=2131099721;
	public static final int gray_sel_bg=2131099689;
	public static final int green_btnpressbg=2131099693;
	public static final int green_second_base_text_color=2131099700;
	public static final int green_title_bg=2131099685;
	public static final int grid_bg_down=2131099735;
	public static final int grid_bg_up=2131099734;
	public static final int grid_bigimg=2131099736;
	public static final int important_color=2131099659;
	public static final int item_light_pressed_bg=2131099670;
	public static final int item_pressed_bg=2131099669;
	public static final int item_white=2131099719;
	public static final int listcolor=2131099724;
	public static final int listview_bg=2131099723;
	public static final int loading_bg=2131099737;
	public static final int loading_out=2131099738;
	public static final int lvitmpressbg=2131099713;
	public static final int main_color=2131099660;
	public static final int minor_color=2131099661;
	public static final int modle_text_color=2131099648;
	public static final int more_description1=2131099716;
	public static final int noticebtnpressed=2131099730;
	public static final int orange_btnpressbg=2131099690;
	public static final int orange_second_base_text_color=2131099697;
	public static final int orange_title_bg=2131099682;
	public static final int orderstatusitem=2131099751;
	public static final int personal_bottom=2131099727;
	public static final int personal_cycle=2131099728;
	public static final int pluspressbg=2131099733;
	public static final int popup_main_background=2131099657;
	public static final int progress_bg=2131099739;
	public static final int progress_bg_cover=2131099740;
	public static final int public_img_bg_color=2131099655;
	public static final int purple_btnpressbg=2131099695;
	public static final int purple_second_base_text_color=2131099702;
	public static final int purple_title_bg=2131099687;
	public static final int red_btnpressbg=2131099691;
	public static final int red_second_base_text_color;
	public static final int red_title_bg;
	public static final int score_add=2131099743;
	public static final int score_consume=2131099744;
	public static final int shallowtext=2131099746;
	public static final int small_text_color=2131099717;
	public static final int sortbg=2131099710;
	public static final int special_color=2131099662;
	public static final int subbranchchoicsel=2131099725;
	public static final int tab_bottom_line=2131099765;
	public static final int tab_default=2131099708;
	public static final int tab_divider=2131099764;
	public static final int tab_indicator=2131099763;
	public static final int tab_selected=2131099706;
	public static final int tab_text_color=2131099707;
	public static final int text_color_1=2131099673;
	public static final int text_color_2=2131099674;
	public static final int text_color_3=2131099675;
	public static final int text_color_4=2131099676;
	public static final int text_color_5=2131099677;
	public static final int third_base_text_color=2131099704;
	public static final int topbarColor=2131099766;
	public static final int trans_40=2131099652;
	public static final int trans_60=2131099650;
	public static final int trans_70=2131099651;
	public static final int trans_color=2131099649;
	public static final int transparent=2131099722;
	public static final int vaguelinecolor=2131099709;
	public static final int verticalbarcolor=2131099731;
	public static final int white=2131099656;
	public static final int white_color=2131099663;

	static {
		red_second_base_text_color=2131099698;
		red_title_bg=2131099683;
	}
}

/**
 *
 *<br>布尔
 */
public static final class bool {
	public static final int default_circle_indicator_centered=2131427328;
	public static final int default_circle_indicator_snap=2131427329;
	public static final int default_line_indicator_centered=2131427330;
	public static final int default_title_indicator_selected_bold=2131427331;
	public static final int default_underline_indicator_fades=2131427332;
}


/**
 *
 *<br>  res/values/attr.xml下的属性<br>
 */
public static final class attr {
	public static final int absListViewStyle = 2130772025;
	public static final int accessibilityFocusable = 2130772097;
	public static final int addStatesFromChildren = 2130772105;
	public static final int alpha = 2130772081;
	public static final int alwaysDrawnWithCache = 2130772104;
	public static final int animateLayoutChanges = 2130772098;
	public static final int animationCache = 2130772102;
	public static final int cacheColorHint = 2130772114;
	public static final int centered = 2130771980;
	public static final int choiceMode = 2130772117;
	public static final int clickable = 2130772067;
	public static final int clipChildren = 2130772099;
	public static final int clipPadding = 2130771991;
	public static final int clipToPadding = 2130772100;
	public static final int contentDescription = 2130772078;
	// 所需要的数量
	public static final int count = 2130771968;
	public static final int descendantFocusability = 2130772106;
	public static final int dividerHeight = 2130772119;
	public static final int drawSelectorOnTop = 2130772109;
	public static final int drawingCacheQuality = 2130772071;
	public static final int duplicateParentState = 2130772073;
	public static final int fadeDelay = 2130772003;
	public static final int fadeLength = 2130772004;
	public static final int fadeScrollbars = 2130772049;
	public static final int fades = 2130772002;
	public static final int fadingEdge = 2130772059;
	public static final int fadingEdgeLength = 2130772061;
	public static final int fastScrollAlwaysVisible = 2130772118;
	public static final int fastScrollEnabled = 2130772115;
	public static final int fillColor = 2130771984;
	public static final int filterTouchesWhenObscured = 2130772070;
	public static final int fitsSystemWindows = 2130772045;
	public static final int focusable = 2130772042;
	public static final int focusableInTouchMode = 2130772043;
	public static final int footerColor = 2130771992;
	public static final int footerDividersEnabled = 2130772121;
	public static final int footerIndicatorHeight = 2130771995;
	public static final int footerIndicatorStyle = 2130771994;
	public static final int footerIndicatorUnderlinePadding = 2130771996;
	public static final int footerLineHeight = 2130771993;
	public static final int footerPadding = 2130771997;
	public static final int gapWidth = 2130771990;
	public static final int hapticFeedbackEnabled = 2130772077;
	public static final int headerDividersEnabled = 2130772120;
	public static final int id = 2130772031;
	public static final int importantForAccessibility = 2130772096;
	public static final int isScrollContainer = 2130772048;
	public static final int keepScreenOn = 2130772072;
	public static final int layerType = 2130772092;
	public static final int layoutAnimation = 2130772101;
	public static final int layoutDirection = 2130772093;
	public static final int linePosition = 2130771998;
	public static final int lineWidth = 2130771989;
	public static final int listSelector = 2130772108;
	public static final int listViewStyle = 2130772026;
	public static final int longClickable = 2130772068;
	public static final int minHeight = 2130772074;
	public static final int minWidth = 2130772075;
	public static final int nextFocusDown = 2130772065;
	public static final int nextFocusForward = 2130772066;
	public static final int nextFocusLeft = 2130772062;
	public static final int nextFocusRight = 2130772063;
	public static final int nextFocusUp = 2130772064;
	public static final int onClick = 2130772079;
	public static final int onOff = 2130772024;
	public static final int overScrollFooter = 2130772123;
	public static final int overScrollHeader = 2130772122;
	public static final int overScrollMode = 2130772080;
	public static final int padding = 2130772035;
	public static final int paddingBottom = 2130772039;
	public static final int paddingEnd = 2130772041;
	public static final int paddingLeft = 2130772036;
	public static final int paddingRight = 2130772038;
	public static final int paddingStart = 2130772040;
	public static final int paddingTop = 2130772037;
	public static final int pageColor = 2130771985;
	public static final int persistentDrawingCache = 2130772103;
	public static final int plaColumnNumber = 2130772027;
	public static final int plaColumnPaddingLeft = 2130772029;
	public static final int plaColumnPaddingRight = 2130772030;
	public static final int plaLandscapeColumnNumber = 2130772028;
	// 默认圆点的颜色
	public static final int point_normal_color = 2130771972;
	public static final int point_radius = 2130771973;
	// 选中后的圆点颜色
	public static final int point_seleted_color = 2130771971;
	public static final int point_size = 2130771970;
	public static final int ptrAdapterViewBackground = 2130772021;
	public static final int ptrAnimationStyle = 2130772017;
	public static final int ptrDrawable = 2130772011;
	public static final int ptrDrawableBottom = 2130772023;
	public static final int ptrDrawableEnd = 2130772013;
	public static final int ptrDrawableStart = 2130772012;
	public static final int ptrDrawableTop = 2130772022;
	public static final int ptrHeaderBackground = 2130772006;
	public static final int ptrHeaderSubTextColor = 2130772008;
	public static final int ptrHeaderTextAppearance = 2130772015;
	public static final int ptrHeaderTextColor = 2130772007;
	public static final int ptrListViewExtrasEnabled = 2130772019;
	public static final int ptrMode = 2130772009;
	public static final int ptrOverScroll = 2130772014;
	public static final int ptrRefreshableViewBackground = 2130772005;
	public static final int ptrRotateDrawableWhilePulling = 2130772020;
	public static final int ptrScrollingWhileRefreshingEnabled = 2130772018;
	public static final int ptrShowIndicator = 2130772010;
	public static final int ptrSubHeaderTextAppearance = 2130772016;
	public static final int radius = 2130771986;
	public static final int requiresFadingEdge = 2130772060;
	public static final int rotation = 2130772086;
	public static final int rotationX = 2130772087;
	public static final int rotationY = 2130772088;
	public static final int saveEnabled = 2130772069;
	public static final int scaleX = 2130772089;
	public static final int scaleY = 2130772090;
	public static final int scrollX = 2130772033;
	public static final int scrollY = 2130772034;
	public static final int scrollbarAlwaysDrawHorizontalTrack = 2130772057;
	public static final int scrollbarAlwaysDrawVerticalTrack = 2130772058;
	public static final int scrollbarDefaultDelayBeforeFade = 2130772051;
	public static final int scrollbarFadeDuration = 2130772050;
	public static final int scrollbarSize = 2130772052;
	public static final int scrollbarStyle = 2130772047;
	public static final int scrollbarThumbHorizontal = 2130772053;
	public static final int scrollbarThumbVertical = 2130772054;
	public static final int scrollbarTrackHorizontal = 2130772055;
	public static final int scrollbarTrackVertical = 2130772056;
	public static final int scrollbars = 2130772046;
	public static final int scrollingCache = 2130772111;
	public static final int selectedBold = 2130771999;
	public static final int selectedColor = 2130771981;
	public static final int smoothScrollbar = 2130772116;
	public static final int snap = 2130771987;
	public static final int soundEffectsEnabled = 2130772076;
	// 每个点之间的间距
	public static final int space = 2130771969;
	public static final int splitMotionEvents = 2130772107;
	public static final int stackFromBottom = 2130772110;
	public static final int strokeColor = 2130771988;
	public static final int strokeWidth = 2130771982;
	public static final int tag = 2130772032;
	public static final int textAlignment = 2130772095;
	public static final int textDirection = 2130772094;
	public static final int textFilterEnabled = 2130772112;
	public static final int titlePadding = 2130772000;
	public static final int topPadding = 2130772001;
	public static final int transcriptMode = 2130772113;
	public static final int transformPivotX = 2130772084;
	public static final int transformPivotY = 2130772085;
	public static final int translationX = 2130772082;
	public static final int translationY = 2130772083;
	public static final int unselectedColor = 2130771983;
	public static final int verticalScrollbarPosition = 2130772091;
	public static final int visibility = 2130772044;
	public static final int vpiCirclePageIndicatorStyle = 2130771974;
	public static final int vpiIconPageIndicatorStyle = 2130771975;
	public static final int vpiLinePageIndicatorStyle = 2130771976;
	public static final int vpiTabPageIndicatorStyle = 2130771978;
	public static final int vpiTitlePageIndicatorStyle = 2130771977;
	public static final int vpiUnderlinePageIndicatorStyle = 2130771979;
}

/**
 *
 * <br>样式补间动画
 */
public static final class anim {
	public static final int pophidden_anim=2130968581;
	public static final int popshow_anim=2130968582;
	public static final int push_bottom_in=2130968583;
	public static final int push_bottom_out=2130968584;
	public static final int slide_in_from_bottom=2130968585;
	public static final int slide_out_to_bottom=2130968586;
}

}
