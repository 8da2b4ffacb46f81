/*
 * A Retrofit RestAdapter is built on WebServerService.apiUrl(), and its single call fetches a
 * class's open assignments by class code.
 */
package com.application.xeropan.classroom.net;

import com.application.xeropan.net.WebServerService;

import org.androidannotations.annotations.EBean;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The classroom calls of the learning server, at the same address as WebServerService.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ClassRoomWebServerService {

    interface Api {
        @GET("/classrooms/{classCode}/assignments/open")
        List<String> getOpenAssignments(@Path("classCode") String classCode);
    }

    /**
     * Built when the singleton is created, so apiUrl is read only once. With a plain return type
     * this Retrofit call runs synchronously and blocks the calling thread, so it belongs off the
     * main thread.
     */
    private final Api api = new RestAdapter.Builder().setEndpoint(WebServerService.apiUrl()).build().create(Api.class);

    public List<String> getOpenAssignments(String classCode) {
        return api.getOpenAssignments(classCode);
    }
}
