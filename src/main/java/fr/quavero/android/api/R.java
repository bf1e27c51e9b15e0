package fr.quavero.android.api;

/**
 * Class registering all existing Resources.
 *
 */
public final class R {

    private R() {
    }

    public static final class xml {
        public static final int file_paths = 0x7f110001;
        public static final int analytics = 0x7f110000;

        private xml() {
        }
    }

    public static final class styleable {

        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 7;
        public static final int MapAttrs_uiCompass = 8;
        public static final int MapAttrs_uiMapToolbar = 9;
        public static final int MapAttrs_uiRotateGestures = 10;
        public static final int MapAttrs_uiScrollGestures = 11;
        public static final int MapAttrs_uiTiltGestures = 12;
        public static final int MapAttrs_uiZoomControls = 13;
        public static final int MapAttrs_uiZoomGestures = 14;
        public static final int MapAttrs_useViewLifecycle = 15;
        public static final int MapAttrs_zOrderOnTop = 16;
        public static final int SherlockActionBar_background = 0;
        public static final int SherlockActionBar_backgroundSplit = 1;
        public static final int SherlockActionBar_backgroundStacked = 2;
        public static final int SherlockActionBar_customNavigationLayout = 3;
        public static final int SherlockActionBar_displayOptions = 4;
        public static final int SherlockActionBar_divider = 5;
        public static final int SherlockActionBar_height = 6;
        public static final int SherlockActionBar_homeLayout = 7;
        public static final int SherlockActionBar_icon = 8;
        public static final int SherlockActionBar_indeterminateProgressStyle = 9;
        public static final int SherlockActionBar_itemPadding = 10;
        public static final int SherlockActionBar_logo = 11;
        public static final int SherlockActionBar_navigationMode = 12;
        public static final int SherlockActionBar_progressBarPadding = 13;
        public static final int SherlockActionBar_progressBarStyle = 14;
        public static final int SherlockActionBar_subtitle = 15;
        public static final int SherlockActionBar_subtitleTextStyle = 16;
        public static final int SherlockActionBar_title = 17;
        public static final int SherlockActionBar_titleTextStyle = 18;
        public static final int SherlockActionMenuItemView_android_minWidth = 0;
        public static final int SherlockActionMode_background = 0;
        public static final int SherlockActionMode_backgroundSplit = 1;
        public static final int SherlockActionMode_height = 2;
        public static final int SherlockActionMode_subtitleTextStyle = 3;
        public static final int SherlockActionMode_titleTextStyle = 4;
        public static final int SherlockActivityChooserView_android_background = 0;
        public static final int SherlockActivityChooserView_expandActivityOverflowButtonDrawable = 1;
        public static final int SherlockActivityChooserView_initialActivityCount = 2;
        public static final int SherlockMenuGroup_android_checkableBehavior = 5;
        public static final int SherlockMenuGroup_android_enabled = 0;
        public static final int SherlockMenuGroup_android_id = 1;
        public static final int SherlockMenuGroup_android_menuCategory = 3;
        public static final int SherlockMenuGroup_android_orderInCategory = 4;
        public static final int SherlockMenuGroup_android_visible = 2;
        public static final int SherlockMenuItem_android_actionLayout = 14;
        public static final int SherlockMenuItem_android_actionProviderClass = 16;
        public static final int SherlockMenuItem_android_actionViewClass = 15;
        public static final int SherlockMenuItem_android_alphabeticShortcut = 9;
        public static final int SherlockMenuItem_android_checkable = 11;
        public static final int SherlockMenuItem_android_checked = 3;
        public static final int SherlockMenuItem_android_enabled = 1;
        public static final int SherlockMenuItem_android_icon = 0;
        public static final int SherlockMenuItem_android_id = 2;
        public static final int SherlockMenuItem_android_menuCategory = 5;
        public static final int SherlockMenuItem_android_numericShortcut = 10;
        public static final int SherlockMenuItem_android_onClick = 12;
        public static final int SherlockMenuItem_android_orderInCategory = 6;
        public static final int SherlockMenuItem_android_showAsAction = 13;
        public static final int SherlockMenuItem_android_title = 7;
        public static final int SherlockMenuItem_android_titleCondensed = 8;
        public static final int SherlockMenuItem_android_visible = 4;
        public static final int SherlockMenuView_headerBackground = 0;
        public static final int SherlockMenuView_horizontalDivider = 1;
        public static final int SherlockMenuView_itemBackground = 2;
        public static final int SherlockMenuView_itemIconDisabledAlpha = 3;
        public static final int SherlockMenuView_itemTextAppearance = 4;
        public static final int SherlockMenuView_preserveIconSpacing = 5;
        public static final int SherlockMenuView_verticalDivider = 6;
        public static final int SherlockMenuView_windowAnimationStyle = 7;
        public static final int SherlockSearchView_android_imeOptions = 2;
        public static final int SherlockSearchView_android_inputType = 1;
        public static final int SherlockSearchView_android_maxWidth = 0;
        public static final int SherlockSearchView_iconifiedByDefault = 3;
        public static final int SherlockSearchView_queryHint = 4;
        public static final int SherlockSpinner_android_dropDownHorizontalOffset = 5;
        public static final int SherlockSpinner_android_dropDownSelector = 1;
        public static final int SherlockSpinner_android_dropDownVerticalOffset = 6;
        public static final int SherlockSpinner_android_dropDownWidth = 4;
        public static final int SherlockSpinner_android_gravity = 0;
        public static final int SherlockSpinner_android_popupBackground = 2;
        public static final int SherlockSpinner_android_prompt = 3;
        public static final int SherlockTheme_actionBarDivider = 0;
        public static final int SherlockTheme_actionBarItemBackground = 1;
        public static final int SherlockTheme_actionBarSize = 2;
        public static final int SherlockTheme_actionBarSplitStyle = 3;
        public static final int SherlockTheme_actionBarStyle = 4;
        public static final int SherlockTheme_actionBarTabBarStyle = 5;
        public static final int SherlockTheme_actionBarTabStyle = 6;
        public static final int SherlockTheme_actionBarTabTextStyle = 7;
        public static final int SherlockTheme_actionBarWidgetTheme = 8;
        public static final int SherlockTheme_actionButtonStyle = 9;
        public static final int SherlockTheme_actionDropDownStyle = 10;
        public static final int SherlockTheme_actionMenuTextAppearance = 11;
        public static final int SherlockTheme_actionMenuTextColor = 12;
        public static final int SherlockTheme_actionModeBackground = 13;
        public static final int SherlockTheme_actionModeCloseButtonStyle = 14;
        public static final int SherlockTheme_actionModeCloseDrawable = 15;
        public static final int SherlockTheme_actionModePopupWindowStyle = 16;
        public static final int SherlockTheme_actionModeShareDrawable = 17;
        public static final int SherlockTheme_actionModeSplitBackground = 18;
        public static final int SherlockTheme_actionModeStyle = 19;
        public static final int SherlockTheme_actionOverflowButtonStyle = 20;
        public static final int SherlockTheme_actionSpinnerItemStyle = 21;
        public static final int SherlockTheme_activatedBackgroundIndicator = 22;
        public static final int SherlockTheme_activityChooserViewStyle = 23;
        public static final int SherlockTheme_buttonStyleSmall = 24;
        public static final int SherlockTheme_dividerVertical = 25;
        public static final int SherlockTheme_dropDownHintAppearance = 26;
        public static final int SherlockTheme_dropDownListViewStyle = 27;
        public static final int SherlockTheme_dropdownListPreferredItemHeight = 28;
        public static final int SherlockTheme_homeAsUpIndicator = 29;
        public static final int SherlockTheme_listPopupWindowStyle = 30;
        public static final int SherlockTheme_listPreferredItemHeightSmall = 31;
        public static final int SherlockTheme_listPreferredItemPaddingLeft = 32;
        public static final int SherlockTheme_listPreferredItemPaddingRight = 33;
        public static final int SherlockTheme_popupMenuStyle = 34;
        public static final int SherlockTheme_searchAutoCompleteTextView = 35;
        public static final int SherlockTheme_searchDropdownBackground = 36;
        public static final int SherlockTheme_searchResultListItemHeight = 37;
        public static final int SherlockTheme_searchViewCloseIcon = 38;
        public static final int SherlockTheme_searchViewEditQuery = 39;
        public static final int SherlockTheme_searchViewEditQueryBackground = 40;
        public static final int SherlockTheme_searchViewGoIcon = 41;
        public static final int SherlockTheme_searchViewSearchIcon = 42;
        public static final int SherlockTheme_searchViewTextField = 43;
        public static final int SherlockTheme_searchViewTextFieldRight = 44;
        public static final int SherlockTheme_searchViewVoiceIcon = 45;
        public static final int SherlockTheme_selectableItemBackground = 46;
        public static final int SherlockTheme_spinnerDropDownItemStyle = 47;
        public static final int SherlockTheme_spinnerItemStyle = 48;
        public static final int SherlockTheme_textAppearanceLargePopupMenu = 49;
        public static final int SherlockTheme_textAppearanceListItemSmall = 50;
        public static final int SherlockTheme_textAppearanceSearchResultSubtitle = 51;
        public static final int SherlockTheme_textAppearanceSearchResultTitle = 52;
        public static final int SherlockTheme_textAppearanceSmall = 53;
        public static final int SherlockTheme_textAppearanceSmallPopupMenu = 54;
        public static final int SherlockTheme_textColorPrimary = 55;
        public static final int SherlockTheme_textColorPrimaryDisableOnly = 56;
        public static final int SherlockTheme_textColorPrimaryInverse = 57;
        public static final int SherlockTheme_textColorSearchUrl = 58;
        public static final int SherlockTheme_windowActionBar = 59;
        public static final int SherlockTheme_windowActionBarOverlay = 60;
        public static final int SherlockTheme_windowActionModeOverlay = 61;
        public static final int SherlockTheme_windowContentOverlay = 62;
        public static final int SherlockTheme_windowMinWidthMajor = 63;
        public static final int SherlockTheme_windowMinWidthMinor = 64;
        public static final int SherlockTheme_windowNoTitle = 65;
        public static final int SherlockTheme_windowSplitActionBar = 66;
        public static final int SherlockView_android_focusable = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        public static final int[] FontFamily = { 0x7f030034, 0x7f030035, 0x7f030036,
                0x7f030037, 0x7f030038, 0x7f030039 };
        public static final int[] FontFamilyFont = { 0x7f030033, 0x7f03003a,
                0x7f03003b };
        public static final int[] LoadingImageView = new int[] { 0x7f030024,
                0x7f03004a, 0x7f03004b };
        public static final int[] MapAttrs = new int[] { 0x7f030018, 0x7f03001e,
                0x7f03001f, 0x7f030020, 0x7f030021, 0x7f030022, 0x7f030058,
                0x7f03005a, 0x7f030087, 0x7f030088, 0x7f030089, 0x7f03008a,
                0x7f03008b, 0x7f03008c, 0x7f03008d, 0x7f03008f, 0x7f0300a0 };
        public static final int[] SherlockActionBar = new int[] { 0x7f030019,
                0x7f03001a, 0x7f03001b, 0x7f030027, 0x7f030028, 0x7f030029,
                0x7f030044, 0x7f030046, 0x7f030048, 0x7f03004c, 0x7f030050,
                0x7f030059, 0x7f03005b, 0x7f03005f, 0x7f030060, 0x7f030077,
                0x7f030078, 0x7f030083, 0x7f030085 };
        public static final int[] SherlockActionMenuItemView = new int[] { 0x0101013f };
        public static final int[] SherlockActionMode = new int[] { 0x7f030019,
                0x7f03001a, 0x7f030044, 0x7f030078, 0x7f030085 };
        public static final int[] SherlockActivityChooserView = new int[] {
                0x10100d4, 0x7f03002e, 0x7f03004d };
        public static final int[] SherlockMenuGroup = new int[] { 0x101000e,
                0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0 };
        public static final int[] SherlockMenuItem = new int[] { 0x1010002,
                0x101000e, 0x10100d0, 0x1010106, 0x1010194, 0x10101de, 0x10101df,
                0x10101e1, 0x10101e2, 0x10101e3, 0x10101e4, 0x10101e5,
                0x101026f, 0x10102d9, 0x10102fb, 0x10102fc, 0x1010389 };
        public static final int[] SherlockMenuView = new int[] { 0x7f030043,
                0x7f030047, 0x7f03004e, 0x7f03004f, 0x7f030051, 0x7f03005e,
                0x7f030090, 0x7f03009a };
        public static final int[] SherlockSearchView = new int[] { 0x101011f,
                0x1010220, 0x1010264, 0x7f030049, 0x7f030061 };
        public static final int[] SherlockSpinner = new int[] { 0x10100af,
                0x1010175, 0x1010176, 0x101017b, 0x1010262, 0x10102ac,
                0x10102ad };
        public static final int[] SherlockTheme = new int[] { 0x7f030000,
                0x7f030001, 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005,
                0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a,
                0x7f03000b, 0x7f03000c, 0x7f03000d, 0x7f03000e, 0x7f03000f,
                0x7f030010, 0x7f030011, 0x7f030012, 0x7f030013, 0x7f030014,
                0x7f030015, 0x7f030016, 0x7f030017, 0x7f03001d, 0x7f03002a,
                0x7f03002b, 0x7f03002c, 0x7f03002d, 0x7f030045, 0x7f030054,
                0x7f030055, 0x7f030056, 0x7f030057, 0x7f03005d, 0x7f030064,
                0x7f030065, 0x7f030066, 0x7f030067, 0x7f030068, 0x7f030069,
                0x7f03006a, 0x7f03006b, 0x7f03006c, 0x7f03006d, 0x7f03006e,
                0x7f03006f, 0x7f030073, 0x7f030074, 0x7f030079, 0x7f03007a,
                0x7f03007b, 0x7f03007c, 0x7f03007d, 0x7f03007e, 0x7f03007f,
                0x7f030080, 0x7f030081, 0x7f030082, 0x7f030097, 0x7f030098,
                0x7f030099, 0x7f03009b, 0x7f03009c, 0x7f03009d, 0x7f03009e,
                0x7f03009f };
        public static final int[] SherlockView = new int[] { 0x10100da };
        public static final int[] SignInButton = new int[] { 0x7f03001c,
                0x7f030026, 0x7f030063 };

        private styleable() {
        }
    }

    public static final class style {
        // Sherlock
        public static final int Sherlock___TextAppearance_Small = 0x7f0f0000;
        public static final int Sherlock___Theme = 0x7f0f0001;
        public static final int Sherlock___Theme_DarkActionBar = 0x7f0f0002;
        public static final int Sherlock___Theme_Light = 0x7f0f0003;
        public static final int Sherlock___Widget_ActionBar = 0x7f0f0004;
        public static final int Sherlock___Widget_ActionMode = 0x7f0f0005;
        public static final int Sherlock___Widget_ActivityChooserView = 0x7f0f0006;
        public static final int Sherlock___Widget_Holo_DropDownItem = 0x7f0f0007;
        public static final int Sherlock___Widget_Holo_ListView = 0x7f0f0008;
        public static final int Sherlock___Widget_Holo_Spinner = 0x7f0f0009;
        public static final int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0f000a;
        public static final int TextAppearance_Compat_Notification = 0x7f0f000b;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f000c;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f000d;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f000e;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f000f;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0f0010;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f0011;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f0012;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0013;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f0014;
        public static final int TextAppearance_Sherlock = 0x7f0f0016;
        public static final int TextAppearance_Sherlock_Light_SearchResult = 0x7f0f0017;
        public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 0x7f0f0018;
        public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 0x7f0f0019;
        public static final int TextAppearance_Sherlock_Light_Small = 0x7f0f001a;
        public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0f001b;
        public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0f001c;
        public static final int TextAppearance_Sherlock_SearchResult = 0x7f0f001d;
        public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 0x7f0f001e;
        public static final int TextAppearance_Sherlock_SearchResult_Title = 0x7f0f001f;
        public static final int TextAppearance_Sherlock_Small = 0x7f0f0020;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0f0021;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0f0022;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0f0023;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0f0024;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0f0025;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0f0026;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0f0027;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0f0028;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0f0029;
        public static final int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0f002a;
        public static final int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0f002b;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0f002c;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0f002d;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0f002e;
        public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0f002f;
        public static final int Theme_Sherlock = 0x7f0f0034;
        public static final int Theme_Sherlock_Light = 0x7f0f0035;
        public static final int Theme_Sherlock_Light_DarkActionBar = 0x7f0f0036;
        public static final int Theme_Sherlock_Light_NoActionBar = 0x7f0f0037;
        public static final int Theme_Sherlock_NoActionBar = 0x7f0f0038;
        public static final int Widget = 0x7f0f0039;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f003a;
        public static final int Widget_Compat_NotificationActionText = 0x7f0f003b;
        public static final int Widget_Sherlock_ActionBar = 0x7f0f003e;
        public static final int Widget_Sherlock_ActionBar_Solid = 0x7f0f003f;
        public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f0f0040;
        public static final int Widget_Sherlock_ActionBar_TabText = 0x7f0f0041;
        public static final int Widget_Sherlock_ActionBar_TabView = 0x7f0f0042;
        public static final int Widget_Sherlock_ActionButton = 0x7f0f0043;
        public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f0f0044;
        public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f0f0045;
        public static final int Widget_Sherlock_ActionMode = 0x7f0f0046;
        public static final int Widget_Sherlock_ActivityChooserView = 0x7f0f0047;
        public static final int Widget_Sherlock_Button_Small = 0x7f0f0048;
        public static final int Widget_Sherlock_DropDownItem_Spinner = 0x7f0f0049;
        public static final int Widget_Sherlock_Light_ActionBar = 0x7f0f004a;
        public static final int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0f004b;
        public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0f004c;
        public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0f004d;
        public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0f004e;
        public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0f004f;
        public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0f0050;
        public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0f0051;
        public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0f0052;
        public static final int Widget_Sherlock_Light_ActionButton = 0x7f0f0053;
        public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0f0054;
        public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0f0055;
        public static final int Widget_Sherlock_Light_ActionMode = 0x7f0f0056;
        public static final int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0f0057;
        public static final int Widget_Sherlock_Light_ActivityChooserView = 0x7f0f0058;
        public static final int Widget_Sherlock_Light_Button_Small = 0x7f0f0059;
        public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0f005a;
        public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f0f005b;
        public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f0f005c;
        public static final int Widget_Sherlock_Light_PopupMenu = 0x7f0f005d;
        public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0f005e;
        public static final int Widget_Sherlock_Light_ProgressBar = 0x7f0f005f;
        public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0f0060;
        public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0f0061;
        public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0f0062;
        public static final int Widget_Sherlock_ListPopupWindow = 0x7f0f0063;
        public static final int Widget_Sherlock_ListView_DropDown = 0x7f0f0064;
        public static final int Widget_Sherlock_PopupMenu = 0x7f0f0065;
        public static final int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0f0066;
        public static final int Widget_Sherlock_ProgressBar = 0x7f0f0067;
        public static final int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0f0068;
        public static final int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0f0069;
        public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0f006a;
        public static final int Widget_Sherlock_TextView_SpinnerItem = 0x7f0f006b;

        private style() {
        }
    }

    public static final class string {
        public static final int Accuracy = 0x7f0e000d;
        public static final int Actions = 0x7f0e000e;
        public static final int Add = 0x7f0e0010;
        public static final int Alarm = 0x7f0e0015;
        public static final int AudioStreamerControllerLoading = 0x7f0e0031;
        public static final int AudioStreamerControllerMessage = 0x7f0e0032;
        public static final int Camera = 0x7f0e0044;
        public static final int Cancel = 0x7f0e0045;
        public static final int ChooseImage = 0x7f0e0047;
        public static final int Close = 0x7f0e0048;
        public static final int ConfigureGPS = 0x7f0e004b;
        public static final int Day = 0x7f0e005c;
        public static final int Days = 0x7f0e005d;
        public static final int Delete = 0x7f0e005e;
        public static final int DistanceBigKilometers = 0x7f0e0063;
        public static final int DistanceKilometers = 0x7f0e0064;
        public static final int DistanceMeters = 0x7f0e0065;
        public static final int Hour = 0x7f0e0094;
        public static final int Hours = 0x7f0e0095;
        public static final int Info = 0x7f0e009e;
        public static final int List = 0x7f0e00b4;
        public static final int Loading = 0x7f0e00b5;
        public static final int Localisation = 0x7f0e00b6;
        public static final int MessageNotSent = 0x7f0e00f1;
        public static final int MessageSent = 0x7f0e00f3;
        public static final int Minute = 0x7f0e00f4;
        public static final int Minutes = 0x7f0e00f5;
        public static final int MyLocation = 0x7f0e00f6;
        public static final int NetworkError = 0x7f0e00f9;
        public static final int No = 0x7f0e00fc;
        public static final int NoResults = 0x7f0e00fe;
        public static final int OK = 0x7f0e0109;
        public static final int OpenWith = 0x7f0e010d;
        public static final int PhotoLibrary = 0x7f0e0132;
        public static final int Photos = 0x7f0e0133;
        public static final int ProgressDialogMessage = 0x7f0e0143;
        public static final int SaveToPhotoLibrary = 0x7f0e015f;
        public static final int SendMail = 0x7f0e0163;
        public static final int Share = 0x7f0e0167;
        public static final int Show = 0x7f0e0168;
        public static final int UnableToOpenFile = 0x7f0e017c;
        public static final int Validate = 0x7f0e0182;
        public static final int Warning = 0x7f0e01a1;
        public static final int Yes = 0x7f0e01a2;
        public static final int abs__action_bar_home_description = 0x7f0e01a3;
        public static final int abs__action_bar_up_description = 0x7f0e01a4;
        public static final int abs__action_menu_overflow_description = 0x7f0e01a5;
        public static final int abs__action_mode_done = 0x7f0e01a6;
        public static final int abs__activity_chooser_view_see_all = 0x7f0e01a7;
        public static final int abs__activitychooserview_choose_application = 0x7f0e01a8;
        public static final int abs__searchview_description_clear = 0x7f0e01a9;
        public static final int abs__searchview_description_query = 0x7f0e01aa;
        public static final int abs__searchview_description_search = 0x7f0e01ab;
        public static final int abs__searchview_description_submit = 0x7f0e01ac;
        public static final int abs__searchview_description_voice = 0x7f0e01ad;
        public static final int abs__shareactionprovider_share_with = 0x7f0e01ae;
        public static final int abs__shareactionprovider_share_with_application = 0x7f0e01af;
        public static final int app_name = 0x7f0e01b0;
        public static final int apppaymentstate_url = 0x7f0e01b1;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f0e01b2;
        public static final int auth_google_play_services_client_google_display_name = 0x7f0e01b3;
        public static final int common_android_wear_notification_needs_update_text = 0x7f0e01b5;
        public static final int common_android_wear_update_text = 0x7f0e01b6;
        public static final int common_android_wear_update_title = 0x7f0e01b7;
        public static final int common_google_play_services_api_unavailable_text = 0x7f0e01b8;
        public static final int common_google_play_services_enable_button = 0x7f0e01b9;
        public static final int common_google_play_services_enable_text = 0x7f0e01ba;
        public static final int common_google_play_services_enable_title = 0x7f0e01bb;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f0e01bc;
        public static final int common_google_play_services_install_button = 0x7f0e01bd;
        public static final int common_google_play_services_install_text_phone = 0x7f0e01be;
        public static final int common_google_play_services_install_text_tablet = 0x7f0e01bf;
        public static final int common_google_play_services_install_title = 0x7f0e01c0;
        public static final int common_google_play_services_invalid_account_text = 0x7f0e01c1;
        public static final int common_google_play_services_invalid_account_title = 0x7f0e01c2;
        public static final int common_google_play_services_needs_enabling_title = 0x7f0e01c3;
        public static final int common_google_play_services_network_error_text = 0x7f0e01c4;
        public static final int common_google_play_services_network_error_title = 0x7f0e01c5;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f0e01c6;
        public static final int common_google_play_services_notification_ticker = 0x7f0e01c7;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f0e01c8;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f0e01c9;
        public static final int common_google_play_services_unknown_issue = 0x7f0e01ca;
        public static final int common_google_play_services_unsupported_text = 0x7f0e01cb;
        public static final int common_google_play_services_unsupported_title = 0x7f0e01cc;
        public static final int common_google_play_services_update_button = 0x7f0e01cd;
        public static final int common_google_play_services_update_text = 0x7f0e01ce;
        public static final int common_google_play_services_update_title = 0x7f0e01cf;
        public static final int common_google_play_services_updating_text = 0x7f0e01d0;
        public static final int common_google_play_services_updating_title = 0x7f0e01d1;
        public static final int common_open_on_phone = 0x7f0e01d2;
        public static final int common_signin_button_text = 0x7f0e01d3;
        public static final int common_signin_button_text_long = 0x7f0e01d4;
        public static final int ga_trackingId = 0x7f0e01d5;
        public static final int notifications_title = 0x7f0e01dd;
        public static final int status_bar_notification_info_overflow = 0x7f0e01e0;

        private string() {
        }
    }

    public static final class raw {
        public static final int gtm_analytics = 0x7f0d0003;

        private raw() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;

        private mipmap() {
        }
    }

    public static final class layout {

        public static final int abs__action_bar_home = 0x7f0a0000;
        public static final int abs__action_bar_tab = 0x7f0a0001;
        public static final int abs__action_bar_tab_bar_view = 0x7f0a0002;
        public static final int abs__action_bar_title_item = 0x7f0a0003;
        public static final int abs__action_menu_item_layout = 0x7f0a0004;
        public static final int abs__action_menu_layout = 0x7f0a0005;
        public static final int abs__action_mode_bar = 0x7f0a0006;
        public static final int abs__action_mode_close_item = 0x7f0a0007;
        public static final int abs__activity_chooser_view = 0x7f0a0008;
        public static final int abs__activity_chooser_view_list_item = 0x7f0a0009;
        public static final int abs__list_menu_item_checkbox = 0x7f0a000a;
        public static final int abs__list_menu_item_icon = 0x7f0a000b;
        public static final int abs__list_menu_item_layout = 0x7f0a000c;
        public static final int abs__list_menu_item_radio = 0x7f0a000d;
        public static final int abs__popup_menu_item_layout = 0x7f0a000e;
        public static final int abs__screen_action_bar = 0x7f0a000f;
        public static final int abs__screen_action_bar_overlay = 0x7f0a0010;
        public static final int abs__screen_simple = 0x7f0a0011;
        public static final int abs__screen_simple_overlay_action_mode = 0x7f0a0012;
        public static final int abs__search_dropdown_item_icons_2line = 0x7f0a0013;
        public static final int abs__search_view = 0x7f0a0014;
        public static final int abs__simple_dropdown_hint = 0x7f0a0015;
        public static final int activity_tab_pager = 0x7f0a002c;
        public static final int activity_web = 0x7f0a0030;
        public static final int fragment_web = 0x7f0a0038;
        public static final int notification_action = 0x7f0a004e;
        public static final int notification_action_tombstone = 0x7f0a004f;
        public static final int notification_media_action = 0x7f0a0050;
        public static final int notification_media_cancel_action = 0x7f0a0051;
        public static final int notification_template_big_media = 0x7f0a0052;
        public static final int notification_template_big_media_custom = 0x7f0a0053;
        public static final int notification_template_big_media_narrow = 0x7f0a0054;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a0055;
        public static final int notification_template_custom_big = 0x7f0a0056;
        public static final int notification_template_icon_group = 0x7f0a0057;
        public static final int notification_template_lines_media = 0x7f0a0058;
        public static final int notification_template_media = 0x7f0a0059;
        public static final int notification_template_media_custom = 0x7f0a005a;
        public static final int notification_template_part_chronometer = 0x7f0a005b;
        public static final int notification_template_part_time = 0x7f0a005c;
        public static final int sherlock_spinner_dropdown_item = 0x7f0a005d;
        public static final int sherlock_spinner_item = 0x7f0a005e;
        public static final int view_input_focuser = 0x7f0a0065;

        private layout() {
        }
    }

    public static final class integer {
        // Sherlock
        public static final int abs__max_action_buttons = 0x7f090000;
        public static final int cancel_button_image_alpha = 0x7f090001;
        public static final int google_play_services_version = 0x7f090007;
        public static final int status_bar_notification_info_maxnum = 0x7f090008;

        private integer() {
        }
    }

    public static final class id {

        public static final int abs__action_bar = 0x7f080000;
        public static final int abs__action_bar_container = 0x7f080001;
        public static final int abs__action_bar_subtitle = 0x7f080002;
        public static final int abs__action_bar_title = 0x7f080003;
        public static final int abs__action_context_bar = 0x7f080004;
        public static final int abs__action_menu_divider = 0x7f080005;
        public static final int abs__action_menu_presenter = 0x7f080006;
        public static final int abs__action_mode_bar = 0x7f080007;
        public static final int abs__action_mode_bar_stub = 0x7f080008;
        public static final int abs__action_mode_close_button = 0x7f080009;
        public static final int abs__activity_chooser_view_content = 0x7f08000a;
        public static final int abs__checkbox = 0x7f08000b;
        public static final int abs__content = 0x7f08000c;
        public static final int abs__default_activity_button = 0x7f08000d;
        public static final int abs__expand_activities_button = 0x7f08000e;
        public static final int abs__home = 0x7f08000f;
        public static final int abs__icon = 0x7f080010;
        public static final int abs__image = 0x7f080011;
        public static final int abs__imageButton = 0x7f080012;
        public static final int abs__list_item = 0x7f080013;
        public static final int abs__progress_circular = 0x7f080014;
        public static final int abs__progress_horizontal = 0x7f080015;
        public static final int abs__radio = 0x7f080016;
        public static final int abs__search_badge = 0x7f080017;
        public static final int abs__search_bar = 0x7f080018;
        public static final int abs__search_button = 0x7f080019;
        public static final int abs__search_close_btn = 0x7f08001a;
        public static final int abs__search_edit_frame = 0x7f08001b;
        public static final int abs__search_go_btn = 0x7f08001c;
        public static final int abs__search_mag_icon = 0x7f08001d;
        public static final int abs__search_plate = 0x7f08001e;
        public static final int abs__search_src_text = 0x7f08001f;
        public static final int abs__search_voice_btn = 0x7f080020;
        public static final int abs__shortcut = 0x7f080021;
        public static final int abs__split_action_bar = 0x7f080022;
        public static final int abs__submit_area = 0x7f080023;
        public static final int abs__textButton = 0x7f080024;
        public static final int abs__title = 0x7f080025;
        public static final int abs__up = 0x7f080026;
        public static final int action0 = 0x7f080027;
        public static final int action_container = 0x7f080028;
        public static final int action_divider = 0x7f080029;
        public static final int action_image = 0x7f08002a;
        public static final int action_text = 0x7f08002b;
        public static final int actions = 0x7f08002c;
        public static final int adjust_height = 0x7f08002d;
        public static final int adjust_width = 0x7f08002e;
        public static final int async = 0x7f08003d;
        public static final int auto = 0x7f08003e;
        public static final int blocking = 0x7f08003f;
        public static final int cancel_action = 0x7f080042;
        public static final int chronometer = 0x7f080043;
        public static final int dark = 0x7f080059;
        public static final int edit_query = 0x7f080064;
        public static final int end_padder = 0x7f080065;
        public static final int forever = 0x7f080069;
        public static final int hybrid = 0x7f08006c;
        public static final int icon = 0x7f08006d;
        public static final int icon_group = 0x7f08006e;
        public static final int icon_only = 0x7f08006f;
        public static final int info = 0x7f080072;
        public static final int italic = 0x7f080076;
        public static final int light = 0x7f080098;
        public static final int line1 = 0x7f080099;
        public static final int line3 = 0x7f08009a;
        public static final int listMode = 0x7f08009e;
        public static final int media_actions = 0x7f0800a1;
        public static final int none = 0x7f0800b0;
        public static final int normal = 0x7f0800b1;
        public static final int notification_background = 0x7f0800b2;
        public static final int notification_main_column = 0x7f0800b3;
        public static final int notification_main_column_container = 0x7f0800b4;
        public static final int right_icon = 0x7f0800e7;
        public static final int right_side = 0x7f0800e8;
        public static final int satellite = 0x7f0800f6;
        public static final int standard = 0x7f0800fb;
        public static final int status_bar_latest_event_content = 0x7f080101;
        public static final int terrain = 0x7f080103;
        public static final int text = 0x7f080104;
        public static final int text2 = 0x7f080105;
        public static final int time = 0x7f080106;
        public static final int title = 0x7f080107;
        public static final int wide = 0x7f08011a;
        public static final int wrap_content = 0x7f08011b;
        // others
        public static final int pager = 0x7f0800bd;
        public static final int tabMode = 0x7f080102;
        public static final int webView = 0x7f080119;

        private id() {
        }
    }

    public static final class drawable {
        // Sherlock
        public static final int abs__ab_bottom_solid_dark_holo = 0x7f070000;
        public static final int abs__ab_bottom_solid_inverse_holo = 0x7f070001;
        public static final int abs__ab_bottom_solid_light_holo = 0x7f070002;
        public static final int abs__ab_bottom_transparent_dark_holo = 0x7f070003;
        public static final int abs__ab_bottom_transparent_light_holo = 0x7f070004;
        public static final int abs__ab_share_pack_holo_dark = 0x7f070005;
        public static final int abs__ab_share_pack_holo_light = 0x7f070006;
        public static final int abs__ab_solid_dark_holo = 0x7f070007;
        public static final int abs__ab_solid_light_holo = 0x7f070008;
        public static final int abs__ab_solid_shadow_holo = 0x7f070009;
        public static final int abs__ab_stacked_solid_dark_holo = 0x7f07000a;
        public static final int abs__ab_stacked_solid_light_holo = 0x7f07000b;
        public static final int abs__ab_stacked_transparent_dark_holo = 0x7f07000c;
        public static final int abs__ab_stacked_transparent_light_holo = 0x7f07000d;
        public static final int abs__ab_transparent_dark_holo = 0x7f07000e;
        public static final int abs__ab_transparent_light_holo = 0x7f07000f;
        public static final int abs__activated_background_holo_dark = 0x7f070010;
        public static final int abs__activated_background_holo_light = 0x7f070011;
        public static final int abs__btn_cab_done_default_holo_dark = 0x7f070012;
        public static final int abs__btn_cab_done_default_holo_light = 0x7f070013;
        public static final int abs__btn_cab_done_focused_holo_dark = 0x7f070014;
        public static final int abs__btn_cab_done_focused_holo_light = 0x7f070015;
        public static final int abs__btn_cab_done_holo_dark = 0x7f070016;
        public static final int abs__btn_cab_done_holo_light = 0x7f070017;
        public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f070018;
        public static final int abs__btn_cab_done_pressed_holo_light = 0x7f070019;
        public static final int abs__cab_background_bottom_holo_dark = 0x7f07001a;
        public static final int abs__cab_background_bottom_holo_light = 0x7f07001b;
        public static final int abs__cab_background_top_holo_dark = 0x7f07001c;
        public static final int abs__cab_background_top_holo_light = 0x7f07001d;
        public static final int abs__ic_ab_back_holo_dark = 0x7f07001e;
        public static final int abs__ic_ab_back_holo_light = 0x7f07001f;
        public static final int abs__ic_cab_done_holo_dark = 0x7f070020;
        public static final int abs__ic_cab_done_holo_light = 0x7f070021;
        public static final int abs__ic_clear = 0x7f070022;
        public static final int abs__ic_clear_disabled = 0x7f070023;
        public static final int abs__ic_clear_holo_light = 0x7f070024;
        public static final int abs__ic_clear_normal = 0x7f070025;
        public static final int abs__ic_clear_search_api_disabled_holo_light = 0x7f070026;
        public static final int abs__ic_clear_search_api_holo_light = 0x7f070027;
        public static final int abs__ic_commit_search_api_holo_dark = 0x7f070028;
        public static final int abs__ic_commit_search_api_holo_light = 0x7f070029;
        public static final int abs__ic_go = 0x7f07002a;
        public static final int abs__ic_go_search_api_holo_light = 0x7f07002b;
        public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f07002c;
        public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f07002d;
        public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f07002e;
        public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f07002f;
        public static final int abs__ic_menu_share_holo_dark = 0x7f070030;
        public static final int abs__ic_menu_share_holo_light = 0x7f070031;
        public static final int abs__ic_search = 0x7f070032;
        public static final int abs__ic_search_api_holo_light = 0x7f070033;
        public static final int abs__ic_voice_search = 0x7f070034;
        public static final int abs__ic_voice_search_api_holo_light = 0x7f070035;
        public static final int abs__item_background_holo_dark = 0x7f070036;
        public static final int abs__item_background_holo_light = 0x7f070037;
        public static final int abs__list_activated_holo = 0x7f070038;
        public static final int abs__list_divider_holo_dark = 0x7f070039;
        public static final int abs__list_divider_holo_light = 0x7f07003a;
        public static final int abs__list_focused_holo = 0x7f07003b;
        public static final int abs__list_longpressed_holo = 0x7f07003c;
        public static final int abs__list_pressed_holo_dark = 0x7f07003d;
        public static final int abs__list_pressed_holo_light = 0x7f07003e;
        public static final int abs__list_selector_background_transition_holo_dark = 0x7f07003f;
        public static final int abs__list_selector_background_transition_holo_light = 0x7f070040;
        public static final int abs__list_selector_disabled_holo_dark = 0x7f070041;
        public static final int abs__list_selector_disabled_holo_light = 0x7f070042;
        public static final int abs__list_selector_holo_dark = 0x7f070043;
        public static final int abs__list_selector_holo_light = 0x7f070044;
        public static final int abs__menu_dropdown_panel_holo_dark = 0x7f070045;
        public static final int abs__menu_dropdown_panel_holo_light = 0x7f070046;
        public static final int abs__progress_bg_holo_dark = 0x7f070047;
        public static final int abs__progress_bg_holo_light = 0x7f070048;
        public static final int abs__progress_horizontal_holo_dark = 0x7f070049;
        public static final int abs__progress_horizontal_holo_light = 0x7f07004a;
        public static final int abs__progress_medium_holo = 0x7f07004b;
        public static final int abs__progress_primary_holo_dark = 0x7f07004c;
        public static final int abs__progress_primary_holo_light = 0x7f07004d;
        public static final int abs__progress_secondary_holo_dark = 0x7f07004e;
        public static final int abs__progress_secondary_holo_light = 0x7f07004f;
        public static final int abs__search_dropdown_dark = 0x7f070050;
        public static final int abs__search_dropdown_light = 0x7f070051;
        public static final int abs__spinner_48_inner_holo = 0x7f070052;
        public static final int abs__spinner_48_outer_holo = 0x7f070053;
        public static final int abs__spinner_ab_default_holo_dark = 0x7f070054;
        public static final int abs__spinner_ab_default_holo_light = 0x7f070055;
        public static final int abs__spinner_ab_disabled_holo_dark = 0x7f070056;
        public static final int abs__spinner_ab_disabled_holo_light = 0x7f070057;
        public static final int abs__spinner_ab_focused_holo_dark = 0x7f070058;
        public static final int abs__spinner_ab_focused_holo_light = 0x7f070059;
        public static final int abs__spinner_ab_holo_dark = 0x7f07005a;
        public static final int abs__spinner_ab_holo_light = 0x7f07005b;
        public static final int abs__spinner_ab_pressed_holo_dark = 0x7f07005c;
        public static final int abs__spinner_ab_pressed_holo_light = 0x7f07005d;
        public static final int abs__tab_indicator_ab_holo = 0x7f07005e;
        public static final int abs__tab_selected_focused_holo = 0x7f07005f;
        public static final int abs__tab_selected_holo = 0x7f070060;
        public static final int abs__tab_selected_pressed_holo = 0x7f070061;
        public static final int abs__tab_unselected_pressed_holo = 0x7f070062;
        public static final int abs__textfield_search_default_holo_dark = 0x7f070063;
        public static final int abs__textfield_search_default_holo_light = 0x7f070064;
        public static final int abs__textfield_search_right_default_holo_dark = 0x7f070065;
        public static final int abs__textfield_search_right_default_holo_light = 0x7f070066;
        public static final int abs__textfield_search_right_selected_holo_dark = 0x7f070067;
        public static final int abs__textfield_search_right_selected_holo_light = 0x7f070068;
        public static final int abs__textfield_search_selected_holo_dark = 0x7f070069;
        public static final int abs__textfield_search_selected_holo_light = 0x7f07006a;
        public static final int abs__textfield_searchview_holo_dark = 0x7f07006b;
        public static final int abs__textfield_searchview_holo_light = 0x7f07006c;
        public static final int abs__textfield_searchview_right_holo_dark = 0x7f07006d;
        public static final int abs__textfield_searchview_right_holo_light = 0x7f07006e;
        public static final int abs__toast_frame = 0x7f07006f;
        public static final int arrow_gray = 0x7f070078;
        public static final int bg_bubble = 0x7f07008b;
        public static final int bg_bubble_normal = 0x7f07008c;
        public static final int bg_bubble_selected = 0x7f07008d;
        public static final int bubble_disclosure = 0x7f0700a1;
        public static final int button_selected = 0x7f0700a2;
        public static final int clickable_background = 0x7f0700a4;
        public static final int clickable_background_disabled = 0x7f0700a5;
        public static final int clickable_background_focused = 0x7f0700a6;
        public static final int clickable_background_longpressed = 0x7f0700a7;
        public static final int clickable_background_pressed = 0x7f0700a8;
        public static final int clickable_background_transition = 0x7f0700a9;
        public static final int common_full_open_on_phone = 0x7f0700ab;
        public static final int common_google_signin_btn_icon_dark = 0x7f0700ac;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0700ad;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700ae;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700af;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0700b0;
        public static final int common_google_signin_btn_icon_light = 0x7f0700b1;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f0700b2;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0700b3;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0700b4;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f0700b5;
        public static final int common_google_signin_btn_text_dark = 0x7f0700b6;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0700b7;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0700b8;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0700b9;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0700ba;
        public static final int common_google_signin_btn_text_light = 0x7f0700bb;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0700bc;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0700bd;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0700be;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0700bf;
        public static final int common_ic_googleplayservices = 0x7f0700c0;
        public static final int common_plus_signin_btn_icon_dark = 0x7f0700c1;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0700c2;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0700c3;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0700c4;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0700c5;
        public static final int common_plus_signin_btn_icon_light = 0x7f0700c6;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f0700c7;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f0700c8;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f0700c9;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f0700ca;
        public static final int common_plus_signin_btn_text_dark = 0x7f0700cb;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0700cc;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0700cd;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f0700ce;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0700cf;
        public static final int common_plus_signin_btn_text_light = 0x7f0700d0;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0700d1;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0700d2;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f0700d3;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0700d4;
        public static final int ic_menu_add = 0x7f070122;
        public static final int ic_menu_mylocation = 0x7f070123;
        public static final int ios_separator = 0x7f07012a;
        public static final int marker = 0x7f07012e;
        public static final int notification_action_background = 0x7f07013d;
        public static final int notification_bg = 0x7f07013e;
        public static final int notification_bg_low = 0x7f07013f;
        public static final int notification_bg_low_normal = 0x7f070140;
        public static final int notification_bg_low_pressed = 0x7f070141;
        public static final int notification_bg_normal = 0x7f070142;
        public static final int notification_bg_normal_pressed = 0x7f070143;
        public static final int notification_icon_background = 0x7f070144;
        public static final int notification_template_icon_bg = 0x7f070145;
        public static final int notification_template_icon_low_bg = 0x7f070146;
        public static final int notification_tile_bg = 0x7f070147;
        public static final int notifications_icon = 0x7f070148;
        public static final int notify_panel_notification_icon_bg = 0x7f070149;
        public static final int powered_by_google_dark = 0x7f07014c;
        public static final int powered_by_google_light = 0x7f07014d;
        public static final int separator_bottom_background = 0x7f070151;
        public static final int separator_top_background = 0x7f070152;

        private drawable() {
        }
    }

    public static final class dimen {
        // Sherlock
        public static final int abs__action_bar_default_height = 0x7f060000;
        public static final int abs__action_bar_icon_vertical_padding = 0x7f060001;
        public static final int abs__action_bar_subtitle_bottom_margin = 0x7f060002;
        public static final int abs__action_bar_subtitle_text_size = 0x7f060003;
        public static final int abs__action_bar_subtitle_top_margin = 0x7f060004;
        public static final int abs__action_bar_title_text_size = 0x7f060005;
        public static final int abs__action_button_min_width = 0x7f060006;
        public static final int abs__config_prefDialogWidth = 0x7f060007;
        public static final int abs__dialog_min_width_major = 0x7f060008;
        public static final int abs__dialog_min_width_minor = 0x7f060009;
        public static final int abs__dropdownitem_icon_width = 0x7f06000a;
        public static final int abs__dropdownitem_text_padding_left = 0x7f06000b;
        public static final int abs__dropdownitem_text_padding_right = 0x7f06000c;
        public static final int abs__search_view_preferred_width = 0x7f06000d;
        public static final int abs__search_view_text_min_width = 0x7f06000e;
        public static final int compat_button_inset_horizontal_material = 0x7f06000f;
        public static final int compat_button_inset_vertical_material = 0x7f060010;
        public static final int compat_button_padding_horizontal_material = 0x7f060011;
        public static final int compat_button_padding_vertical_material = 0x7f060012;
        public static final int compat_control_corner_material = 0x7f060013;
        public static final int notification_action_icon_size = 0x7f060021;
        public static final int notification_action_text_size = 0x7f060022;
        public static final int notification_big_circle_margin = 0x7f060023;
        public static final int notification_content_margin_start = 0x7f060024;
        public static final int notification_large_icon_height = 0x7f060025;
        public static final int notification_large_icon_width = 0x7f060026;
        public static final int notification_main_column_padding_top = 0x7f060027;
        public static final int notification_media_narrow_margin = 0x7f060028;
        public static final int notification_right_icon_size = 0x7f060029;
        public static final int notification_right_side_padding_top = 0x7f06002a;
        public static final int notification_small_icon_background_padding = 0x7f06002b;
        public static final int notification_small_icon_size_as_large = 0x7f06002c;
        public static final int notification_subtext_size = 0x7f06002d;
        public static final int notification_top_pad = 0x7f06002e;
        public static final int notification_top_pad_large_text = 0x7f06002f;

        private dimen() {
        }
    }

    public static final class color {
        // Sherlock
        public static final int abs__background_holo_dark = 0x7f050000;
        public static final int abs__background_holo_light = 0x7f050001;
        public static final int abs__bright_foreground_disabled_holo_dark = 0x7f050002;
        public static final int abs__bright_foreground_disabled_holo_light = 0x7f050003;
        public static final int abs__bright_foreground_holo_dark = 0x7f050004;
        public static final int abs__bright_foreground_holo_light = 0x7f050005;
        public static final int abs__primary_text_disable_only_holo_dark = 0x7f050006;
        public static final int abs__primary_text_disable_only_holo_light = 0x7f050007;
        public static final int abs__primary_text_holo_dark = 0x7f050008;
        public static final int abs__primary_text_holo_light = 0x7f050009;
        public static final int common_action_bar_splitter = 0x7f050010;
        public static final int common_google_signin_btn_text_dark = 0x7f050011;
        public static final int common_google_signin_btn_text_dark_default = 0x7f050012;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f050013;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f050014;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f050015;
        public static final int common_google_signin_btn_text_light = 0x7f050016;
        public static final int common_google_signin_btn_text_light_default = 0x7f050017;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f050018;
        public static final int common_google_signin_btn_text_light_focused = 0x7f050019;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f05001a;
        public static final int common_plus_signin_btn_text_dark = 0x7f05001b;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f05001c;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f05001d;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f05001e;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f05001f;
        public static final int common_plus_signin_btn_text_light = 0x7f050020;
        public static final int common_plus_signin_btn_text_light_default = 0x7f050021;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f050022;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f050023;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f050024;
        public static final int decamfields_labelTextColorError = 0x7f050025;
        public static final int decamfields_labelTextColorNormal = 0x7f050026;
        public static final int notification_action_color_filter = 0x7f050035;
        public static final int notification_icon_bg_color = 0x7f050036;
        public static final int notification_material_background_media_default_color = 0x7f050037;
        public static final int primary_text_default_material_dark = 0x7f050038;
        public static final int ripple_material_light = 0x7f050039;
        public static final int secondary_text_default_material_dark = 0x7f05003d;
        public static final int secondary_text_default_material_light = 0x7f05003e;

        private color() {
        }
    }

    public static final class bool {
        // Sherlock
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
        public static final int abs__action_bar_embed_tabs = 0x7f040001;
        public static final int abs__action_bar_expanded_action_views_exclusive = 0x7f040002;
        public static final int abs__config_actionMenuItemAllCaps = 0x7f040003;
        public static final int abs__config_allowActionMenuItemTextWithIcon = 0x7f040004;
        public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f040005;
        public static final int abs__split_action_bar_is_narrow = 0x7f040006;
        public static final int apppaymentstate_activated = 0x7f040007;
        public static final int ga_autoActivityTracking = 0x7f04000d;
        public static final int ga_reportUncaughtExceptions = 0x7f04000e;

        private bool() {
        }
    }

    public static final class attr {
        // Sherlock
        public static final int actionBarDivider = 0x7f030000;
        public static final int actionBarItemBackground = 0x7f030001;
        public static final int actionBarSize = 0x7f030002;
        public static final int actionBarSplitStyle = 0x7f030003;
        public static final int actionBarStyle = 0x7f030004;
        public static final int actionBarTabBarStyle = 0x7f030005;
        public static final int actionBarTabStyle = 0x7f030006;
        public static final int actionBarTabTextStyle = 0x7f030007;
        public static final int actionBarWidgetTheme = 0x7f030008;
        public static final int actionButtonStyle = 0x7f030009;
        public static final int actionDropDownStyle = 0x7f03000a;
        public static final int actionMenuTextAppearance = 0x7f03000b;
        public static final int actionMenuTextColor = 0x7f03000c;
        public static final int actionModeBackground = 0x7f03000d;
        public static final int actionModeCloseButtonStyle = 0x7f03000e;
        public static final int actionModeCloseDrawable = 0x7f03000f;
        public static final int actionModePopupWindowStyle = 0x7f030010;
        public static final int actionModeShareDrawable = 0x7f030011;
        public static final int actionModeSplitBackground = 0x7f030012;
        public static final int actionModeStyle = 0x7f030013;
        public static final int actionOverflowButtonStyle = 0x7f030014;
        public static final int actionSpinnerItemStyle = 0x7f030015;
        public static final int activatedBackgroundIndicator = 0x7f030016;
        public static final int activityChooserViewStyle = 0x7f030017;

        public static final int ambientEnabled = 0x7f030018;
        public static final int background = 0x7f030019;
        public static final int backgroundSplit = 0x7f03001a;
        public static final int backgroundStacked = 0x7f03001b;
        public static final int buttonSize = 0x7f03001c;
        public static final int buttonStyleSmall = 0x7f03001d;
        public static final int cameraBearing = 0x7f03001e;
        public static final int cameraTargetLat = 0x7f03001f;
        public static final int cameraTargetLng = 0x7f030020;
        public static final int cameraTilt = 0x7f030021;
        public static final int cameraZoom = 0x7f030022;
        public static final int circleCrop = 0x7f030024;
        public static final int colorScheme = 0x7f030026;
        public static final int customNavigationLayout = 0x7f030027;
        public static final int displayOptions = 0x7f030028;
        public static final int divider = 0x7f030029;
        public static final int dividerVertical = 0x7f03002a;
        public static final int dropDownHintAppearance = 0x7f03002b;
        public static final int dropDownListViewStyle = 0x7f03002c;
        public static final int dropdownListPreferredItemHeight = 0x7f03002d;
        public static final int expandActivityOverflowButtonDrawable = 0x7f03002e;

        public static final int font = 0x7f030033;
        public static final int fontProviderAuthority = 0x7f030034;
        public static final int fontProviderCerts = 0x7f030035;
        public static final int fontProviderFetchStrategy = 0x7f030036;
        public static final int fontProviderFetchTimeout = 0x7f030037;
        public static final int fontProviderPackage = 0x7f030038;
        public static final int fontProviderQuery = 0x7f030039;
        public static final int fontStyle = 0x7f03003a;
        public static final int fontWeight = 0x7f03003b;

        public static final int headerBackground = 0x7f030043;
        public static final int height = 0x7f030044;
        public static final int homeAsUpIndicator = 0x7f030045;
        public static final int homeLayout = 0x7f030046;
        public static final int horizontalDivider = 0x7f030047;
        public static final int icon = 0x7f030048;
        public static final int iconifiedByDefault = 0x7f030049;

        public static final int imageAspectRatio = 0x7f03004a;
        public static final int imageAspectRatioAdjust = 0x7f03004b;
        public static final int indeterminateProgressStyle = 0x7f03004c;
        public static final int initialActivityCount = 0x7f03004d;
        public static final int itemBackground = 0x7f03004e;
        public static final int itemIconDisabledAlpha = 0x7f03004f;
        public static final int itemPadding = 0x7f030050;
        public static final int itemTextAppearance = 0x7f030051;

        public static final int listPopupWindowStyle = 0x7f030054;
        public static final int listPreferredItemHeightSmall = 0x7f030055;
        public static final int listPreferredItemPaddingLeft = 0x7f030056;
        public static final int listPreferredItemPaddingRight = 0x7f030057;
        public static final int liteMode = 0x7f030058;
        public static final int logo = 0x7f030059;
        public static final int mapType = 0x7f03005a;

        public static final int navigationMode = 0x7f03005b;

        public static final int popupMenuStyle = 0x7f03005d;
        public static final int preserveIconSpacing = 0x7f03005e;
        public static final int progressBarPadding = 0x7f03005f;
        public static final int progressBarStyle = 0x7f030060;

        public static final int queryHint = 0x7f030061;

        public static final int scopeUris = 0x7f030063;
        public static final int searchAutoCompleteTextView = 0x7f030064;
        public static final int searchDropdownBackground = 0x7f030065;
        public static final int searchResultListItemHeight = 0x7f030066;
        public static final int searchViewCloseIcon = 0x7f030067;
        public static final int searchViewEditQuery = 0x7f030068;
        public static final int searchViewEditQueryBackground = 0x7f030069;
        public static final int searchViewGoIcon = 0x7f03006a;
        public static final int searchViewSearchIcon = 0x7f03006b;
        public static final int searchViewTextField = 0x7f03006c;
        public static final int searchViewTextFieldRight = 0x7f03006d;
        public static final int searchViewVoiceIcon = 0x7f03006e;
        public static final int selectableItemBackground = 0x7f03006f;
        public static final int spinnerDropDownItemStyle = 0x7f030073;
        public static final int spinnerItemStyle = 0x7f030074;
        public static final int subtitle = 0x7f030077;
        public static final int subtitleTextStyle = 0x7f030078;

        public static final int textAppearanceLargePopupMenu = 0x7f030079;
        public static final int textAppearanceListItemSmall = 0x7f03007a;
        public static final int textAppearanceSearchResultSubtitle = 0x7f03007b;
        public static final int textAppearanceSearchResultTitle = 0x7f03007c;
        public static final int textAppearanceSmall = 0x7f03007d;
        public static final int textAppearanceSmallPopupMenu = 0x7f03007e;
        public static final int textColorPrimary = 0x7f03007f;
        public static final int textColorPrimaryDisableOnly = 0x7f030080;
        public static final int textColorPrimaryInverse = 0x7f030081;
        public static final int textColorSearchUrl = 0x7f030082;
        public static final int title = 0x7f030083;
        public static final int titleTextStyle = 0x7f030085;

        public static final int uiCompass = 0x7f030087;
        public static final int uiMapToolbar = 0x7f030088;
        public static final int uiRotateGestures = 0x7f030089;
        public static final int uiScrollGestures = 0x7f03008a;
        public static final int uiTiltGestures = 0x7f03008b;
        public static final int uiZoomControls = 0x7f03008c;
        public static final int uiZoomGestures = 0x7f03008d;
        public static final int useViewLifecycle = 0x7f03008f;

        public static final int verticalDivider = 0x7f030090;

        public static final int windowActionBar = 0x7f030097;
        public static final int windowActionBarOverlay = 0x7f030098;
        public static final int windowActionModeOverlay = 0x7f030099;
        public static final int windowAnimationStyle = 0x7f03009a;
        public static final int windowContentOverlay = 0x7f03009b;
        public static final int windowMinWidthMajor = 0x7f03009c;
        public static final int windowMinWidthMinor = 0x7f03009d;
        public static final int windowNoTitle = 0x7f03009e;
        public static final int windowSplitActionBar = 0x7f03009f;

        public static final int zOrderOnTop = 0x7f0300a0;

        private attr() {
        }
    }

    public static final class array {
        public static final int MediaPlayerStates = 0x7f020000;

        private array() {
        }
    }

    public static final class anim {
        public static final int cycle_4 = 0x7f010000;
        public static final int shake = 0x7f010001;

        private anim() {
        }
    }

}
