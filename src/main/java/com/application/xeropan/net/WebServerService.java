/*
 * Sends requests to the learning server through a single Retrofit 1 proxy, which is built when the
 * singleton is created. Methods that return a value run their request on the calling thread and
 * throw RetrofitError when it fails. Methods that take a callback run in the background and answer
 * through that callback. getUser and saveSetting adapt Retrofit's callbacks to jdeferred callbacks
 * and SimpleSuccessCallback, and they turn each failure into text through errorText.
 */
package com.application.xeropan.net;

import com.application.xeropan.models.dto.ExpressionDTO;
import com.application.xeropan.models.dto.LessonDTO;
import com.application.xeropan.models.dto.NotificationDTO;
import com.application.xeropan.models.dto.OptionsDTO;
import com.application.xeropan.models.dto.ProfileDTO;
import com.application.xeropan.models.dto.UserDTO;
import com.application.xeropan.presentation.SimpleSuccessCallback;
import com.application.xeropan.models.responses.LessonResultResponse;
import com.application.xeropan.models.tests.LessonResult;

import org.androidannotations.annotations.EBean;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The learning server's calls, over Retrofit 1 at the address in the system property
 * xeropan.apiUrl (by default the server on this machine).
 */
@EBean(scope = EBean.Scope.Singleton)
public class WebServerService {

    public static String apiUrl() {
        return System.getProperty("xeropan.apiUrl", "http://127.0.0.1:3200");
    }

    interface Api {
        @GET("/lessons/{id}")
        LessonDTO getLesson(@Path("id") int id);

        @POST("/lessons/{id}/results")
        void sendLessonResult(@Path("id") int id, @Body LessonResult result, Callback<LessonResultResponse> callback);

        @POST("/tutorial/end")
        void endTutorial(@Body Map<String, String> empty, Callback<ProfileDTO> callback);

        @POST("/options")
        void setOption(@Body Map<String, String> option, Callback<OptionsDTO> callback);

        @GET("/notifications/{id}")
        NotificationDTO getNotification(@Path("id") int id);

        @GET("/profiles/{languageId}")
        void getLanguageProfile(@Path("languageId") String languageId, Callback<ProfileDTO> callback);

        @GET("/profile")
        ProfileDTO getCurrentProfile();

        @GET("/user")
        void getUser(Callback<UserDTO> callback);

        @GET("/expressions")
        List<ExpressionDTO> getExpressions(@Query("page") int page, @Query("size") int size);
    }

    /**
     * Built once per instance, so apiUrl is read only here; changing the property later does not
     * move this proxy to another address.
     */
    private final Api api = new RestAdapter.Builder().setEndpoint(apiUrl()).build().create(Api.class);

    public LessonDTO getLesson(int id) {
        return api.getLesson(id);
    }

    public void sendLessonResult(LessonResult result, Callback<LessonResultResponse> callback) {
        // The lesson id in the URL is taken from the result itself, so the path and the body
        // always name the same lesson.
        api.sendLessonResult(result.getLessonId(), result, callback);
    }

    public void endTutorial(Callback<ProfileDTO> callback) {
        // Retrofit 1's default Gson converter writes the empty map as the JSON body {}.
        api.endTutorial(new HashMap<String, String>(), callback);
    }

    public void setOption(String name, String value, Callback<OptionsDTO> callback) {
        // For setOption("sound", "off") the body becomes {"name":"sound","value":"off"}.
        Map<String, String> option = new HashMap<>();
        option.put("name", name);
        option.put("value", value);
        api.setOption(option, callback);
    }

    public NotificationDTO getNotification(int id) {
        return api.getNotification(id);
    }

    public void getLanguageProfile(String languageId, Callback<ProfileDTO> callback) {
        api.getLanguageProfile(languageId, callback);
    }

    public ProfileDTO getCurrentProfile() {
        return api.getCurrentProfile();
    }

    /** The signed-in user goes to done; the server's error text to fail. */
    public void getUser(final DoneCallback<UserDTO> done, final FailCallback<String> fail) {
        // Adapts Retrofit's two-method callback to separate jdeferred callbacks; for each request,
        // Retrofit calls only one of success or failure.
        api.getUser(new Callback<UserDTO>() {
            @Override
            public void success(UserDTO user, Response response) {
                done.onDone(user);
            }

            @Override
            public void failure(RetrofitError error) {
                fail.onFail(errorText(error));
            }
        });
    }

    /** Keeps one option of the user's on the server, as setOption does, answering success or the error text. */
    public void saveSetting(String name, String value, final SimpleSuccessCallback success, final FailCallback<String> fail) {
        // The OptionsDTO the server returns is dropped, so the caller only learns that the call
        // succeeded.
        setOption(name, value, new Callback<OptionsDTO>() {
            @Override
            public void success(OptionsDTO options, Response response) {
                success.success();
            }

            @Override
            public void failure(RetrofitError error) {
                fail.onFail(errorText(error));
            }
        });
    }

    /** One page of the user's expressions, in alphabetical order. */
    public List<ExpressionDTO> getExpressions(int page, int size) {
        return api.getExpressions(page, size);
    }

    /** The body the server answered with, or the failure's own message when there is none. */
    public static String errorText(RetrofitError error) {
        // Only a body that Retrofit buffered as a TypedByteArray is read. With no response, as on
        // a network failure, or with another body type, the failure's message is used instead.
        if (error.getResponse() != null && error.getResponse().getBody() instanceof retrofit.mime.TypedByteArray) {
            try {
                // Every Java platform must support UTF-8, so the catch is not expected to run; if
                // it did, control would fall through to the message.
                return new String(((retrofit.mime.TypedByteArray) error.getResponse().getBody()).getBytes(), "UTF-8");
            } catch (java.io.UnsupportedEncodingException ignored) {
            }
        }
        // String.valueOf turns a null message into the text "null" rather than returning null, so
        // callers get a string either way.
        return String.valueOf(error.getMessage());
    }
}
