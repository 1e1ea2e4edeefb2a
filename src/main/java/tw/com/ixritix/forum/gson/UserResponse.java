/*
 * Wraps an optional UserInfo in the shared status fields and converts it to LoginResponse with
 * toMemberData.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserResponse extends BaseResponse {

    @SerializedName("user")
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public boolean hasUser() {
        return user != null;
    }

    /**
     * Always the opposite of hasUser.
     */
    public boolean isNoUser() {
        return this.user == null;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public LoginResponse toMemberData() {
        LoginResponse refMemberData = new LoginResponse();
        // Login is set from whether a user object came back; the user fields are then read through
        // UserInfo's static readers, which need a non-null user.
        refMemberData.setLogin(hasUser());

        refMemberData.setUser(new UserInfo2()
                .setUserId(UserInfo.readUserid(getUser()))
                .setNickname(UserInfo.readNickname(getUser()))
                .setPictures(UserInfo.readPictures(getUser()))
                .setPhoneAuth(UserInfo.readPhoneAuth(getUser()))
                .setManager(UserInfo.readManager(getUser())));

        refMemberData.setDescription(getDescription());
        refMemberData.setError(getError());
        refMemberData.setType(getType());
        refMemberData.setAccess(getAccess());
        return refMemberData;
    }
}
