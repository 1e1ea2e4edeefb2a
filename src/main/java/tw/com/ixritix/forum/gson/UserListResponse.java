/*
 * Gson-mapped list of PlayerItem users plus a userNotShowedCounter count; the class is not final,
 * so UserGroups extends it with nested lists.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse extends BaseResponse {

	@SerializedName("users")
	private List<PlayerItem> users;
	
	@SerializedName("userNotShowedCounter")
	private int userNotShowedCounter;

	public int getUserNotShowedCounter() {
		return userNotShowedCounter;
	}

	public List<PlayerItem> getUsers() {
		return users;
	}
	
}
