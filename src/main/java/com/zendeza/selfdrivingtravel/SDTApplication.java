package com.zendeza.selfdrivingtravel;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zendeza.selfdrivingtravel.util.GreenDaoManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app-wide Retrofit, executor and Qiniu upload manager, and sets up the SDKs.
 * The backend's base URL and the upload host are settings: the system properties
 * sdt.baseUrl and sdt.uploadHost, by default the backend replacement on this machine.
 * An answer with an HTTP error status has no body for the callbacks, which all read the body as
 * the server's reply: the client turns it into a failure, so it reaches their onFailure.
 */
public class SDTApplication extends Application {

    private static Retrofit sRetrofit;
    private static ExecutorService sExecutorService;
    private static UploadManager sUploadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        SDKInitializer.initialize(this);
        GreenDaoManager.init(this);
        // made again on first use after each start, so that they read the settings then
        sRetrofit = null;
        sUploadManager = null;
    }

    public static synchronized Retrofit getRetrofitInstance() {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("sdt.baseUrl", "http://127.0.0.1:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                        okhttp3.Response response = chain.proceed(chain.request());
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("HTTP " + response.code());
                        }
                        return response;
                    }).build())
                    .build();
        }
        return sRetrofit;
    }

    public static synchronized ExecutorService getExecutorServiceInstance() {
        if (sExecutorService == null) {
            sExecutorService = Executors.newCachedThreadPool();
        }
        return sExecutorService;
    }

    public static synchronized UploadManager getUploadManagerInstance() {
        if (sUploadManager == null) {
            sUploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{System.getProperty("sdt.uploadHost", "127.0.0.1:8080")}))
                    .useHttps(false)
                    .build());
        }
        return sUploadManager;
    }
}
