/*
 * Adds nothing to the base, so it carries only the three inherited status flags.
 */
package fm.huisheng.fig.pojo.response;

public class FollowFriendResponse extends BaseResponse {
}
