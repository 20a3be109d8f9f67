/*
 * Declares 1411 named int constants in one final class with no methods, no changing state and no
 * order of calls to respect; each field is public, static, final and set from an int literal. The
 * names run in character-code order and the values rise with them, from 2131296258 to 2131297872,
 * so no two names share a value. Every initializer is a literal, so each field is a compile-time
 * constant. Any class that names one gets the number copied into its own compiled code, and that
 * read does not load or initialize this class.
 */
package app.view.ids;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one and new ViewIds() compiles, but the object carries no instance state and
 * every field is reached through the class name. Because users hold copies of the literals,
 * changing a value here takes effect in another class only once that class is compiled again.
 * Until then it keeps the old number, while code that reads the field by reflection sees the new
 * one.
 */
public final class ViewIds {
    /**
     * A_01 holds the lowest value in the class and A_02 is one above it. The values sit near the
     * top of the int range, so summing two of them overflows. For example, A_01 + A_02 is
     * 4262592517, which exceeds 2147483647 and wraps to -32374779. Any arithmetic that combines
     * two of these values, such as a midpoint or a running sum, has to widen to long first or it
     * yields a negative number.
     */
    public static final int A_01 = 2131296258;
    public static final int A_02 = 2131296259;
    /**
     * Every name from A_01 through VISIBLE starts with a capital letter. These names take
     * 2131296258 to 2131296292, below all the lowercase-initial names, which begin at 2131296296.
     * Upper-case letters have smaller character codes than lower-case ones, so in this ordering
     * all the capitalised names come first.
     */
    public static final int BOTH = 2131296260;
    public static final int BOTTOM = 2131296261;
    public static final int B_01 = 2131296262;
    /**
     * This shows the ordering rule on three characters. BOTTOM (2131296261) precedes B_01
     * (2131296262) because 'O' is code 79 and '_' is 95. B_01 precedes this name (2131296263)
     * because '_' is 95 and 'a' is 97. An underscore therefore sorts after capital letters but
     * before lower-case ones.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296263;
    public static final int BaseQuickAdapter_dragging_support = 2131296264;
    public static final int BaseQuickAdapter_swiping_support = 2131296265;
    public static final int BaseQuickAdapter_viewholder_support = 2131296266;
    /**
     * CENTER (2131296267) and center (2131296422) are separate fields that differ by 155. Both are
     * compile-time constants with distinct values, so both can appear as case labels in one switch
     * without the duplicate-label compile error. Code that tests against one of them does not
     * match the other.
     */
    public static final int CENTER = 2131296267;
    public static final int C_01 = 2131296269;
    /**
     * Down (2131296270) has a lower-case partner only in name shape: up (2131297814) is a
     * different field from Up (2131296291). Down has no all-caps or all-lower twin here, so "down"
     * or "DOWN" would not compile as a reference to this class.
     */
    public static final int Down = 2131296270;
    public static final int Full = 2131296272;
    /**
     * GONE (2131296273) and gone (2131296708) differ by 435. INVISIBLE (2131296275) and invisible
     * (2131297060) differ by 785. VISIBLE (2131296292) and visible (2131297849) differ by 557.
     * Each spelling is its own constant, so swapping the case of a name silently yields a
     * different number rather than a compile error.
     */
    public static final int GONE = 2131296273;
    public static final int Half = 2131296274;
    public static final int INVISIBLE = 2131296275;
    /**
     * Three fields differ only by case. LEFT is 2131296276, Left is 2131296277 and left is
     * 2131297146. Java identifiers are case-sensitive, and so is reflection:
     * ViewIds.class.getField("Left") returns this middle field, not either of the others.
     */
    public static final int LEFT = 2131296276;
    public static final int Left = 2131296277;
    /**
     * NONE (2131296279), None (2131296280) and none (2131297270) are three distinct values. The
     * first two are adjacent only because "NONE" sorts just before "None" ('O' 79 before 'o' 111),
     * and no other name falls between them.
     */
    public static final int NONE = 2131296279;
    public static final int None = 2131296280;
    /**
     * RIGHT (2131296281), Right (2131296282) and right (2131297481) mirror the LEFT trio. The gap
     * between RIGHT and right (1200) differs from the gap between LEFT and left (870), so no fixed
     * offset maps a capitalised name to its lower-case twin.
     */
    public static final int RIGHT = 2131296281;
    public static final int Right = 2131296282;
    /**
     * SelfBegin, SelfCenter and SelfEnd hold 2131296285, 2131296286 and 2131296287. They are
     * consecutive because Begin, Center and End also sort B, C, E. That order comes from the
     * spelling, not from any meaning of the words.
     */
    public static final int SelfBegin = 2131296285;
    public static final int SelfCenter = 2131296286;
    public static final int SelfEnd = 2131296287;
    /**
     * TOP (2131296288) and top (2131297711) differ by 1423, while BOTTOM (2131296261) and bottom
     * (2131296365) differ by only 104. Distances between paired names depend on how many other
     * names sort between them, not on the pairing.
     */
    public static final int TOP = 2131296288;
    public static final int TargetCenter = 2131296289;
    /**
     * Up (2131296291) is the last capitalised name before VISIBLE. Its lower-case twin up sits far
     * later at 2131297814, after every name beginning with a through t.
     */
    public static final int Up = 2131296291;
    public static final int VISIBLE = 2131296292;
    /**
     * This is the first lower-case name and holds 2131296296, four above VISIBLE (2131296292).
     */
    public static final int about_version_code = 2131296296;
    /**
     * action0 (2131296298) precedes action_bar (2131296299) because the digit '0' (code 48) sorts
     * before '_' (code 95). Names that end in digits come before their underscore-extended
     * siblings.
     */
    public static final int action0 = 2131296298;
    /**
     * From action_bar to action_text, 18 names hold the 18 consecutive values 2131296299 through
     * 2131296316. So within that run each value is action_bar plus the name's position, counting
     * from zero. For example, action_mode_bar is position 13 and holds 2131296312.
     */
    public static final int action_bar = 2131296299;
    public static final int action_bar_activity_content = 2131296300;
    public static final int action_bar_container = 2131296301;
    public static final int action_bar_root = 2131296302;
    public static final int action_bar_spinner = 2131296303;
    public static final int action_bar_subtitle = 2131296304;
    public static final int action_bar_title = 2131296305;
    public static final int action_container = 2131296306;
    public static final int action_context_bar = 2131296307;
    public static final int action_divider = 2131296308;
    public static final int action_image = 2131296309;
    public static final int action_menu_divider = 2131296310;
    public static final int action_menu_presenter = 2131296311;
    public static final int action_mode_bar = 2131296312;
    public static final int action_mode_bar_stub = 2131296313;
    public static final int action_mode_close_button = 2131296314;
    public static final int action_settings = 2131296315;
    public static final int action_text = 2131296316;
    public static final int actions = 2131296317;
    public static final int activity_chooser_view_content = 2131296318;
    public static final int activity_list = 2131296319;
    /**
     * ad_full_id, ad_small_id and ad_time (2131296320 to 2131296322) all sort before add
     * (2131296323), because after "ad" the character '_' (95) is lower than 'd' (100).
     */
    public static final int ad_full_id = 2131296320;
    public static final int ad_small_id = 2131296321;
    public static final int ad_time = 2131296322;
    public static final int add = 2131296323;
    public static final int afdTitleBar = 2131296324;
    public static final int alertTitle = 2131296325;
    /**
     * allReport (2131296328) precedes allReportCl, allReportDevider and allReportRatingBar
     * (2131296329 to 2131296331). A name that is a strict prefix of another sorts ahead of it.
     */
    public static final int allReport = 2131296328;
    public static final int allReportCl = 2131296329;
    public static final int allReportDevider = 2131296330;
    public static final int allReportRatingBar = 2131296331;
    public static final int all_time = 2131296332;
    public static final int always = 2131296333;
    public static final int announce = 2131296334;
    public static final int announce_layout = 2131296335;
    public static final int appBarLayout = 2131296336;
    public static final int app_video_brightness = 2131296337;
    public static final int app_video_brightness_box = 2131296338;
    public static final int app_video_brightness_icon = 2131296339;
    public static final int arrowIv = 2131296340;
    public static final int async = 2131296341;
    public static final int attitudeRb = 2131296342;
    public static final int audioIcon = 2131296343;
    public static final int audio_rtc_choose = 2131296344;
    public static final int auto = 2131296345;
    public static final int auto_focus = 2131296346;
    public static final int avatarIv = 2131296347;
    /**
     * back, backIv, backTv and back_tiny hold 2131296349 to 2131296352. The camel-case extensions
     * come before the underscore one because 'I' and 'T' are capitals, and capitals sort below
     * '_'.
     */
    public static final int back = 2131296349;
    public static final int backIv = 2131296350;
    public static final int backTv = 2131296351;
    public static final int back_tiny = 2131296352;
    public static final int bar_bottom = 2131296353;
    public static final int bar_btn_send = 2131296354;
    public static final int bar_edit_text = 2131296355;
    public static final int bar_emotion_btn = 2131296356;
    public static final int bar_image_add_btn = 2131296357;
    public static final int barrier = 2131296358;
    public static final int beginning = 2131296359;
    public static final int bgView = 2131296360;
    public static final int blank_layer = 2131296361;
    public static final int blocking = 2131296362;
    public static final int body = 2131296363;
    public static final int bottom = 2131296365;
    public static final int bottom_layout = 2131296372;
    public static final int bottom_progressbar = 2131296373;
    public static final int brightness_progressbar = 2131296374;
    /**
     * btnCancel (2131296375) and btn_cancel (2131296378) are different constants three apart.
     * btnLl and btnSubmit sit between them, because every camel-case btn name sorts ahead of every
     * btn_ name.
     */
    public static final int btnCancel = 2131296375;
    public static final int btnLl = 2131296376;
    public static final int btnSubmit = 2131296377;
    public static final int btn_cancel = 2131296378;
    public static final int btn_done = 2131296379;
    public static final int btn_go = 2131296380;
    public static final int btn_ll = 2131296381;
    public static final int btn_login_live = 2131296382;
    public static final int btn_login_replay = 2131296383;
    public static final int btn_qs_submit = 2131296384;
    public static final int btn_rollcall = 2131296385;
    public static final int btn_submit = 2131296386;
    public static final int bufferProgressBar = 2131296387;
    public static final int button = 2131296388;
    public static final int buttonPanel = 2131296389;
    public static final int button_grant_permission = 2131296390;
    public static final int calendarView = 2131296393;
    public static final int call_phone = 2131296396;
    public static final int call_return = 2131296397;
    public static final int call_return_linear = 2131296398;
    public static final int cameraCheckBtn = 2131296400;
    public static final int cameraCheckFailureTv = 2131296401;
    public static final int cameraCheckLl = 2131296402;
    public static final int cameraCheckingLl = 2131296403;
    public static final int cameraSuccessTv = 2131296404;
    public static final int cancel = 2131296405;
    public static final int cancelBtn = 2131296406;
    public static final int cancel_action = 2131296411;
    public static final int cancel_btn = 2131296412;
    public static final int cancel_linear = 2131296413;
    public static final int cancel_rtc_apply = 2131296414;
    /**
     * cb_multi_0 to cb_multi_5 are consecutive, 2131296416 to 2131296421, so cb_multi_0 + i
     * selects the i-th one for i from 0 to 5. For example, i = 3 gives 2131296419. Stepping one
     * past the run, with i = 6, gives 2131296422, which is center, a different field.
     */
    public static final int cb_multi_0 = 2131296416;
    public static final int cb_multi_1 = 2131296417;
    public static final int cb_multi_2 = 2131296418;
    public static final int cb_multi_3 = 2131296419;
    public static final int cb_multi_4 = 2131296420;
    public static final int cb_multi_5 = 2131296421;
    public static final int center = 2131296422;
    public static final int changing = 2131296427;
    public static final int chart_content_lin = 2131296430;
    public static final int chart_from_container = 2131296431;
    public static final int chart_to_container = 2131296432;
    /**
     * From chat_btn_back (2131296433) to chatto_content_layout (2131296487), 55 names hold 55
     * consecutive values. The chat_ names come first, and then chatfrom_, chatting_ and chatto_,
     * because '_' (95) sorts below 'f' and 't'.
     */
    public static final int chat_btn_back = 2131296433;
    public static final int chat_btn_convert = 2131296434;
    public static final int chat_container = 2131296435;
    public static final int chat_content_iv = 2131296436;
    public static final int chat_content_iv_download = 2131296437;
    public static final int chat_content_pb_progress = 2131296438;
    public static final int chat_content_tv = 2131296439;
    public static final int chat_content_tv_name = 2131296440;
    public static final int chat_content_tv_size = 2131296441;
    public static final int chat_content_tv_status = 2131296442;
    public static final int chat_edittext_layout = 2131296443;
    public static final int chat_emoji_checked = 2131296444;
    public static final int chat_emoji_normal = 2131296445;
    public static final int chat_emoji_vPager = 2131296446;
    public static final int chat_face_container = 2131296447;
    public static final int chat_from_layout_img = 2131296448;
    public static final int chat_input = 2131296449;
    public static final int chat_investigate_ll = 2131296450;
    public static final int chat_item_layout = 2131296451;
    public static final int chat_iv_image_face = 2131296452;
    public static final int chat_iv_image_more = 2131296453;
    public static final int chat_iv_robot_useful = 2131296454;
    public static final int chat_iv_robot_useless = 2131296455;
    public static final int chat_list = 2131296456;
    public static final int chat_ll_robot_useful = 2131296457;
    public static final int chat_ll_robot_useless = 2131296458;
    public static final int chat_more = 2131296459;
    public static final int chat_more_container = 2131296460;
    public static final int chat_more_vPager = 2131296461;
    public static final int chat_press_to_speak = 2131296462;
    public static final int chat_queue_ll = 2131296463;
    public static final int chat_queue_tv = 2131296464;
    public static final int chat_rl_robot = 2131296465;
    public static final int chat_rl_robot_result = 2131296466;
    public static final int chat_send = 2131296467;
    public static final int chat_set_mode_keyboard = 2131296468;
    public static final int chat_set_mode_voice = 2131296469;
    public static final int chat_title = 2131296470;
    public static final int chat_to_layout_img = 2131296471;
    public static final int chat_to_text_layout = 2131296472;
    public static final int chat_tv_robot_result = 2131296473;
    public static final int chat_tv_robot_useful = 2131296474;
    public static final int chat_tv_robot_useless = 2131296475;
    public static final int chat_webview = 2131296476;
    public static final int chatfrom_tv_name = 2131296477;
    public static final int chatting_avatar_iv = 2131296478;
    public static final int chatting_content_itv = 2131296479;
    public static final int chatting_state_iv = 2131296480;
    public static final int chatting_time_tv = 2131296481;
    public static final int chatting_unread_flag = 2131296482;
    public static final int chatting_voice_anim = 2131296483;
    public static final int chatting_voice_play_anim_tv = 2131296484;
    public static final int chatting_voice_second_tv = 2131296485;
    public static final int chatting_withdraw_tv = 2131296486;
    public static final int chatto_content_layout = 2131296487;
    /**
     * The four check_update_dialog_download_ names hold 2131296490 to 2131296493 in the order
     * current_size_tv, progress_tv, progressbar, total_size_tv. Their position follows spelling,
     * so progress_tv precedes progressbar, because '_' sorts before 'b'.
     */
    public static final int check_update_dialog_download_current_size_tv = 2131296490;
    public static final int check_update_dialog_download_progress_tv = 2131296491;
    public static final int check_update_dialog_download_progressbar = 2131296492;
    public static final int check_update_dialog_download_total_size_tv = 2131296493;
    /**
     * checkbox (2131296494) comes right before the checkupdate_ names (2131296495 to 2131296499)
     * because 'b' sorts before 'u'. The underscore check_update_ names came earlier still, at
     * 2131296490.
     */
    public static final int checkbox = 2131296494;
    public static final int checkupdate_failed_dialog_cancel = 2131296495;
    public static final int checkupdate_failed_dialog_retry = 2131296496;
    public static final int checkupdate_loading_dialog_cancel = 2131296497;
    public static final int checkupdate_version_dialog_cancel = 2131296498;
    public static final int checkupdate_version_dialog_commit = 2131296499;
    public static final int choose_type_desc = 2131296501;
    public static final int chronometer = 2131296502;
    /**
     * The eight class names ending in Tv or Head occupy 2131296503 to 2131296510 without a gap.
     * They run by the capital letter after "class": C, F, O, R, R, T, T, T.
     */
    public static final int classCurrentPriceTv = 2131296503;
    public static final int classFrequencyTv = 2131296504;
    public static final int classOriginPriceTv = 2131296505;
    public static final int classRMBTv = 2131296506;
    public static final int classRemainCountTv = 2131296507;
    public static final int classTeacherHead = 2131296508;
    public static final int classTeacherNameTv = 2131296509;
    public static final int classTitleTv = 2131296510;
    public static final int clearTv = 2131296512;
    /**
     * close (2131296515), closeIv (2131296516) and close_announce (2131296517) are adjacent.
     * closeIv sits between them because 'I' (73) is below '_' (95).
     */
    public static final int close = 2131296515;
    public static final int closeIv = 2131296516;
    public static final int close_announce = 2131296517;
    public static final int collapseActionView = 2131296519;
    public static final int commitBtn = 2131296520;
    public static final int complaintEt = 2131296521;
    public static final int complaintRg = 2131296522;
    public static final int confirmInfoLl = 2131296523;
    public static final int confirmTopLayout = 2131296525;
    public static final int confirm_stop = 2131296526;
    public static final int constraint = 2131296527;
    public static final int constraintLayout = 2131296528;
    public static final int contactAddressEt = 2131296529;
    public static final int contactAddressHintTv = 2131296530;
    public static final int container = 2131296531;
    /**
     * content (2131296533) precedes contentCommentTv (2131296534), and content_container
     * (2131296544) comes after contentTv (2131296543). All the camel-case content names sort
     * before all the underscore ones.
     */
    public static final int content = 2131296533;
    public static final int contentCommentTv = 2131296534;
    public static final int contentIv = 2131296536;
    public static final int contentLayout = 2131296537;
    public static final int contentPanel = 2131296538;
    public static final int contentRatingBar = 2131296539;
    public static final int contentToTeacherEt = 2131296540;
    public static final int contentToTeacherLl = 2131296541;
    public static final int contentToTeacherTv = 2131296542;
    public static final int contentTv = 2131296543;
    public static final int content_container = 2131296544;
    public static final int content_layer = 2131296545;
    public static final int contractTitleBar = 2131296546;
    public static final int contractlistRecycler = 2131296547;
    public static final int coordinator = 2131296548;
    /**
     * The course names run by the letter after "course". courseContentTv (2131296552) sorts before
     * courseDate_item_play_back (2131296553), and courseName_item_play_back (2131296562) comes
     * after courseNameTvRight (2131296561), because 'T' sorts before '_'.
     */
    public static final int courseContentTv = 2131296552;
    public static final int courseDate_item_play_back = 2131296553;
    public static final int courseDetailTabLayout = 2131296554;
    public static final int courseDetailVp = 2131296555;
    public static final int courseInfoTv = 2131296556;
    public static final int courseIntroRv = 2131296557;
    public static final int courseIntroTitleTv = 2131296558;
    public static final int courseListLl = 2131296559;
    public static final int courseNameTv = 2131296560;
    public static final int courseNameTvRight = 2131296561;
    public static final int courseName_item_play_back = 2131296562;
    public static final int courseOutlineRv = 2131296563;
    public static final int courseTime = 2131296564;
    public static final int crop_image = 2131296565;
    public static final int cup_img = 2131296566;
    public static final int current = 2131296567;
    public static final int current_scene = 2131296568;
    public static final int curriculumLayout = 2131296569;
    public static final int custom = 2131296570;
    public static final int customPanel = 2131296571;
    /**
     * dailyLessonTv (2131296572) precedes day (2131296573) because 'i' sorts before 'y'. The
     * single word does not take an earlier value just because it is shorter.
     */
    public static final int dailyLessonTv = 2131296572;
    public static final int day = 2131296573;
    /**
     * decode, decode_failed and decode_succeeded hold 2131296574 to 2131296576. Their counterparts
     * encode_failed and encode_succeeded hold 2131296625 and 2131296626, so decode_failed and
     * encode_failed differ by 50. The two sets cannot be mapped onto each other by a shared offset
     * of one.
     */
    public static final int decode = 2131296574;
    public static final int decode_failed = 2131296575;
    public static final int decode_succeeded = 2131296576;
    public static final int decorViewCl = 2131296577;
    public static final int decor_content_parent = 2131296578;
    public static final int default_activity_button = 2131296579;
    public static final int default_fab_id = 2131296580;
    public static final int descTv = 2131296581;
    public static final int design_bottom_sheet = 2131296582;
    public static final int design_menu_item_action_area = 2131296583;
    public static final int design_menu_item_action_area_stub = 2131296584;
    public static final int design_menu_item_text = 2131296585;
    public static final int design_navigation_view = 2131296586;
    public static final int detailAddressEt = 2131296587;
    public static final int detailAddressHintTv = 2131296588;
    public static final int detailTopImg = 2131296589;
    /**
     * The four dialog_recorder_ names run 2131296591 to 2131296594: iv_rd, iv_voice, tv, tv_time.
     * tv precedes tv_time because a prefix sorts first.
     */
    public static final int dialog_recorder_iv_rd = 2131296591;
    public static final int dialog_recorder_iv_voice = 2131296592;
    public static final int dialog_recorder_tv = 2131296593;
    public static final int dialog_recorder_tv_time = 2131296594;
    public static final int direct_seeding = 2131296597;
    public static final int direct_seeding_linear = 2131296598;
    public static final int disableHome = 2131296599;
    public static final int disableLl = 2131296600;
    public static final int divider = 2131296601;
    public static final int dividerReport = 2131296602;
    public static final int divider_middle = 2131296603;
    public static final int docIndexTv = 2131296604;
    public static final int doc_scale_type = 2131296605;
    public static final int doc_view = 2131296606;
    public static final int documentContainerView = 2131296607;
    public static final int done_cancel_bar = 2131296608;
    public static final int drag_doc_mode = 2131296609;
    public static final int drag_draw_view = 2131296610;
    /**
     * drawClearBtn, drawPaintBtn and drawUndoBtn are 2131296611, 2131296612 and 2131296613. The
     * clear-to-undo distance is 2 here, and again in the id_lecture_draw_ trio. It is 3 in the
     * id_student_draw_ group, where id_student_draw_tbc sorts between paint and undo, so an offset
     * learned from one group does not carry to another.
     */
    public static final int drawClearBtn = 2131296611;
    public static final int drawPaintBtn = 2131296612;
    public static final int drawUndoBtn = 2131296613;
    public static final int duration_image_tip = 2131296614;
    public static final int duration_progressbar = 2131296615;
    public static final int edit_query = 2131296616;
    public static final int edit_view = 2131296617;
    public static final int edt_searchName = 2131296618;
    public static final int emailEt = 2131296619;
    public static final int emotion_button = 2131296620;
    public static final int emptyErrorView = 2131296621;
    public static final int emptyLayout = 2131296622;
    public static final int emptyLessonTv = 2131296623;
    public static final int emptyView = 2131296624;
    public static final int encode_failed = 2131296625;
    public static final int encode_succeeded = 2131296626;
    public static final int end = 2131296627;
    public static final int end_padder = 2131296628;
    public static final int erp_field_data_et_value = 2131296632;
    public static final int erp_field_data_tv_name = 2131296633;
    public static final int error_btn = 2131296636;
    public static final int error_desc = 2131296637;
    public static final int error_view = 2131296638;
    public static final int estimateStartTime = 2131296639;
    public static final int exit_tip = 2131296641;
    /**
     * The 21 exo_ names hold the 21 consecutive values 2131296642 to 2131296662. Within that run
     * each value is 2131296642 plus the alphabetical position. For example, exo_play is position
     * 11 and holds 2131296653.
     */
    public static final int exo_artwork = 2131296642;
    public static final int exo_buffering = 2131296643;
    public static final int exo_content_frame = 2131296644;
    public static final int exo_controller = 2131296645;
    public static final int exo_controller_placeholder = 2131296646;
    public static final int exo_duration = 2131296647;
    public static final int exo_error_message = 2131296648;
    public static final int exo_ffwd = 2131296649;
    public static final int exo_next = 2131296650;
    public static final int exo_overlay = 2131296651;
    public static final int exo_pause = 2131296652;
    public static final int exo_play = 2131296653;
    public static final int exo_position = 2131296654;
    public static final int exo_prev = 2131296655;
    public static final int exo_progress = 2131296656;
    public static final int exo_repeat_toggle = 2131296657;
    public static final int exo_rew = 2131296658;
    public static final int exo_shuffle = 2131296659;
    public static final int exo_shutter = 2131296660;
    public static final int exo_subtitles = 2131296661;
    public static final int exo_track_selection_view = 2131296662;
    public static final int expand_activities_button = 2131296663;
    public static final int expanded_menu = 2131296664;
    public static final int expendBg = 2131296665;
    public static final int expendGroup = 2131296666;
    public static final int expendTv = 2131296667;
    public static final int experienceGroup = 2131296668;
    public static final int fab_top = 2131296671;
    /**
     * fade_in (2131296672) precedes fade_in_out (2131296673), which precedes fade_out
     * (2131296674). "fade_in" is a prefix of "fade_in_out", and 'i' sorts before 'o'.
     */
    public static final int fade_in = 2131296672;
    public static final int fade_in_out = 2131296673;
    public static final int fade_out = 2131296674;
    public static final int file_icon = 2131296675;
    public static final int fill = 2131296676;
    public static final int filled = 2131296679;
    public static final int fit = 2131296681;
    /**
     * The number-word names do not follow numeric order. five is 2131296682, four 2131296690, one
     * 2131297282, three 2131297679 and two 2131297770. Their values rise in spelling order, so
     * nothing can compute the field for a count n from the field for n - 1.
     */
    public static final int five = 2131296682;
    public static final int fixed = 2131296683;
    public static final int fixed_height = 2131296684;
    public static final int fixed_width = 2131296685;
    public static final int fl = 2131296686;
    public static final int floating_layout = 2131296687;
    public static final int forever = 2131296688;
    public static final int four = 2131296690;
    public static final int fragmentContainer = 2131296691;
    public static final int frameLayout = 2131296692;
    public static final int frameLayoutlesson = 2131296693;
    public static final int frame_layout_album_select = 2131296694;
    public static final int framelayout_search = 2131296695;
    /**
     * The weekday names rise alphabetically, not in calendar order. fridayTv is 2131296696,
     * mondayTv 2131297241, saturdayTv 2131297531, sundayTv 2131297636, thursdayTv 2131297681,
     * tuesdayTv 2131297734 and wednesdayTv 2131297858. For example, tuesdayTv - mondayTv is 493,
     * so no day can be reached by adding a fixed step to another.
     */
    public static final int fridayTv = 2131296696;
    public static final int full_id = 2131296699;
    public static final int fullscreen = 2131296700;
    public static final int gestureCl = 2131296702;
    public static final int gestureIv = 2131296703;
    public static final int gestureTv = 2131296704;
    public static final int ghost_view = 2131296705;
    public static final int gone = 2131296708;
    public static final int gotoToday = 2131296709;
    public static final int gradeGroup = 2131296711;
    public static final int gradleSubjectDetailTv = 2131296715;
    public static final int gradleSubjectTv = 2131296716;
    public static final int grid_view_album_select = 2131296717;
    public static final int grid_view_image_select = 2131296718;
    public static final int gridview = 2131296719;
    public static final int group_divider = 2131296721;
    public static final int group_layouttransition_backup = 2131296722;
    public static final int guideView = 2131296724;
    /**
     * guideline (2131296725) and guideline2 to guideline5 (2131296726 to 2131296729) are
     * consecutive, so guidelineN equals 2131296724 + N for N from 2 to 5. Taking N = 6 gives
     * 2131296730, which matches no constant in this class.
     */
    public static final int guideline = 2131296725;
    public static final int guideline2 = 2131296726;
    public static final int guideline3 = 2131296727;
    public static final int guideline4 = 2131296728;
    public static final int guideline5 = 2131296729;
    public static final int handWriteView = 2131296731;
    public static final int headBg = 2131296732;
    public static final int headview = 2131296733;
    /**
     * high (2131296736) is followed by high1 to high3 (2131296737 to 2131296739), so highN equals
     * high + N for N from 1 to 3. The next value, 2131296740, matches no constant here. middle
     * (2131297232) with middle1 to middle3 and primary (2131297379) with primary1 to primary6
     * follow the same pattern.
     */
    public static final int high = 2131296736;
    public static final int high1 = 2131296737;
    public static final int high2 = 2131296738;
    public static final int high3 = 2131296739;
    public static final int hint = 2131296745;
    public static final int historyLesson = 2131296746;
    public static final int historylessonTitle = 2131296747;
    public static final int home = 2131296748;
    public static final int homeAppBarLayout = 2131296749;
    public static final int homeAsUp = 2131296750;
    public static final int homeRefreshView = 2131296751;
    public static final int homeStudyRv = 2131296752;
    public static final int homeTabLayout = 2131296753;
    public static final int homeTabLayout_pad = 2131296754;
    public static final int homeViewPager = 2131296755;
    public static final int hour = 2131296756;
    public static final int hung_up_rtc = 2131296757;
    public static final int ic_back = 2131296760;
    public static final int icon = 2131296761;
    public static final int iconStar = 2131296762;
    public static final int icon_group = 2131296763;
    public static final int idNumberEt = 2131296764;
    /**
     * From id_auto_point_logname (2131296765) to id_vote_tip (2131297042) lie 278 names and the
     * 278 consecutive values between those ends. The id_ group therefore has no gaps. Within it, a
     * value minus 2131296765 gives the name's alphabetical position.
     */
    public static final int id_auto_point_logname = 2131296765;
    public static final int id_ballot_choose_icon = 2131296766;
    public static final int id_ballot_close = 2131296767;
    public static final int id_ballot_commit = 2131296768;
    public static final int id_ballot_content = 2131296769;
    public static final int id_ballot_item = 2131296770;
    public static final int id_ballot_item_icon = 2131296771;
    public static final int id_ballot_item_num = 2131296772;
    public static final int id_ballot_reslut_close = 2131296773;
    public static final int id_ballot_result = 2131296774;
    public static final int id_ballot_result_content = 2131296775;
    public static final int id_ballot_result_item_num = 2131296776;
    public static final int id_ballot_result_item_pb = 2131296777;
    /**
     * id_ballot_result_right_img1 to img5 are 2131296778 to 2131296782, so imgN equals 2131296777
     * + N. N = 6 would give 2131296783, which is id_ballot_result_right_layout, so a loop over N
     * must stop at 5.
     */
    public static final int id_ballot_result_right_img1 = 2131296778;
    public static final int id_ballot_result_right_img2 = 2131296779;
    public static final int id_ballot_result_right_img3 = 2131296780;
    public static final int id_ballot_result_right_img4 = 2131296781;
    public static final int id_ballot_result_right_img5 = 2131296782;
    public static final int id_ballot_result_right_layout = 2131296783;
    public static final int id_ballot_result_statistics = 2131296784;
    public static final int id_ballot_result_tip = 2131296785;
    public static final int id_ballot_tip = 2131296786;
    public static final int id_bandwidth = 2131296787;
    public static final int id_brain_close = 2131296788;
    public static final int id_brain_commit = 2131296789;
    public static final int id_brain_content = 2131296790;
    public static final int id_brain_select_zone = 2131296791;
    public static final int id_brain_tip = 2131296792;
    public static final int id_btn_submit = 2131296793;
    public static final int id_bubble_color = 2131296794;
    public static final int id_bubble_layout = 2131296795;
    public static final int id_bubble_root = 2131296796;
    public static final int id_camera_control = 2131296797;
    public static final int id_chat_bottom = 2131296798;
    public static final int id_chat_img_content = 2131296799;
    public static final int id_chat_img_name = 2131296800;
    public static final int id_chat_item_content = 2131296801;
    public static final int id_chat_item_layout = 2131296802;
    public static final int id_chat_item_longpress_flag = 2131296803;
    public static final int id_choose_cancel = 2131296804;
    public static final int id_choose_dialog_cancel = 2131296805;
    public static final int id_choose_dialog_line = 2131296806;
    public static final int id_choose_dialog_ok = 2131296807;
    public static final int id_choose_dialog_tip = 2131296808;
    public static final int id_choose_tip = 2131296809;
    public static final int id_choose_type = 2131296810;
    public static final int id_city_item_name = 2131296811;
    public static final int id_copy_layout = 2131296812;
    public static final int id_dialog_loading_msg = 2131296813;
    public static final int id_dialog_namespace_tag = 2131296814;
    public static final int id_doc_live_h_videos = 2131296815;
    public static final int id_doc_live_v_videos = 2131296816;
    public static final int id_down_mic = 2131296817;
    public static final int id_draw_bubble_colors = 2131296818;
    public static final int id_draw_size_layout = 2131296819;
    public static final int id_error_layout = 2131296820;
    public static final int id_et_content = 2131296821;
    public static final int id_item_emoji = 2131296822;
    public static final int id_large_size = 2131296823;
    /**
     * The id_lecture_ names run consecutively from 2131296824 to 2131296855. bar_doc_back,
     * bar_doc_forward and bar_doc_index come first because "bar" sorts before "doc", even though
     * the doc_back and doc_forward names share the same endings.
     */
    public static final int id_lecture_bar_doc_back = 2131296824;
    public static final int id_lecture_bar_doc_forward = 2131296825;
    public static final int id_lecture_bar_doc_index = 2131296826;
    public static final int id_lecture_doc_area = 2131296827;
    public static final int id_lecture_doc_back = 2131296828;
    public static final int id_lecture_doc_bottom_layout = 2131296829;
    public static final int id_lecture_doc_display = 2131296830;
    public static final int id_lecture_doc_exit_fullscreen = 2131296831;
    public static final int id_lecture_doc_forward = 2131296832;
    public static final int id_lecture_doc_fullscreen = 2131296833;
    public static final int id_lecture_doc_img_grid = 2131296834;
    public static final int id_lecture_doc_progress = 2131296835;
    public static final int id_lecture_doc_rotate = 2131296836;
    public static final int id_lecture_doc_update_tip = 2131296837;
    public static final int id_lecture_docppt_display = 2131296838;
    public static final int id_lecture_drag_child = 2131296839;
    /**
     * id_lecture_draw_clear, id_lecture_draw_paint and id_lecture_draw_undo hold 2131296840,
     * 2131296841 and 2131296842. That matches the drawClearBtn trio's spacing, but the values sit
     * 229 higher, so these are not interchangeable with it.
     */
    public static final int id_lecture_draw_clear = 2131296840;
    public static final int id_lecture_draw_paint = 2131296841;
    public static final int id_lecture_draw_undo = 2131296842;
    public static final int id_lecture_h_video_layout = 2131296843;
    public static final int id_lecture_line = 2131296844;
    public static final int id_lecture_page_change_layout = 2131296845;
    public static final int id_lecture_pb = 2131296846;
    public static final int id_lecture_prepare_layout = 2131296847;
    public static final int id_lecture_v_video_layout = 2131296848;
    public static final int id_lecture_video_container = 2131296849;
    public static final int id_lecture_video_exit = 2131296850;
    public static final int id_lecture_video_full_screen_container = 2131296851;
    public static final int id_lecture_video_full_screen_layout = 2131296852;
    public static final int id_lecture_video_full_screen_mic_close = 2131296853;
    public static final int id_lecture_video_full_screen_other_layout = 2131296854;
    public static final int id_lecture_video_layout = 2131296855;
    public static final int id_list_back = 2131296856;
    public static final int id_list_right = 2131296857;
    public static final int id_list_title = 2131296858;
    public static final int id_little_audio_item_cut_button = 2131296859;
    public static final int id_little_audio_item_other_icon = 2131296860;
    public static final int id_little_audio_item_other_layout = 2131296861;
    public static final int id_little_progress_item_button = 2131296862;
    public static final int id_little_progressnbar_item_other_layout = 2131296863;
    public static final int id_little_video_item_draw = 2131296864;
    public static final int id_little_video_item_lock = 2131296865;
    public static final int id_little_video_item_mic = 2131296866;
    public static final int id_little_video_item_other_icon = 2131296867;
    public static final int id_little_video_item_other_layout = 2131296868;
    public static final int id_little_video_item_root = 2131296869;
    public static final int id_little_video_item_setup_theacher = 2131296870;
    public static final int id_little_video_item_username = 2131296871;
    public static final int id_little_video_one_item = 2131296872;
    public static final int id_little_video_one_item_mic_close = 2131296873;
    public static final int id_little_video_one_item_name = 2131296874;
    public static final int id_little_video_one_item_video_draw = 2131296875;
    public static final int id_little_video_one_item_video_lock = 2131296876;
    public static final int id_little_video_one_item_video_setup_theacher = 2131296877;
    public static final int id_little_video_oper = 2131296878;
    public static final int id_main_video_container = 2131296879;
    public static final int id_main_video_draw = 2131296880;
    public static final int id_main_video_layout = 2131296881;
    public static final int id_main_video_layout_camera_close = 2131296882;
    public static final int id_main_video_little_videos = 2131296883;
    public static final int id_main_video_lock = 2131296884;
    public static final int id_main_video_mic_close = 2131296885;
    public static final int id_main_video_name = 2131296886;
    public static final int id_main_video_setup_theacher = 2131296887;
    public static final int id_main_video_top_content = 2131296888;
    public static final int id_main_video_user_info = 2131296889;
    public static final int id_mic_contral = 2131296890;
    public static final int id_mid_size = 2131296891;
    public static final int id_msg_tips = 2131296892;
    public static final int id_named_close = 2131296893;
    public static final int id_named_ok = 2131296894;
    public static final int id_named_time_tip = 2131296895;
    public static final int id_namespace_tag = 2131296896;
    public static final int id_notify_line = 2131296897;
    public static final int id_notify_ok = 2131296898;
    public static final int id_notify_tip = 2131296899;
    public static final int id_popup_window_anim_view = 2131296900;
    public static final int id_popup_window_outside_view = 2131296901;
    public static final int id_popup_window_view = 2131296902;
    public static final int id_private_chat_back = 2131296903;
    public static final int id_private_chat_close = 2131296904;
    public static final int id_private_chat_list = 2131296905;
    public static final int id_private_chat_msg_layout = 2131296906;
    public static final int id_private_chat_title = 2131296907;
    public static final int id_private_chat_top_layout = 2131296908;
    public static final int id_private_chat_user_close = 2131296909;
    public static final int id_private_chat_user_layout = 2131296910;
    public static final int id_private_chat_user_list = 2131296911;
    public static final int id_private_head = 2131296912;
    public static final int id_private_msg = 2131296913;
    public static final int id_private_time = 2131296914;
    public static final int id_private_user_head = 2131296915;
    public static final int id_private_user_name = 2131296916;
    public static final int id_progressbar = 2131296917;
    public static final int id_publish_room = 2131296918;
    public static final int id_push_chat_emoji = 2131296919;
    public static final int id_push_chat_input = 2131296920;
    public static final int id_push_chat_layout = 2131296921;
    public static final int id_push_chat_send = 2131296922;
    public static final int id_push_emoji_grid = 2131296923;
    public static final int id_qa_input = 2131296924;
    public static final int id_qa_send = 2131296925;
    public static final int id_reward_item_size = 2131296926;
    public static final int id_room_list = 2131296927;
    public static final int id_small_size = 2131296928;
    public static final int id_student_animation_image = 2131296929;
    public static final int id_student_bandwidth_container = 2131296930;
    public static final int id_student_bandwidth_num = 2131296931;
    public static final int id_student_bottom_layout = 2131296932;
    public static final int id_student_chat = 2131296933;
    public static final int id_student_chat_des = 2131296934;
    public static final int id_student_chat_icon = 2131296935;
    public static final int id_student_chat_img = 2131296936;
    public static final int id_student_chat_img_fullscreen_layout = 2131296937;
    public static final int id_student_chat_input = 2131296938;
    public static final int id_student_chat_layout = 2131296939;
    public static final int id_student_chat_list = 2131296940;
    public static final int id_student_chat_listRv = 2131296941;
    public static final int id_student_chat_open_img = 2131296942;
    public static final int id_student_chat_send = 2131296943;
    public static final int id_student_class_user_list = 2131296944;
    public static final int id_student_click_dismiss_chat = 2131296945;
    public static final int id_student_close = 2131296946;
    public static final int id_student_content = 2131296947;
    public static final int id_student_doc_back = 2131296948;
    public static final int id_student_doc_forward = 2131296949;
    public static final int id_student_doc_index = 2131296950;
    public static final int id_student_drag = 2131296951;
    /**
     * id_student_draw_clear is 2131296952 and id_student_draw_paint is 2131296953.
     * id_student_draw_tbc takes 2131296954 and pushes id_student_draw_undo to 2131296955, one
     * later than the lecture group's pattern would suggest.
     */
    public static final int id_student_draw_clear = 2131296952;
    public static final int id_student_draw_paint = 2131296953;
    public static final int id_student_draw_tbc = 2131296954;
    public static final int id_student_draw_undo = 2131296955;
    public static final int id_student_flower_animation_image = 2131296956;
    public static final int id_student_handstyle = 2131296957;
    public static final int id_student_handup = 2131296958;
    public static final int id_student_handup_des = 2131296959;
    public static final int id_student_handup_icon = 2131296960;
    public static final int id_student_handupstyle_des = 2131296961;
    public static final int id_student_handupstyle_icon = 2131296962;
    public static final int id_student_hasImprove = 2131296963;
    public static final int id_student_hasImprove_container = 2131296964;
    public static final int id_student_hasImprove_exit = 2131296965;
    public static final int id_student_lianmaistyle = 2131296966;
    public static final int id_student_lianmaistyle_des = 2131296967;
    public static final int id_student_lianmaistyle_icon = 2131296968;
    public static final int id_student_noclass_layout = 2131296969;
    public static final int id_student_other_layout = 2131296970;
    public static final int id_student_page_change_layout = 2131296971;
    public static final int id_student_remote_video = 2131296972;
    public static final int id_student_remote_video_container = 2131296973;
    public static final int id_student_remote_video_exit = 2131296974;
    public static final int id_student_remote_video_pause = 2131296975;
    public static final int id_student_resolution = 2131296976;
    public static final int id_student_reward = 2131296977;
    public static final int id_student_reward_text = 2131296978;
    public static final int id_student_send_flower = 2131296979;
    public static final int id_student_share_screen = 2131296980;
    public static final int id_student_share_screen_container = 2131296981;
    public static final int id_student_share_screen_exit = 2131296982;
    public static final int id_student_teacher_gone_layout = 2131296983;
    public static final int id_student_timer = 2131296984;
    public static final int id_student_timer_icon = 2131296985;
    public static final int id_student_timer_value = 2131296986;
    public static final int id_student_top_layout = 2131296987;
    public static final int id_student_tv_warm_up_video = 2131296988;
    public static final int id_student_video_controller = 2131296989;
    public static final int id_student_warm_up_video_layout = 2131296990;
    public static final int id_super_large_size = 2131296991;
    public static final int id_tiling_receive_click = 2131296992;
    public static final int id_tiling_videos = 2131296993;
    public static final int id_tip = 2131296994;
    public static final int id_title_content_layout = 2131296995;
    public static final int id_title_tool_bar = 2131296996;
    public static final int id_top_class_arrow = 2131296997;
    public static final int id_top_class_handup_flag = 2131296998;
    public static final int id_top_class_icon = 2131296999;
    public static final int id_top_class_msg = 2131297000;
    public static final int id_top_class_name = 2131297001;
    public static final int id_top_class_users = 2131297002;
    public static final int id_try = 2131297003;
    /**
     * The nine id_user_status_ names are consecutive, 2131297008 to 2131297016: cup, draw, flower,
     * gag, hand, ing, lianmai, reward, wait. Their order is purely by spelling.
     */
    public static final int id_user_arrow = 2131297004;
    public static final int id_user_device_icon = 2131297005;
    public static final int id_user_identity = 2131297006;
    public static final int id_user_name = 2131297007;
    public static final int id_user_status_cup = 2131297008;
    public static final int id_user_status_draw = 2131297009;
    public static final int id_user_status_flower = 2131297010;
    public static final int id_user_status_gag = 2131297011;
    public static final int id_user_status_hand = 2131297012;
    public static final int id_user_status_ing = 2131297013;
    public static final int id_user_status_lianmai = 2131297014;
    public static final int id_user_status_reward = 2131297015;
    public static final int id_user_status_wait = 2131297016;
    public static final int id_video_relative_layout = 2131297017;
    public static final int id_vote_close = 2131297018;
    public static final int id_vote_commit = 2131297019;
    public static final int id_vote_reslut_close = 2131297020;
    public static final int id_vote_result_content = 2131297021;
    public static final int id_vote_result_item_icon = 2131297022;
    public static final int id_vote_result_item_num = 2131297023;
    public static final int id_vote_result_item_pb = 2131297024;
    public static final int id_vote_result_right = 2131297025;
    /**
     * id_vote_result_right_img1 to img5 are 2131297026 to 2131297030, and img5 + 1 is
     * id_vote_result_right_layout (2131297031). The self group has the same shape, with
     * id_vote_result_self at 2131297032, self_img1 to self_img5 at 2131297033 to 2131297037, and
     * self_layout at 2131297038. The two img runs are 7 apart, so right_imgN + 7 equals self_imgN.
     */
    public static final int id_vote_result_right_img1 = 2131297026;
    public static final int id_vote_result_right_img2 = 2131297027;
    public static final int id_vote_result_right_img3 = 2131297028;
    public static final int id_vote_result_right_img4 = 2131297029;
    public static final int id_vote_result_right_img5 = 2131297030;
    public static final int id_vote_result_right_layout = 2131297031;
    public static final int id_vote_result_self = 2131297032;
    public static final int id_vote_result_self_img1 = 2131297033;
    public static final int id_vote_result_self_img2 = 2131297034;
    public static final int id_vote_result_self_img3 = 2131297035;
    public static final int id_vote_result_self_img4 = 2131297036;
    public static final int id_vote_result_self_img5 = 2131297037;
    public static final int id_vote_result_self_layout = 2131297038;
    public static final int id_vote_result_statistics = 2131297039;
    public static final int id_vote_result_tip = 2131297040;
    public static final int id_vote_select_zone = 2131297041;
    public static final int id_vote_tip = 2131297042;
    /**
     * ifRoom (2131297043) is the first name after the id_ run and sits right after id_vote_tip
     * (2131297042). 'f' sorts after 'd', so every id_ name precedes it.
     */
    public static final int ifRoom = 2131297043;
    public static final int im_list_close = 2131297044;
    public static final int image = 2131297045;
    public static final int image_btn = 2131297047;
    public static final int image_btn_save = 2131297048;
    public static final int image_view_album_image = 2131297049;
    public static final int image_view_image_select = 2131297050;
    public static final int imgCycle = 2131297051;
    public static final int imgParentLl = 2131297052;
    public static final int include_emotion_view = 2131297053;
    public static final int indexIv = 2131297054;
    public static final int indexTv = 2131297055;
    public static final int info = 2131297056;
    public static final int investigate_item_tv_name = 2131297057;
    public static final int investigate_list = 2131297058;
    public static final int investigate_list_tv_name = 2131297059;
    public static final int invisible = 2131297060;
    public static final int italic = 2131297062;
    public static final int itemNameTv = 2131297063;
    public static final int itemParentCl = 2131297064;
    public static final int itemValueTv = 2131297065;
    public static final int item_iv_face = 2131297066;
    public static final int item_iv_lesson_pad = 2131297067;
    public static final int item_iv_lesson_type = 2131297068;
    public static final int item_iv_more_img = 2131297069;
    public static final int item_iv_more_linear = 2131297070;
    public static final int item_iv_more_text = 2131297071;
    public static final int item_lesson_parent_pad = 2131297072;
    public static final int item_lesson_parent_tv_pad = 2131297073;
    public static final int item_linear_face = 2131297074;
    public static final int item_parent_home = 2131297075;
    public static final int item_touch_helper_previous_elevation = 2131297076;
    public static final int item_tv = 2131297077;
    public static final int item_tv_courseName_pad = 2131297078;
    public static final int item_tv_date_lesson_pad = 2131297079;
    public static final int iv_back = 2131297080;
    public static final int iv_barrage_control = 2131297081;
    public static final int iv_clear = 2131297082;
    public static final int iv_course_type = 2131297083;
    public static final int iv_del_all_history = 2131297084;
    public static final int iv_emotion = 2131297085;
    public static final int iv_head = 2131297086;
    public static final int iv_item_del_searchhistory = 2131297087;
    public static final int iv_lottery_loading = 2131297088;
    public static final int iv_lottery_nav = 2131297089;
    public static final int iv_portrait_live_close = 2131297090;
    public static final int iv_portrait_live_full = 2131297091;
    /**
     * The iv_qs_ sign names form one unbroken block from 2131297092 to 2131297105.
     * double_select_sign_0 and _1 come first, then multi_select_sign_0 to _5 from 2131297094, then
     * single_select_sign_0 to _5 from 2131297100. Stepping past multi_select_sign_5 lands on
     * single_select_sign_0.
     */
    public static final int iv_qs_double_select_sign_0 = 2131297092;
    public static final int iv_qs_double_select_sign_1 = 2131297093;
    public static final int iv_qs_multi_select_sign_0 = 2131297094;
    public static final int iv_qs_multi_select_sign_1 = 2131297095;
    public static final int iv_qs_multi_select_sign_2 = 2131297096;
    public static final int iv_qs_multi_select_sign_3 = 2131297097;
    public static final int iv_qs_multi_select_sign_4 = 2131297098;
    public static final int iv_qs_multi_select_sign_5 = 2131297099;
    public static final int iv_qs_single_select_sign_0 = 2131297100;
    public static final int iv_qs_single_select_sign_1 = 2131297101;
    public static final int iv_qs_single_select_sign_2 = 2131297102;
    public static final int iv_qs_single_select_sign_3 = 2131297103;
    public static final int iv_qs_single_select_sign_4 = 2131297104;
    public static final int iv_qs_single_select_sign_5 = 2131297105;
    public static final int iv_quit = 2131297106;
    /**
     * ivpage1 to ivpage3 are 2131297107 to 2131297109, so ivpageN equals 2131297106 + N. N = 4
     * would give 2131297110, which is jump_ad.
     */
    public static final int ivpage1 = 2131297107;
    public static final int ivpage2 = 2131297108;
    public static final int ivpage3 = 2131297109;
    public static final int jump_ad = 2131297110;
    /**
     * The twelve kf_chat_ names are consecutive, 2131297118 to 2131297129. The card names precede
     * the rich names because 'c' sorts before 'r'.
     */
    public static final int kf_chat_card_content = 2131297118;
    public static final int kf_chat_card_icon = 2131297119;
    public static final int kf_chat_card_name = 2131297120;
    public static final int kf_chat_card_re = 2131297121;
    public static final int kf_chat_card_send = 2131297122;
    public static final int kf_chat_card_title = 2131297123;
    public static final int kf_chat_rich_content = 2131297124;
    public static final int kf_chat_rich_iv = 2131297125;
    public static final int kf_chat_rich_lin = 2131297126;
    public static final int kf_chat_rich_name = 2131297127;
    public static final int kf_chat_rich_title = 2131297128;
    public static final int kf_chat_rich_tv_lin = 2131297129;
    public static final int labelIcon = 2131297130;
    public static final int labeled = 2131297131;
    public static final int largeLabel = 2131297132;
    public static final int large_layout = 2131297133;
    public static final int launch_product_query = 2131297134;
    /**
     * layout1 to layout4 are 2131297135 to 2131297138. layout4 + 1 is layout_Text (2131297139),
     * because digits sort before '_', which sorts before lower-case letters.
     */
    public static final int layout1 = 2131297135;
    public static final int layout2 = 2131297136;
    public static final int layout3 = 2131297137;
    public static final int layout4 = 2131297138;
    public static final int layout_Text = 2131297139;
    public static final int layout_bottom = 2131297140;
    public static final int layout_center = 2131297141;
    public static final int layout_left = 2131297142;
    public static final int layout_right = 2131297143;
    public static final int layout_search = 2131297144;
    public static final int layout_top = 2131297145;
    /**
     * left (2131297146), leftIconIv (2131297147) and leftTv (2131297148) follow the prefix-first
     * rule. right (2131297481), rightIconIv and rightTv repeat the same shape 335 higher.
     */
    public static final int left = 2131297146;
    public static final int leftIconIv = 2131297147;
    public static final int leftTv = 2131297148;
    public static final int lessonBackBtn = 2131297150;
    public static final int lessonInfoCl = 2131297152;
    public static final int lessonInfoTv = 2131297153;
    public static final int lessonNameTv = 2131297154;
    public static final int lessonOne2OneBtn = 2131297155;
    public static final int lessonTeacherTv = 2131297157;
    public static final int lessonTimeTv = 2131297158;
    public static final int lessonTypeTv = 2131297159;
    public static final int lessonXiaoBanBtn = 2131297160;
    public static final int lessontablayout = 2131297161;
    public static final int lessonviewpager = 2131297162;
    /**
     * line is 2131297164 and line1 to line3 are 2131297165 to 2131297167. line3 + 1, 2131297168,
     * matches no constant here.
     */
    public static final int line = 2131297164;
    public static final int line1 = 2131297165;
    public static final int line2 = 2131297166;
    public static final int line3 = 2131297167;
    public static final int listContainer = 2131297170;
    public static final int listMode = 2131297171;
    public static final int list_item = 2131297172;
    public static final int live_video_container = 2131297173;
    public static final int ll_answer = 2131297174;
    public static final int ll_bottom = 2131297175;
    public static final int ll_dialog_bg = 2131297176;
    public static final int ll_dialog_content = 2131297177;
    public static final int ll_dialog_title = 2131297178;
    public static final int ll_emotion_layout = 2131297179;
    public static final int ll_empty = 2131297180;
    public static final int ll_head = 2131297181;
    public static final int ll_login_live_root = 2131297182;
    public static final int ll_lottery_lose = 2131297183;
    public static final int ll_lottery_win = 2131297184;
    public static final int ll_point_group = 2131297185;
    public static final int ll_pp_container = 2131297186;
    public static final int ll_qa_single_layout = 2131297187;
    public static final int ll_qs_checkboxs = 2131297188;
    public static final int ll_replay_login_layout = 2131297189;
    /**
     * The lll_login_ names take 2131297190 to 2131297199. The four live names sort before the six
     * replay names, so lll_login_replay_liveid (2131297194) comes right after lll_login_live_uid
     * (2131297193).
     */
    public static final int lll_login_live_name = 2131297190;
    public static final int lll_login_live_password = 2131297191;
    public static final int lll_login_live_roomid = 2131297192;
    public static final int lll_login_live_uid = 2131297193;
    public static final int lll_login_replay_liveid = 2131297194;
    public static final int lll_login_replay_name = 2131297195;
    public static final int lll_login_replay_password = 2131297196;
    public static final int lll_login_replay_recordid = 2131297197;
    public static final int lll_login_replay_roomid = 2131297198;
    public static final int lll_login_replay_uid = 2131297199;
    /**
     * load_more_load_end_view, load_more_load_fail_view and load_more_loading_view hold 2131297201
     * to 2131297203. "load_" sorts before "loadi" because '_' is below 'i'.
     */
    public static final int load_more_load_end_view = 2131297201;
    public static final int load_more_load_fail_view = 2131297202;
    public static final int load_more_loading_view = 2131297203;
    public static final int loading = 2131297204;
    public static final int loading_progress = 2131297205;
    public static final int loading_text = 2131297206;
    public static final int localVideo = 2131297207;
    public static final int lock_screen = 2131297208;
    public static final int loginBtn = 2131297209;
    public static final int loginview = 2131297211;
    public static final int lottery_close = 2131297214;
    public static final int lottery_code = 2131297215;
    public static final int lottery_nav_tips = 2131297216;
    public static final int lottery_winnner_name = 2131297217;
    public static final int markMode = 2131297218;
    public static final int masked = 2131297219;
    public static final int matrixImageView = 2131297220;
    public static final int media_actions = 2131297221;
    public static final int menu_item_add_image = 2131297222;
    public static final int message = 2131297223;
    public static final int micCheckBtn = 2131297224;
    public static final int micCheckFailureTv = 2131297225;
    public static final int micCheckLl = 2131297226;
    public static final int micIv = 2131297227;
    public static final int micSuccessLl = 2131297228;
    public static final int micSuccessTv = 2131297229;
    public static final int middle = 2131297232;
    public static final int middle1 = 2131297233;
    public static final int middle2 = 2131297234;
    public static final int middle3 = 2131297235;
    public static final int middleSpace = 2131297236;
    public static final int min = 2131297237;
    public static final int mini = 2131297238;
    public static final int mode_in = 2131297239;
    public static final int mode_out = 2131297240;
    public static final int mondayTv = 2131297241;
    public static final int month = 2131297242;
    public static final int monthViewPager = 2131297243;
    public static final int more = 2131297244;
    public static final int msgTv = 2131297247;
    public static final int msg_list = 2131297248;
    public static final int mtrl_child_content_container = 2131297249;
    public static final int mtrl_internal_children_alpha_tag = 2131297250;
    public static final int multiply = 2131297251;
    public static final int myCommentTv = 2131297252;
    public static final int myLesson = 2131297253;
    public static final int nameEt = 2131297254;
    public static final int nameTv = 2131297256;
    public static final int navigation_header_container = 2131297257;
    public static final int networkTipButton = 2131297258;
    public static final int networkTipLayout = 2131297259;
    public static final int networkTipTv = 2131297260;
    public static final int network_error = 2131297261;
    public static final int never = 2131297262;
    public static final int nextBtn = 2131297264;
    public static final int nextGroup = 2131297265;
    public static final int nextMonthIv = 2131297266;
    public static final int nextPageBtn = 2131297267;
    public static final int nickname = 2131297268;
    public static final int noVideo = 2131297269;
    public static final int none = 2131297270;
    public static final int normal = 2131297271;
    public static final int notification_background = 2131297272;
    public static final int notification_main_column = 2131297273;
    public static final int notification_main_column_container = 2131297274;
    public static final int now_time = 2131297275;
    public static final int offline_ll_custom = 2131297277;
    public static final int offline_ll_custom_field = 2131297278;
    public static final int okBtn = 2131297279;
    public static final int one = 2131297282;
    public static final int operationBarRl = 2131297284;
    public static final int option = 2131297285;
    public static final int option_checkbox = 2131297286;
    public static final int option_container = 2131297287;
    public static final int option_content = 2131297288;
    public static final int option_desc = 2131297289;
    public static final int option_radio = 2131297290;
    /**
     * options1 to options3 are 2131297291 to 2131297293, and optionspicker (2131297294) follows,
     * because digits sort before letters.
     */
    public static final int options1 = 2131297291;
    public static final int options2 = 2131297292;
    public static final int options3 = 2131297293;
    public static final int optionspicker = 2131297294;
    public static final int ordinary_call = 2131297307;
    public static final int ordinary_call_linear = 2131297308;
    public static final int other_name = 2131297310;
    public static final int other_prize = 2131297311;
    public static final int outContainer = 2131297312;
    public static final int outV = 2131297313;
    public static final int outView = 2131297314;
    public static final int outline = 2131297315;
    public static final int outlineClockTv = 2131297316;
    public static final int outlineCountTv = 2131297317;
    public static final int outlineTitleTv = 2131297318;
    public static final int outmost_container = 2131297319;
    public static final int overlay_layout_params_backup = 2131297320;
    public static final int overlay_view = 2131297321;
    public static final int packed = 2131297322;
    public static final int pageChangeLl = 2131297323;
    public static final int parallax = 2131297324;
    public static final int parent = 2131297325;
    /**
     * parentMatrix (2131297326) and parent_matrix (2131297330) are different constants 4 apart.
     * parentPanel and two other names fall between them, so a caller that mixes up the spellings
     * gets another element's number.
     */
    public static final int parentMatrix = 2131297326;
    public static final int parentPanel = 2131297327;
    public static final int parent_matrix = 2131297330;
    public static final int parentlayout = 2131297331;
    public static final int password = 2131297332;
    public static final int payImmTv = 2131297339;
    public static final int payPriceTv = 2131297340;
    public static final int paylayout = 2131297347;
    public static final int pb = 2131297348;
    public static final int pc_chat_img = 2131297349;
    public static final int pc_chat_single_msg = 2131297350;
    public static final int pc_chat_single_name = 2131297351;
    public static final int pc_chat_system_broadcast = 2131297352;
    public static final int percent = 2131297353;
    public static final int performanceRb = 2131297354;
    public static final int phoneContentTv = 2131297355;
    public static final int pickerTitle = 2131297358;
    public static final int pin = 2131297359;
    public static final int play_state = 2131297360;
    public static final int playbackBtn = 2131297361;
    public static final int playbackParent = 2131297362;
    public static final int pop_recycler_view = 2131297363;
    public static final int popuplayout = 2131297364;
    public static final int portrait_live_bottom = 2131297365;
    public static final int practice_answer_desc = 2131297366;
    public static final int practice_people_num = 2131297367;
    public static final int practice_result_desc = 2131297368;
    public static final int practice_result_emoji = 2131297369;
    public static final int practiceing_desc = 2131297370;
    public static final int practiceing_over_desc = 2131297371;
    public static final int preNextGroup = 2131297372;
    public static final int prePageBtn = 2131297373;
    public static final int preview_layout = 2131297375;
    public static final int previousMonthIv = 2131297376;
    public static final int primary = 2131297379;
    public static final int primary1 = 2131297380;
    public static final int primary2 = 2131297381;
    public static final int primary3 = 2131297382;
    public static final int primary4 = 2131297383;
    public static final int primary5 = 2131297384;
    public static final int primary6 = 2131297385;
    public static final int private_chat_layout = 2131297393;
    public static final int prize_viewer_name = 2131297394;
    public static final int progress = 2131297395;
    public static final int progressBar = 2131297396;
    public static final int progressRv = 2131297397;
    public static final int progress_bar = 2131297398;
    public static final int progress_bar_album_select = 2131297399;
    public static final int progress_bar_image_select = 2131297400;
    public static final int progress_bar_parent = 2131297401;
    public static final int progress_circular = 2131297402;
    public static final int progress_horizontal = 2131297403;
    public static final int protocolCl = 2131297404;
    public static final int protocolIv = 2131297405;
    public static final int protocolTv = 2131297406;
    public static final int qa_separate_line = 2131297407;
    public static final int qs_close = 2131297408;
    public static final int qs_line = 2131297409;
    public static final int qs_select_layout = 2131297410;
    public static final int qs_select_nav = 2131297411;
    public static final int qs_summary_count = 2131297412;
    public static final int qs_summary_layout = 2131297413;
    public static final int qs_summary_list = 2131297414;
    public static final int qs_summary_nav = 2131297415;
    public static final int qs_summary_order = 2131297416;
    public static final int qs_summary_progressBar = 2131297417;
    public static final int qs_vote_people_number = 2131297418;
    public static final int questionnaire_list = 2131297419;
    public static final int questionnaire_title = 2131297420;
    public static final int quit = 2131297421;
    public static final int radio = 2131297422;
    /**
     * rb_double_0 and rb_double_1 are 2131297423 and 2131297424. rb_multi_0 to rb_multi_5 follow
     * at 2131297425 to 2131297430. rb_multi_0 + i works for i from 0 to 5, but i = 6 gives
     * 2131297431, which matches no constant in this class.
     */
    public static final int rb_double_0 = 2131297423;
    public static final int rb_double_1 = 2131297424;
    public static final int rb_multi_0 = 2131297425;
    public static final int rb_multi_1 = 2131297426;
    public static final int rb_multi_2 = 2131297427;
    public static final int rb_multi_3 = 2131297428;
    public static final int rb_multi_4 = 2131297429;
    public static final int rb_multi_5 = 2131297430;
    public static final int recordRv = 2131297435;
    public static final int rect = 2131297437;
    public static final int recyclerView = 2131297438;
    public static final int recycler_history = 2131297439;
    public static final int recyclerview_horizontal = 2131297440;
    public static final int refreshLayout = 2131297441;
    public static final int refreshLesson = 2131297442;
    public static final int relationshipEt = 2131297446;
    public static final int remainCountTv = 2131297448;
    public static final int remainNameTv = 2131297449;
    public static final int replaceLl = 2131297450;
    public static final int replayParamsListRv = 2131297451;
    public static final int replayRoot = 2131297452;
    public static final int replay_cc_fl = 2131297453;
    public static final int replay_current_time = 2131297454;
    public static final int replay_duration = 2131297455;
    public static final int replay_play_icon = 2131297456;
    public static final int replay_progressbar = 2131297457;
    public static final int replay_room_layout = 2131297458;
    public static final int replay_speed = 2131297459;
    public static final int replay_switch = 2131297460;
    public static final int replay_video_view = 2131297461;
    public static final int replayer_close = 2131297462;
    public static final int replayer_progress_bar = 2131297463;
    public static final int replayer_progress_text = 2131297464;
    public static final int reportFillView = 2131297465;
    public static final int reportLessonNameTv = 2131297466;
    public static final int reportLessonTimeTv = 2131297467;
    public static final int reportSubmitYb = 2131297468;
    public static final int reportTeachContent = 2131297469;
    public static final int reportTeacher = 2131297470;
    public static final int reportTeacherNameTv = 2131297471;
    public static final int reportTeacherTv = 2131297472;
    public static final int restart_preview = 2131297475;
    public static final int result_layout = 2131297476;
    public static final int returnToHomeYb = 2131297477;
    public static final int return_scan_result = 2131297478;
    /**
     * rg_qs_double (2131297479) and rg_qs_multi (2131297480) are adjacent because no other name
     * sorts between "d" and "m" at that position.
     */
    public static final int rg_qs_double = 2131297479;
    public static final int rg_qs_multi = 2131297480;
    public static final int right = 2131297481;
    public static final int rightIconIv = 2131297482;
    public static final int rightTv = 2131297483;
    public static final int right_icon = 2131297484;
    public static final int right_ll = 2131297485;
    public static final int right_side = 2131297486;
    public static final int right_summary_progressBar = 2131297487;
    public static final int rl_bottom = 2131297488;
    public static final int rl_editbar_bg = 2131297489;
    public static final int rl_lottery_nav = 2131297490;
    public static final int rl_na_title = 2131297491;
    public static final int rl_pc_live_top_layout = 2131297492;
    public static final int rl_pc_portrait_layout = 2131297493;
    public static final int rl_portrait_live_bottom_layout = 2131297494;
    public static final int rl_portrait_live_top_layout = 2131297495;
    public static final int rl_qa_input_layout = 2131297496;
    /**
     * The rl_qs_ select names are unbroken from 2131297497 to 2131297510. double_select_0 and _1
     * come first, then mulit_select_0 to _5, then single_select_0 to _5. rl_qs_mulit_select_5 + 1
     * is rl_qs_single_select_0. The spelling "mulit" must be used exactly as written.
     */
    public static final int rl_qs_double_select_0 = 2131297497;
    public static final int rl_qs_double_select_1 = 2131297498;
    public static final int rl_qs_mulit_select_0 = 2131297499;
    public static final int rl_qs_mulit_select_1 = 2131297500;
    public static final int rl_qs_mulit_select_2 = 2131297501;
    public static final int rl_qs_mulit_select_3 = 2131297502;
    public static final int rl_qs_mulit_select_4 = 2131297503;
    public static final int rl_qs_mulit_select_5 = 2131297504;
    public static final int rl_qs_single_select_0 = 2131297505;
    public static final int rl_qs_single_select_1 = 2131297506;
    public static final int rl_qs_single_select_2 = 2131297507;
    public static final int rl_qs_single_select_3 = 2131297508;
    public static final int rl_qs_single_select_4 = 2131297509;
    public static final int rl_qs_single_select_5 = 2131297510;
    public static final int rl_video_container = 2131297511;
    public static final int rl_vote = 2131297512;
    public static final int rollcall_end = 2131297513;
    public static final int rollcall_reverse_time = 2131297514;
    public static final int roomId = 2131297515;
    public static final int root = 2131297516;
    public static final int rootRl = 2131297518;
    public static final int rootView = 2131297519;
    public static final int root_layout = 2131297520;
    public static final int rtc_applying = 2131297521;
    public static final int rtc_applying_desc = 2131297522;
    public static final int rtc_choose_layout = 2131297523;
    public static final int rtc_ing = 2131297524;
    public static final int rtc_ing_time = 2131297525;
    public static final int rtc_layout = 2131297526;
    public static final int runningTransitions = 2131297527;
    public static final int rv_qa_container = 2131297528;
    public static final int rv_speed_choice_list = 2131297529;
    public static final int rv_topbar = 2131297530;
    public static final int saturdayTv = 2131297531;
    public static final int save_image_matrix = 2131297532;
    public static final int save_non_transition_alpha = 2131297533;
    public static final int save_scale_type = 2131297534;
    public static final int scaleCb = 2131297535;
    public static final int scaleMode = 2131297536;
    public static final int scene_layoutid_cache = 2131297537;
    public static final int screen = 2131297539;
    public static final int scrollIndicatorDown = 2131297542;
    public static final int scrollIndicatorUp = 2131297543;
    public static final int scrollView = 2131297544;
    public static final int scrollable = 2131297545;
    public static final int search_badge = 2131297547;
    public static final int search_bar = 2131297548;
    public static final int search_book_contents_failed = 2131297549;
    public static final int search_book_contents_succeeded = 2131297550;
    public static final int search_button = 2131297551;
    public static final int search_close_btn = 2131297552;
    public static final int search_edit_frame = 2131297553;
    public static final int search_go_btn = 2131297554;
    public static final int search_mag_icon = 2131297555;
    public static final int search_plate = 2131297556;
    public static final int search_src_text = 2131297557;
    public static final int search_voice_btn = 2131297558;
    public static final int searchlayout = 2131297559;
    public static final int second = 2131297560;
    public static final int select_count = 2131297562;
    public static final int select_dialog_listview = 2131297563;
    public static final int select_precent = 2131297564;
    public static final int select_proportion = 2131297565;
    public static final int selected = 2131297566;
    public static final int selfIntroDetailTv = 2131297567;
    public static final int selfIntroGroup = 2131297568;
    public static final int selfIntroTv = 2131297569;
    public static final int self_prize = 2131297570;
    public static final int self_qa_invisible = 2131297571;
    public static final int send = 2131297572;
    public static final int separator = 2131297573;
    public static final int sequential = 2131297574;
    public static final int setting_btn = 2131297576;
    public static final int setting_new_i_title = 2131297577;
    public static final int shortcut = 2131297578;
    public static final int showCameraSv = 2131297579;
    public static final int showCustom = 2131297580;
    public static final int showHome = 2131297581;
    public static final int showTitle = 2131297582;
    public static final int skipTv = 2131297583;
    public static final int smallLabel = 2131297584;
    public static final int small_close = 2131297585;
    public static final int small_id = 2131297586;
    public static final int snackbar_action = 2131297587;
    public static final int snackbar_text = 2131297588;
    public static final int soundDes = 2131297591;
    public static final int soundIv = 2131297592;
    public static final int spaceLine = 2131297593;
    public static final int spacer = 2131297594;
    public static final int speedChoiceTv = 2131297595;
    public static final int speedGuideView = 2131297596;
    public static final int speedImg = 2131297597;
    public static final int speedLl = 2131297598;
    public static final int speedTv = 2131297599;
    public static final int spherical_view = 2131297600;
    public static final int split = 2131297601;
    public static final int split_action_bar = 2131297602;
    public static final int spread = 2131297603;
    public static final int spread_inside = 2131297604;
    public static final int src_atop = 2131297605;
    public static final int src_in = 2131297606;
    public static final int src_over = 2131297607;
    public static final int start = 2131297609;
    public static final int startTv = 2131297610;
    public static final int statis_list = 2131297611;
    public static final int statusTv = 2131297612;
    public static final int status_bar_home = 2131297613;
    public static final int status_bar_latest_event_content = 2131297614;
    public static final int status_bar_view = 2131297615;
    /**
     * The step names run One, Three, Two by spelling. stepOneIv is 2131297616, stepThreeIv
     * 2131297618 and stepTwoIv 2131297620, so stepThreeIv - stepOneIv is 2 and stepTwoIv -
     * stepOneIv is 4. Any step-indexed lookup needs an explicit table, not an offset.
     */
    public static final int stepOneIv = 2131297616;
    public static final int stepOneTv = 2131297617;
    public static final int stepThreeIv = 2131297618;
    public static final int stepThreeTv = 2131297619;
    public static final int stepTwoIv = 2131297620;
    public static final int stepTwoTv = 2131297621;
    public static final int stretch = 2131297622;
    public static final int subject_content = 2131297629;
    public static final int subject_edit = 2131297630;
    public static final int subject_index = 2131297631;
    public static final int subject_type = 2131297632;
    public static final int submenuarrow = 2131297633;
    public static final int submitTv = 2131297634;
    public static final int submit_area = 2131297635;
    public static final int sundayTv = 2131297636;
    public static final int surface_container = 2131297637;
    public static final int surface_view = 2131297638;
    /**
     * svr_local_render (2131297639) and svr_remote_render (2131297640) are adjacent because 'l'
     * sorts before 'r' and nothing else falls between them.
     */
    public static final int svr_local_render = 2131297639;
    public static final int svr_remote_render = 2131297640;
    public static final int tabLayout = 2131297643;
    public static final int tabMode = 2131297646;
    public static final int tag_transition_group = 2131297647;
    public static final int tag_unhandled_key_event_manager = 2131297648;
    public static final int tag_unhandled_key_listeners = 2131297649;
    public static final int talkToTeacher = 2131297650;
    public static final int teachAssistantGroup = 2131297651;
    public static final int teachAssistantHeadImg = 2131297652;
    public static final int teachAssistantNameTv = 2131297653;
    public static final int teacherCommentConentTv = 2131297654;
    public static final int teacherCommentTv = 2131297655;
    public static final int teacherHeadImg = 2131297656;
    public static final int teacherHourTv = 2131297657;
    public static final int teacherNameTv = 2131297658;
    public static final int teacherRatingBar = 2131297659;
    public static final int teacherTv = 2131297660;
    public static final int teachingExperienceDetailTv = 2131297661;
    public static final int teachingExperienceTv = 2131297662;
    public static final int text = 2131297664;
    public static final int text2 = 2131297665;
    public static final int textSpacerNoButtons = 2131297666;
    public static final int textSpacerNoTitle = 2131297667;
    public static final int text_info = 2131297669;
    public static final int text_input_password_toggle = 2131297670;
    public static final int text_view_album_name = 2131297671;
    public static final int text_view_error = 2131297672;
    public static final int text_view_request_permission = 2131297673;
    public static final int textinput_counter = 2131297674;
    public static final int textinput_error = 2131297675;
    public static final int textinput_helper_text = 2131297676;
    public static final int texture_view = 2131297677;
    public static final int textview = 2131297678;
    public static final int three = 2131297679;
    public static final int thumb = 2131297680;
    public static final int thursdayTv = 2131297681;
    public static final int time = 2131297682;
    public static final int timeTv = 2131297683;
    public static final int timepicker = 2131297684;
    public static final int timer = 2131297685;
    public static final int timesSpeedTv = 2131297686;
    public static final int tip = 2131297687;
    public static final int tip_tv = 2131297688;
    public static final int titilLl = 2131297689;
    public static final int title = 2131297690;
    public static final int titleBar = 2131297691;
    public static final int titleCourseDetail = 2131297692;
    public static final int titleDividerNoCustom = 2131297693;
    public static final int titleLl = 2131297694;
    public static final int titleRightIv = 2131297696;
    public static final int titleTv = 2131297697;
    public static final int title_bg = 2131297698;
    public static final int title_layout = 2131297699;
    public static final int title_template = 2131297700;
    public static final int title_view = 2131297701;
    public static final int titlebar_back = 2131297702;
    public static final int titlebar_done = 2131297703;
    public static final int titlebar_menu = 2131297704;
    public static final int titlebar_name = 2131297705;
    public static final int titlelayout = 2131297706;
    public static final int toReportLesson = 2131297707;
    public static final int together = 2131297708;
    public static final int tologinTv = 2131297709;
    public static final int toolbar = 2131297710;
    public static final int top = 2131297711;
    public static final int topLayout = 2131297713;
    public static final int topLine = 2131297714;
    public static final int topPanel = 2131297715;
    public static final int total = 2131297718;
    public static final int touch_outside = 2131297723;
    /**
     * The camel-case transition names come before the underscore ones. transitionPosition
     * (2131297726) and transition_position (2131297730) differ by 4, and transitionTransform
     * (2131297727) and transition_transform (2131297732) differ by 5. Unprefixed current_scene
     * (2131296568) and scene_layoutid_cache (2131297537) are distinct again from
     * transition_current_scene and transition_scene_layoutid_cache.
     */
    public static final int transitionAlpha = 2131297724;
    public static final int transitionName = 2131297725;
    public static final int transitionPosition = 2131297726;
    public static final int transitionTransform = 2131297727;
    public static final int transition_current_scene = 2131297728;
    public static final int transition_layout_save = 2131297729;
    public static final int transition_position = 2131297730;
    public static final int transition_scene_layoutid_cache = 2131297731;
    public static final int transition_transform = 2131297732;
    public static final int true_flag = 2131297733;
    public static final int tuesdayTv = 2131297734;
    public static final int tv = 2131297735;
    public static final int tvTitle = 2131297736;
    public static final int tv_backpressed = 2131297737;
    public static final int tv_btn = 2131297738;
    public static final int tv_choice_speed = 2131297739;
    public static final int tv_content = 2131297740;
    public static final int tv_current = 2131297741;
    public static final int tv_date_item_lessonlist = 2131297742;
    public static final int tv_dialog_message_title = 2131297743;
    public static final int tv_duration = 2131297744;
    public static final int tv_gradle_xuanke = 2131297745;
    public static final int tv_gradle_xuanke_pad = 2131297746;
    public static final int tv_intro_title = 2131297747;
    public static final int tv_item_searchhistory = 2131297748;
    public static final int tv_msg = 2131297749;
    public static final int tv_name = 2131297751;
    public static final int tv_nav_title = 2131297752;
    public static final int tv_portrait_live_title = 2131297753;
    public static final int tv_portrait_live_user_count_bottom = 2131297754;
    public static final int tv_portrait_live_user_count_top = 2131297755;
    public static final int tv_progress = 2131297756;
    public static final int tv_prompt = 2131297757;
    public static final int tv_question = 2131297758;
    public static final int tv_question_name = 2131297759;
    public static final int tv_question_time = 2131297760;
    public static final int tv_searchtitle = 2131297761;
    public static final int tv_tip = 2131297762;
    public static final int tv_title = 2131297763;
    public static final int tv_title_for_search = 2131297764;
    public static final int tv_toSearch = 2131297765;
    public static final int tv_toSearch_pad = 2131297766;
    public static final int tv_toXuanke = 2131297767;
    public static final int tv_user_result = 2131297768;
    public static final int tv_video_no_play_tip = 2131297769;
    public static final int two = 2131297770;
    /**
     * The 23 type_1_ names hold the 23 consecutive values 2131297771 to 2131297793. A one-letter
     * suffix precedes its two-letter extensions, so type_1_a (2131297771) precedes type_1_ab
     * (2131297772). type_1_v + 1 is uid (2131297794).
     */
    public static final int type_1_a = 2131297771;
    public static final int type_1_ab = 2131297772;
    public static final int type_1_b = 2131297773;
    public static final int type_1_c = 2131297774;
    public static final int type_1_ct = 2131297775;
    public static final int type_1_d = 2131297776;
    public static final int type_1_de = 2131297777;
    public static final int type_1_e = 2131297778;
    public static final int type_1_f = 2131297779;
    public static final int type_1_fp = 2131297780;
    public static final int type_1_g = 2131297781;
    public static final int type_1_h = 2131297782;
    public static final int type_1_hn = 2131297783;
    public static final int type_1_k = 2131297784;
    public static final int type_1_km = 2131297785;
    public static final int type_1_m = 2131297786;
    public static final int type_1_n = 2131297787;
    public static final int type_1_o = 2131297788;
    public static final int type_1_oq = 2131297789;
    public static final int type_1_p = 2131297790;
    public static final int type_1_q = 2131297791;
    public static final int type_1_t = 2131297792;
    public static final int type_1_v = 2131297793;
    public static final int uid = 2131297794;
    public static final int umeng_back = 2131297796;
    public static final int umeng_del = 2131297797;
    public static final int umeng_image_edge = 2131297798;
    public static final int umeng_share_btn = 2131297799;
    public static final int umeng_share_icon = 2131297800;
    public static final int umeng_socialize_follow = 2131297801;
    public static final int umeng_socialize_follow_check = 2131297802;
    public static final int umeng_socialize_share_bottom_area = 2131297803;
    public static final int umeng_socialize_share_edittext = 2131297804;
    public static final int umeng_socialize_share_titlebar = 2131297805;
    public static final int umeng_socialize_share_word_num = 2131297806;
    public static final int umeng_socialize_titlebar = 2131297807;
    public static final int umeng_title = 2131297808;
    public static final int umeng_web_title = 2131297809;
    public static final int undoTv = 2131297810;
    public static final int uniform = 2131297811;
    public static final int unlabeled = 2131297812;
    public static final int up = 2131297814;
    public static final int uploading_pb = 2131297815;
    public static final int useLogo = 2131297816;
    public static final int user_head_view = 2131297818;
    public static final int users = 2131297820;
    public static final int vi = 2131297825;
    public static final int videoArea = 2131297826;
    public static final int videoLl = 2131297827;
    public static final int videoPlayer = 2131297828;
    public static final int video_doc_switch = 2131297829;
    public static final int video_progressBar = 2131297830;
    /**
     * video_quality_index_0 to _2 are 2131297831 to 2131297833. video_source_audio (2131297835)
     * precedes video_source_index_0 to _2 (2131297836 to 2131297838) because 'a' sorts before 'i'.
     * In both runs, index 3 would reach another field: video_rtc_choose for quality and
     * video_toggle for source.
     */
    public static final int video_quality_index_0 = 2131297831;
    public static final int video_quality_index_1 = 2131297832;
    public static final int video_quality_index_2 = 2131297833;
    public static final int video_rtc_choose = 2131297834;
    public static final int video_source_audio = 2131297835;
    public static final int video_source_index_0 = 2131297836;
    public static final int video_source_index_1 = 2131297837;
    public static final int video_source_index_2 = 2131297838;
    public static final int video_toggle = 2131297839;
    public static final int videos = 2131297840;
    /**
     * viewPager (2131297841) and viewpager (2131297848) differ only in the case of one letter and
     * are 7 apart. The compiler accepts either, so a typo in case still compiles but yields
     * another element's number.
     */
    public static final int viewPager = 2131297841;
    public static final int viewSpace = 2131297842;
    public static final int view_alpha = 2131297843;
    public static final int view_bottom = 2131297844;
    public static final int view_divide_line = 2131297845;
    public static final int view_divider_right = 2131297846;
    public static final int view_offset_helper = 2131297847;
    public static final int viewpager = 2131297848;
    public static final int visible = 2131297849;
    public static final int volume_progressbar = 2131297850;
    public static final int vp_complate_emotion_layout = 2131297851;
    public static final int vp_emotionview_layout = 2131297852;
    public static final int waitTv = 2131297853;
    /**
     * webView, webView1, webViewContainer and webview hold 2131297854 to 2131297857. The digit '1'
     * (49) sorts before 'C' (67), and capitals sort before the lower-case 'v' in webview.
     */
    public static final int webView = 2131297854;
    public static final int webView1 = 2131297855;
    public static final int webViewContainer = 2131297856;
    public static final int webview = 2131297857;
    public static final int wednesdayTv = 2131297858;
    public static final int when_playing = 2131297860;
    public static final int widget_container = 2131297861;
    public static final int withText = 2131297862;
    public static final int wordTv = 2131297863;
    public static final int wordsCountTv = 2131297864;
    /**
     * wrap (2131297865) and wrap_content (2131297866) are adjacent and distinct. A prefix match on
     * the name would find both.
     */
    public static final int wrap = 2131297865;
    public static final int wrap_content = 2131297866;
    public static final int wrong_summary_progressBar = 2131297867;
    public static final int xbanner_pointId = 2131297868;
    public static final int year = 2131297869;
    public static final int yearMonthTv = 2131297870;
    public static final int yxTitlebar = 2131297871;
    /**
     * zoom holds the largest value, 2131297872, which is 1614 above A_01. The 1411 fields
     * therefore fit in a range of 1615 numbers. The value stays 16185775 below 2147483647, so
     * adding up to that amount to any constant here still gives a positive int.
     */
    public static final int zoom = 2131297872;
}
