/*
 * Gson-mapped login reply that pairs a login flag with a UserInfo2. UserResponse2.toUserInfo also
 * builds one through the setters and leaves user null when the flag is false.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

/**
 * 使用者資訊。
 */
public final class LoginResponse extends BaseResponse {

	@SerializedName("user")
	private UserInfo2 user;

	@SerializedName("isLogin")
	private boolean isLogin;

	public UserInfo2 getUser() {
		return user;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setUser(UserInfo2 user) {
		this.user = user;
	}

}
