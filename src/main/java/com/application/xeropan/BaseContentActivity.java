package com.application.xeropan;

import androidx.appcompat.app.AppCompatActivity;

import com.application.xeropan.models.dto.ProfileDTO;
import com.application.xeropan.net.WebServerService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The base of the lesson screens: the user's language profile, fetched from the learning server.
 */
public abstract class BaseContentActivity extends AppCompatActivity {

    /** Told of the language profile once the server answered. */
    public interface BaseContentLanguageProfileManager {
        void onLanguageProfile(ProfileDTO profile);
    }

    protected abstract WebServerService getWebServerService();

    protected void getLanguageProfile(final BaseContentLanguageProfileManager callback, String lessonContentLanguageId) {
        getWebServerService().getLanguageProfile(lessonContentLanguageId, new Callback<ProfileDTO>() {
            @Override
            public void success(ProfileDTO profile, Response response) {
                callback.onLanguageProfile(profile);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.onLanguageProfile(null);
            }
        });
    }

    /** Fetches the current profile again; runs off the main thread. */
    protected void updateLanguageProfile(BaseContentLanguageProfileManager callback) {
        ProfileDTO profile;
        try {
            profile = getWebServerService().getCurrentProfile();
        } catch (RetrofitError error) {
            profile = null;
        }
        callback.onLanguageProfile(profile);
    }
}
