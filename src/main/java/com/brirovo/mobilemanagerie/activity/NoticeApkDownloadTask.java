package com.brirovo.mobilemanagerie.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ApkDownloadTask for ActivityNoticeUpdate: downloads the package into the app's files with the
 * progress in that screen's dialog, then opens the installer.
 */
class NoticeApkDownloadTask extends AsyncTask
{
  private static final String APK = "UpdrvFastLifePhone.apk";
  final ActivityNoticeUpdate activity;

  NoticeApkDownloadTask(ActivityNoticeUpdate activity)
  {
    this.activity = activity;
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    try
    {
      HttpURLConnection connection = (HttpURLConnection) new URL((String) params[0]).openConnection();
      int totalSize = connection.getContentLength();
      InputStream inputStream = connection.getInputStream();
      this.activity.context.deleteFile(APK);
      FileOutputStream outputStream = this.activity.context.openFileOutput(APK, Context.MODE_WORLD_READABLE);
      byte[] buffer = new byte[4096];
      int done = 0;
      int n;
      while ((n = inputStream.read(buffer)) > 0)
      {
        outputStream.write(buffer, 0, n);
        done += n;
        publishProgress(new Integer[] { Integer.valueOf((int) ((float) done / totalSize * 100.0F)) });
      }
      outputStream.close();
      inputStream.close();
      return Boolean.valueOf(done >= totalSize);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return Boolean.FALSE;
    }
  }

  @Override
  protected void onProgressUpdate(Object[] values)
  {
    if ((this.activity.progressBar != null) && (this.activity.progressText != null))
    {
      this.activity.progressBar.setProgress(((Integer) values[0]).intValue());
      this.activity.progressText.setText(values[0] + "%");
    }
  }

  @Override
  protected void onPostExecute(Object result)
  {
    if (!((Boolean) result).booleanValue())
    {
      if (this.activity.progressText != null)
        this.activity.progressText.setText("下载过程有异常，下载失败!");
      return;
    }
    if (this.activity.dialog != null)
      this.activity.dialog.dismiss();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(this.activity.context.getFileStreamPath(APK)),
        "application/vnd.android.package-archive");
    this.activity.startActivity(intent);
  }
}
