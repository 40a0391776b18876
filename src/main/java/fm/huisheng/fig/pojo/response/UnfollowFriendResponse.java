/*
 * Empty subclass that carries only the inherited success, expire and loginOther flags.
 */
package fm.huisheng.fig.pojo.response;

public class UnfollowFriendResponse extends BaseResponse {
}
