/*
 * For each intent it handles, posts the stored push token with the app version, phone number, user
 * cookie and device id, but only when the user is logged in and the token is neither null nor
 * empty. The reply is only logged. IntentService runs this on its worker thread, so the blocking
 * HTTP call stays off the main thread.
 */
package fm.huisheng.fig.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import org.apache.commons.lang3.StringUtils;

public class UpdatePushTokenService extends IntentService
{
	public final String serviceName = "UpdatePushTokenService";

	public UpdatePushTokenService()
	{
		super( "UpdatePushTokenService" );
	}

	@Override
	protected void onHandleIntent( Intent intent )
	{
		Log.d( serviceName, "onHandleIntent" );
		
		AppPreferences prefs = AppPreferences.getInstance( MyApplication.getInstance() );
		if ( prefs.isLoggedIn() && !StringUtils.isEmpty( prefs.getPushToken() ) )
		{
			String url = "https://app-server.example/api/user/updatePushToken";
			
			// Entries alternate name and value, so each value must stay directly after its name.
			String param[] = { "ver", prefs.getAppVersionName(), "mobile", prefs.getFullPhoneNumber(), "ucookie",
					prefs.getUserCookie(), "did", DeviceIdManager.loadDeviceId(), "push_token", prefs.getPushToken() };
			
			String strResult = AppUtils.httpPostPairs( url, param );
			if (strResult != null)
			{
				Log.d( serviceName, strResult );
			}
		}
	}

}
