/*
 * Retrofit interface for two POST calls, the version check and the file list request. Each sends
 * its input object as the JSON body and returns a Call for the caller to run.
 */
package network;

import com.elnomex.valobox.data.InitialDownloadIntputData;
import com.elnomex.valobox.data.InitialDownloadOutputResponseData;
import com.elnomex.valobox.data.VersionCheckInputData;
import com.elnomex.valobox.data.VersionCheckOutputResponseData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's API: JSON bodies posted under the base URL.
 */
public interface ValoboxService {
    /**
     * A relative path, resolved against RetrofitClient's base URL, which ends with a slash.
     */
    @POST("api/version/check")
    Call<VersionCheckOutputResponseData> checkVersion(@Body VersionCheckInputData inputData);

    @POST("api/file/list")
    Call<InitialDownloadOutputResponseData> fetchFileList(@Body InitialDownloadIntputData inputData);
}
