/*
 * Forwards file-download events to a ResourceDownloader's ProgressCallback. On success it extracts
 * the downloaded zip beside itself, and it releases the callback after each outcome.
 */
package com.valnoza.utils;

import android.text.TextUtils;

import java.io.File;

class ResourceDownloadCallback implements DownloadCallback {
    final ResourceDownloader owner;

    ResourceDownloadCallback(ResourceDownloader browser) {
        owner = browser;
    }

    @Override
    public void onFinish() {
        // Clears the busy flag once a started task reports finish, so download() accepts new
        // requests again.
        owner.downloading = false;
    }

    @Override
    public void onProgress(int progress) {
        owner.callback.onProgress(progress);
    }

    @Override
    public void onSuccess(File originFile) {

        // Cuts the path at ".zip", e.g. /x/cameraVideoAnimal/fire.zip → /x/cameraVideoAnimal/fire;
        // entries directly inside that folder are deleted before extracting.
        String deleteDir = originFile.toString().substring(0, originFile.toString().indexOf(".zip"));
        File rootDir = new File(deleteDir);
        if (rootDir.exists() && rootDir.isDirectory()) {
            File[] fileList = rootDir.listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    file.delete();
                }
            }
        }

        // Extracts into the zip's parent folder; an empty result means failure, otherwise it is
        // the path handed to onSuccess.
        String ret = ZipUtil.unzip(originFile.getPath(), originFile.getParentFile().getPath());
        if (TextUtils.isEmpty(ret)) {
            owner.callback.onError("素材解压失败");
            owner.reset();
            return;
        }

        originFile.delete();

        // Delivered before reset(), which nulls the owner's callback.
        owner.callback.onSuccess(ret);
        owner.reset();
    }

    @Override
    public void onFailure(File destFile, Exception e) {

        owner.callback.onError("下载失败");
        owner.reset();
    }
}
