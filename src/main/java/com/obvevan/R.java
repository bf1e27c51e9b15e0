package com.obvevan;

public final class R {
    public static final class xml {
        public static final int analytics = 2131820544;
        public static final int file_paths = 2131820545;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator = {android.R.attr.orientation, android.R.attr.background, R.attr.centered, R.attr.fillColor, R.attr.pageColor, R.attr.radius, R.attr.snap, R.attr.strokeColor, R.attr.strokeWidth};

        public static final int CirclePageIndicator_android_background = 1;
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 2;
        public static final int CirclePageIndicator_fillColor = 3;
        public static final int CirclePageIndicator_pageColor = 4;
        public static final int CirclePageIndicator_radius = 5;
        public static final int CirclePageIndicator_snap = 6;
        public static final int CirclePageIndicator_strokeColor = 7;
        public static final int CirclePageIndicator_strokeWidth = 8;

        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};

        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;

        public static final int[] LinePageIndicator = {android.R.attr.background, R.attr.centered, R.attr.gapWidth, R.attr.lineWidth, R.attr.selectedColor, R.attr.strokeWidth, R.attr.unselectedColor};

        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered = 1;
        public static final int LinePageIndicator_gapWidth = 2;
        public static final int LinePageIndicator_lineWidth = 3;
        public static final int LinePageIndicator_selectedColor = 4;
        public static final int LinePageIndicator_strokeWidth = 5;
        public static final int LinePageIndicator_unselectedColor = 6;

        public static final int[] LoadingImageView = {R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};

        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        public static final int[] MapAttrs = {R.attr.ambientEnabled, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.liteMode, R.attr.mapType, R.attr.uiCompass, R.attr.uiMapToolbar, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};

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

        public static final int[] SherlockActionBar = {R.attr.background, R.attr.backgroundSplit, R.attr.backgroundStacked, R.attr.customNavigationLayout, R.attr.displayOptions, R.attr.divider, R.attr.height, R.attr.homeLayout, R.attr.icon, R.attr.indeterminateProgressStyle, R.attr.itemPadding, R.attr.logo, R.attr.navigationMode, R.attr.progressBarPadding, R.attr.progressBarStyle, R.attr.subtitle, R.attr.subtitleTextStyle, R.attr.title, R.attr.titleTextStyle};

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

        public static final int[] SherlockActionMenuItemView = {android.R.attr.minWidth};

        public static final int SherlockActionMenuItemView_android_minWidth = 0;

        public static final int[] SherlockActionMode = {R.attr.background, R.attr.backgroundSplit, R.attr.height, R.attr.subtitleTextStyle, R.attr.titleTextStyle};

        public static final int SherlockActionMode_background = 0;
        public static final int SherlockActionMode_backgroundSplit = 1;
        public static final int SherlockActionMode_height = 2;
        public static final int SherlockActionMode_subtitleTextStyle = 3;
        public static final int SherlockActionMode_titleTextStyle = 4;

        public static final int[] SherlockActivityChooserView = {android.R.attr.background, R.attr.expandActivityOverflowButtonDrawable, R.attr.initialActivityCount};

        public static final int SherlockActivityChooserView_android_background = 0;
        public static final int SherlockActivityChooserView_expandActivityOverflowButtonDrawable = 1;
        public static final int SherlockActivityChooserView_initialActivityCount = 2;

        public static final int[] SherlockMenuGroup = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};

        public static final int SherlockMenuGroup_android_checkableBehavior = 5;
        public static final int SherlockMenuGroup_android_enabled = 0;
        public static final int SherlockMenuGroup_android_id = 1;
        public static final int SherlockMenuGroup_android_menuCategory = 3;
        public static final int SherlockMenuGroup_android_orderInCategory = 4;
        public static final int SherlockMenuGroup_android_visible = 2;

        public static final int[] SherlockMenuItem = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, android.R.attr.showAsAction, android.R.attr.actionLayout, android.R.attr.actionViewClass, android.R.attr.actionProviderClass};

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

        public static final int[] SherlockMenuView = {R.attr.headerBackground, R.attr.horizontalDivider, R.attr.itemBackground, R.attr.itemIconDisabledAlpha, R.attr.itemTextAppearance, R.attr.preserveIconSpacing, R.attr.verticalDivider, R.attr.windowAnimationStyle};

        public static final int SherlockMenuView_headerBackground = 0;
        public static final int SherlockMenuView_horizontalDivider = 1;
        public static final int SherlockMenuView_itemBackground = 2;
        public static final int SherlockMenuView_itemIconDisabledAlpha = 3;
        public static final int SherlockMenuView_itemTextAppearance = 4;
        public static final int SherlockMenuView_preserveIconSpacing = 5;
        public static final int SherlockMenuView_verticalDivider = 6;
        public static final int SherlockMenuView_windowAnimationStyle = 7;

        public static final int[] SherlockSearchView = {android.R.attr.maxWidth, android.R.attr.inputType, android.R.attr.imeOptions, R.attr.iconifiedByDefault, R.attr.queryHint};

        public static final int SherlockSearchView_android_imeOptions = 2;
        public static final int SherlockSearchView_android_inputType = 1;
        public static final int SherlockSearchView_android_maxWidth = 0;
        public static final int SherlockSearchView_iconifiedByDefault = 3;
        public static final int SherlockSearchView_queryHint = 4;

        public static final int[] SherlockSpinner = {android.R.attr.gravity, android.R.attr.dropDownSelector, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};

        public static final int SherlockSpinner_android_dropDownHorizontalOffset = 5;
        public static final int SherlockSpinner_android_dropDownSelector = 1;
        public static final int SherlockSpinner_android_dropDownVerticalOffset = 6;
        public static final int SherlockSpinner_android_dropDownWidth = 4;
        public static final int SherlockSpinner_android_gravity = 0;
        public static final int SherlockSpinner_android_popupBackground = 2;
        public static final int SherlockSpinner_android_prompt = 3;

        public static final int[] SherlockTheme = {R.attr.actionBarDivider, R.attr.actionBarItemBackground, R.attr.actionBarSize, R.attr.actionBarSplitStyle, R.attr.actionBarStyle, R.attr.actionBarTabBarStyle, R.attr.actionBarTabStyle, R.attr.actionBarTabTextStyle, R.attr.actionBarWidgetTheme, R.attr.actionButtonStyle, R.attr.actionDropDownStyle, R.attr.actionMenuTextAppearance, R.attr.actionMenuTextColor, R.attr.actionModeBackground, R.attr.actionModeCloseButtonStyle, R.attr.actionModeCloseDrawable, R.attr.actionModePopupWindowStyle, R.attr.actionModeShareDrawable, R.attr.actionModeSplitBackground, R.attr.actionModeStyle, R.attr.actionOverflowButtonStyle, R.attr.actionSpinnerItemStyle, R.attr.activatedBackgroundIndicator, R.attr.activityChooserViewStyle, R.attr.buttonStyleSmall, R.attr.dividerVertical, R.attr.dropDownHintAppearance, R.attr.dropDownListViewStyle, R.attr.dropdownListPreferredItemHeight, R.attr.homeAsUpIndicator, R.attr.listPopupWindowStyle, R.attr.listPreferredItemHeightSmall, R.attr.listPreferredItemPaddingLeft, R.attr.listPreferredItemPaddingRight, R.attr.popupMenuStyle, R.attr.searchAutoCompleteTextView, R.attr.searchDropdownBackground, R.attr.searchResultListItemHeight, R.attr.searchViewCloseIcon, R.attr.searchViewEditQuery, R.attr.searchViewEditQueryBackground, R.attr.searchViewGoIcon, R.attr.searchViewSearchIcon, R.attr.searchViewTextField, R.attr.searchViewTextFieldRight, R.attr.searchViewVoiceIcon, R.attr.selectableItemBackground, R.attr.spinnerDropDownItemStyle, R.attr.spinnerItemStyle, R.attr.textAppearanceLargePopupMenu, R.attr.textAppearanceListItemSmall, R.attr.textAppearanceSearchResultSubtitle, R.attr.textAppearanceSearchResultTitle, R.attr.textAppearanceSmall, R.attr.textAppearanceSmallPopupMenu, R.attr.textColorPrimary, R.attr.textColorPrimaryDisableOnly, R.attr.textColorPrimaryInverse, R.attr.textColorSearchUrl, R.attr.windowActionBar, R.attr.windowActionBarOverlay, R.attr.windowActionModeOverlay, R.attr.windowContentOverlay, R.attr.windowMinWidthMajor, R.attr.windowMinWidthMinor, R.attr.windowNoTitle, R.attr.windowSplitActionBar};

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

        public static final int[] SherlockView = {android.R.attr.focusable};

        public static final int SherlockView_android_focusable = 0;

        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};

        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        public static final int[] TitlePageIndicator = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background, R.attr.clipPadding, R.attr.footerColor, R.attr.footerIndicatorHeight, R.attr.footerIndicatorStyle, R.attr.footerIndicatorUnderlinePadding, R.attr.footerLineHeight, R.attr.footerPadding, R.attr.linePosition, R.attr.selectedBold, R.attr.selectedColor, R.attr.titlePadding, R.attr.topPadding};

        public static final int TitlePageIndicator_android_background = 2;
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 3;
        public static final int TitlePageIndicator_footerColor = 4;
        public static final int TitlePageIndicator_footerIndicatorHeight = 5;
        public static final int TitlePageIndicator_footerIndicatorStyle = 6;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
        public static final int TitlePageIndicator_footerLineHeight = 8;
        public static final int TitlePageIndicator_footerPadding = 9;
        public static final int TitlePageIndicator_linePosition = 10;
        public static final int TitlePageIndicator_selectedBold = 11;
        public static final int TitlePageIndicator_selectedColor = 12;
        public static final int TitlePageIndicator_titlePadding = 13;
        public static final int TitlePageIndicator_topPadding = 14;

        public static final int[] UnderlinePageIndicator = {android.R.attr.background, R.attr.fadeDelay, R.attr.fadeLength, R.attr.fades, R.attr.selectedColor};

        public static final int UnderlinePageIndicator_android_background = 0;
        public static final int UnderlinePageIndicator_fadeDelay = 1;
        public static final int UnderlinePageIndicator_fadeLength = 2;
        public static final int UnderlinePageIndicator_fades = 3;
        public static final int UnderlinePageIndicator_selectedColor = 4;

        public static final int[] ViewPagerIndicator = {R.attr.vpiCirclePageIndicatorStyle, R.attr.vpiIconPageIndicatorStyle, R.attr.vpiLinePageIndicatorStyle, R.attr.vpiTabPageIndicatorStyle, R.attr.vpiTitlePageIndicatorStyle, R.attr.vpiUnderlinePageIndicatorStyle};

        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

    }
    public static final class style {
        public static final int Sherlock___TextAppearance_Small = 2131689472;

        public static final int Sherlock___Theme = 2131689473;

        public static final int Sherlock___Theme_DarkActionBar = 2131689474;

        public static final int Sherlock___Theme_Light = 2131689475;

        public static final int Sherlock___Widget_ActionBar = 2131689476;

        public static final int Sherlock___Widget_ActionMode = 2131689477;

        public static final int Sherlock___Widget_ActivityChooserView = 2131689478;

        public static final int Sherlock___Widget_Holo_DropDownItem = 2131689479;

        public static final int Sherlock___Widget_Holo_ListView = 2131689480;

        public static final int Sherlock___Widget_Holo_Spinner = 2131689481;

        public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131689482;

        public static final int TextAppearance_Compat_Notification = 2131689483;

        public static final int TextAppearance_Compat_Notification_Info = 2131689484;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689485;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131689486;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689487;

        public static final int TextAppearance_Compat_Notification_Media = 2131689488;

        public static final int TextAppearance_Compat_Notification_Time = 2131689489;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689490;

        public static final int TextAppearance_Compat_Notification_Title = 2131689491;

        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689492;

        public static final int TextAppearance_IMA_Widget_ActionBar_Title = 2131689493;

        public static final int TextAppearance_Sherlock = 2131689494;

        public static final int TextAppearance_Sherlock_Light_SearchResult = 2131689495;

        public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131689496;

        public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131689497;

        public static final int TextAppearance_Sherlock_Light_Small = 2131689498;

        public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131689499;

        public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131689500;

        public static final int TextAppearance_Sherlock_SearchResult = 2131689501;

        public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131689502;

        public static final int TextAppearance_Sherlock_SearchResult_Title = 2131689503;

        public static final int TextAppearance_Sherlock_Small = 2131689504;

        public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131689505;

        public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131689506;

        public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131689507;

        public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131689508;

        public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131689509;

        public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131689510;

        public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131689511;

        public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131689512;

        public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131689513;

        public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131689514;

        public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131689515;

        public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131689516;

        public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131689517;

        public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131689518;

        public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131689519;

        public static final int TextAppearance_TabPageIndicator = 2131689520;

        public static final int Theme_IMA = 2131689521;

        public static final int Theme_IMA_NoActionBar = 2131689522;

        public static final int Theme_PageIndicatorDefaults = 2131689523;

        public static final int Theme_Sherlock = 2131689524;

        public static final int Theme_Sherlock_Light = 2131689525;

        public static final int Theme_Sherlock_Light_DarkActionBar = 2131689526;

        public static final int Theme_Sherlock_Light_NoActionBar = 2131689527;

        public static final int Theme_Sherlock_NoActionBar = 2131689528;

        public static final int Widget = 2131689529;

        public static final int Widget_Compat_NotificationActionContainer = 2131689530;

        public static final int Widget_Compat_NotificationActionText = 2131689531;

        public static final int Widget_IMA_ActionBar = 2131689532;

        public static final int Widget_IconPageIndicator = 2131689533;

        public static final int Widget_Sherlock_ActionBar = 2131689534;

        public static final int Widget_Sherlock_ActionBar_Solid = 2131689535;

        public static final int Widget_Sherlock_ActionBar_TabBar = 2131689536;

        public static final int Widget_Sherlock_ActionBar_TabText = 2131689537;

        public static final int Widget_Sherlock_ActionBar_TabView = 2131689538;

        public static final int Widget_Sherlock_ActionButton = 2131689539;

        public static final int Widget_Sherlock_ActionButton_CloseMode = 2131689540;

        public static final int Widget_Sherlock_ActionButton_Overflow = 2131689541;

        public static final int Widget_Sherlock_ActionMode = 2131689542;

        public static final int Widget_Sherlock_ActivityChooserView = 2131689543;

        public static final int Widget_Sherlock_Button_Small = 2131689544;

        public static final int Widget_Sherlock_DropDownItem_Spinner = 2131689545;

        public static final int Widget_Sherlock_Light_ActionBar = 2131689546;

        public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131689547;

        public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131689548;

        public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131689549;

        public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131689550;

        public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131689551;

        public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131689552;

        public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131689553;

        public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131689554;

        public static final int Widget_Sherlock_Light_ActionButton = 2131689555;

        public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131689556;

        public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131689557;

        public static final int Widget_Sherlock_Light_ActionMode = 2131689558;

        public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131689559;

        public static final int Widget_Sherlock_Light_ActivityChooserView = 2131689560;

        public static final int Widget_Sherlock_Light_Button_Small = 2131689561;

        public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131689562;

        public static final int Widget_Sherlock_Light_ListPopupWindow = 2131689563;

        public static final int Widget_Sherlock_Light_ListView_DropDown = 2131689564;

        public static final int Widget_Sherlock_Light_PopupMenu = 2131689565;

        public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131689566;

        public static final int Widget_Sherlock_Light_ProgressBar = 2131689567;

        public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131689568;

        public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131689569;

        public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131689570;

        public static final int Widget_Sherlock_ListPopupWindow = 2131689571;

        public static final int Widget_Sherlock_ListView_DropDown = 2131689572;

        public static final int Widget_Sherlock_PopupMenu = 2131689573;

        public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131689574;

        public static final int Widget_Sherlock_ProgressBar = 2131689575;

        public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131689576;

        public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131689577;

        public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131689578;

        public static final int Widget_Sherlock_TextView_SpinnerItem = 2131689579;

        public static final int Widget_TabPageIndicator = 2131689580;

        public static final int blackButton = 2131689581;

        public static final int button = 2131689582;

        public static final int containerLayout = 2131689583;

        public static final int editBoxLinearLayout = 2131689584;

        public static final int editEditText = 2131689585;

        public static final int editLineBoxLinearLayout = 2131689586;

        public static final int editLineCenterText = 2131689587;

        public static final int editLineCenterTextView = 2131689588;

        public static final int editLineLeftImageView = 2131689589;

        public static final int editLineLeftPhotoImageView = 2131689590;

        public static final int editLineLeftTextView = 2131689591;

        public static final int editLineLinearLayout = 2131689592;

        public static final int editLineLinearLayoutWithSeparator = 2131689593;

        public static final int editLinePhotoLinearLayout = 2131689594;

        public static final int editLineRightClickableTextView = 2131689595;

        public static final int editLineRightEditText = 2131689596;

        public static final int editLineRightText = 2131689597;

        public static final int editLineRigthAddressEditText = 2131689598;

        public static final int editLineRigthAddressLineLeftEditText = 2131689599;

        public static final int editLineRigthAddressLineLinearLayout = 2131689600;

        public static final int editLineRigthAddressLineRightEditText = 2131689601;

        public static final int editLineRigthAddressLinearLayout = 2131689602;

        public static final int editLineRigthLinearLayout = 2131689603;

        public static final int editLineRigthPhotoLinearLayout = 2131689604;

        public static final int editLinearLayout = 2131689605;

        public static final int editTitleTextView = 2131689606;

        public static final int footer = 2131689607;

        public static final int listItemArrow = 2131689608;

        public static final int listItemComment = 2131689609;

        public static final int listItemImageButton = 2131689610;

        public static final int listItemPersonExtraFieldName = 2131689611;

        public static final int listItemRelativeLayout = 2131689612;

        public static final int listItemSubtitle = 2131689613;

        public static final int listItemTitle = 2131689614;

        public static final int rootLayout = 2131689615;

    }
    public static final class string {
        public static final int ABL = 2131623936;
        public static final int ACC = 2131623937;
        public static final int ANGShareControllers_24_text = 2131623938;
        public static final int ANGShareControllers_72_title = 2131623939;
        public static final int ANGShareControllers_73_title = 2131623940;
        public static final int ANGShareControllers_74_title = 2131623941;
        public static final int APPLICATION_DISPLAY_NAME = 2131623942;
        public static final int APPLICATION_IDENTIFIER = 2131623943;
        public static final int APPLICATION_IMAGE = 2131623944;
        public static final int APPLICATION_LINK = 2131623945;
        public static final int APPLICATION_NAME = 2131623946;
        public static final int ATT = 2131623947;
        public static final int Accept = 2131623948;
        public static final int Accuracy = 2131623949;
        public static final int Actions = 2131623950;
        public static final int ActivateCamera = 2131623951;
        public static final int Add = 2131623952;
        public static final int AddContacts = 2131623953;
        public static final int Aeroports = 2131623954;
        public static final int Agences = 2131623955;
        public static final int AideDeplacement = 2131623956;
        public static final int Alarm = 2131623957;
        public static final int AlertCells_5_text = 2131623958;
        public static final int AlertCells_6_text = 2131623959;
        public static final int AlertCells_7_text = 2131623960;
        public static final int AlertCells_8_text = 2131623961;
        public static final int AlertDateFormat = 2131623962;
        public static final int AlertTypeAll = 2131623963;
        public static final int AlertTypeContact = 2131623964;
        public static final int AlertTypeHealth = 2131623965;
        public static final int AlertTypeNews = 2131623966;
        public static final int AlertTypeTask = 2131623967;
        public static final int AlertTypeVehicle = 2131623968;
        public static final int Alerts = 2131623969;
        public static final int AlertsReminderControllers_765_text = 2131623970;
        public static final int AlertsReminderControllers_767_text = 2131623971;
        public static final int AlertsReminderControllers_769_text = 2131623972;
        public static final int AlertsReminderControllers_771_text = 2131623973;
        public static final int AlertsReminderControllers_786_text = 2131623974;
        public static final int Allergie = 2131623975;
        public static final int Allergologue = 2131623976;
        public static final int AntecedentCardiaque = 2131623977;
        public static final int AntecedentDigestif = 2131623978;
        public static final int AntecedentNeurologique = 2131623979;
        public static final int AntecedentPulmonaire = 2131623980;
        public static final int AroundMe = 2131623981;
        public static final int Assistance = 2131623982;
        public static final int AssistanceControllers_727_text = 2131623983;
        public static final int AssistanceControllers_745_normalTitle = 2131623984;
        public static final int AudioStreamerControllerLoading = 2131623985;
        public static final int AudioStreamerControllerMessage = 2131623986;
        public static final int AutourMoi = 2131623987;
        public static final int AutreMaladie = 2131623988;
        public static final int AutreSituation = 2131623989;
        public static final int BAT = 2131623990;
        public static final int BLM = 2131623991;
        public static final int Back = 2131623992;
        public static final int BeingDeleted = 2131623993;
        public static final int BonsGestes = 2131623994;
        public static final int Cafes = 2131623995;
        public static final int Call = 2131623996;
        public static final int CallMade = 2131623997;
        public static final int CallNumber = 2131623998;
        public static final int Callback = 2131623999;
        public static final int CallbackAssistance = 2131624000;
        public static final int CallbackMade = 2131624001;
        public static final int CallingWithError = 2131624002;
        public static final int CallingWithoutError = 2131624003;
        public static final int Camera = 2131624004;
        public static final int Cancel = 2131624005;
        public static final int Cardiologue = 2131624006;
        public static final int ChooseImage = 2131624007;
        public static final int Close = 2131624008;
        public static final int Commerces = 2131624009;
        public static final int Compte = 2131624010;
        public static final int ConfigureGPS = 2131624011;
        public static final int Constat = 2131624012;
        public static final int ContactAlertTitle = 2131624013;
        public static final int ContactCells_22_text = 2131624014;
        public static final int ContactCells_23_text = 2131624015;
        public static final int ContactCells_7_text = 2131624016;
        public static final int ContractNumber = 2131624017;
        public static final int Controle = 2131624018;
        public static final int CreateToken = 2131624019;
        public static final int DEVELOPMENT_TEAM = 2131624020;
        public static final int DEV_SERVER = 2131624021;
        public static final int DEV_SERVER_IAMHERE_URL = 2131624022;
        public static final int DEV_SERVER_PUSH_URL = 2131624023;
        public static final int DEV_SERVER_SERVER_URL = 2131624024;
        public static final int DOM = 2131624025;
        public static final int DateFormat = 2131624026;
        public static final int DateTimeFormat = 2131624027;
        public static final int Day = 2131624028;
        public static final int Days = 2131624029;
        public static final int Delete = 2131624030;
        public static final int DeleteAllMessages = 2131624031;
        public static final int Dentiste = 2131624032;
        public static final int Description = 2131624033;
        public static final int Diesel = 2131624034;
        public static final int DistanceBigKilometers = 2131624035;
        public static final int DistanceKilometers = 2131624036;
        public static final int DistanceMeters = 2131624037;
        public static final int Doctor = 2131624038;
        public static final int DoctorControllers_748_placeholder = 2131624039;
        public static final int DoctorControllers_752_placeholder = 2131624040;
        public static final int DoctorControllers_753_placeholder = 2131624041;
        public static final int DoctorControllers_765_text = 2131624042;
        public static final int DoctorControllers_767_text = 2131624043;
        public static final int DoctorControllers_769_text = 2131624044;
        public static final int DoctorControllers_771_text = 2131624045;
        public static final int DoctorControllers_773_text = 2131624046;
        public static final int DoctorControllers_775_text = 2131624047;
        public static final int DoctorControllers_803_normalTitle = 2131624048;
        public static final int DoctorControllers_805_placeholder = 2131624049;
        public static final int DoctorControllers_806_placeholder = 2131624050;
        public static final int Doctors = 2131624051;
        public static final int DoctorsControllers_HRP_I1_4YB_normalTitle = 2131624052;
        public static final int ENVIRONMENT = 2131624053;
        public static final int Eclairer = 2131624054;
        public static final int EclairerControllers_923_text = 2131624055;
        public static final int EditDoctor = 2131624056;
        public static final int EditPerson = 2131624057;
        public static final int EditReseauSolidaire = 2131624058;
        public static final int EditVehicle = 2131624059;
        public static final int Electric = 2131624060;
        public static final int Entretien = 2131624061;
        public static final int Essence = 2131624062;
        public static final int Etranger = 2131624063;
        public static final int ExtendedPersonControllers_854_title = 2131624064;
        public static final int ExtendedPersonControllers_NZY_v1_ves_normalTitle = 2131624065;
        public static final int FACEBOOK_ID = 2131624066;
        public static final int FACEBOOK_PERMISSIONS = 2131624067;
        public static final int FOLDER = 2131624068;
        public static final int FeatureNotAvailable = 2131624069;
        public static final int FileDownloaded = 2131624070;
        public static final int FindingLocation = 2131624071;
        public static final int FirstName = 2131624072;
        public static final int FlashNotAvailable = 2131624073;
        public static final int GEN = 2131624074;
        public static final int GENERAL = 2131624075;
        public static final int GOOGLE_ANALYTICS_ID = 2131624076;
        public static final int Gares = 2131624077;
        public static final int Gasoline = 2131624078;
        public static final int GoogleLanguage = 2131624079;
        public static final int HAB = 2131624080;
        public static final int HealthAlertTitle = 2131624081;
        public static final int Hopitaux = 2131624082;
        public static final int Hotels = 2131624083;
        public static final int Hour = 2131624084;
        public static final int Hours = 2131624085;
        public static final int Hybrid = 2131624086;
        public static final int IAMHERE_URL = 2131624087;
        public static final int IHContactCells_14_text = 2131624088;
        public static final int IHContactCells_6_text = 2131624089;
        public static final int IHContactCells_8_text = 2131624090;
        public static final int IHMessageCells_6_text = 2131624091;
        public static final int IHMessageCells_8_text = 2131624092;
        public static final int Ignore = 2131624093;
        public static final int Info = 2131624094;
        public static final int InformationsPersonnelles = 2131624095;
        public static final int InformationsPersonnellesControllers_748_placeholder = 2131624096;
        public static final int InformationsPersonnellesControllers_752_placeholder = 2131624097;
        public static final int InformationsPersonnellesControllers_753_placeholder = 2131624098;
        public static final int InformationsPersonnellesControllers_765_text = 2131624099;
        public static final int InformationsPersonnellesControllers_767_text = 2131624100;
        public static final int InformationsPersonnellesControllers_769_text = 2131624101;
        public static final int InformationsPersonnellesControllers_771_text = 2131624102;
        public static final int InformationsPersonnellesControllers_773_text = 2131624103;
        public static final int InformationsPersonnellesControllers_775_text = 2131624104;
        public static final int InformationsPersonnellesControllers_802_placeholder = 2131624105;
        public static final int InformationsPersonnellesControllers_805_placeholder = 2131624106;
        public static final int InformationsSaved = 2131624107;
        public static final int JeSuisLa = 2131624109;
        public static final int JeSuisLaIcon = 2131624110;
        public static final int Kind = 2131624111;
        public static final int Kinesitherapeute = 2131624112;
        public static final int LANGUAGES = 2131624113;
        public static final int LPG = 2131624114;
        public static final int Later = 2131624115;
        public static final int List = 2131624116;
        public static final int Loading = 2131624117;
        public static final int Localisation = 2131624118;
        public static final int LocationRequest = 2131624119;
        public static final int MOT = 2131624120;
        public static final int MX = 2131624121;
        public static final int Mail = 2131624122;
        public static final int MainWindows_2Nz_Bb_taL_title = 2131624123;
        public static final int MainWindows_2Re_Ug_HNC_title = 2131624124;
        public static final int MainWindows_505_title = 2131624125;
        public static final int MainWindows_518_normalTitle = 2131624126;
        public static final int MainWindows_527_text = 2131624127;
        public static final int MainWindows_528_text = 2131624128;
        public static final int MainWindows_530_normalTitle = 2131624129;
        public static final int MainWindows_541_text = 2131624130;
        public static final int MainWindows_545_title = 2131624131;
        public static final int MainWindows_546_title = 2131624132;
        public static final int MainWindows_559_title = 2131624133;
        public static final int MainWindows_565_normalTitle = 2131624134;
        public static final int MainWindows_570_text = 2131624135;
        public static final int MainWindows_575_text = 2131624136;
        public static final int MainWindows_584_title = 2131624137;
        public static final int MainWindows_596_normalTitle = 2131624138;
        public static final int MainWindows_600_text = 2131624139;
        public static final int MainWindows_605_text = 2131624140;
        public static final int MainWindows_617_title = 2131624141;
        public static final int MainWindows_721_title = 2131624142;
        public static final int MainWindows_739_text = 2131624143;
        public static final int MainWindows_742_text = 2131624144;
        public static final int MainWindows_751_normalTitle = 2131624145;
        public static final int MainWindows_797_title = 2131624146;
        public static final int MainWindows_806_title = 2131624147;
        public static final int MainWindows_811_title = 2131624148;
        public static final int MainWindows_814_normalTitle = 2131624149;
        public static final int MainWindows_818_text = 2131624150;
        public static final int MainWindows_821_text = 2131624151;
        public static final int MainWindows_822_text = 2131624152;
        public static final int MainWindows_855_title = 2131624153;
        public static final int MainWindows_856_title = 2131624154;
        public static final int MainWindows_868_title = 2131624155;
        public static final int MainWindows_9ci_PJ_2mv_title = 2131624156;
        public static final int MainWindows_FCN_Qf_2qT_title = 2131624157;
        public static final int MainWindows_LFL_yK_ttl_title = 2131624158;
        public static final int MainWindows_LeU_An_sD8_title = 2131624159;
        public static final int MainWindows_Lhh_OR_UpF_normalTitle = 2131624160;
        public static final int MainWindows_O7P_KE_YMw_title = 2131624161;
        public static final int MainWindows_Q4M_w6_ThY_title = 2131624162;
        public static final int MainWindows_QQK_jS_bqs_title = 2131624163;
        public static final int MainWindows_VtW_ew_uqL_text = 2131624164;
        public static final int MainWindows_bRT_qZ_l9v_normalTitle = 2131624165;
        public static final int MainWindows_bhx_gc_4Ho_text = 2131624166;
        public static final int MainWindows_dJ7_iN_c3N_title = 2131624167;
        public static final int MainWindows_gov_tv_ddW_text = 2131624168;
        public static final int MainWindows_jUo_hW_KJB_normalTitle = 2131624169;
        public static final int MainWindows_kWY_YQ_U4S_text = 2131624170;
        public static final int MainWindows_pSQ_zt_UDE_text = 2131624171;
        public static final int MainWindows_qRu_BW_2D5_text = 2131624172;
        public static final int MainWindows_shI_mB_br3_text = 2131624173;
        public static final int MainWindows_v0c_ev_MNq_text = 2131624174;
        public static final int MainWindows_zoz_eZ_zvi_text = 2131624175;
        public static final int Medecin = 2131624176;
        public static final int MessageNotSent = 2131624177;
        public static final int MessageReceived = 2131624178;
        public static final int MessageSent = 2131624179;
        public static final int Minute = 2131624180;
        public static final int Minutes = 2131624181;
        public static final int MyLocation = 2131624182;
        public static final int NSLocationWhenInUseUsageDescription = 2131624183;
        public static final int Name = 2131624184;
        public static final int NetworkError = 2131624185;
        public static final int NewAlert = 2131624186;
        public static final int NewsAlertTitle = 2131624187;
        public static final int No = 2131624188;
        public static final int NoAlerts = 2131624189;
        public static final int NoResults = 2131624190;
        public static final int Now = 2131624191;
        public static final int Number = 2131624192;
        public static final int NumeroUrgenceCells_26_normalTitle = 2131624193;
        public static final int NumeroUrgenceCells_7_text = 2131624194;
        public static final int NumeroUrgenceCells_8_text = 2131624195;
        public static final int NumeroUrgenceControllers_756_normalTitle = 2131624196;
        public static final int NumeroUrgenceControllers_765_text = 2131624197;
        public static final int NumerosUrgence = 2131624198;
        public static final int NumerosUrgenceControllers_759_text = 2131624199;
        public static final int NumerosUrgenceControllers_763_normalTitle = 2131624200;
        public static final int OK = 2131624201;
        public static final int OTHER_APP_APP_STORE_URL = 2131624202;
        public static final int OTHER_APP_PACKAGE_NAME = 2131624203;
        public static final int OTHER_APP_URL_SCHEME = 2131624204;
        public static final int OpenWith = 2131624205;
        public static final int OtherVehicle = 2131624206;
        public static final int PLACES_API = 2131624207;
        public static final int PLACES_DETAILS_API = 2131624208;
        public static final int PUSH_URL = 2131624209;
        public static final int ParkingPlace = 2131624210;
        public static final int Parkings = 2131624211;
        public static final int Pediatre = 2131624212;
        public static final int People = 2131624213;
        public static final int PeopleControllers_KZl_23_E3E_normalTitle = 2131624214;
        public static final int PersonControllers_748_placeholder = 2131624215;
        public static final int PersonControllers_752_placeholder = 2131624216;
        public static final int PersonControllers_753_placeholder = 2131624217;
        public static final int PersonControllers_765_text = 2131624218;
        public static final int PersonControllers_767_text = 2131624219;
        public static final int PersonControllers_769_text = 2131624220;
        public static final int PersonControllers_771_text = 2131624221;
        public static final int PersonControllers_773_text = 2131624222;
        public static final int PersonControllers_775_text = 2131624223;
        public static final int PersonControllers_811_text = 2131624224;
        public static final int PersonControllers_824_normalTitle = 2131624225;
        public static final int PersonControllers_828_placeholder = 2131624226;
        public static final int PersonControllers_829_placeholder = 2131624227;
        public static final int PersonExtraFieldCells_27_text = 2131624228;
        public static final int PersonExtraFieldCells_7_text = 2131624229;
        public static final int PersonReportCells_7_text = 2131624230;
        public static final int PersonReportCells_8_text = 2131624231;
        public static final int PersonReportControllers_767_text = 2131624232;
        public static final int PersonReportControllers_769_text = 2131624233;
        public static final int PersonReportControllers_771_text = 2131624234;
        public static final int PersonReportControllers_799_text = 2131624235;
        public static final int PersonalInfo = 2131624236;
        public static final int Pharmacien = 2131624237;
        public static final int Pharmacies = 2131624238;
        public static final int Phone = 2131624239;
        public static final int PhonesNotFound = 2131624240;
        public static final int Photo = 2131624241;
        public static final int PhotoLibrary = 2131624242;
        public static final int Photos = 2131624243;
        public static final int PlaceCells_22_text = 2131624244;
        public static final int PlaceCells_7_text = 2131624245;
        public static final int PlaceCells_8_text = 2131624246;
        public static final int PlaceControllers_899_text = 2131624247;
        public static final int PlaceControllers_900_text = 2131624248;
        public static final int PlaceControllers_901_text = 2131624249;
        public static final int PlaceControllers_902_text = 2131624250;
        public static final int PlaceControllers_910_normalTitle = 2131624251;
        public static final int PlaceControllers_915_text = 2131624252;
        public static final int PlaceDistanceKilometers = 2131624253;
        public static final int PlaceDistanceMeters = 2131624254;
        public static final int PleaseFill = 2131624255;
        public static final int PleaseSaveLocationFirst = 2131624256;
        public static final int Pneumologue = 2131624257;
        public static final int Postes = 2131624258;
        public static final int ProgressDialogMessage = 2131624259;
        public static final int RDV = 2131624260;
        public static final int Reason = 2131624261;
        public static final int Reminder = 2131624262;
        public static final int ReminderCells_7_text = 2131624263;
        public static final int ReminderCells_8_text = 2131624264;
        public static final int ReminderControllers_765_text = 2131624265;
        public static final int ReminderControllers_767_text = 2131624266;
        public static final int ReminderControllers_769_text = 2131624267;
        public static final int ReminderControllers_771_text = 2131624268;
        public static final int RemindersControllers_gIt_Vg_0Ok_normalTitle = 2131624269;
        public static final int RemindersControllers_pvW_BL_Kmw_normalTitle = 2131624270;
        public static final int Reparation = 2131624271;
        public static final int Report = 2131624272;
        public static final int ReseauSolidaire = 2131624273;
        public static final int ReseauSolidaireControllers_TyS_be_phM_normalTitle = 2131624274;
        public static final int ReseauSolidairePersonCells_22_text = 2131624275;
        public static final int ReseauSolidairePersonCells_23_text = 2131624276;
        public static final int ReseauSolidairePersonCells_33_text = 2131624277;
        public static final int ReseauSolidairePersonCells_7_text = 2131624278;
        public static final int RetrouverVehicule = 2131624279;
        public static final int RetrouverVehiculeControllers_795_title = 2131624280;
        public static final int RetrouverVehiculeControllers_820_title = 2131624281;
        public static final int Rhumatologue = 2131624282;
        public static final int SERVER_URL = 2131624283;
        public static final int STATUS_BAR_STYLE = 2131624284;
        public static final int Sante = 2131624285;
        public static final int SaveLocation = 2131624286;
        public static final int SaveToPhotoLibrary = 2131624287;
        public static final int SelectDoctor = 2131624288;
        public static final int SelectVehicle = 2131624289;
        public static final int SendAssistanceRequest = 2131624290;
        public static final int SendMail = 2131624291;
        public static final int SendTo = 2131624292;
        public static final int SendingRequestWithError = 2131624293;
        public static final int SendingRequestWithoutError = 2131624294;
        public static final int Share = 2131624295;
        public static final int Show = 2131624296;
        public static final int ShowDirection = 2131624297;
        public static final int ShowVehicles = 2131624298;
        public static final int Stationnement = 2131624299;
        public static final int StationnementControllers_795_title = 2131624300;
        public static final int StationnementControllers_801_text = 2131624301;
        public static final int StationnementControllers_813_title = 2131624302;
        public static final int TEM = 2131624303;
        public static final int TRS = 2131624304;
        public static final int TaskAlertTitle = 2131624305;
        public static final int Ticket = 2131624306;
        public static final int TicketAlertSubtitle = 2131624307;
        public static final int TicketAlertText = 2131624308;
        public static final int TicketControllers_765_text = 2131624309;
        public static final int TicketControllers_767_text = 2131624310;
        public static final int TicketControllers_769_text = 2131624311;
        public static final int TicketControllers_771_text = 2131624312;
        public static final int TicketControllers_791_text = 2131624313;
        public static final int TimeFormat = 2131624314;
        public static final int URL_SCHEME = 2131624315;
        public static final int UnableToOpenFile = 2131624316;
        public static final int VALIDATION = 2131624317;
        public static final int VALIDATION_URL = 2131624318;
        public static final int VEH = 2131624319;
        public static final int VERSION = 2131624320;
        public static final int Vaccin = 2131624321;
        public static final int Validate = 2131624322;
        public static final int Vehicle = 2131624323;
        public static final int VehicleAlertTitle = 2131624324;
        public static final int VehicleCells_22_text = 2131624325;
        public static final int VehicleCells_7_text = 2131624326;
        public static final int VehicleCells_8_text = 2131624327;
        public static final int VehicleControllers_765_text = 2131624328;
        public static final int VehicleControllers_767_text = 2131624329;
        public static final int VehicleControllers_769_text = 2131624330;
        public static final int VehicleControllers_771_text = 2131624331;
        public static final int VehicleControllers_775_text = 2131624332;
        public static final int VehicleControllers_799_text = 2131624333;
        public static final int VehicleControllers_804_text = 2131624334;
        public static final int VehicleControllers_809_text = 2131624335;
        public static final int VehicleLocation = 2131624336;
        public static final int VehicleReportCells_25_text = 2131624337;
        public static final int VehicleReportCells_27_text = 2131624338;
        public static final int VehicleReportCells_7_text = 2131624339;
        public static final int VehicleReportCells_8_text = 2131624340;
        public static final int VehicleReportControllers_767_text = 2131624341;
        public static final int VehicleReportControllers_769_text = 2131624342;
        public static final int VehicleReportControllers_771_text = 2131624343;
        public static final int VehicleReportControllers_799_text = 2131624344;
        public static final int VehicleReportControllers_804_text = 2131624345;
        public static final int VehicleReportControllers_809_text = 2131624346;
        public static final int VehicleReportControllers_814_text = 2131624347;
        public static final int VehicleReportControllers_819_text = 2131624348;
        public static final int Vehicles = 2131624349;
        public static final int VehiclesControllers_VBa_qm_9zl_normalTitle = 2131624350;
        public static final int Vehicules = 2131624351;
        public static final int WEATHER_API = 2131624352;
        public static final int Warning = 2131624353;
        public static final int Yes = 2131624354;
        public static final int abs__action_bar_home_description = 2131624355;
        public static final int abs__action_bar_up_description = 2131624356;
        public static final int abs__action_menu_overflow_description = 2131624357;
        public static final int abs__action_mode_done = 2131624358;
        public static final int abs__activity_chooser_view_see_all = 2131624359;
        public static final int abs__activitychooserview_choose_application = 2131624360;
        public static final int abs__searchview_description_clear = 2131624361;
        public static final int abs__searchview_description_query = 2131624362;
        public static final int abs__searchview_description_search = 2131624363;
        public static final int abs__searchview_description_submit = 2131624364;
        public static final int abs__searchview_description_voice = 2131624365;
        public static final int abs__shareactionprovider_share_with = 2131624366;
        public static final int abs__shareactionprovider_share_with_application = 2131624367;
        public static final int app_name = 2131624368;
        public static final int apppaymentstate_url = 2131624369;
        public static final int auth_google_play_services_client_facebook_display_name = 2131624370;
        public static final int auth_google_play_services_client_google_display_name = 2131624371;
        public static final int com_crashlytics_android_build_id = 2131624372;
        public static final int common_android_wear_notification_needs_update_text = 2131624373;
        public static final int common_android_wear_update_text = 2131624374;
        public static final int common_android_wear_update_title = 2131624375;
        public static final int common_google_play_services_api_unavailable_text = 2131624376;
        public static final int common_google_play_services_enable_button = 2131624377;
        public static final int common_google_play_services_enable_text = 2131624378;
        public static final int common_google_play_services_enable_title = 2131624379;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131624380;
        public static final int common_google_play_services_install_button = 2131624381;
        public static final int common_google_play_services_install_text_phone = 2131624382;
        public static final int common_google_play_services_install_text_tablet = 2131624383;
        public static final int common_google_play_services_install_title = 2131624384;
        public static final int common_google_play_services_invalid_account_text = 2131624385;
        public static final int common_google_play_services_invalid_account_title = 2131624386;
        public static final int common_google_play_services_needs_enabling_title = 2131624387;
        public static final int common_google_play_services_network_error_text = 2131624388;
        public static final int common_google_play_services_network_error_title = 2131624389;
        public static final int common_google_play_services_notification_needs_update_title = 2131624390;
        public static final int common_google_play_services_notification_ticker = 2131624391;
        public static final int common_google_play_services_sign_in_failed_text = 2131624392;
        public static final int common_google_play_services_sign_in_failed_title = 2131624393;
        public static final int common_google_play_services_unknown_issue = 2131624394;
        public static final int common_google_play_services_unsupported_text = 2131624395;
        public static final int common_google_play_services_unsupported_title = 2131624396;
        public static final int common_google_play_services_update_button = 2131624397;
        public static final int common_google_play_services_update_text = 2131624398;
        public static final int common_google_play_services_update_title = 2131624399;
        public static final int common_google_play_services_updating_text = 2131624400;
        public static final int common_google_play_services_updating_title = 2131624401;
        public static final int common_open_on_phone = 2131624402;
        public static final int common_signin_button_text = 2131624403;
        public static final int common_signin_button_text_long = 2131624404;
        public static final int ga_trackingId = 2131624405;
        public static final int gcm_appName = 2131624406;
        public static final int gcm_registerOnServerUrl = 2131624407;
        public static final int iamhere_notificationsTitle = 2131624408;
        public static final int iamhere_url = 2131624409;
        public static final int maps_apiKey = 2131624410;
        public static final int nexts = 2131624411;
        public static final int noRSSNodes = 2131624412;
        public static final int notifications_title = 2131624413;
        public static final int previous = 2131624414;
        public static final int search = 2131624415;
        public static final int status_bar_notification_info_overflow = 2131624416;
        public static final int validateapplication_application = 2131624417;
        public static final int validateapplication_url = 2131624418;
    }
    public static final class raw {
        public static final int agences = 2131558400;
        public static final int assistance = 2131558401;
        public static final int customization = 2131558402;
        public static final int gtm_analytics = 2131558403;
        public static final int numerosurgencecontroller = 2131558404;
    }
    public static final class mipmap {
        public static final int ic_launcher = 2131492864;
    }
    public static final class menu {
        public static final int list_fragment_rss = 2131427328;
        public static final int menu_activity_edit = 2131427329;
        public static final int menu_activity_home = 2131427330;
        public static final int menu_activity_infos = 2131427331;
        public static final int menu_activity_je_suis_la_contact = 2131427332;
        public static final int menu_activity_launcher = 2131427333;
        public static final int menu_activity_map = 2131427334;
        public static final int menu_activity_stationnement = 2131427335;
    }
    public static final class layout {
        public static final int abs__action_bar_home = 2131361792;
        public static final int abs__action_bar_tab = 2131361793;
        public static final int abs__action_bar_tab_bar_view = 2131361794;
        public static final int abs__action_bar_title_item = 2131361795;
        public static final int abs__action_menu_item_layout = 2131361796;
        public static final int abs__action_menu_layout = 2131361797;
        public static final int abs__action_mode_bar = 2131361798;
        public static final int abs__action_mode_close_item = 2131361799;
        public static final int abs__activity_chooser_view = 2131361800;
        public static final int abs__activity_chooser_view_list_item = 2131361801;
        public static final int abs__list_menu_item_checkbox = 2131361802;
        public static final int abs__list_menu_item_icon = 2131361803;
        public static final int abs__list_menu_item_layout = 2131361804;
        public static final int abs__list_menu_item_radio = 2131361805;
        public static final int abs__popup_menu_item_layout = 2131361806;
        public static final int abs__screen_action_bar = 2131361807;
        public static final int abs__screen_action_bar_overlay = 2131361808;
        public static final int abs__screen_simple = 2131361809;
        public static final int abs__screen_simple_overlay_action_mode = 2131361810;
        public static final int abs__search_dropdown_item_icons_2line = 2131361811;
        public static final int abs__search_view = 2131361812;
        public static final int abs__simple_dropdown_hint = 2131361813;
        public static final int activity_alert = 2131361814;
        public static final int activity_doctor = 2131361815;
        public static final int activity_eclairer = 2131361816;
        public static final int activity_extended_person = 2131361817;
        public static final int activity_informations_personnelles = 2131361818;
        public static final int activity_je_suis_la = 2131361819;
        public static final int activity_je_suis_la_action = 2131361820;
        public static final int activity_je_suis_la_contact = 2131361821;
        public static final int activity_launcher_coverflow = 2131361822;
        public static final int activity_launcher_icons = 2131361823;
        public static final int activity_list = 2131361824;
        public static final int activity_map = 2131361825;
        public static final int activity_numero_urgence = 2131361826;
        public static final int activity_person = 2131361827;
        public static final int activity_person_report = 2131361828;
        public static final int activity_place = 2131361829;
        public static final int activity_reminder = 2131361830;
        public static final int activity_reminders = 2131361831;
        public static final int activity_retrouver_vehicule = 2131361832;
        public static final int activity_screen_light = 2131361833;
        public static final int activity_splash = 2131361834;
        public static final int activity_stationnement = 2131361835;
        public static final int activity_tab_pager = 2131361836;
        public static final int activity_ticket = 2131361837;
        public static final int activity_vehicle = 2131361838;
        public static final int activity_vehicle_report = 2131361839;
        public static final int activity_web = 2131361840;
        public static final int activity_web_view = 2131361841;
        public static final int collapsible_edit_text_search = 2131361842;
        public static final int dialog_layout_alarm = 2131361843;
        public static final int fragment_launcher_cover = 2131361844;
        public static final int fragment_launcher_icons = 2131361845;
        public static final int fragment_list_reports = 2131361846;
        public static final int fragment_rss_node = 2131361847;
        public static final int fragment_web = 2131361848;
        public static final int layout_footer = 2131361849;
        public static final int layout_launcher_icon = 2131361850;
        public static final int layout_reminder = 2131361851;
        public static final int list_item_alert = 2131361852;
        public static final int list_item_contact = 2131361853;
        public static final int list_item_country = 2131361854;
        public static final int list_item_header = 2131361855;
        public static final int list_item_je_suis_la_action_contact = 2131361856;
        public static final int list_item_je_suis_la_message = 2131361857;
        public static final int list_item_next_button = 2131361858;
        public static final int list_item_numero_urgence = 2131361859;
        public static final int list_item_person_extra_field = 2131361860;
        public static final int list_item_person_extra_field_name = 2131361861;
        public static final int list_item_person_report = 2131361862;
        public static final int list_item_place = 2131361863;
        public static final int list_item_previous_button = 2131361864;
        public static final int list_item_reminder = 2131361865;
        public static final int list_item_reseau_solidaire = 2131361866;
        public static final int list_item_rss_node = 2131361867;
        public static final int list_item_vehicle = 2131361868;
        public static final int list_item_vehicle_report = 2131361869;
        public static final int notification_action = 2131361870;
        public static final int notification_action_tombstone = 2131361871;
        public static final int notification_media_action = 2131361872;
        public static final int notification_media_cancel_action = 2131361873;
        public static final int notification_template_big_media = 2131361874;
        public static final int notification_template_big_media_custom = 2131361875;
        public static final int notification_template_big_media_narrow = 2131361876;
        public static final int notification_template_big_media_narrow_custom = 2131361877;
        public static final int notification_template_custom_big = 2131361878;
        public static final int notification_template_icon_group = 2131361879;
        public static final int notification_template_lines_media = 2131361880;
        public static final int notification_template_media = 2131361881;
        public static final int notification_template_media_custom = 2131361882;
        public static final int notification_template_part_chronometer = 2131361883;
        public static final int notification_template_part_time = 2131361884;
        public static final int sherlock_spinner_dropdown_item = 2131361885;
        public static final int sherlock_spinner_item = 2131361886;
        public static final int sliding_drawer_alerts = 2131361887;
        public static final int spinner_dropdown_item = 2131361888;
        public static final int spinner_dropdown_item_country = 2131361889;
        public static final int spinner_item_country = 2131361890;
        public static final int text_view_clickabke_title = 2131361891;
        public static final int text_view_number_badge = 2131361892;
        public static final int view_input_focuser = 2131361893;
    }
    public static final class integer {
        public static final int abs__max_action_buttons = 2131296256;
        public static final int cancel_button_image_alpha = 2131296257;
        public static final int default_circle_indicator_orientation = 2131296258;
        public static final int default_title_indicator_footer_indicator_style = 2131296259;
        public static final int default_title_indicator_line_position = 2131296260;
        public static final int default_underline_indicator_fade_delay = 2131296261;
        public static final int default_underline_indicator_fade_length = 2131296262;
        public static final int google_play_services_version = 2131296263;
        public static final int status_bar_notification_info_maxnum = 2131296264;
    }
    public static final class id {
        public static final int abs__action_bar = 2131230720;
        public static final int abs__action_bar_container = 2131230721;
        public static final int abs__action_bar_subtitle = 2131230722;
        public static final int abs__action_bar_title = 2131230723;
        public static final int abs__action_context_bar = 2131230724;
        public static final int abs__action_menu_divider = 2131230725;
        public static final int abs__action_menu_presenter = 2131230726;
        public static final int abs__action_mode_bar = 2131230727;
        public static final int abs__action_mode_bar_stub = 2131230728;
        public static final int abs__action_mode_close_button = 2131230729;
        public static final int abs__activity_chooser_view_content = 2131230730;
        public static final int abs__checkbox = 2131230731;
        public static final int abs__content = 2131230732;
        public static final int abs__default_activity_button = 2131230733;
        public static final int abs__expand_activities_button = 2131230734;
        public static final int abs__home = 2131230735;
        public static final int abs__icon = 2131230736;
        public static final int abs__image = 2131230737;
        public static final int abs__imageButton = 2131230738;
        public static final int abs__list_item = 2131230739;
        public static final int abs__progress_circular = 2131230740;
        public static final int abs__progress_horizontal = 2131230741;
        public static final int abs__radio = 2131230742;
        public static final int abs__search_badge = 2131230743;
        public static final int abs__search_bar = 2131230744;
        public static final int abs__search_button = 2131230745;
        public static final int abs__search_close_btn = 2131230746;
        public static final int abs__search_edit_frame = 2131230747;
        public static final int abs__search_go_btn = 2131230748;
        public static final int abs__search_mag_icon = 2131230749;
        public static final int abs__search_plate = 2131230750;
        public static final int abs__search_src_text = 2131230751;
        public static final int abs__search_voice_btn = 2131230752;
        public static final int abs__shortcut = 2131230753;
        public static final int abs__split_action_bar = 2131230754;
        public static final int abs__submit_area = 2131230755;
        public static final int abs__textButton = 2131230756;
        public static final int abs__title = 2131230757;
        public static final int abs__up = 2131230758;
        public static final int action0 = 2131230759;
        public static final int action_container = 2131230760;
        public static final int action_divider = 2131230761;
        public static final int action_image = 2131230762;
        public static final int action_text = 2131230763;
        public static final int actions = 2131230764;
        public static final int adjust_height = 2131230765;
        public static final int adjust_width = 2131230766;
        public static final int alertDate = 2131230767;
        public static final int alertIcon = 2131230768;
        public static final int alertImage = 2131230769;
        public static final int alertLink = 2131230770;
        public static final int alertMessage = 2131230771;
        public static final int alertSubtitle = 2131230772;
        public static final int alertText = 2131230773;
        public static final int alertTitle = 2131230774;
        public static final int alertsHandle = 2131230775;
        public static final int alertsHandleTitle = 2131230776;
        public static final int alertsPagerTabStrip = 2131230777;
        public static final int alertsSlidingDrawer = 2131230778;
        public static final int alertsViewPager = 2131230779;
        public static final int arrowImage = 2131230780;
        public static final int async = 2131230781;
        public static final int auto = 2131230782;
        public static final int blocking = 2131230783;
        public static final int bottom = 2131230784;
        public static final int buttonsLayout = 2131230785;
        public static final int cancel_action = 2131230786;
        public static final int chronometer = 2131230787;
        public static final int contactAddressLabel = 2131230788;
        public static final int contactArrowImage = 2131230789;
        public static final int contactBadge = 2131230790;
        public static final int contactCity = 2131230791;
        public static final int contactComment = 2131230792;
        public static final int contactCountry = 2131230793;
        public static final int contactFirstName = 2131230794;
        public static final int contactImportButton = 2131230795;
        public static final int contactLocationDate = 2131230796;
        public static final int contactMail = 2131230797;
        public static final int contactMailButton = 2131230798;
        public static final int contactName = 2131230799;
        public static final int contactPhone = 2131230800;
        public static final int contactPhoneButton = 2131230801;
        public static final int contactPhoto = 2131230802;
        public static final int contactPostalCode = 2131230803;
        public static final int contactStreet = 2131230804;
        public static final int contactStreet2 = 2131230805;
        public static final int containerLayout = 2131230806;
        public static final int coverflowViewPager = 2131230807;
        public static final int coverflowViewPagerTabStrip = 2131230808;
        public static final int dark = 2131230809;
        public static final int daysSpinner = 2131230810;
        public static final int disableHome = 2131230811;
        public static final int doctorJob = 2131230812;
        public static final int eclairerFlashNotAvailable = 2131230813;
        public static final int eclairerMode1ToggleButton = 2131230814;
        public static final int eclairerMode2ToggleButton = 2131230815;
        public static final int eclairerMode3ToggleButton = 2131230816;
        public static final int eclairerMode4ToggleButton = 2131230817;
        public static final int editImageView = 2131230818;
        public static final int editLinearLayoutBox = 2131230819;
        public static final int edit_query = 2131230820;
        public static final int end_padder = 2131230821;
        public static final int extendedPersonDoctor = 2131230822;
        public static final int extendedPersonExtraFields = 2131230823;
        public static final int footer = 2131230824;
        public static final int forever = 2131230825;
        public static final int homeAsUp = 2131230826;
        public static final int hoursSpinner = 2131230827;
        public static final int hybrid = 2131230828;
        public static final int icon = 2131230829;
        public static final int icon_group = 2131230830;
        public static final int icon_only = 2131230831;
        public static final int iconsViewPager = 2131230832;
        public static final int iconsViewPagerIndicator = 2131230833;
        public static final int info = 2131230834;
        public static final int informationsPersonnellesNumber = 2131230835;
        public static final int informationsPersonnellesNumberLabel = 2131230836;
        public static final int infosButtonImage = 2131230837;
        public static final int italic = 2131230838;
        public static final int jeSuisLaActionContacts = 2131230839;
        public static final int jeSuisLaActionContactsListTitle = 2131230840;
        public static final int jeSuisLaActionMessage = 2131230841;
        public static final int jeSuisLaActionMessageText = 2131230842;
        public static final int jeSuisLaActionSendButton = 2131230843;
        public static final int jeSuisLaActionTypeImage = 2131230844;
        public static final int jeSuisLaContactAskButton = 2131230845;
        public static final int jeSuisLaContactButton = 2131230846;
        public static final int jeSuisLaContactDeleteButton = 2131230847;
        public static final int jeSuisLaContactItineraryButton = 2131230848;
        public static final int jeSuisLaContactLocalisation = 2131230849;
        public static final int jeSuisLaContactLocalisationDate = 2131230850;
        public static final int jeSuisLaContactLocalisationText = 2131230851;
        public static final int jeSuisLaContactMailButton = 2131230852;
        public static final int jeSuisLaContactMessageButton = 2131230853;
        public static final int jeSuisLaContactMessageList = 2131230854;
        public static final int jeSuisLaContactPhoneButton = 2131230855;
        public static final int jeSuisLaContactSMSButton = 2131230856;
        public static final int jeSuisLaContactSendButton = 2131230857;
        public static final int jeSuisLaNumberBadge = 2131230858;
        public static final int launcherCoverImage = 2131230859;
        public static final int launcherCoverLayout = 2131230860;
        public static final int launcherIconImage = 2131230861;
        public static final int launcherIconText = 2131230862;
        public static final int launcherIcon_0_0 = 2131230863;
        public static final int launcherIcon_0_1 = 2131230864;
        public static final int launcherIcon_0_2 = 2131230865;
        public static final int launcherIcon_1_0 = 2131230866;
        public static final int launcherIcon_1_1 = 2131230867;
        public static final int launcherIcon_1_2 = 2131230868;
        public static final int launcherIcon_2_0 = 2131230869;
        public static final int launcherIcon_2_1 = 2131230870;
        public static final int launcherIcon_2_2 = 2131230871;
        public static final int light = 2131230872;
        public static final int line1 = 2131230873;
        public static final int line3 = 2131230874;
        public static final int listItemHeaderText = 2131230875;
        public static final int listItemNextButton = 2131230876;
        public static final int listItemPreviousButton = 2131230877;
        public static final int listMode = 2131230878;
        public static final int mainLayout = 2131230879;
        public static final int map = 2131230880;
        public static final int media_actions = 2131230881;
        public static final int menu_accept = 2131230882;
        public static final int menu_account = 2131230883;
        public static final int menu_add = 2131230884;
        public static final int menu_link = 2131230885;
        public static final int menu_list = 2131230886;
        public static final int menu_modify = 2131230887;
        public static final int menu_save_location = 2131230888;
        public static final int menu_search = 2131230889;
        public static final int menu_validate = 2131230890;
        public static final int messageContactPhoto = 2131230891;
        public static final int messageSendImage = 2131230892;
        public static final int messageSubtitle = 2131230893;
        public static final int messageTitle = 2131230894;
        public static final int minutesSpinner = 2131230895;
        public static final int none = 2131230896;
        public static final int normal = 2131230897;
        public static final int notification_background = 2131230898;
        public static final int notification_main_column = 2131230899;
        public static final int notification_main_column_container = 2131230900;
        public static final int numeroUrgenceAddress = 2131230901;
        public static final int numeroUrgenceArrowImage = 2131230902;
        public static final int numeroUrgenceComment = 2131230903;
        public static final int numeroUrgenceCountry = 2131230904;
        public static final int numeroUrgenceDescription = 2131230905;
        public static final int numeroUrgenceHeader = 2131230906;
        public static final int numeroUrgenceName = 2131230907;
        public static final int numeroUrgenceNumber = 2131230908;
        public static final int pager = 2131230909;
        public static final int personAddFieldButton = 2131230910;
        public static final int personBloodType = 2131230911;
        public static final int personComment = 2131230912;
        public static final int personDoctorsLayout = 2131230913;
        public static final int personExtraFieldName = 2131230914;
        public static final int personExtraFieldValue = 2131230915;
        public static final int personExtraFieldsLayout = 2131230916;
        public static final int placeAddress = 2131230917;
        public static final int placeArrowImage = 2131230918;
        public static final int placeDistance = 2131230919;
        public static final int placeItineraireButton = 2131230920;
        public static final int placePhone = 2131230921;
        public static final int placePhoneButton = 2131230922;
        public static final int placeTitle = 2131230923;
        public static final int reminderAlarm = 2131230924;
        public static final int reminderDate = 2131230925;
        public static final int reminderDescription = 2131230926;
        public static final int reminderSubtitle = 2131230927;
        public static final int reminderTime = 2131230928;
        public static final int reminderTitle = 2131230929;
        public static final int remindersAlertsFooter = 2131230930;
        public static final int remindersAlertsLayout = 2131230931;
        public static final int remindersReportsFooter = 2131230932;
        public static final int remindersReportsLayout = 2131230933;
        public static final int reportCity = 2131230934;
        public static final int reportDate = 2131230935;
        public static final int reportDescription = 2131230936;
        public static final int reportDoctor = 2131230937;
        public static final int reportGarage = 2131230938;
        public static final int reportKms = 2131230939;
        public static final int reportMileage = 2131230940;
        public static final int reportPhone = 2131230941;
        public static final int reportPhoneButton = 2131230942;
        public static final int reportSubtitle = 2131230943;
        public static final int reportTime = 2131230944;
        public static final int reportTitle = 2131230945;
        public static final int reportType = 2131230946;
        public static final int retrouverVehiculeAddress = 2131230947;
        public static final int retrouverVehiculeBottomLayout = 2131230948;
        public static final int retrouverVehiculeItineraryButton = 2131230949;
        public static final int retrouverVehiculePhotosButton = 2131230950;
        public static final int right_icon = 2131230951;
        public static final int right_side = 2131230952;
        public static final int rootLayout = 2131230953;
        public static final int rssNodeArrow = 2131230954;
        public static final int rssNodeAuthor = 2131230955;
        public static final int rssNodeCategory = 2131230956;
        public static final int rssNodeDate = 2131230957;
        public static final int rssNodeHtml = 2131230958;
        public static final int rssNodeIcon = 2131230959;
        public static final int rssNodeLink = 2131230960;
        public static final int rssNodeProgress = 2131230961;
        public static final int rssNodeRootLayout = 2131230962;
        public static final int rssNodeSummary = 2131230963;
        public static final int rssNodeText = 2131230964;
        public static final int rssNodeTitle = 2131230965;
        public static final int satellite = 2131230966;
        public static final int screenLightRootLayout = 2131230967;
        public static final int showCustom = 2131230968;
        public static final int showHome = 2131230969;
        public static final int showTitle = 2131230970;
        public static final int standard = 2131230971;
        public static final int stationnementAddress = 2131230972;
        public static final int stationnementBottomLayout = 2131230973;
        public static final int stationnementEmplacement = 2131230974;
        public static final int stationnementPhotoButton = 2131230975;
        public static final int stationnementPhotoLabel = 2131230976;
        public static final int status_bar_latest_event_content = 2131230977;
        public static final int tabMode = 2131230978;
        public static final int terrain = 2131230979;
        public static final int text = 2131230980;
        public static final int text2 = 2131230981;
        public static final int time = 2131230982;
        public static final int title = 2131230983;
        public static final int top = 2131230984;
        public static final int triangle = 2131230985;
        public static final int underline = 2131230986;
        public static final int useLogo = 2131230987;
        public static final int vehicleArrowImage = 2131230988;
        public static final int vehicleBrand = 2131230989;
        public static final int vehicleColor = 2131230990;
        public static final int vehicleContractNumber = 2131230991;
        public static final int vehicleContractNumberLabel = 2131230992;
        public static final int vehicleEnergy = 2131230993;
        public static final int vehicleFirstRegistrationDate = 2131230994;
        public static final int vehicleIdentificationNumber = 2131230995;
        public static final int vehicleModele = 2131230996;
        public static final int vehicleName = 2131230997;
        public static final int vehiclePhoto = 2131230998;
        public static final int vehicleRegistration = 2131230999;
        public static final int viewPagerLauncherIcons = 2131231000;
        public static final int webView = 2131231001;
        public static final int wide = 2131231002;
        public static final int wrap_content = 2131231003;
    }
    public static final class drawable {
        public static final int abs__ab_bottom_solid_dark_holo = 2131165184;
        public static final int abs__ab_bottom_solid_inverse_holo = 2131165185;
        public static final int abs__ab_bottom_solid_light_holo = 2131165186;
        public static final int abs__ab_bottom_transparent_dark_holo = 2131165187;
        public static final int abs__ab_bottom_transparent_light_holo = 2131165188;
        public static final int abs__ab_share_pack_holo_dark = 2131165189;
        public static final int abs__ab_share_pack_holo_light = 2131165190;
        public static final int abs__ab_solid_dark_holo = 2131165191;
        public static final int abs__ab_solid_light_holo = 2131165192;
        public static final int abs__ab_solid_shadow_holo = 2131165193;
        public static final int abs__ab_stacked_solid_dark_holo = 2131165194;
        public static final int abs__ab_stacked_solid_light_holo = 2131165195;
        public static final int abs__ab_stacked_transparent_dark_holo = 2131165196;
        public static final int abs__ab_stacked_transparent_light_holo = 2131165197;
        public static final int abs__ab_transparent_dark_holo = 2131165198;
        public static final int abs__ab_transparent_light_holo = 2131165199;
        public static final int abs__activated_background_holo_dark = 2131165200;
        public static final int abs__activated_background_holo_light = 2131165201;
        public static final int abs__btn_cab_done_default_holo_dark = 2131165202;
        public static final int abs__btn_cab_done_default_holo_light = 2131165203;
        public static final int abs__btn_cab_done_focused_holo_dark = 2131165204;
        public static final int abs__btn_cab_done_focused_holo_light = 2131165205;
        public static final int abs__btn_cab_done_holo_dark = 2131165206;
        public static final int abs__btn_cab_done_holo_light = 2131165207;
        public static final int abs__btn_cab_done_pressed_holo_dark = 2131165208;
        public static final int abs__btn_cab_done_pressed_holo_light = 2131165209;
        public static final int abs__cab_background_bottom_holo_dark = 2131165210;
        public static final int abs__cab_background_bottom_holo_light = 2131165211;
        public static final int abs__cab_background_top_holo_dark = 2131165212;
        public static final int abs__cab_background_top_holo_light = 2131165213;
        public static final int abs__ic_ab_back_holo_dark = 2131165214;
        public static final int abs__ic_ab_back_holo_light = 2131165215;
        public static final int abs__ic_cab_done_holo_dark = 2131165216;
        public static final int abs__ic_cab_done_holo_light = 2131165217;
        public static final int abs__ic_clear = 2131165218;
        public static final int abs__ic_clear_disabled = 2131165219;
        public static final int abs__ic_clear_holo_light = 2131165220;
        public static final int abs__ic_clear_normal = 2131165221;
        public static final int abs__ic_clear_search_api_disabled_holo_light = 2131165222;
        public static final int abs__ic_clear_search_api_holo_light = 2131165223;
        public static final int abs__ic_commit_search_api_holo_dark = 2131165224;
        public static final int abs__ic_commit_search_api_holo_light = 2131165225;
        public static final int abs__ic_go = 2131165226;
        public static final int abs__ic_go_search_api_holo_light = 2131165227;
        public static final int abs__ic_menu_moreoverflow_holo_dark = 2131165228;
        public static final int abs__ic_menu_moreoverflow_holo_light = 2131165229;
        public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2131165230;
        public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2131165231;
        public static final int abs__ic_menu_share_holo_dark = 2131165232;
        public static final int abs__ic_menu_share_holo_light = 2131165233;
        public static final int abs__ic_search = 2131165234;
        public static final int abs__ic_search_api_holo_light = 2131165235;
        public static final int abs__ic_voice_search = 2131165236;
        public static final int abs__ic_voice_search_api_holo_light = 2131165237;
        public static final int abs__item_background_holo_dark = 2131165238;
        public static final int abs__item_background_holo_light = 2131165239;
        public static final int abs__list_activated_holo = 2131165240;
        public static final int abs__list_divider_holo_dark = 2131165241;
        public static final int abs__list_divider_holo_light = 2131165242;
        public static final int abs__list_focused_holo = 2131165243;
        public static final int abs__list_longpressed_holo = 2131165244;
        public static final int abs__list_pressed_holo_dark = 2131165245;
        public static final int abs__list_pressed_holo_light = 2131165246;
        public static final int abs__list_selector_background_transition_holo_dark = 2131165247;
        public static final int abs__list_selector_background_transition_holo_light = 2131165248;
        public static final int abs__list_selector_disabled_holo_dark = 2131165249;
        public static final int abs__list_selector_disabled_holo_light = 2131165250;
        public static final int abs__list_selector_holo_dark = 2131165251;
        public static final int abs__list_selector_holo_light = 2131165252;
        public static final int abs__menu_dropdown_panel_holo_dark = 2131165253;
        public static final int abs__menu_dropdown_panel_holo_light = 2131165254;
        public static final int abs__progress_bg_holo_dark = 2131165255;
        public static final int abs__progress_bg_holo_light = 2131165256;
        public static final int abs__progress_horizontal_holo_dark = 2131165257;
        public static final int abs__progress_horizontal_holo_light = 2131165258;
        public static final int abs__progress_medium_holo = 2131165259;
        public static final int abs__progress_primary_holo_dark = 2131165260;
        public static final int abs__progress_primary_holo_light = 2131165261;
        public static final int abs__progress_secondary_holo_dark = 2131165262;
        public static final int abs__progress_secondary_holo_light = 2131165263;
        public static final int abs__search_dropdown_dark = 2131165264;
        public static final int abs__search_dropdown_light = 2131165265;
        public static final int abs__spinner_48_inner_holo = 2131165266;
        public static final int abs__spinner_48_outer_holo = 2131165267;
        public static final int abs__spinner_ab_default_holo_dark = 2131165268;
        public static final int abs__spinner_ab_default_holo_light = 2131165269;
        public static final int abs__spinner_ab_disabled_holo_dark = 2131165270;
        public static final int abs__spinner_ab_disabled_holo_light = 2131165271;
        public static final int abs__spinner_ab_focused_holo_dark = 2131165272;
        public static final int abs__spinner_ab_focused_holo_light = 2131165273;
        public static final int abs__spinner_ab_holo_dark = 2131165274;
        public static final int abs__spinner_ab_holo_light = 2131165275;
        public static final int abs__spinner_ab_pressed_holo_dark = 2131165276;
        public static final int abs__spinner_ab_pressed_holo_light = 2131165277;
        public static final int abs__tab_indicator_ab_holo = 2131165278;
        public static final int abs__tab_selected_focused_holo = 2131165279;
        public static final int abs__tab_selected_holo = 2131165280;
        public static final int abs__tab_selected_pressed_holo = 2131165281;
        public static final int abs__tab_unselected_pressed_holo = 2131165282;
        public static final int abs__textfield_search_default_holo_dark = 2131165283;
        public static final int abs__textfield_search_default_holo_light = 2131165284;
        public static final int abs__textfield_search_right_default_holo_dark = 2131165285;
        public static final int abs__textfield_search_right_default_holo_light = 2131165286;
        public static final int abs__textfield_search_right_selected_holo_dark = 2131165287;
        public static final int abs__textfield_search_right_selected_holo_light = 2131165288;
        public static final int abs__textfield_search_selected_holo_dark = 2131165289;
        public static final int abs__textfield_search_selected_holo_light = 2131165290;
        public static final int abs__textfield_searchview_holo_dark = 2131165291;
        public static final int abs__textfield_searchview_holo_light = 2131165292;
        public static final int abs__textfield_searchview_right_holo_dark = 2131165293;
        public static final int abs__textfield_searchview_right_holo_light = 2131165294;
        public static final int abs__toast_frame = 2131165295;
        public static final int alerts = 2131165296;
        public static final int alerts_contact = 2131165297;
        public static final int alerts_health = 2131165298;
        public static final int alerts_news = 2131165299;
        public static final int alerts_task = 2131165300;
        public static final int alerts_vehicle = 2131165301;
        public static final int alertsbar = 2131165302;
        public static final int arrow = 2131165303;
        public static final int arrow_gray = 2131165304;
        public static final int askbutton = 2131165305;
        public static final int assistance_abl = 2131165306;
        public static final int assistance_acc = 2131165307;
        public static final int assistance_att = 2131165308;
        public static final int assistance_bat = 2131165309;
        public static final int assistance_blm = 2131165310;
        public static final int assistance_dom = 2131165311;
        public static final int assistance_gen = 2131165312;
        public static final int assistance_general = 2131165313;
        public static final int assistance_hab = 2131165314;
        public static final int assistance_mot = 2131165315;
        public static final int assistance_tem = 2131165316;
        public static final int assistance_trs = 2131165317;
        public static final int assistance_veh = 2131165318;
        public static final int background = 2131165319;
        public static final int badge = 2131165320;
        public static final int badge_background = 2131165321;
        public static final int badge_number_background = 2131165322;
        public static final int bg_bubble = 2131165323;
        public static final int bg_bubble_normal = 2131165324;
        public static final int bg_bubble_selected = 2131165325;
        public static final int black_button = 2131165326;
        public static final int blackbar = 2131165327;
        public static final int blackbutton = 2131165328;
        public static final int blackrow = 2131165329;
        public static final int block = 2131165330;
        public static final int block_clickable = 2131165331;
        public static final int bottom_alerts_bar_background = 2131165332;
        public static final int box = 2131165333;
        public static final int box_bottom_clickable = 2131165334;
        public static final int box_clickable = 2131165335;
        public static final int box_middle_clickable = 2131165336;
        public static final int box_top_clickable = 2131165337;
        public static final int boxbottom = 2131165338;
        public static final int boxbottomoverlay = 2131165339;
        public static final int boxmiddle = 2131165340;
        public static final int boxmiddleoverlay = 2131165341;
        public static final int boxoverlay = 2131165342;
        public static final int boxtop = 2131165343;
        public static final int boxtopoverlay = 2131165344;
        public static final int bubble_disclosure = 2131165345;
        public static final int button_selected = 2131165346;
        public static final int cancelmessagebutton = 2131165347;
        public static final int clickable_background = 2131165348;
        public static final int clickable_background_disabled = 2131165349;
        public static final int clickable_background_focused = 2131165350;
        public static final int clickable_background_longpressed = 2131165351;
        public static final int clickable_background_pressed = 2131165352;
        public static final int clickable_background_transition = 2131165353;
        public static final int clickable_text_color = 2131165354;
        public static final int common_full_open_on_phone = 2131165355;
        public static final int common_google_signin_btn_icon_dark = 2131165356;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131165357;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165358;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165359;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131165360;
        public static final int common_google_signin_btn_icon_light = 2131165361;
        public static final int common_google_signin_btn_icon_light_disabled = 2131165362;
        public static final int common_google_signin_btn_icon_light_focused = 2131165363;
        public static final int common_google_signin_btn_icon_light_normal = 2131165364;
        public static final int common_google_signin_btn_icon_light_pressed = 2131165365;
        public static final int common_google_signin_btn_text_dark = 2131165366;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165367;
        public static final int common_google_signin_btn_text_dark_focused = 2131165368;
        public static final int common_google_signin_btn_text_dark_normal = 2131165369;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165370;
        public static final int common_google_signin_btn_text_light = 2131165371;
        public static final int common_google_signin_btn_text_light_disabled = 2131165372;
        public static final int common_google_signin_btn_text_light_focused = 2131165373;
        public static final int common_google_signin_btn_text_light_normal = 2131165374;
        public static final int common_google_signin_btn_text_light_pressed = 2131165375;
        public static final int common_ic_googleplayservices = 2131165376;
        public static final int common_plus_signin_btn_icon_dark = 2131165377;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131165378;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131165379;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131165380;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131165381;
        public static final int common_plus_signin_btn_icon_light = 2131165382;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131165383;
        public static final int common_plus_signin_btn_icon_light_focused = 2131165384;
        public static final int common_plus_signin_btn_icon_light_normal = 2131165385;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131165386;
        public static final int common_plus_signin_btn_text_dark = 2131165387;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131165388;
        public static final int common_plus_signin_btn_text_dark_focused = 2131165389;
        public static final int common_plus_signin_btn_text_dark_normal = 2131165390;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131165391;
        public static final int common_plus_signin_btn_text_light = 2131165392;
        public static final int common_plus_signin_btn_text_light_disabled = 2131165393;
        public static final int common_plus_signin_btn_text_light_focused = 2131165394;
        public static final int common_plus_signin_btn_text_light_normal = 2131165395;
        public static final int common_plus_signin_btn_text_light_pressed = 2131165396;
        public static final int contact = 2131165397;
        public static final int contactsbutton = 2131165398;
        public static final int controllers_aeroports = 2131165399;
        public static final int controllers_agences = 2131165400;
        public static final int controllers_assistance = 2131165401;
        public static final int controllers_autourmoi = 2131165402;
        public static final int controllers_bonsgestes = 2131165403;
        public static final int controllers_cafes = 2131165404;
        public static final int controllers_commerces = 2131165405;
        public static final int controllers_constat = 2131165406;
        public static final int controllers_doctors = 2131165407;
        public static final int controllers_eclairer = 2131165408;
        public static final int controllers_entretien = 2131165409;
        public static final int controllers_essence = 2131165410;
        public static final int controllers_estoyaqui = 2131165411;
        public static final int controllers_etranger = 2131165412;
        public static final int controllers_gares = 2131165413;
        public static final int controllers_hopitaux = 2131165414;
        public static final int controllers_hotels = 2131165415;
        public static final int controllers_iamhere = 2131165416;
        public static final int controllers_ikbenhier = 2131165417;
        public static final int controllers_informationspersonnelles = 2131165418;
        public static final int controllers_jesuisla = 2131165419;
        public static final int controllers_numerosurgence = 2131165420;
        public static final int controllers_parkings = 2131165421;
        public static final int controllers_people = 2131165422;
        public static final int controllers_pharmacies = 2131165423;
        public static final int controllers_postes = 2131165424;
        public static final int controllers_rdv = 2131165425;
        public static final int controllers_reseausolidaire = 2131165426;
        public static final int controllers_retrouvervehicule = 2131165427;
        public static final int controllers_sante = 2131165428;
        public static final int controllers_stationnement = 2131165429;
        public static final int controllers_ticket = 2131165430;
        public static final int controllers_vehicles = 2131165431;
        public static final int controllers_vehicules = 2131165432;
        public static final int countries_ar = 2131165433;
        public static final int countries_at = 2131165434;
        public static final int countries_au = 2131165435;
        public static final int countries_be = 2131165436;
        public static final int countries_br = 2131165437;
        public static final int countries_ca = 2131165438;
        public static final int countries_ch = 2131165439;
        public static final int countries_cn = 2131165440;
        public static final int countries_cz = 2131165441;
        public static final int countries_de = 2131165442;
        public static final int countries_dk = 2131165443;
        public static final int countries_dz = 2131165444;
        public static final int countries_eg = 2131165445;
        public static final int countries_es = 2131165446;
        public static final int countries_fr = 2131165447;
        public static final int countries_gb = 2131165448;
        public static final int countries_gr = 2131165449;
        public static final int countries_hr = 2131165450;
        public static final int countries_hu = 2131165451;
        public static final int countries_ie = 2131165452;
        public static final int countries_il = 2131165453;
        public static final int countries_in = 2131165454;
        public static final int countries_it = 2131165455;
        public static final int countries_jp = 2131165456;
        public static final int countries_lu = 2131165457;
        public static final int countries_ma = 2131165458;
        public static final int countries_mx = 2131165459;
        public static final int countries_nl = 2131165460;
        public static final int countries_no = 2131165461;
        public static final int countries_pl = 2131165462;
        public static final int countries_pt = 2131165463;
        public static final int countries_ro = 2131165464;
        public static final int countries_ru = 2131165465;
        public static final int countries_se = 2131165466;
        public static final int countries_si = 2131165467;
        public static final int countries_tn = 2131165468;
        public static final int countries_tr = 2131165469;
        public static final int countries_us = 2131165470;
        public static final int defaultimage = 2131165471;
        public static final int forward = 2131165472;
        public static final int iamhere_notificationsIcon = 2131165473;
        public static final int ic_menu_add = 2131165474;
        public static final int ic_menu_mylocation = 2131165475;
        public static final int ih_marker_background = 2131165476;
        public static final int ihcontact = 2131165477;
        public static final int ihcontactbackground = 2131165478;
        public static final int ihcontactmask = 2131165479;
        public static final int ihunknowncontact = 2131165480;
        public static final int infosbutton = 2131165481;
        public static final int ios_separator = 2131165482;
        public static final int list = 2131165483;
        public static final int logo = 2131165484;
        public static final int mailbutton = 2131165485;
        public static final int marker = 2131165486;
        public static final int messagebutton = 2131165487;
        public static final int mode1button = 2131165488;
        public static final int mode1buttonon = 2131165489;
        public static final int mode2button = 2131165490;
        public static final int mode2buttonon = 2131165491;
        public static final int mode3button = 2131165492;
        public static final int mode3buttonon = 2131165493;
        public static final int mode4button = 2131165494;
        public static final int mode4buttonon = 2131165495;
        public static final int mode_1_toggle_button = 2131165496;
        public static final int mode_2_toggle_button = 2131165497;
        public static final int mode_3_toggle_button = 2131165498;
        public static final int mode_4_toggle_button = 2131165499;
        public static final int navigationbar = 2131165500;
        public static final int notification_action_background = 2131165501;
        public static final int notification_bg = 2131165502;
        public static final int notification_bg_low = 2131165503;
        public static final int notification_bg_low_normal = 2131165504;
        public static final int notification_bg_low_pressed = 2131165505;
        public static final int notification_bg_normal = 2131165506;
        public static final int notification_bg_normal_pressed = 2131165507;
        public static final int notification_icon_background = 2131165508;
        public static final int notification_template_icon_bg = 2131165509;
        public static final int notification_template_icon_low_bg = 2131165510;
        public static final int notification_tile_bg = 2131165511;
        public static final int notifications_icon = 2131165512;
        public static final int notify_panel_notification_icon_bg = 2131165513;
        public static final int phonebutton = 2131165514;
        public static final int photo_background = 2131165515;
        public static final int powered_by_google_dark = 2131165516;
        public static final int powered_by_google_light = 2131165517;
        public static final int sendbutton = 2131165518;
        public static final int sendmessagebutton = 2131165519;
        public static final int separator = 2131165520;
        public static final int separator_bottom_background = 2131165521;
        public static final int separator_top_background = 2131165522;
        public static final int smsbutton = 2131165523;
        public static final int test = 2131165524;
        public static final int top_alerts_bar_background = 2131165525;
        public static final int trashbutton = 2131165526;
        public static final int vehicle = 2131165527;
        public static final int vpi__tab_indicator = 2131165528;
        public static final int vpi__tab_selected_focused_holo = 2131165529;
        public static final int vpi__tab_selected_holo = 2131165530;
        public static final int vpi__tab_selected_pressed_holo = 2131165531;
        public static final int vpi__tab_unselected_focused_holo = 2131165532;
        public static final int vpi__tab_unselected_holo = 2131165533;
        public static final int vpi__tab_unselected_pressed_holo = 2131165534;
    }
    public static final class dimen {
        public static final int abs__action_bar_default_height = 2131099648;
        public static final int abs__action_bar_icon_vertical_padding = 2131099649;
        public static final int abs__action_bar_subtitle_bottom_margin = 2131099650;
        public static final int abs__action_bar_subtitle_text_size = 2131099651;
        public static final int abs__action_bar_subtitle_top_margin = 2131099652;
        public static final int abs__action_bar_title_text_size = 2131099653;
        public static final int abs__action_button_min_width = 2131099654;
        public static final int abs__config_prefDialogWidth = 2131099655;
        public static final int abs__dialog_min_width_major = 2131099656;
        public static final int abs__dialog_min_width_minor = 2131099657;
        public static final int abs__dropdownitem_icon_width = 2131099658;
        public static final int abs__dropdownitem_text_padding_left = 2131099659;
        public static final int abs__dropdownitem_text_padding_right = 2131099660;
        public static final int abs__search_view_preferred_width = 2131099661;
        public static final int abs__search_view_text_min_width = 2131099662;
        public static final int compat_button_inset_horizontal_material = 2131099663;
        public static final int compat_button_inset_vertical_material = 2131099664;
        public static final int compat_button_padding_horizontal_material = 2131099665;
        public static final int compat_button_padding_vertical_material = 2131099666;
        public static final int compat_control_corner_material = 2131099667;
        public static final int default_circle_indicator_radius = 2131099668;
        public static final int default_circle_indicator_stroke_width = 2131099669;
        public static final int default_line_indicator_gap_width = 2131099670;
        public static final int default_line_indicator_line_width = 2131099671;
        public static final int default_line_indicator_stroke_width = 2131099672;
        public static final int default_title_indicator_clip_padding = 2131099673;
        public static final int default_title_indicator_footer_indicator_height = 2131099674;
        public static final int default_title_indicator_footer_indicator_underline_padding = 2131099675;
        public static final int default_title_indicator_footer_line_height = 2131099676;
        public static final int default_title_indicator_footer_padding = 2131099677;
        public static final int default_title_indicator_text_size = 2131099678;
        public static final int default_title_indicator_title_padding = 2131099679;
        public static final int default_title_indicator_top_padding = 2131099680;
        public static final int notification_action_icon_size = 2131099681;
        public static final int notification_action_text_size = 2131099682;
        public static final int notification_big_circle_margin = 2131099683;
        public static final int notification_content_margin_start = 2131099684;
        public static final int notification_large_icon_height = 2131099685;
        public static final int notification_large_icon_width = 2131099686;
        public static final int notification_main_column_padding_top = 2131099687;
        public static final int notification_media_narrow_margin = 2131099688;
        public static final int notification_right_icon_size = 2131099689;
        public static final int notification_right_side_padding_top = 2131099690;
        public static final int notification_small_icon_background_padding = 2131099691;
        public static final int notification_small_icon_size_as_large = 2131099692;
        public static final int notification_subtext_size = 2131099693;
        public static final int notification_top_pad = 2131099694;
        public static final int notification_top_pad_large_text = 2131099695;
    }
    public static final class color {
        public static final int abs__background_holo_dark = 2131034112;
        public static final int abs__background_holo_light = 2131034113;
        public static final int abs__bright_foreground_disabled_holo_dark = 2131034114;
        public static final int abs__bright_foreground_disabled_holo_light = 2131034115;
        public static final int abs__bright_foreground_holo_dark = 2131034116;
        public static final int abs__bright_foreground_holo_light = 2131034117;
        public static final int abs__primary_text_disable_only_holo_dark = 2131034118;
        public static final int abs__primary_text_disable_only_holo_light = 2131034119;
        public static final int abs__primary_text_holo_dark = 2131034120;
        public static final int abs__primary_text_holo_light = 2131034121;
        public static final int alertsBarColor = 2131034122;
        public static final int alertsBarTintColor = 2131034123;
        public static final int alertsBarTitleColor = 2131034124;
        public static final int backgroundColorBlackTransparent = 2131034125;
        public static final int blueDark = 2131034126;
        public static final int blueLight = 2131034127;
        public static final int common_action_bar_splitter = 2131034128;
        public static final int common_google_signin_btn_text_dark = 2131034129;
        public static final int common_google_signin_btn_text_dark_default = 2131034130;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034131;
        public static final int common_google_signin_btn_text_dark_focused = 2131034132;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034133;
        public static final int common_google_signin_btn_text_light = 2131034134;
        public static final int common_google_signin_btn_text_light_default = 2131034135;
        public static final int common_google_signin_btn_text_light_disabled = 2131034136;
        public static final int common_google_signin_btn_text_light_focused = 2131034137;
        public static final int common_google_signin_btn_text_light_pressed = 2131034138;
        public static final int common_plus_signin_btn_text_dark = 2131034139;
        public static final int common_plus_signin_btn_text_dark_default = 2131034140;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131034141;
        public static final int common_plus_signin_btn_text_dark_focused = 2131034142;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131034143;
        public static final int common_plus_signin_btn_text_light = 2131034144;
        public static final int common_plus_signin_btn_text_light_default = 2131034145;
        public static final int common_plus_signin_btn_text_light_disabled = 2131034146;
        public static final int common_plus_signin_btn_text_light_focused = 2131034147;
        public static final int common_plus_signin_btn_text_light_pressed = 2131034148;
        public static final int decamfields_labelTextColorError = 2131034149;
        public static final int decamfields_labelTextColorNormal = 2131034150;
        public static final int default_circle_indicator_fill_color = 2131034151;
        public static final int default_circle_indicator_page_color = 2131034152;
        public static final int default_circle_indicator_stroke_color = 2131034153;
        public static final int default_line_indicator_selected_color = 2131034154;
        public static final int default_line_indicator_unselected_color = 2131034155;
        public static final int default_title_indicator_footer_color = 2131034156;
        public static final int default_title_indicator_selected_color = 2131034157;
        public static final int default_title_indicator_text_color = 2131034158;
        public static final int default_underline_indicator_selected_color = 2131034159;
        public static final int fieldsColor = 2131034160;
        public static final int gray = 2131034161;
        public static final int navigationBarColor = 2131034162;
        public static final int navigationBarTintColor = 2131034163;
        public static final int navigationBarTitleColor = 2131034164;
        public static final int notification_action_color_filter = 2131034165;
        public static final int notification_icon_bg_color = 2131034166;
        public static final int notification_material_background_media_default_color = 2131034167;
        public static final int primary_text_default_material_dark = 2131034168;
        public static final int ripple_material_light = 2131034169;
        public static final int rowBackgroundColor = 2131034170;
        public static final int rss_textColor = 2131034171;
        public static final int rss_titleColor = 2131034172;
        public static final int secondary_text_default_material_dark = 2131034173;
        public static final int secondary_text_default_material_light = 2131034174;
        public static final int textColor = 2131034175;
        public static final int textColorBlack = 2131034176;
        public static final int textColorBlue = 2131034177;
        public static final int textColorGray = 2131034178;
        public static final int textColorWhite = 2131034179;
        public static final int tintColor = 2131034180;
        public static final int toolbarColor = 2131034181;
        public static final int toolbarTintColor = 2131034182;
        public static final int vpi__background_holo_dark = 2131034183;
        public static final int vpi__background_holo_light = 2131034184;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131034185;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131034186;
        public static final int vpi__bright_foreground_holo_dark = 2131034187;
        public static final int vpi__bright_foreground_holo_light = 2131034188;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131034189;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131034190;
        public static final int vpi__dark_theme = 2131034191;
        public static final int vpi__light_theme = 2131034192;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
        public static final int abs__action_bar_embed_tabs = 2130968577;
        public static final int abs__action_bar_expanded_action_views_exclusive = 2130968578;
        public static final int abs__config_actionMenuItemAllCaps = 2130968579;
        public static final int abs__config_allowActionMenuItemTextWithIcon = 2130968580;
        public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 2130968581;
        public static final int abs__split_action_bar_is_narrow = 2130968582;
        public static final int apppaymentstate_activated = 2130968583;
        public static final int default_circle_indicator_centered = 2130968584;
        public static final int default_circle_indicator_snap = 2130968585;
        public static final int default_line_indicator_centered = 2130968586;
        public static final int default_title_indicator_selected_bold = 2130968587;
        public static final int default_underline_indicator_fades = 2130968588;
        public static final int ga_autoActivityTracking = 2130968589;
        public static final int ga_reportUncaughtExceptions = 2130968590;
    }
    public static final class attr {
        public static final int actionBarDivider = 2130903040;
        public static final int actionBarItemBackground = 2130903041;
        public static final int actionBarSize = 2130903042;
        public static final int actionBarSplitStyle = 2130903043;
        public static final int actionBarStyle = 2130903044;
        public static final int actionBarTabBarStyle = 2130903045;
        public static final int actionBarTabStyle = 2130903046;
        public static final int actionBarTabTextStyle = 2130903047;
        public static final int actionBarWidgetTheme = 2130903048;
        public static final int actionButtonStyle = 2130903049;
        public static final int actionDropDownStyle = 2130903050;
        public static final int actionMenuTextAppearance = 2130903051;
        public static final int actionMenuTextColor = 2130903052;
        public static final int actionModeBackground = 2130903053;
        public static final int actionModeCloseButtonStyle = 2130903054;
        public static final int actionModeCloseDrawable = 2130903055;
        public static final int actionModePopupWindowStyle = 2130903056;
        public static final int actionModeShareDrawable = 2130903057;
        public static final int actionModeSplitBackground = 2130903058;
        public static final int actionModeStyle = 2130903059;
        public static final int actionOverflowButtonStyle = 2130903060;
        public static final int actionSpinnerItemStyle = 2130903061;
        public static final int activatedBackgroundIndicator = 2130903062;
        public static final int activityChooserViewStyle = 2130903063;
        public static final int ambientEnabled = 2130903064;
        public static final int background = 2130903065;
        public static final int backgroundSplit = 2130903066;
        public static final int backgroundStacked = 2130903067;
        public static final int buttonSize = 2130903068;
        public static final int buttonStyleSmall = 2130903069;
        public static final int cameraBearing = 2130903070;
        public static final int cameraTargetLat = 2130903071;
        public static final int cameraTargetLng = 2130903072;
        public static final int cameraTilt = 2130903073;
        public static final int cameraZoom = 2130903074;
        public static final int centered = 2130903075;
        public static final int circleCrop = 2130903076;
        public static final int clipPadding = 2130903077;
        public static final int colorScheme = 2130903078;
        public static final int customNavigationLayout = 2130903079;
        public static final int displayOptions = 2130903080;
        public static final int divider = 2130903081;
        public static final int dividerVertical = 2130903082;
        public static final int dropDownHintAppearance = 2130903083;
        public static final int dropDownListViewStyle = 2130903084;
        public static final int dropdownListPreferredItemHeight = 2130903085;
        public static final int expandActivityOverflowButtonDrawable = 2130903086;
        public static final int fadeDelay = 2130903087;
        public static final int fadeLength = 2130903088;
        public static final int fades = 2130903089;
        public static final int fillColor = 2130903090;
        public static final int font = 2130903091;
        public static final int fontProviderAuthority = 2130903092;
        public static final int fontProviderCerts = 2130903093;
        public static final int fontProviderFetchStrategy = 2130903094;
        public static final int fontProviderFetchTimeout = 2130903095;
        public static final int fontProviderPackage = 2130903096;
        public static final int fontProviderQuery = 2130903097;
        public static final int fontStyle = 2130903098;
        public static final int fontWeight = 2130903099;
        public static final int footerColor = 2130903100;
        public static final int footerIndicatorHeight = 2130903101;
        public static final int footerIndicatorStyle = 2130903102;
        public static final int footerIndicatorUnderlinePadding = 2130903103;
        public static final int footerLineHeight = 2130903104;
        public static final int footerPadding = 2130903105;
        public static final int gapWidth = 2130903106;
        public static final int headerBackground = 2130903107;
        public static final int height = 2130903108;
        public static final int homeAsUpIndicator = 2130903109;
        public static final int homeLayout = 2130903110;
        public static final int horizontalDivider = 2130903111;
        public static final int icon = 2130903112;
        public static final int iconifiedByDefault = 2130903113;
        public static final int imageAspectRatio = 2130903114;
        public static final int imageAspectRatioAdjust = 2130903115;
        public static final int indeterminateProgressStyle = 2130903116;
        public static final int initialActivityCount = 2130903117;
        public static final int itemBackground = 2130903118;
        public static final int itemIconDisabledAlpha = 2130903119;
        public static final int itemPadding = 2130903120;
        public static final int itemTextAppearance = 2130903121;
        public static final int linePosition = 2130903122;
        public static final int lineWidth = 2130903123;
        public static final int listPopupWindowStyle = 2130903124;
        public static final int listPreferredItemHeightSmall = 2130903125;
        public static final int listPreferredItemPaddingLeft = 2130903126;
        public static final int listPreferredItemPaddingRight = 2130903127;
        public static final int liteMode = 2130903128;
        public static final int logo = 2130903129;
        public static final int mapType = 2130903130;
        public static final int navigationMode = 2130903131;
        public static final int pageColor = 2130903132;
        public static final int popupMenuStyle = 2130903133;
        public static final int preserveIconSpacing = 2130903134;
        public static final int progressBarPadding = 2130903135;
        public static final int progressBarStyle = 2130903136;
        public static final int queryHint = 2130903137;
        public static final int radius = 2130903138;
        public static final int scopeUris = 2130903139;
        public static final int searchAutoCompleteTextView = 2130903140;
        public static final int searchDropdownBackground = 2130903141;
        public static final int searchResultListItemHeight = 2130903142;
        public static final int searchViewCloseIcon = 2130903143;
        public static final int searchViewEditQuery = 2130903144;
        public static final int searchViewEditQueryBackground = 2130903145;
        public static final int searchViewGoIcon = 2130903146;
        public static final int searchViewSearchIcon = 2130903147;
        public static final int searchViewTextField = 2130903148;
        public static final int searchViewTextFieldRight = 2130903149;
        public static final int searchViewVoiceIcon = 2130903150;
        public static final int selectableItemBackground = 2130903151;
        public static final int selectedBold = 2130903152;
        public static final int selectedColor = 2130903153;
        public static final int snap = 2130903154;
        public static final int spinnerDropDownItemStyle = 2130903155;
        public static final int spinnerItemStyle = 2130903156;
        public static final int strokeColor = 2130903157;
        public static final int strokeWidth = 2130903158;
        public static final int subtitle = 2130903159;
        public static final int subtitleTextStyle = 2130903160;
        public static final int textAppearanceLargePopupMenu = 2130903161;
        public static final int textAppearanceListItemSmall = 2130903162;
        public static final int textAppearanceSearchResultSubtitle = 2130903163;
        public static final int textAppearanceSearchResultTitle = 2130903164;
        public static final int textAppearanceSmall = 2130903165;
        public static final int textAppearanceSmallPopupMenu = 2130903166;
        public static final int textColorPrimary = 2130903167;
        public static final int textColorPrimaryDisableOnly = 2130903168;
        public static final int textColorPrimaryInverse = 2130903169;
        public static final int textColorSearchUrl = 2130903170;
        public static final int title = 2130903171;
        public static final int titlePadding = 2130903172;
        public static final int titleTextStyle = 2130903173;
        public static final int topPadding = 2130903174;
        public static final int uiCompass = 2130903175;
        public static final int uiMapToolbar = 2130903176;
        public static final int uiRotateGestures = 2130903177;
        public static final int uiScrollGestures = 2130903178;
        public static final int uiTiltGestures = 2130903179;
        public static final int uiZoomControls = 2130903180;
        public static final int uiZoomGestures = 2130903181;
        public static final int unselectedColor = 2130903182;
        public static final int useViewLifecycle = 2130903183;
        public static final int verticalDivider = 2130903184;
        public static final int vpiCirclePageIndicatorStyle = 2130903185;
        public static final int vpiIconPageIndicatorStyle = 2130903186;
        public static final int vpiLinePageIndicatorStyle = 2130903187;
        public static final int vpiTabPageIndicatorStyle = 2130903188;
        public static final int vpiTitlePageIndicatorStyle = 2130903189;
        public static final int vpiUnderlinePageIndicatorStyle = 2130903190;
        public static final int windowActionBar = 2130903191;
        public static final int windowActionBarOverlay = 2130903192;
        public static final int windowActionModeOverlay = 2130903193;
        public static final int windowAnimationStyle = 2130903194;
        public static final int windowContentOverlay = 2130903195;
        public static final int windowMinWidthMajor = 2130903196;
        public static final int windowMinWidthMinor = 2130903197;
        public static final int windowNoTitle = 2130903198;
        public static final int windowSplitActionBar = 2130903199;
        public static final int zOrderOnTop = 2130903200;
    }
    public static final class array {
        public static final int MediaPlayerStates = 2130837504;
        public static final int gcm_loginsPreferenceKeys = 2130837505;
        public static final int gcm_networks = 2130837506;
        public static final int gcm_senderIds = 2130837507;
    }
    public static final class anim {
        public static final int cycle_4 = 2130771968;
        public static final int shake = 2130771969;
    }
}
