// Stand-in for com.qiniu.auth.JSONObjectRet of the Qiniu 6.x Android upload SDK (no served
// package): the callback of IO.putFile, called on the upload thread.
package com.qiniu.auth;

import com.qiniu.utils.QiniuException;

import org.json.JSONObject;

public abstract class JSONObjectRet {

	/** The upload server's JSON reply, e.g. {"key":...,"hash":...}. */
	public abstract void onSuccess(JSONObject obj);

	public abstract void onFailure(QiniuException ex);
}
