/*
 * Uploads local files to Aliyun OSS using temporary STS credentials kept in SharedPreferences.
 * Each upload goes through sendFileToOss, which builds a fresh OSSClient from the saved token, the
 * saved or default endpoint and a fixed ClientConfiguration, then starts an asynchronous put. The
 * two sendImageToOss overloads start one put per image and share atomic counters across the
 * callbacks, so the listener hears onFinish once with the comma-joined object keys, or onFailure
 * once on the first error. Callers can check tokenIsLate first and refresh the token before
 * uploading.
 */
package com.velsabex.caremployee.utils.tools;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.model.publicmodel.FederationTokenBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 阿里云oss 初始化和上传图片
 */

public class AliYunOssUtils {
    /**
     * 获取上传图片token是否过期
     *
     * @return true ---代表过期 false---代表token有效
     */
    public static boolean tokenIsLate() {
        // Reads the token record that CommonSendDataHandle.getStsToken stores with
        // SharedPreferencesUtil.saveFederationToken; the expiry decision itself is made by
        // FederationTokenBean.isLate.
        FederationTokenBean federationTokenBean = SharedPreferencesUtil.getFederationToken(BaseApplication.getInstance());
        LogUtil.v("dbg", "是否过期" + federationTokenBean.isLate() + "文件上传令牌有效时间" + federationTokenBean.getExpiration() + ",accessKeyId:" + federationTokenBean.getAccessKeyId());
        return federationTokenBean.isLate();
    }

    /**
     * The token is read again on every call, so a token refreshed after an earlier upload is used
     * by the next client built.
     */
    private static OSSCredentialProvider getOSSCredentialProvider() {
        FederationTokenBean federationTokenBean = SharedPreferencesUtil.getFederationToken(BaseApplication.getInstance());
        LogUtil.v("dbg", "文件上传令牌有效时间" + federationTokenBean.getExpiration() + ",accessKeyId:" + federationTokenBean.getAccessKeyId());
        // The STS provider needs all three parts of the saved token: access key id, secret and
        // security token.
        OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(federationTokenBean.getAccessKeyId(), federationTokenBean.getAccessKeySecret(), federationTokenBean.getSecurityToken());
        return ossCredentialProvider;
    }

    private static ClientConfiguration getClientConfiguration() {
        // 创建ClientConfiguration实例，按照自己的需求对ClientConfiguration参数进行配置
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are 60 * 1000 = 60000 milliseconds.
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(1); // 失败后最大重试次数
        return conf;
    }

    private static OSSClient getOSSClient() {
        // The endpoint comes from the "ossEndpoint" preference and falls back to the Beijing
        // endpoint when nothing is stored there.
        String endpoint = SharedPreferencesUtil.getData(BaseApplication.getInstance(), "ossEndpoint", "https://oss-cn-beijing.aliyuncs.com");
        OSSClient oss = new OSSClient(BaseApplication.getInstance(), endpoint, getOSSCredentialProvider(), getClientConfiguration());
        return oss;
    }

    /**
     * 上传图片到oss云
     *
     * @param imageList       手机上的需要上传的图片list
     * @param imageUrl        oss云上的图片存放路径list
     * @param onCallbackListener 回调
     */
    public static void sendImageToOss(final List<String> imageList, final List<String> imageUrl, final OnCallbackListener onCallbackListener) {
        // imageUrl supplies the object key for the image at the same index, so it must have at
        // least imageList.size() entries or get(i) throws; with an empty imageList no upload
        // starts and neither listener method is ever called.
        String picUrl = "";
        // remaining counts uploads not yet succeeded; onFailure never decrements it, so after any
        // failure it cannot reach zero and onFinish is not called.
        final AtomicInteger remaining = new AtomicInteger(imageList.size());
        // failed lets onFailure reach the listener at most once, even when several uploads fail.
        final AtomicBoolean failed = new AtomicBoolean(false);
        final AtomicReference<String> joinedKeys = new AtomicReference<>("");
        // tasks holds each upload's handle so that upload's own failure callback can cancel it.
        final OSSAsyncTask[] tasks = new OSSAsyncTask[imageList.size()];
        for (int i = 0; i < imageList.size(); i++) {
            final int index = i;
            // Example: imageUrl ["a/1.png", "a/2.png"] gives picUrl "a/1.png", then
            // "a/1.png,a/2.png"; the comma is left out after the last key.
            picUrl += imageUrl.get(i);
            if (i != imageList.size() - 1) {
                picUrl += ",";
            }
            // The keys joined so far; when the last upload succeeds it holds the full joined list.
            joinedKeys.set(picUrl);
            tasks[index] = sendFileToOss(imageUrl.get(i), imageList.get(i), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // onFinish is called only once every upload of this call has succeeded.
                    if (remaining.decrementAndGet() == 0 && onCallbackListener != null) {
                        onCallbackListener.onFinish(joinedKeys.get());
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                    // The slot is filled only when sendFileToOss returns, so a failure reported
                    // before that finds null here and skips the cancel.
                    if (tasks[index] != null) {
                        tasks[index].cancel();
                    }
                    // compareAndSet lets only the first failing callback through; later failures
                    // just print and cancel.
                    if (failed.compareAndSet(false, true) && onCallbackListener != null) {
                        onCallbackListener.onFailure(clientException, serviceException);
                    }
                }
            });
        }
    }

    /**
     * 上传图片到oss云
     *
     * @param imageList       手机上的需要上传的图片list
     * @param netFileName     oss云上的存放图片的文件夹
     * @param onCallbackListener 回调
     */
    public static void sendImageToOss(final List<String> imageList, String netFileName, final OnCallbackListener onCallbackListener) {
        // Unlike the overload above, this one builds each object key itself, so the caller learns
        // the keys only from the string passed to onFinish.
        String imagesPath = "";
        final AtomicInteger remaining = new AtomicInteger(imageList.size());
        final AtomicBoolean failed = new AtomicBoolean(false);
        final AtomicReference<String> joinedKeys = new AtomicReference<>("");
        final OSSAsyncTask[] tasks = new OSSAsyncTask[imageList.size()];
        for (int i = 0; i < imageList.size(); i++) {
            // Each key is netFileName, then MyToolsUtil.getUpDataTime(), a slash and a generated
            // name ending in .png; netFileName is joined as is, so any separator after it must
            // already be part of it.
            String picUrl = netFileName + MyToolsUtil.getUpDataTime() + "/" + MyToolsUtil.getPhotoName(".png");
            imagesPath += picUrl;
            if (i != imageList.size() - 1) {
                imagesPath += ",";
            }
            final int index = i;
            // Counting, failure handling and key joining work as in the overload above.
            joinedKeys.set(imagesPath);
            tasks[index] = sendFileToOss(picUrl, imageList.get(i), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    if (remaining.decrementAndGet() == 0 && onCallbackListener != null) {
                        onCallbackListener.onFinish(joinedKeys.get());
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                    if (tasks[index] != null) {
                        tasks[index].cancel();
                    }
                    if (failed.compareAndSet(false, true) && onCallbackListener != null) {
                        onCallbackListener.onFailure(clientException, serviceException);
                    }
                }
            });
        }
    }

    /**
     * 上传视频到oss
     *
     * @param netFileName     oss上的文件名
     * @param onCallbackListener 回调
     */
    public static void sendVideoToOss(String videoPath, String netFileName, final OnCallbackListener onCallbackListener) {
        // The key follows the image key pattern but ends in .mp4, and this key, not a full URL, is
        // what onFinish receives.
        final String videoUrl = netFileName + MyToolsUtil.getUpDataTime() + "/" + MyToolsUtil.getPhotoName(".mp4");
        sendFileToOss(videoUrl, videoPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (onCallbackListener != null) {
                    onCallbackListener.onFinish(videoUrl);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                    LogUtil.e("dbg", clientException.getMessage());
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    LogUtil.e("dbg", serviceException.toString());
                }
                // A single upload needs no counter, so each failure is forwarded after both
                // exception kinds are logged.
                if (onCallbackListener != null) {
                    onCallbackListener.onFailure(clientException, serviceException);
                }
            }
        });
    }

    /**
     * 上传图片文件
     *
     * @param netUrl            网络上需要存放文件的路径
     * @param locationUrl       本地需要上传的文件路径
     * @param listener          回调
     */
    private static OSSAsyncTask sendFileToOss(String netUrl, String locationUrl, OSSCompletedCallback<PutObjectRequest, PutObjectResult> listener) {
        // Each call builds a new OSSClient, so endpoint and credentials are read at the moment the
        // upload starts; the returned task lets callers cancel it.
        PutObjectRequest put = new PutObjectRequest("your-bucket-name", netUrl, locationUrl);
        OSSClient ossClient = getOSSClient();
        return ossClient.asyncPutObject(put, listener);
    }


    /**
     * In onFailure either exception may be null, which is why the callers above check each before
     * logging.
     */
    public interface OnCallbackListener {
        void onFinish(String netFilePath);
        void onFailure(ClientException clientException, ServiceException serviceException);
    }
}
