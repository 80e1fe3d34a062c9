/* Stand-in for the WeChat pay SDK (billing; not available here): it answers unpaid. sendReq pays nothing and reports that no request was sent. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}
