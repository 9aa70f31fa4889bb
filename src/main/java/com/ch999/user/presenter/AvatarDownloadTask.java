/*
 * Downloads the WeChat avatar from the head image URL in the presenter's wxData on a background
 * thread and saves it into the app's external cache directory. Back on the main thread, it either
 * reports a failure to wxView or passes the saved file to the presenter's uploadAvatar. It reads
 * and writes the presenter's avatarBitmap and avatarFile fields, which it reaches through the
 * callback chain that created it.
 */
package com.ch999.user.presenter;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.scorpio.mylib.Tools.CommonTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

class AvatarDownloadTask extends AsyncTask<Void, Void, Boolean> {
    final WxUserInfoCallback userInfoCallback;

    AvatarDownloadTask(WxUserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Cleared first so that a bitmap left over from an earlier run cannot make a failed
        // download look successful in the return value.
        this.userInfoCallback.accessTokenCallback.presenter.avatarBitmap = null;
        try {
            WxAccessTokenCallback wxAccessTokenCallback = this.userInfoCallback.accessTokenCallback;
            // submit(480, 800).get() blocks this worker thread until Glide finishes; a failed load
            // arrives as ExecutionException and leaves the field null.
            wxAccessTokenCallback.presenter.avatarBitmap = Glide.with(wxAccessTokenCallback.callContext).asBitmap().load(this.userInfoCallback.accessTokenCallback.presenter.wxData.getHeadimgurl()).submit(480, 800).get();
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
            // Sets the interrupt flag again, because catching InterruptedException clears it.
            Thread.currentThread().interrupt();
        } catch (ExecutionException executionException) {
            // download failed, continue without a bitmap
        }
        File file = this.userInfoCallback.accessTokenCallback.callContext.getExternalCacheDir();
        if (!file.exists())
            file.mkdirs();
        // The name is the current epoch milliseconds plus ".jpg", so each run writes a new file
        // rather than overwriting an earlier one.
        this.userInfoCallback.accessTokenCallback.presenter.avatarFile = new File(file, (new Date()).getTime() + ".jpg");
        // The file is created even when no bitmap was downloaded; try-with-resources closes the
        // stream on every path.
        try (FileOutputStream fileOutputStream = new FileOutputStream(this.userInfoCallback.accessTokenCallback.presenter.avatarFile)) {
            Bitmap bitmap = this.userInfoCallback.accessTokenCallback.presenter.avatarBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 85, fileOutputStream);
            }
            fileOutputStream.flush();
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        // TRUE only when the avatar was downloaded.
        return this.userInfoCallback.accessTokenCallback.presenter.avatarBitmap != null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (!result) {
            this.userInfoCallback.accessTokenCallback.presenter.wxView.onError("微信头像下载失败");
        } else if (!CommonTools.isEmpty(this.userInfoCallback.accessTokenCallback.presenter.avatarFile.getPath())) {
            WxAccessTokenCallback wxAccessTokenCallback = this.userInfoCallback.accessTokenCallback;
            wxAccessTokenCallback.presenter.uploadAvatar(wxAccessTokenCallback.callContext, wxAccessTokenCallback.presenter.avatarFile);
        }
    }
}
