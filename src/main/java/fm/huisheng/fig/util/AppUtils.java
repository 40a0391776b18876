/*
 * Static helpers shared across the app: toasts, progress dialogs tied to an Activity, dp
 * conversion, storage directories created on demand, blocking HTTP GET and form POST that return
 * the response body as a string, a connectivity check, hand-built JSON for contact lists, and a
 * byte-to-file writer. httpPostPairs flattens a key/value array into a map and hands it to
 * httpPost, which QiniuUploader uses to fetch upload tokens. The HTTP methods block the calling
 * thread for up to the 50-second connect and read timeouts, so they must not run on the UI thread.
 * Most methods catch their own exceptions and report failure only by returning null or false, so
 * callers must check for those values.
 */
package fm.huisheng.fig.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.CollectionUtil;
import fm.huisheng.fig.common.util.FileUtil;
import fm.huisheng.fig.common.util.StorageHelper;
import fm.huisheng.fig.pojo.ContacterData;
import fm.huisheng.fig.pojo.ContacterPojo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * 应用程序的实用工具类
 * 
 */
public class AppUtils {
	public static int defaultRetries = 2;
	
	/**
	 * Display a quick toast message with the desired text
	 * 
	 * @param text
	 *            The text that will appear
	 */
	public static void showToast(String text) {
		// Uses the application context, so it works without an Activity; the caller must still be
		// on a thread with a Looper, normally the UI thread.
		Toast.makeText(MyApplication.getInstance().getApplicationContext(),
				text, Toast.LENGTH_SHORT).show();
	}
	
	public static void showToastOnUiThread(final String text, final Activity act) {
		// runOnUiThread lets this be called from a worker thread; when already on the UI thread
		// the runnable runs at once.
		act.runOnUiThread(new ToastRunnable(act, text));
	}
	
	public static float dpToPx(int dp){ // dp转像素
		final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
		// The 0.5 makes a later int cast round to nearest: 3dp at density 1.33 gives 3.99 + 0.5 =
		// 4.49, which casts to 4 rather than 3.
		return (dp * scale + 0.5f);
	}
	
	// 创建等待进度条对话框
	public static ProgressDialog createProgressDialog(Activity act,String message){
		return createProgressDialogCancelable(act, message, true);
	}
	
	// 创建可设置是否响应返回键的等待进度条对话框
	public static ProgressDialog createProgressDialogCancelable(Activity act,String message, boolean cancelable){
		ProgressDialog mProgressDialog=null;
		// Returns null when the Activity is missing or finishing, since a dialog cannot be
		// attached to it then; callers must null-check, and dismissDialog tolerates that null.
		if (act != null && !act.isFinishing()) {
			mProgressDialog=new ProgressDialog(act);
			mProgressDialog.setCancelable(cancelable);
			// Touches outside the dialog never dismiss it; only the back key can, and only when
			// cancelable is true.
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.setMessage(message);
			mProgressDialog.setIndeterminateDrawable(act.getResources().getDrawable(R.drawable.progressdialog_color));
		}
		return mProgressDialog;
	}
	
	public static void dismissDialog(ProgressDialog dialog){
		if (dialog != null)
			dialog.dismiss();
	}
	/**
	 * 获取用于CrazyShot APP的根目录
	 * 
	 * @return String
	 */
	public static String getFigDirectory() {
		// The path ends with a slash so callers can append a file name directly; the directory is
		// created only if it is not already a directory.
		String url = StorageHelper.INS.getRootPath() + "/CrazyShot/Fig/";
		final File file = new File(url);
		if (!file.isDirectory()) {
			FileUtil.createDirectory(url);
		}
		return url;
	}
	
	/**
	 * 获取用于保存CrazyShot图片的目录
	 * 
	 * @return String
	 */
	public static String getPictureDirectory() {
		// Same create-on-demand pattern as getFigDirectory, for a separate picture folder under
		// the same storage root.
		String url = StorageHelper.INS.getRootPath() + "/CrazyShot疯拍图片/";
		final File file = new File(url);
		if (!file.isDirectory()) {
			FileUtil.createDirectory(url);
		}
		return url;
	}
	
	public static String httpGet(String url){
		String result = null;
		
		try {
			HttpGet request = new HttpGet(url);
			BasicHttpParams httpParameters = new BasicHttpParams();

			// Set the timeout in milliseconds until a connection is established.
			// The default value is zero, that means the timeout is not used.
	        int timeoutConnection = 50000;
	        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	        // Set the default socket timeout (SO_TIMEOUT) 
	        // in milliseconds which is the timeout for waiting for data.
	        int timeoutSocket = 50000;
	        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpClient.execute(request);
			HttpEntity entity = response.getEntity();
			// BufferedHttpEntity reads the whole body into memory, which makes its length known; a
			// negative length leaves result null.
			BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
			if (bufferedEntity.getContentLength() >= 0) {
				InputStream in = bufferedEntity.getContent();
				in.available();
				// 创建一个 Buufer字符串
				ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
				// 每次读取的字符串长度，如果为-1，代表全部读取完毕
				int len = 0;
				// 使用一个输入流从buffer里把数据读取出来
				while ((len = in.read()) != -1) {
					// 将输入流写入到字符串缓冲区里
					byteBuffer.write(len);
				}
				// Decodes with the platform default charset, not a charset taken from the response
				// headers.
				result = new String(byteBuffer.toByteArray());
			}
			return result;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// Reached only after an exception was caught, so result is still null here.
		return result;
	}

	/**
	 * Post data to the server.
	 * 
	 * @param url
	 *            Server request url
	 * @param nameValuePairs
	 *            Data pairs
	 * @return response string of server
	 */
	public static String httpPost(String url, Map<String, String> nameValuePairs) {
		String result = null;

		try {
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			DebugLog.log("------------- POST PARAM to(" + url + ")-----------");
			// A null map sends an empty form body rather than failing.
			if(nameValuePairs != null) {
				Set<String> keys = nameValuePairs.keySet();
				for (String k : keys) {
					DebugLog.log(k + " = " + nameValuePairs.get(k));
					parameters.add(new BasicNameValuePair(k, nameValuePairs
							.get(k)));
				}
			}
			DebugLog.log("------------- POST PARMS END-----------");

			HttpPost request = new HttpPost(url);

		        BasicHttpParams httpParameters = new BasicHttpParams();

		    // Set the timeout in milliseconds until a connection is established.
			// The default value is zero, that means the timeout is not used.
	        int timeoutConnection = 50000;
	        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	        // Set the default socket timeout (SO_TIMEOUT) 
	        // in milliseconds which is the timeout for waiting for data.
	        int timeoutSocket = 50000;
	        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			// Parameters are sent form-encoded in UTF-8.
			request.setEntity(new UrlEncodedFormEntity(parameters, "utf-8"));

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpClient.execute(request);
			HttpEntity entity = response.getEntity();
			BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(entity);
			if (bufferedEntity.getContentLength() >= 0) {
				InputStream in = bufferedEntity.getContent();
				in.available();
				// 创建一个 Buufer字符串
				ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
				// 每次读取的字符串长度，如果为-1，代表全部读取完毕
				int len = 0;
				// 使用一个输入流从buffer里把数据读取出来
				while ((len = in.read()) != -1) {
					// 将输入流写入到字符串缓冲区里
					byteBuffer.write(len);
				}
				result = new String(byteBuffer.toByteArray());

				Log.d("UTILITY", "------------- POST RESPONSE-----------");
				Log.d("UTILITY", result);
				Log.d("UTILITY", "------------- POST RESPONSE END-----------");
			}
			return result;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}

	public static String httpPostPairs(String url, String[] nameValuePairs) {
		// An odd-length array has a key without a value, so the request is not sent and null is
		// returned; a null array throws.
		if (nameValuePairs.length % 2 != 0)
			return null;
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < nameValuePairs.length; i += 2) {
			// Even indices are keys and odd ones values: {"a","1","b","2"} becomes a=1, b=2. A
			// repeated key keeps only its last value.
			map.put(nameValuePairs[i], nameValuePairs[i + 1]);
		}
		// HashMap does not keep insertion order, so the form fields may be sent in any order.
		return httpPost(url, map);
	}
	
	public static boolean isNetworkAvailable(Context ctx) { 
        ConnectivityManager cm = null; 
	    try { 
	            cm = (ConnectivityManager) ctx 
	                            .getSystemService(Context.CONNECTIVITY_SERVICE); 
	    } catch (Exception e) { 
	            // Any failure while getting the service counts as no network.
	            e.printStackTrace(); 
	            return false; 
	    } 
	
	    if (cm == null) { 
	            return false; 
	    } else { 
	            try { 
	                    NetworkInfo[] ni = cm.getAllNetworkInfo(); 
	                    if (ni != null) { 
	                            for (int i = 0; i < ni.length; i++) { 
	                                    // One connected interface of any type is enough to report
	                                    // the network as available.
	                                    if (ni[i].getState() == NetworkInfo.State.CONNECTED) { 
                                            return true; 
                                            }
	                            } 
	                    } 
	            } catch (Exception e) { 
	                    e.printStackTrace(); 
	                    return false; 
	            } 
	    } 
	
	    return false; 
	} 
	
	/**
	* 将ContacterData转换成Json格式的字符串
	*/
	public static String contacterDataToJson(List<ContacterData> contacters) {
		StringBuffer buffer = new StringBuffer();

		// An empty list yields null, not "[]", so callers must handle null.
		if (CollectionUtil.isEmpty(contacters))
			return null;

		buffer.append("[");
		// Builds each entry by hand; two contacts produce [{"n":"A","p":"1"},{"n":"B","p":"2"}],
		// with JSONObject.quote escaping and quoting each value.
		for (int i = 0; i < contacters.size(); i++) {
			buffer.append("{\"n\":");
			buffer.append(JSONObject.quote(contacters.get(i).getContactName()));
			buffer.append(",\"p\":");
			buffer.append(JSONObject.quote(contacters.get(i).getPhone()));
			buffer.append("}");
			
			if(i < contacters.size()-1)
				buffer.append(",");
		}
		buffer.append("]");

		return buffer.toString();
	}

	/**
	* 将ContacterPojo转换成Json格式的字符串
	*/
	public static String contacterPojoToJson(List<ContacterPojo> contacters) {
		// Same format and null-on-empty rule as contacterDataToJson, applied to ContacterPojo.
		StringBuffer buffer = new StringBuffer();

		if (CollectionUtil.isEmpty(contacters))
			return null;

		buffer.append("[");
		for (int i = 0; i < contacters.size(); i++) {
			buffer.append("{\"n\":");
			buffer.append(JSONObject.quote(contacters.get(i).getContactName()));
			buffer.append(",\"p\":");
			buffer.append(JSONObject.quote(contacters.get(i).getPhone()));
			buffer.append("}");
			
			if(i < contacters.size()-1)
				buffer.append(",");
		}
		buffer.append("]");

		return buffer.toString();
	}
	
	public static int currentTimeSeconds() {
		// Whole seconds since the epoch, truncated by integer division and then narrowed to int.
		return (int)(System.currentTimeMillis() / 1000);
	}
	
	public static void writeBytesToFile(final byte[] buffer, final File file) {
		Log.d("UTILITY", "BackGroundTaskForCaptureImage  doInBackground writeToFile ");
		// try-with-resources closes the stream on both success and failure.
		try (BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file))) {
			bos.write(buffer);
			bos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.e("UTILITY", "writeToFile FileNotFoundException " + e);
			System.gc();
		} catch (IOException e) {
			Log.e("UTILITY", "writeToFile IOException " + e);
			e.printStackTrace();
			System.gc();
		}
	}
}
