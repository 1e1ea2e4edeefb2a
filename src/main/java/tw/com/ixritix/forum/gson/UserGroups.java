/*
 * User list reply that keeps the users inherited from UserListResponse and nests three more lists
 * under hotUsers, recentSearch and recentVisit. Each nested list is a full UserListResponse and
 * may be null.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserGroups extends UserListResponse {
	
	@SerializedName("hotUsers")
	private UserListResponse hotUsers;
	
	@SerializedName("recentSearch")
	private UserListResponse recentSearch;
	
	@SerializedName("recentVisit")
	private UserListResponse recentVisit;
	
	public UserListResponse getHotUsers() {
		return hotUsers;
	}

	public UserListResponse getRecentSearch() {
		return recentSearch;
	}
	
	public UserListResponse getRecentVisit() {
		return recentVisit;
	}

}
