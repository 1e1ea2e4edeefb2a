package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class UserResponse2 extends BaseResponse {

    @SerializedName("user")
    private UserProfile2 user;

    public UserProfile2 getUser() {
        return user;
    }

    public boolean hasUser() {
        return user != null;
    }

    public boolean isUserMissing() {
        return user == null;
    }

    public void setUser(UserProfile2 user) {
        this.user = user;
    }

    /**
     * The login flag mirrors whether a user object was present. The user fields, when present, and the four
     * BaseResponse fields are copied into a new LoginResponse, so later changes to either object
     * do not affect the other.
     */
    public LoginResponse toUserInfo() {
        LoginResponse info = new LoginResponse();
        info.setLogin(hasUser());
        if (hasUser()) {
            info.setUser(new UserInfo2()
                    .setUserId(getUser().getUserId())
                    .setNickname(getUser().getNickname())
                    .setPictures(getUser().getPictures())
                    .setPhoneAuth(getUser().isPhoneAuth())
                    .setManager(getUser().isManager()));
        }
        info.setDescription(getDescription());
        info.setError(getError());
        info.setType(getType());
        info.setAccess(getAccess());

        return info;
    }
}
