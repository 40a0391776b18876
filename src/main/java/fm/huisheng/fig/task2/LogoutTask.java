/*
 * Tells the backend that the user has signed out, on a worker thread, and only logs the reply.
 */
package fm.huisheng.fig.task2;

import android.os.AsyncTask;
import android.util.Log;

import fm.huisheng.fig.util.AppUtils;

public class LogoutTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        return request((String[]) params);
    }


    /**
     * The reply is not parsed, and null is returned on every path. With no onPostExecute, nothing
     * is reported back to the caller.
     */
    protected String request(String[] params){
        //0mobile 1deviceid 2cookie 3versionCode

        String[] postPairs = new String []{
                "mobile",params[0],
                "did",params[1],
                "ucookie",params[2],
                "ver",params[3]
        };

        String urlString = getUrl();
        String result = AppUtils.httpPostPairs(urlString, postPairs);

        if(result!=null)
            Log.d("FigLogoutTask", "logout rsult: " + result);
        return null;
    }

    private String getUrl(){
        return "https://app-backend.example/api/user/loginOut";
    }

}
