/*
 * Launch screen that shows the configured app name and then forwards to the next page. On the
 * first run for a given stored app name, it reports the install with the package, the URL-encoded
 * model and a device-derived UUID, records a guide flag and opens IndexGuide. Later runs go
 * straight to Index.
 */
package com.dalnera.virtuboa.jbapp;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.gen.HtmlJbappStart;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Span;

import java.net.URLEncoder;
import java.util.UUID;

/**
 * 自定义的启动画面
 * 
 */
public class Start extends Page{
	
	@Override
	protected Element createBody() throws Exception {
		return HtmlJbappStart.generate();
	}

	@Override
	protected Element createTitle() throws Exception {
		return null;
	}

	@Override
	protected Element createNavigator() throws Exception {
		return null;
	}
	@Override
	protected void onResult(int requestCode,Bundle data){
		// Logs each path from the "selected-images" array when the result carries request code
		// 1122.
		if(requestCode==1122){
			String[] images = data.getStringArray("selected-images");
			for(int i=0;i<images.length;i++){
				Log.e("Picker",images[i]);
			}
		}
	}

	@Override
	protected void onLoad() throws Exception {
		Configuration conf = Configuration.getInstance();
		((Span)Element.getById("version")).setText(conf.getProperty("app_name"));
		//启用指导页
		String guideState = conf.getString("guide-"+conf.getString("app_name", null), null);
		if("true".equals(guideState)){
			PageManager.getInstance().redirect(Index.class, true, 3000);
		}else{
			/* 推广统计 */
            new JsonRequestor("union", "http://app-server.example/index.php?module=union&act=install&versionName="+ Configuration.getInstance().getProperty("app_name")+"&package="+getPackageName()+"&model="+ URLEncoder.encode(android.os.Build.MODEL,"UTF-8")+"&uuid="+ getMyUUID()).go();
			// The flag is written only in this branch, so the install report runs once per key.
			conf.put("guide-"+conf.getString("app_name", null), "true");
			PageManager.getInstance().redirect(IndexGuide.class, true, 3000);
		}
	}

	@Override
    public int exitTransition() {
        // Returns the superclass's enter transition as this page's exit transition.
        return super.enterTransition();
    }
	private String getMyUUID(){
		   TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
		   String tmDevice, tmSerial, androidId;
	       
		   // Prefixing "" turns a null result into the text "null", so hashCode below always has a
		   // string to work on.
		   tmDevice = "" + tm.getDeviceId();
	       tmSerial = "" + tm.getSimSerialNumber();
	       androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
	                     android.provider.Settings.Secure.ANDROID_ID);
	       // The android id hash forms the high 64 bits; the device id hash shifted left by 32 and
	       // ORed with the serial hash forms the low 64 bits.
	       UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
	       return deviceUuid.toString();
	}
}
