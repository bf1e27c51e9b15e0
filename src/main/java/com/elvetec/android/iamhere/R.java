package com.elvetec.android.iamhere;

public final class R {
	private R() {
	}

	public static final class xml {
		private xml() {
		}

		public static final int analytics = 2131820544;
		public static final int file_paths = 2131820545;
	}

	public static final class styleable {
		private styleable() {
		}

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
		public static final int[] FontFamily = new int[] {
				2130903092,
				2130903093,
				2130903094,
				2130903095,
				2130903096,
				2130903097
		};
		public static final int[] FontFamilyFont = new int[] {
				2130903091,
				2130903098,
				2130903099
		};
		public static final int[] LoadingImageView = new int[] {
				2130903076,
				2130903114,
				2130903115
		};
		public static final int[] MapAttrs = new int[] {
				2130903064,
				2130903070,
				2130903071,
				2130903072,
				2130903073,
				2130903074,
				2130903128,
				2130903130,
				2130903175,
				2130903176,
				2130903177,
				2130903178,
				2130903179,
				2130903180,
				2130903181,
				2130903183,
				2130903200
		};
		public static final int[] SherlockActionBar = new int[] {
				2130903065,
				2130903066,
				2130903067,
				2130903079,
				2130903080,
				2130903081,
				2130903108,
				2130903110,
				2130903112,
				2130903116,
				2130903120,
				2130903129,
				2130903131,
				2130903135,
				2130903136,
				2130903159,
				2130903160,
				2130903171,
				2130903173
		};
		public static final int[] SherlockActionMenuItemView = new int[] {
				16843071
		};
		public static final int[] SherlockActionMode = new int[] {
				2130903065,
				2130903066,
				2130903108,
				2130903160,
				2130903173
		};
		public static final int[] SherlockActivityChooserView = new int[] {
				16842964,
				2130903086,
				2130903117
		};
		public static final int[] SherlockMenuGroup = new int[] {
				16842766,
				16842960,
				16843156,
				16843230,
				16843231,
				16843232
		};
		public static final int[] SherlockMenuItem = new int[] {
				16842754,
				16842766,
				16842960,
				16843014,
				16843156,
				16843230,
				16843231,
				16843233,
				16843234,
				16843235,
				16843236,
				16843237,
				16843375,
				16843481,
				16843515,
				16843516,
				16843657
		};
		public static final int[] SherlockMenuView = new int[] {
				2130903107,
				2130903111,
				2130903118,
				2130903119,
				2130903121,
				2130903134,
				2130903184,
				2130903194
		};
		public static final int[] SherlockSearchView = new int[] {
				16843039,
				16843296,
				16843364,
				2130903113,
				2130903137
		};
		public static final int[] SherlockSpinner = new int[] {
				16842927,
				16843125,
				16843126,
				16843131,
				16843362,
				16843436,
				16843437
		};
		public static final int[] SherlockTheme = new int[] {
				2130903040,
				2130903041,
				2130903042,
				2130903043,
				2130903044,
				2130903045,
				2130903046,
				2130903047,
				2130903048,
				2130903049,
				2130903050,
				2130903051,
				2130903052,
				2130903053,
				2130903054,
				2130903055,
				2130903056,
				2130903057,
				2130903058,
				2130903059,
				2130903060,
				2130903061,
				2130903062,
				2130903063,
				2130903069,
				2130903082,
				2130903083,
				2130903084,
				2130903085,
				2130903109,
				2130903124,
				2130903125,
				2130903126,
				2130903127,
				2130903133,
				2130903140,
				2130903141,
				2130903142,
				2130903143,
				2130903144,
				2130903145,
				2130903146,
				2130903147,
				2130903148,
				2130903149,
				2130903150,
				2130903151,
				2130903155,
				2130903156,
				2130903161,
				2130903162,
				2130903163,
				2130903164,
				2130903165,
				2130903166,
				2130903167,
				2130903168,
				2130903169,
				2130903170,
				2130903191,
				2130903192,
				2130903193,
				2130903195,
				2130903196,
				2130903197,
				2130903198,
				2130903199
		};
		public static final int[] SherlockView = new int[] {
				16842970
		};
		public static final int[] SignInButton = new int[] {
				2130903068,
				2130903078,
				2130903139
		};
	}

	public static final class style {
		private style() {
		}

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
		public static final int Theme_Sherlock = 2131689524;
		public static final int Theme_Sherlock_Light = 2131689525;
		public static final int Theme_Sherlock_Light_DarkActionBar = 2131689526;
		public static final int Theme_Sherlock_Light_NoActionBar = 2131689527;
		public static final int Theme_Sherlock_NoActionBar = 2131689528;
		public static final int Widget = 2131689529;
		public static final int Widget_Compat_NotificationActionContainer = 2131689530;
		public static final int Widget_Compat_NotificationActionText = 2131689531;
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
	}

	public static final class string {
		private string() {
		}

		public static final int ANGShareControllers_24_text = 2131623938;
		public static final int ANGShareControllers_72_title = 2131623939;
		public static final int ANGShareControllers_73_title = 2131623940;
		public static final int ANGShareControllers_74_title = 2131623941;
		public static final int APPLICATION_IMAGE = 2131623944;
		public static final int APPLICATION_LINK = 2131623945;
		public static final int Accuracy = 2131623949;
		public static final int Actions = 2131623950;
		public static final int Add = 2131623952;
		public static final int AddContacts = 2131623953;
		public static final int Alarm = 2131623957;
		public static final int AudioStreamerControllerLoading = 2131623985;
		public static final int AudioStreamerControllerMessage = 2131623986;
		public static final int BeingDeleted = 2131623993;
		public static final int Camera = 2131624004;
		public static final int Cancel = 2131624005;
		public static final int ChooseImage = 2131624007;
		public static final int Close = 2131624008;
		public static final int ConfigureGPS = 2131624011;
		public static final int CreateToken;

		static {
			CreateToken = 2131624019;
		}

		public static final int DateFormat = 2131624026;
		public static final int DateTimeFormat = 2131624027;
		public static final int Day = 2131624028;
		public static final int Days = 2131624029;
		public static final int Delete = 2131624030;
		public static final int DeleteAllMessages = 2131624031;
		public static final int DistanceBigKilometers = 2131624035;
		public static final int DistanceKilometers = 2131624036;
		public static final int DistanceMeters = 2131624037;
		public static final int FACEBOOK_ID = 2131624066;
		public static final int FACEBOOK_PERMISSIONS = 2131624067;
		public static final int FileDownloaded = 2131624070;
		public static final int GOOGLE_ANALYTICS_ID = 2131624076;
		public static final int Hour = 2131624084;
		public static final int Hours = 2131624085;
		public static final int IAMHERE_URL;

		static {
			IAMHERE_URL = 2131624087;
		}

		public static final int IHContactCells_14_text = 2131624088;
		public static final int IHContactCells_6_text = 2131624089;
		public static final int IHContactCells_8_text = 2131624090;
		public static final int IHMessageCells_6_text = 2131624091;
		public static final int IHMessageCells_8_text = 2131624092;
		public static final int Ignore = 2131624093;
		public static final int Info;

		static {
			Info = 2131624094;
		}

		public static final int List = 2131624116;
		public static final int Loading = 2131624117;
		public static final int Localisation = 2131624118;
		public static final int LocationRequest = 2131624119;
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
		public static final int MainWindows_797_title = 2131624146;
		public static final int MainWindows_806_title = 2131624147;
		public static final int MainWindows_814_normalTitle = 2131624149;
		public static final int MainWindows_818_text = 2131624150;
		public static final int MainWindows_821_text = 2131624151;
		public static final int MainWindows_822_text = 2131624152;
		public static final int MainWindows_855_title = 2131624153;
		public static final int MainWindows_856_title = 2131624154;
		public static final int MainWindows_Lhh_OR_UpF_normalTitle = 2131624160;
		public static final int MainWindows_Q4M_w6_ThY_title = 2131624162;
		public static final int MainWindows_VtW_ew_uqL_text = 2131624164;
		public static final int MainWindows_gov_tv_ddW_text = 2131624168;
		public static final int MainWindows_qRu_BW_2D5_text = 2131624172;
		public static final int MainWindows_v0c_ev_MNq_text = 2131624174;
		public static final int MessageNotSent = 2131624177;
		public static final int MessageSent;

		static {
			MessageSent = 2131624179;
		}

		public static final int Minute = 2131624180;
		public static final int Minutes = 2131624181;
		public static final int MyLocation = 2131624182;
		public static final int NetworkError;

		static {
			NetworkError = 2131624185;
		}

		public static final int No;

		static {
			No = 2131624188;
		}

		public static final int NoResults = 2131624190;
		public static final int OK;

		static {
			OK = 2131624201;
		}

		public static final int OpenWith = 2131624205;
		public static final int PUSH_URL = 2131624209;
		public static final int PhotoLibrary = 2131624242;
		public static final int Photos = 2131624243;
		public static final int ProgressDialogMessage = 2131624259;
		public static final int SaveToPhotoLibrary = 2131624287;
		public static final int SendMail = 2131624291;
		public static final int SendTo = 2131624292;
		public static final int Share = 2131624295;
		public static final int Show = 2131624296;
		public static final int TimeFormat = 2131624314;
		public static final int UnableToOpenFile = 2131624316;
		public static final int VALIDATION_URL = 2131624318;
		public static final int Validate = 2131624322;
		public static final int Warning = 2131624353;
		public static final int Yes;

		static {
			Yes = 2131624354;
		}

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
		public static final int gcm_appName;

		static {
			gcm_appName = 2131624406;
		}

		public static final int gcm_registerOnServerUrl = 2131624407;
		public static final int iamhere_notificationsTitle;

		static {
			iamhere_notificationsTitle = 2131624408;
		}

		public static final int iamhere_url = 2131624409;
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
		private raw() {
		}

		public static final int gtm_analytics = 2131558403;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int ic_launcher = 2131492864;
	}

	public static final class menu {
		private menu() {
		}

		public static final int list_fragment_rss = 2131427328;
	}

	public static final class layout {
		private layout() {
		}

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
		public static final int activity_tab_pager = 2131361836;
		public static final int activity_web = 2131361840;
		public static final int collapsible_edit_text_search = 2131361842;
		public static final int fragment_rss_node = 2131361847;
		public static final int fragment_web = 2131361848;
		public static final int list_item_header = 2131361855;
		public static final int list_item_next_button = 2131361858;
		public static final int list_item_previous_button = 2131361864;
		public static final int list_item_rss_node = 2131361867;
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
		public static final int view_input_focuser = 2131361893;
	}

	public static final class integer {
		private integer() {
		}

		public static final int abs__max_action_buttons = 2131296256;
		public static final int cancel_button_image_alpha = 2131296257;
		public static final int google_play_services_version = 2131296263;
		public static final int status_bar_notification_info_maxnum = 2131296264;
	}

	public static final class id {
		private id() {
		}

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
		public static final int async = 2131230781;
		public static final int auto = 2131230782;
		public static final int blocking = 2131230783;
		public static final int cancel_action = 2131230786;
		public static final int chronometer = 2131230787;
		public static final int dark = 2131230809;
		public static final int edit_query = 2131230820;
		public static final int end_padder = 2131230821;
		public static final int forever = 2131230825;
		public static final int hybrid = 2131230828;
		public static final int icon = 2131230829;
		public static final int icon_group = 2131230830;
		public static final int icon_only = 2131230831;
		public static final int info = 2131230834;
		public static final int italic = 2131230838;
		public static final int light = 2131230872;
		public static final int line1 = 2131230873;
		public static final int line3 = 2131230874;
		public static final int listItemHeaderText = 2131230875;
		public static final int listItemNextButton = 2131230876;
		public static final int listItemPreviousButton = 2131230877;
		public static final int listMode = 2131230878;
		public static final int media_actions = 2131230881;
		public static final int menu_search = 2131230889;
		public static final int none = 2131230896;
		public static final int normal = 2131230897;
		public static final int notification_background = 2131230898;
		public static final int notification_main_column = 2131230899;
		public static final int notification_main_column_container = 2131230900;
		public static final int pager = 2131230909;
		public static final int right_icon = 2131230951;
		public static final int right_side = 2131230952;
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
		public static final int standard = 2131230971;
		public static final int status_bar_latest_event_content = 2131230977;
		public static final int tabMode = 2131230978;
		public static final int terrain = 2131230979;
		public static final int text = 2131230980;
		public static final int text2 = 2131230981;
		public static final int time = 2131230982;
		public static final int title = 2131230983;
		public static final int webView = 2131231001;
		public static final int wide = 2131231002;
		public static final int wrap_content = 2131231003;
	}

	public static final class drawable {
		private drawable() {
		}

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
		public static final int arrow_gray = 2131165304;
		public static final int bg_bubble = 2131165323;
		public static final int bg_bubble_normal = 2131165324;
		public static final int bg_bubble_selected = 2131165325;
		public static final int bubble_disclosure = 2131165345;
		public static final int button_selected = 2131165346;
		public static final int clickable_background = 2131165348;
		public static final int clickable_background_disabled = 2131165349;
		public static final int clickable_background_focused = 2131165350;
		public static final int clickable_background_longpressed = 2131165351;
		public static final int clickable_background_pressed = 2131165352;
		public static final int clickable_background_transition = 2131165353;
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
		public static final int iamhere_notificationsIcon;

		static {
			iamhere_notificationsIcon = 2131165473;
		}

		public static final int ic_menu_add = 2131165474;
		public static final int ic_menu_mylocation = 2131165475;
		public static final int ih_marker_background;

		static {
			ih_marker_background = 2131165476;
		}

		public static final int ihcontact;

		static {
			ihcontact = 2131165477;
		}

		public static final int ihcontactbackground;

		static {
			ihcontactbackground = 2131165478;
		}

		public static final int ihcontactmask;

		static {
			ihcontactmask = 2131165479;
		}

		public static final int ihunknowncontact;

		static {
			ihunknowncontact = 2131165480;
		}

		public static final int ios_separator = 2131165482;
		public static final int marker = 2131165486;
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
		public static final int powered_by_google_dark = 2131165516;
		public static final int powered_by_google_light = 2131165517;
		public static final int separator_bottom_background = 2131165521;
		public static final int separator_top_background = 2131165522;
		public static final int test = 2131165524;
	}

	public static final class dimen {
		private dimen() {
		}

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
		private color() {
		}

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
		public static final int notification_action_color_filter = 2131034165;
		public static final int notification_icon_bg_color = 2131034166;
		public static final int notification_material_background_media_default_color = 2131034167;
		public static final int primary_text_default_material_dark = 2131034168;
		public static final int ripple_material_light = 2131034169;
		public static final int rss_textColor = 2131034171;
		public static final int rss_titleColor = 2131034172;
		public static final int secondary_text_default_material_dark = 2131034173;
		public static final int secondary_text_default_material_light = 2131034174;
	}

	public static final class bool {
		private bool() {
		}

		public static final int abc_action_bar_embed_tabs = 2130968576;
		public static final int abs__action_bar_embed_tabs = 2130968577;
		public static final int abs__action_bar_expanded_action_views_exclusive = 2130968578;
		public static final int abs__config_actionMenuItemAllCaps = 2130968579;
		public static final int abs__config_allowActionMenuItemTextWithIcon = 2130968580;
		public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 2130968581;
		public static final int abs__split_action_bar_is_narrow = 2130968582;
		public static final int apppaymentstate_activated = 2130968583;
		public static final int ga_autoActivityTracking = 2130968589;
		public static final int ga_reportUncaughtExceptions = 2130968590;
	}

	public static final class attr {
		private attr() {
		}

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
		public static final int circleCrop = 2130903076;
		public static final int colorScheme = 2130903078;
		public static final int customNavigationLayout = 2130903079;
		public static final int displayOptions = 2130903080;
		public static final int divider = 2130903081;
		public static final int dividerVertical = 2130903082;
		public static final int dropDownHintAppearance = 2130903083;
		public static final int dropDownListViewStyle = 2130903084;
		public static final int dropdownListPreferredItemHeight = 2130903085;
		public static final int expandActivityOverflowButtonDrawable = 2130903086;
		public static final int font = 2130903091;
		public static final int fontProviderAuthority = 2130903092;
		public static final int fontProviderCerts = 2130903093;
		public static final int fontProviderFetchStrategy = 2130903094;
		public static final int fontProviderFetchTimeout = 2130903095;
		public static final int fontProviderPackage = 2130903096;
		public static final int fontProviderQuery = 2130903097;
		public static final int fontStyle = 2130903098;
		public static final int fontWeight = 2130903099;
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
		public static final int listPopupWindowStyle = 2130903124;
		public static final int listPreferredItemHeightSmall = 2130903125;
		public static final int listPreferredItemPaddingLeft = 2130903126;
		public static final int listPreferredItemPaddingRight = 2130903127;
		public static final int liteMode = 2130903128;
		public static final int logo = 2130903129;
		public static final int mapType = 2130903130;
		public static final int navigationMode = 2130903131;
		public static final int popupMenuStyle = 2130903133;
		public static final int preserveIconSpacing = 2130903134;
		public static final int progressBarPadding = 2130903135;
		public static final int progressBarStyle = 2130903136;
		public static final int queryHint = 2130903137;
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
		public static final int spinnerDropDownItemStyle = 2130903155;
		public static final int spinnerItemStyle = 2130903156;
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
		public static final int titleTextStyle = 2130903173;
		public static final int uiCompass = 2130903175;
		public static final int uiMapToolbar = 2130903176;
		public static final int uiRotateGestures = 2130903177;
		public static final int uiScrollGestures = 2130903178;
		public static final int uiTiltGestures = 2130903179;
		public static final int uiZoomControls = 2130903180;
		public static final int uiZoomGestures = 2130903181;
		public static final int useViewLifecycle = 2130903183;
		public static final int verticalDivider = 2130903184;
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
		private array() {
		}

		public static final int MediaPlayerStates = 2130837504;
		public static final int gcm_loginsPreferenceKeys = 2130837505;
		public static final int gcm_networks = 2130837506;
		public static final int gcm_senderIds;

		static {
			gcm_senderIds = 2130837507;
		}
	}

	public static final class anim {
		private anim() {
		}

		public static final int cycle_4 = 2130771968;
		public static final int shake = 2130771969;
	}
}
