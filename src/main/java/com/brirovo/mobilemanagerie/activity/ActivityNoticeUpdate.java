/*
 * Update prompt screen: onCreate marks "notice_exit" false in the "wgw" preferences and shows the
 * stored "Content" text above two buttons handled by NoticeButtonListener. showCheckingDialog
 * builds the shared dialog with a spinner, samples connectivity and posts NoticeDelayedTask.
 * showNetworkErrorDialog and checkUpdate only replace that dialog's content, so showCheckingDialog
 * must run first. checkUpdate reads a two-line version reply and either reports the app current,
 * starts NoticeApkDownloadTask, or dismisses the dialog on any other outcome. onStop cancels the
 * download, closes the dialogs and finishes the activity, so leaving the screen ends it.
 */
package com.brirovo.mobilemanagerie.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.base.ActivityBase;
import com.brirovo.mobilemanagerie.util.AppUtils;
import com.brirovo.mobilemanagerie.util.NetworkChecker;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**********************
 * @explain : 升级对话框
 *         *******************
 */
public class ActivityNoticeUpdate extends ActivityBase
{

    SharedPreferences preferences;
    AlertDialog dialog;
    LayoutInflater inflater;
    Context context;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Kept so that onStop can cancel a download still in progress.
     */
    NoticeApkDownloadTask updateTask;

    /**
     * 是否活动
     */
    static boolean running = true;

    /**
     * 对话框通知
     */
    private AlertDialog noticeDialog;

    /**
     * 对话框Handler
     */
    private Handler handler = null;


    /**
     * 正在检查
     */
    boolean checking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_update);
        preferences = getSharedPreferences("wgw", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("notice_exit", false);        //设置信息通知是否已经退出为false  开启
        // commit writes the value synchronously, before the screen is built.
        editor.commit();
        context = ActivityNoticeUpdate.this;
        inflater = LayoutInflater.from(ActivityNoticeUpdate.this);

        Button button1 = (Button) findViewById(R.id.notice_button1);
        button1.setOnClickListener(new NoticeButtonListener(ActivityNoticeUpdate.this));

        Button button2 = (Button) findViewById(R.id.notice_button2);
        button2.setOnClickListener(new NoticeButtonListener(ActivityNoticeUpdate.this));

        TextView textView = (TextView) findViewById(R.id.notice_text);
        getIntent();
        // The two leading line breaks push the text down. "功能更强大" is shown when no "Content" value
        // was stored.
        textView.setText("\n\n" + preferences.getString("Content", "功能更强大"));
    }

    /**
     * 网络错误时显示的对话框
     */
    final void showNetworkErrorDialog()
    {
        // Reuses the dialog from showCheckingDialog and swaps only its content, so dialog must be
        // non-null.
        View view = inflater.inflate(R.layout.dialog_bj, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_text);
        LinearLayout llt = (LinearLayout) view.findViewById(R.id.lnt_btn);
        llt.setVisibility(LinearLayout.VISIBLE);
        TextView textView3 = (TextView) view.findViewById(R.id.dialog_text3);
        textView3.setVisibility(LinearLayout.VISIBLE);

        TextView textView2 = (TextView) view.findViewById(R.id.dialog_text2);

        textView.setText("无法连接网络");
        textView2.setText("设置网络");
        textView3.setText("取消");
        textView3.setVisibility(LinearLayout.VISIBLE);
        //设置对话框的监听器
        textView2.setOnClickListener(new SettingsClickListener(ActivityNoticeUpdate.this));
        textView3.setOnClickListener(new NoticeDismissClickListener(ActivityNoticeUpdate.this));
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示正在检查
     */
    public void showCheckingDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityNoticeUpdate.this);
        // Any earlier dialog is dismissed and dropped, so a repeated check shows only one.
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;

        }

        dialog = builder.create();
        dialog.show();
        // The key listener is attached after show(). During a download, checkUpdate replaces it
        // with NoticeBackKeyListener.
        dialog.setOnKeyListener(new NoticeKeyListener(ActivityNoticeUpdate.this));
        View view = inflater.inflate(R.layout.dialog_bj, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_text);
        textView.setText("正在检测版本...");
        TextView textView2 = (TextView) view.findViewById(R.id.dialog_text2);
        textView2.setVisibility(LinearLayout.GONE);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.checkProgressBar);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        NetworkChecker checker = new NetworkChecker(context);
        // Connectivity is read now and passed on, so changes during the delay are not seen by
        // NoticeDelayedTask.
        boolean isConnected = checker.isConnected();
        handler = new Handler();
        // The handler is stored in a field, and the task runs after 888 ms on this thread's
        // looper.
        handler.postDelayed(new NoticeDelayedTask(this, isConnected), 888);

    }

    /**
     * 开启一个Task检查更新
     */
    public void checkUpdate()
    {
        try
        {
            HttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 1000);
            // Connect timeout is 1000 ms and read timeout is 2000 ms. A timeout raises an
            // IOException and leads to the "更新超时" view.
            HttpConnectionParams.setSoTimeout(params, 2000);
            HttpClient client = new DefaultHttpClient(params);
            String url = "http://update.example/SJUpdateIe.aspx?u=" + AppUtils.getAdChannel(context);
            HttpGet get = new HttpGet(url);
            HttpResponse response;

            response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == 200)
            {
                String str = EntityUtils.toString(response.getEntity());
                // For example, the reply "Version:2.1\r\nUrl:a\\b.apk" yields version "2.1" and
                // URL "a/b.apk" after the prefixes are removed and backslashes become slashes.
                String[] fields = str.split("\r\n");
                if (fields.length >= 2)
                {
                    String version = fields[0].replaceAll("Version:", "");
                    String url2 = fields[1].replaceAll("Url:", "").replace('\\', '/');
                    PackageInfo info = getPackageManager().getPackageInfo(getApplicationInfo().packageName, 0);
                    String old = info.versionName;
                    // Installed versionName against the trimmed server version, split on dots. A
                    // true result takes the download branch below.
                    boolean isOld = AppUtils.isVersionOlder(old, version.trim(), "\\.");
                    //最新版本
                    if (!isOld)
                    {
                        View view = inflater.inflate(R.layout.dialog_bj, null);
                        TextView textView = (TextView) view.findViewById(R.id.dialog_text);
                        textView.setText("您的软件已经是最新版本!");
                        view.setOnTouchListener(new NoticeDismissTouchListener(ActivityNoticeUpdate.this));
                        dialog.getWindow().setContentView(view);
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    //旧版本
                    else
                    {
                        dialog.setTitle("检查更新");
                        dialog.show();
                        // Replaces the checking-phase key listener with one for the download
                        // phase.
                        dialog.setOnKeyListener(new NoticeBackKeyListener(ActivityNoticeUpdate.this));
                        View view = inflater.inflate(R.layout.dialog_bj, null);
                        progressText = (TextView) view.findViewById(R.id.dialog_text);

                        progressBar = (ProgressBar) view.findViewById(R.id.checkProgressBar);
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                        progressBar.setProgress(0);
                        view.setOnTouchListener(new NoticeTouchListener(ActivityNoticeUpdate.this));

                        dialog.getWindow().setContentView(view);
                        dialog.setCanceledOnTouchOutside(false);
                        // Marks a download as running; onStop resets it to false.
                        checking = true;
                        // Stored in updateTask so that onStop can cancel it with interruption.
                        updateTask = new NoticeApkDownloadTask(ActivityNoticeUpdate.this);
                        updateTask.execute(new String[]{url2.trim()});
                    }

                }
                else
                {
                    // A reply with fewer than two lines closes the checking dialog.
                    dialog.dismiss();
                }
            }
            else
            {
                // Any status other than 200 closes the checking dialog.
                dialog.dismiss();
            }
        }
        catch (ClientProtocolException e)
        {
            // Caught before IOException, its superclass, so protocol errors get a toast and leave
            // the dialog unchanged.
            Toast.makeText(context, "超时", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            // Other I/O failures, including timeouts, show a single "确定" button wired to
            // NoticeCloseClickListener.
            View view = inflater.inflate(R.layout.dialog_bj, null);
            TextView textView = (TextView) view.findViewById(R.id.dialog_text);
            textView.setText("更新超时");
            view.findViewById(R.id.lnt_btn).setVisibility(View.VISIBLE);
            TextView textView2 = (TextView) view.findViewById(R.id.dialog_text2);
            textView2.setText("确定");
            textView2.setOnClickListener(new NoticeCloseClickListener(ActivityNoticeUpdate.this));

            if (noticeDialog != null)
            {
                noticeDialog.dismiss();

                noticeDialog = null;
            }
            dialog.getWindow().setContentView(view);
            dialog.setCanceledOnTouchOutside(false);

        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            // 其他异常：关闭检测中的对话框
            if (dialog != null)
                dialog.dismiss();
        }

    }

    @Override
    protected void onStop()
    {
        // Cleanup order: stop the download, then close both dialogs, then finish.
        checking = false;
        if (updateTask != null)
        {
            // Passing true lets the running task be interrupted, not just flagged.
            updateTask.cancel(true);
        }
        if (noticeDialog != null)
        {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
        // Finishing here means the screen never resumes. Coming back creates a new instance, and
        // its onCreate resets "notice_exit" again.
        finish();
        super.onStop();
    }
}
