// Stand-in for com.qiniu.io.PutExtra of the Qiniu 6.x Android upload SDK (no served package): the
// optional settings of an upload; here only the file's content type.
package com.qiniu.io;

public class PutExtra {

	public String mimeType = "application/octet-stream";
}
