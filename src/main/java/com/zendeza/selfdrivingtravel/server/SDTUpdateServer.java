/*
 * Downloads an APK from a URL passed in the starting intent and hands it to the system installer.
 * onHandleIntent reads the "downUrl" extra and starts an asynchronous Retrofit call. Its response
 * body is copied on the shared executor into a new timestamped file under the app's external
 * Downloads directory. Only after a complete copy is the file opened through a FileProvider URI.
 * The request failing, an empty body and an I/O error each end with the same toast and stop the
 * chain.
 */
package com.zendeza.selfdrivingtravel.server;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.zendeza.selfdrivingtravel.SDTApplication;
import com.zendeza.selfdrivingtravel.i.ICommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SDTUpdateServer extends IntentService {

    public SDTUpdateServer() {
        super("SDTUpdateServer");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String downUrl = intent.getStringExtra("downUrl");
        // The call only enqueues the request and returns, so the download carries on in callbacks
        // after onHandleIntent has finished.
        downloadAPK(downUrl);
    }

    // 根据传过来的下载地址来执行下载 apk 的操作
    private void downloadAPK(String downUrl) {
        // onHandleIntent runs on a worker thread without a Looper, so the toast is shown from the main one
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SDTUpdateServer.this, "正在后台下载", Toast.LENGTH_SHORT).show();
            }
        });
        // The Retrofit instance and executor come from SDTApplication; Retrofit on Android
        // delivers these callbacks on the main thread, which is why the toasts inside them need no
        // Handler.
        SDTApplication.getRetrofitInstance().create(ICommon.class).downloadAPK(downUrl)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                        final ResponseBody body = response.body();
                        // 请求失败时没有响应体
                        if (body == null) {
                            Toast.makeText(SDTUpdateServer.this, "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reading the stream is network I/O, so it is moved off the main thread
                        // onto the application's executor.
                        SDTApplication.getExecutorServiceInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                startDownload(body.byteStream());
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(SDTUpdateServer.this, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 给下载下来的 apk 创建文件并命名
    private File createApkFile() throws IOException {
        // 以日期创建文件的名字
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String apkFileName = "示例" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // createTempFile inserts generated characters between prefix and suffix, so two downloads
        // within the same second still get distinct names; if getExternalFilesDir returns null the
        // file goes to the default temporary directory.
        return File.createTempFile(apkFileName, ".apk", storageDir);
    }

    private void startDownload(InputStream is) {
        File apkFile = null;
        try {
            // 创建下载文件并按照指定名字命名
            apkFile = createApkFile();
            byte by[] = new byte[2048];
            FileOutputStream os = new FileOutputStream(apkFile);
            // Copies in 2048-byte chunks until read reports end of stream (-1) or returns 0.
            while (true) {
                int read = is.read(by);
                if (read <= 0) {
                    break;
                }
                // 写入数据到创建的 apk 文件中
                os.write(by, 0, read);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            // 没有完整的安装包可打开
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SDTUpdateServer.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
            // Returning here skips openFile, so the installer is never shown a partially written
            // package.
            return;
        }
        // 写完之后就直接打开文件
        openFile(apkFile);
    }

    // 根据下载完成的apk来打开APK
    private void openFile(File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The authority string must match the one the app's FileProvider is registered under, and
        // the file's directory must be among that provider's configured paths.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.zendeza.selfdrivingtravel.fileProvider", apkFile),
                "application/vnd.android.package-archive");
        // started from a service, and the installer reads the file through the FileProvider
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
