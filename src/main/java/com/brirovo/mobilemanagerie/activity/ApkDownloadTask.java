package com.brirovo.mobilemanagerie.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask extends AsyncTask
{
  URL url;
  final ActivityMain activity;

  ApkDownloadTask(ActivityMain activity)
  {
    this.activity = activity;
  }

  // starts the installer if the downloaded package is in the app's files
  private boolean openDownloadedApk()
  {
    boolean mark = false;
    String[] arrayOfString = this.activity.context.fileList();
    boolean exist = false;
    int i = 0;
    while (i < arrayOfString.length)
    {
      if (arrayOfString[i].equalsIgnoreCase("UpdrvFastLifePhone.apk"))
      {
        exist = true;
        break;
      }
      i += 1;
    }

    if (exist)
    {
      Intent localIntent = new Intent(Intent.ACTION_VIEW);
      StringBuilder localStringBuilder =  new StringBuilder( "file:///data/data/" );
      localStringBuilder.append(this.activity.getApplicationInfo().packageName);
      localStringBuilder .append( "/files/UpdrvFastLifePhone.apk" ) ;
      localIntent.setDataAndType(Uri.parse(localStringBuilder.toString()), "application/vnd.android.package-archive");
      this.activity.startActivity(localIntent);
      mark = true;
    }
    return mark;
  }

  protected Boolean downloadApk(String[] urls)
  {
    try
    {
      this.url =  new URL(urls[0]);
      HttpURLConnection localHttpURLConnection = (HttpURLConnection) this.url.openConnection();
      localHttpURLConnection.connect();
      int totalSize = localHttpURLConnection.getContentLength();
      FileOutputStream localFileOutputStream = null;
      InputStream inputStream = localHttpURLConnection.getInputStream();
      this.activity.context.deleteFile("UpdrvFastLifePhone.apk");
      localFileOutputStream = this.activity.context.openFileOutput("UpdrvFastLifePhone.apk", Context.MODE_WORLD_READABLE);
      byte[] buffer = new byte[totalSize];
      int done = 0;
      int count = 0;
      // progress is reported before each read
      while ((done < totalSize) && (count >= 0))
      {
        publishProgress(new Integer[] {
          Integer.valueOf((int)((float) done / totalSize * 100.0F))
        });
        count = inputStream.read(buffer, done, totalSize - done);
        done += count;
      }
      // a connection that ends before the announced length is a failed download
      if (done < totalSize)
      {
        localFileOutputStream.close();
        inputStream.close();
        return false;
      }
      localFileOutputStream.write(buffer);
      localFileOutputStream.flush();
      localFileOutputStream.close();
      inputStream.close();
    }
    catch (MalformedURLException ee)
    {
      ee.printStackTrace();
      return false;
    }
    catch (IOException ae)
    {
      ae.printStackTrace();
      return false;
    }
    catch (Throwable tee)
    {
      tee.printStackTrace();
      return false;
    }
    return true;
  }

  protected void showResult(Boolean result)
  {
    if (this.activity.dialog != null)
      this.activity.dialog.dismiss();
    this.activity.firstCheck = true;
    if (result)
    {
      openDownloadedApk();
    }
    else
    {
      AlertDialog localAlertDialog = new AlertDialog.Builder(this.activity).create();
      localAlertDialog.setTitle("检查更新");
      localAlertDialog.show();
      View localView = this.activity.inflater.inflate(R.layout.dialog_bj, null);
      TextView localTextView1 = (TextView)localView.findViewById(R.id.dialog_text);
      TextView localTextView2 = (TextView)localView.findViewById(R.id.dialog_text2);
      ((LinearLayout)localView.findViewById(R.id.lnt_btn)).setVisibility(View.VISIBLE);
      localTextView2.setText("重试");
      TextView localTextView3 = (TextView)localView.findViewById(R.id.dialog_text3);
      localTextView3.setVisibility(View.VISIBLE);
      localTextView3.setText("取消");
      localTextView1.setText("下载过程有异常，下载失败!");
      localTextView2.setOnClickListener(new DownloadRetryListener(this, localAlertDialog));
      localTextView3.setOnClickListener(new DownloadCancelListener(this, localAlertDialog));
      localAlertDialog.getWindow().setContentView(localView);
    }
    super.onPostExecute(result);
  }

  protected void updateProgress(Integer[] values)
  {
    if ((this.activity.progressBar != null) && (this.activity.progressText != null))
    {
      this.activity.progressBar.setProgress(values[0].intValue());
      this.activity.progressText.setText(values[0] + "%");
    }
    super.onProgressUpdate(values);
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return downloadApk((String[])params);
  }

  @Override
  protected void onCancelled()
  {
    super.onCancelled();
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showResult((Boolean)result);
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
  }

  @Override
  protected void onProgressUpdate(Object[] values)
  {
    updateProgress((Integer[])values);
  }
}
