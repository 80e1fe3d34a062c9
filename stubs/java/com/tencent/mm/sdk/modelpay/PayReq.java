/* Stand-in for the WeChat pay SDK's payment request (the SDK is not available here): only the fields the app sets. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String timeStamp;
	public String packageValue;
	public String nonceStr;
	public String sign;
}
