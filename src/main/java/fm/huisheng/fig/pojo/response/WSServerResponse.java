/*
 * Adds no fields or methods; Gson fills the inherited WSData fields, and only the serialVersionUID
 * is its own.
 */
package fm.huisheng.fig.pojo.response;

import fm.huisheng.fig.pojo.WSData;

/**
 * 聊天服务器发来的消息，键与客户端所发相同（见 WSData）。
 */
public class WSServerResponse extends WSData {
	private static final long serialVersionUID = 3057781934962613325L;
}
