/*
 * Constants only, with no behaviour apart from one lookup. The class holds string API names,
 * parameter and result keys, and integer result codes. AssiFunc lists numeric function ids and
 * maps each one to a Chinese display name. Callers use these values to name calls and to compare
 * results.
 */
package com.zenbevio.union.sdk;

public class SpecialApi4399 {
	
	/**
	 * Two version strings: one for the SDK API and one for the Assi API.
	 */
	public static final String Ssjj_SDK_API_VERSION = "3.7.14.0";
	public static final String Ssjj_ASSI_API_VERSION = "3.7.6.0";
	
	/** 分享 */
	public static final String API_4399Share = "4399Share";
	/**
	 * All the share parameter keys share the 4399_param_share prefix and differ only in their
	 * suffix.
	 */
	public static final String PARAM_KEY_SHARE_TYPE = "4399_param_share_type";
	public static final String PARAM_KEY_SHARE_ITEM_DESC = "4399_param_share_item_desc";
	public static final String PARAM_KEY_SHARE_ITEM_IMAGE_PATH = "4399_param_share_item_image_path";
	public static final String PARAM_KEY_SHARE_ITEM_LINK = "4399_param_share_item_link";
	public static final String PARAM_KEY_SHARE_ITEM_TITLE = "4399_param_share_item_title";
	public static final String PARAM_KEY_SHARE_ITEM_IS_ADD_PARMS = "4399_param_share_item_is_add_params";
	
	/** Assi Support  */
	public static final String API_4399AssiSupportFunc = "4399AssiSupportFunc";
	/** 检查Assi 是否支持 */
	public static final String API_4399CheckAssiSupportFunc = "4399CheckAssiFupportFunc";
	/** 存放支持的Assi列表的KEY */
	public static final String KEY_ASSI_FUNCS = "4399_api_assi_funcs";
	/** 获取Assi Functoins成功 */
	public static final int CODE_4399_GET_ASSI_SUPPORT_LIST_SUCCEED = 1; 
	/** 获取Assi Functoins失败 */
	public static final int CODE_4399_GET_ASSI_SUPPORT_LIST_FAILED = 0; 
	/** 所有的AssiF结构体 */
	public static class AssiFunc{
		/* 分享游戏 */
		public static final int SHARE_GAME = 1001;
		/* 分享图片 */
		public static final int SHARE_IMG = 1002;
		/* 通知 */
		public static final int NOTICE = 2001;
		/* 图片 */
		public static final int SHOW_PIC = 2002;
		/* 显示在线客服 */
		public static final int SHOW_OCS = 2003;
		/* 个人中心 */
		public static final int WEB_USER = 3001;
		/* 论坛 */
		public static final int WEB_BBS = 3002;
		/* 充值 */
		public static final int WEB_CHARGE = 3003;
		/* web官网 */
		public static final int WEB_HOME = 3004;
		/* 活动 */
		public static final int WEB_ACTIVITY = 3005;
		/* 礼包码 */
		public static final int WEB_GIFT = 3006;
		/* 关闭悬浮按钮 */
		public static final int MENU_HIDE = 4001;
		/* 圈子 */
		public static final int SHOW_SOCIETY = 5001;
		
		/**
		 * The lookup works by matching the id against the constants above. Any id not listed falls
		 * through the switch and keeps the default name; for example, 9999 returns the
		 * placeholder.
		 */
		public static String getNameById(int funId){
			// This default is what unknown ids get.
			String name = "新东西?";
			switch (funId) {
			case SHARE_GAME: name = "分享游戏"; break;
			case SHARE_IMG: name = "分享图片"; break;
			case NOTICE: name = "通知"; break;
			case SHOW_PIC: name = "图片"; break;
			case SHOW_OCS: name = "客服"; break;
			case WEB_USER: name = "个人中心"; break;
			case WEB_BBS: name = "论坛"; break;
			case WEB_CHARGE: name = "充值"; break;
			case WEB_HOME: name = "官网"; break;
			case WEB_ACTIVITY: name = "活动"; break;
			case WEB_GIFT: name = "礼包"; break;
			case MENU_HIDE: name = "隐藏"; break;
			case SHOW_SOCIETY: name = "圈子"; break;
			}
			return name;
		}
	}
	
	/** 无感换绑 */
	public static final String API_4399SenselessAccountSetFunc = "4399SenselessAccountSetFunc";
	/** 无感换绑按钮状态 */
    public static final int CODE_SUCCESS_SENSELESS_BINDED = 5; 
    /**
     * The two binding-state codes, 5 and 4, are distinct from each other, so a result can be
     * compared against either one.
     */
    public static final int CODE_SUCCESS_SENSELESS_UNBIND = 4; 
	/** 判断是否支持支付 */
	public static final String API_4399SenselessIsSupportPay = "4399SenselessIsSupportPay";
	/**
	 * The pay-support codes are 2 and 1. The value 1 also equals CODE_PAY_SUPPORT's counterparts
	 * CODE_SUCCEED and CODE_4399_GET_ASSI_SUPPORT_LIST_SUCCEED.
	 */
	public static final int CODE_PAY_NOT_SUPPORT = 2; 
	public static final int CODE_PAY_SUPPORT = 1; 
	/** 获取绑定信息 */
	public static final String API_4399SenselessGetBindInfo = "4399SenselessGetBindInfo";
	/**
	 * Key for the result of the bind-info request.
	 */
	public static final String PARAM_KEY_SENSELESS_GET_BINDINFO = "4399_param_get_bindinfo";

	/** 上传图片 */
	public static final String API_4399UploadPictureFunc = "4399UploadPictureFunc";
	/**
	 * Upload keys: one for the picture and one that sets whether it is shrunk.
	 */
	public static final String PARAM_KEY_UPLOAD_PICTURE = "4399_param_upload_picture";
	public static final String PARAM_KEY_UPLOAD_IS_SHRINK = "4399_param_upload_is_shrink";
	/**
	 * These two keys differ only in current versus total.
	 */
	public static final String KEY_UPLOAD_LOADING_CURRENT_FUNCS = "4399_api_upload_loading_current_funcs";
	public static final String KEY_UPLOAD_LOADING_TOTAL_FUNCS = "4399_api_upload_loading_total_funcs";

	/** 二维码登录 */
	public static final String API_4399LoginByQRCodeFunc = "4399LoginByQRCodeFunc";
	/**
	 * Key for the URL of the QR code login.
	 */
	public static final String PARAM_KEY_QRC_URL = "4399_param_qrc_url";
	/** 授权扫码登录 */
	public static final String API_4399ConfirmQRCodeLoginFunc = "4399ConfirmQRCodeLoginFunc";
	
	/* 统一回调 */
	public static final int CODE_SUCCEED = 1; 
	/**
	 * The unified codes overlap with other groups. 1 and 0 equal the Assi list success and failure
	 * codes, and CODE_CANCLE 2 equals CODE_PAY_NOT_SUPPORT. A bare int therefore does not show
	 * which group it came from.
	 */
	public static final int CODE_FAILED = 0; 
	public static final int CODE_CANCLE = 2; 
	/**
	 * 3 is the only integer value in this class that no other code uses.
	 */
	public static final int CODE_LOADING = 3; 
}
