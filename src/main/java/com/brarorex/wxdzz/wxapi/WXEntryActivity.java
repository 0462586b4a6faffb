/*
 * Adds nothing; all event handling is inherited from WXEventHandlerActivity.
 */
package com.brarorex.wxdzz.wxapi;

import com.ssjjsy.sdk.wxapi.WXEventHandlerActivity;

public class WXEntryActivity extends WXEventHandlerActivity {
}
