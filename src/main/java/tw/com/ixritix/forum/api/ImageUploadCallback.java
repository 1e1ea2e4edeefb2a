/*
 * Retrofit callback for an image upload from AuthManager dispatch. A failure is reported only when
 * its message is exactly "timeout", by posting FixedIntHolder(90001003); other failures are
 * silent. A 200 reply whose error code handleCode refuses requests a token and replays
 * "uploadImage" with the saved params. Any other 200 reply posts its ImageContent body on
 * EventBus.
 */
package tw.com.ixritix.forum.api;

import org.greenrobot.eventbus.EventBus;

import app.gson.holder.FixedIntHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tw.com.ixritix.forum.gson.ImageContent;

public final class ImageUploadCallback implements Callback {

    public final AuthManager manager;

    public final RequestParams request;

    public ImageUploadCallback (AuthManager manager, RequestParams request) {

        this.manager = manager;

        this.request = request;

    }

    @Override
    public final void onFailure (Call call, Throwable t) {

        if (t!= null && "timeout".equals(t.getMessage())) {

            EventBus.getDefault().post(new FixedIntHolder(90001003));
        }

    }

    @Override
    public final void onResponse (Call call, Response response) {

        // Non-200 replies are dropped without any event.
        if (response.code() != 200) {
            return;
        }

        String code = ((ImageContent) response.body()).getError();

        AuthManager manager = this.manager;

        if (AuthManager.handleCode(manager, code)) {

            manager.requestToken("uploadImage", this.request);

            return;
        }

        EventBus eventBus = EventBus.getDefault();

        ImageContent imageContent = (ImageContent) response.body();

        // The reply body itself is the event.
        eventBus.post(imageContent);

    }

}
