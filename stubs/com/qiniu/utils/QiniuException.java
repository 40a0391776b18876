// Stand-in for com.qiniu.utils.QiniuException of the Qiniu 6.x Android upload SDK (no served
// package): why an upload failed, with the HTTP status (-1 when no reply was had).
package com.qiniu.utils;

public class QiniuException extends Exception {

	public final int code;

	public QiniuException(int code, String reason, Throwable cause) {
		super(code + " " + reason, cause);
		this.code = code;
	}
}
