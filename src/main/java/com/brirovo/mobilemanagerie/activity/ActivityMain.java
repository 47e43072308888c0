/*
 * Main settings screen: onCreate loads the "wgw" preferences, starts UserUploadService, opens the
 * guide screen once on first launch, then finds the views and gives each its own
 * MainMenuClickListener. The update check runs through one shared AlertDialog. showLoadingDialog
 * creates it with a spinner and, after a delay, passes the connectivity result to
 * DeferredMainRunnable. showNetworkErrorDialog and checkUpdate only replace that dialog's content,
 * so showLoadingDialog must have run first. checkUpdate fetches a two-line version reply, compares
 * it with the installed version name, and either starts ApkDownloadTask or reports that the app is
 * current.
 */
package com.brirovo.mobilemanagerie.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.base.ActivityBase;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.service.UserUploadService;
import com.brirovo.mobilemanagerie.util.ActivityCollector;
import com.brirovo.mobilemanagerie.util.AppUtils;
import com.brirovo.mobilemanagerie.util.ContextHolder;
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

/**
 * @explain:主功能Activity
 */
public class ActivityMain extends ActivityBase
{

    private RelativeLayout fileStyleLayout;
    private TextView backView;
    private LinearLayout managerAddBrowserLayout;
    private TextView aboutMenuView;
    private TextView updateMenuView;

    /**
     * Mirrors the "browser_key" preference; its checked state is set in initViews.
     */
    CheckBox browserOpenCheckBox;

    SharedPreferences preferences;
    /**
     * Editor taken once in onCreate, where it records that the first launch has happened.
     */
    SharedPreferences.Editor editor;

    /**
     * Shared dialog that showLoadingDialog creates and that showNetworkErrorDialog and checkUpdate
     * reuse by swapping its content view, so it must not be null when they run.
     */
    AlertDialog dialog;
    LayoutInflater inflater;
    Context context;
    ProgressBar progressBar;
    TextView statusView, progressText;

    /**
     * Starts true. checkUpdate flips it on the first newer-version result, so only that first
     * result in this activity instance builds the progress view and starts a download; later
     * newer-version results leave the dialog as it is.
     */
    boolean firstCheck = true;

    /**
     * 对话框Handler
     */
    @SuppressWarnings("unused")
    private Handler handler = new MainProgressHandler(ActivityMain.this);

    /**
     * 对话框通知
     */
    private AlertDialog noticeDialog;


    /**
     * 初始化所有视图
     */
    private void initViews()
    {
        inflater = LayoutInflater.from(this);

        // Constructed only for what its constructor does; the instance is not kept.
        new SQLiteBrowser(this);
        backView = (TextView) findViewById(R.id.common_back);// 返回按钮
        fileStyleLayout = (RelativeLayout) findViewById(R.id.file_style);
        browserOpenCheckBox = (CheckBox) findViewById(R.id.browser_open);
        // Shows as checked when "browser_key" was never saved. preferences must already be loaded,
        // which onCreate does before it calls initViews.
        browserOpenCheckBox.setChecked(preferences.getBoolean("browser_key", true));//初始化书签默认显示
        ContextHolder.init(this);
        updateMenuView = (TextView) findViewById(R.id.menu_update);
        aboutMenuView = (TextView) findViewById(R.id.menu_about);
        managerAddBrowserLayout = (LinearLayout) findViewById(R.id.manager_add_browser);
    }

    /**
     * 为视图加上监听器
     */
    private void bindListeners()
    {
        // Each view gets a separate MainMenuClickListener instance bound to this activity.
        backView.setOnClickListener(new MainMenuClickListener(ActivityMain.this));
        fileStyleLayout.setOnClickListener(new MainMenuClickListener(ActivityMain.this));
        browserOpenCheckBox.setOnClickListener(new MainMenuClickListener(ActivityMain.this));
        updateMenuView.setOnClickListener(new MainMenuClickListener(ActivityMain.this));        //检测更新
        aboutMenuView.setOnClickListener(new MainMenuClickListener(ActivityMain.this));            //关于
        managerAddBrowserLayout.setOnClickListener(new MainMenuClickListener(ActivityMain.this));

    }

    /**
     * 显示检测中的对话框，延迟后按网络状态继续
     */
    final void showLoadingDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A dialog left from an earlier check is dismissed and dropped, so only one is on screen.
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;

        }

        dialog = builder.create();
        dialog.show();

        View view = inflater.inflate(R.layout.dialog_bj, null);
        TextView textView2 = (TextView) view.findViewById(R.id.dialog_text2);
        textView2.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.checkProgressBar);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        // The window content is replaced after show(), so this custom view overwrites the default
        // layout that show() builds.
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        // Connectivity is sampled now, not when the runnable fires, so a change during the delay
        // is not seen.
        NetworkChecker checker = new NetworkChecker(context);
        boolean isConnected = checker.isConnected();
        Handler handler = new Handler();
        // DeferredMainRunnable runs on this thread's looper after 888 ms, with the connectivity
        // result captured above.
        handler.postDelayed(new DeferredMainRunnable(this, isConnected), 888);
    }

    /**
     * 网络错误时显示的对话框
     */
    final void showNetworkErrorDialog()
    {
        // Reuses the dialog that showLoadingDialog created and only swaps its content, so dialog
        // must be non-null.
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
        textView2.setOnClickListener(new NetworkSettingsListener(ActivityMain.this));
        textView3.setOnClickListener(new MainDismissClickListener(ActivityMain.this));
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 开启一个Task检查更新
     */
    public void checkUpdate()
    {
        try
        {
            HttpParams params = new BasicHttpParams();
            // Connect timeout is 1000 ms and read timeout is 2000 ms. Exceeding either raises an
            // IOException, which the catch below turns into the "更新超时" view.
            HttpConnectionParams.setConnectionTimeout(params, 1000);
            HttpConnectionParams.setSoTimeout(params, 2000);
            HttpClient client = new DefaultHttpClient(params);
            String url = "http://update.example/SJUpdateIe.aspx?u=" + AppUtils.getAdChannel(context);

            HttpGet get = new HttpGet(url);
            HttpResponse response;

            response = client.execute(get);
            // Any status other than 200 ends the check without changing the dialog.
            if (response.getStatusLine().getStatusCode() == 200)
            {
                String str = EntityUtils.toString(response.getEntity());
                // The reply is expected as "Version:x" and "Url:y" lines. For example,
                // "Version:2.1\r\nUrl:a\\b.apk" gives fields[0] "Version:2.1", which becomes
                // "2.1", and fields[1], which becomes "a/b.apk" once the backslashes are turned
                // into slashes.
                String[] fields = str.split("\r\n");
                // Fewer than two lines ends the check quietly and leaves the dialog as it was.
                if (fields.length >= 2)
                {
                    String version = fields[0].replaceAll("Version:", "");
                    String url2 = fields[1].replaceAll("Url:", "").replace('\\', '/');
                    PackageInfo info = getPackageManager().getPackageInfo(getApplicationInfo().packageName, 0);
                    String old = info.versionName;
                    // Compares the installed versionName with the trimmed server version, both
                    // split on dots. A true result selects the download branch.
                    boolean isNew = AppUtils.isVersionOlder(old, version.trim(), "\\.");
                    //新版本
                    if (isNew)
                    {
                        if (firstCheck)
                        {
                            firstCheck = !firstCheck;

                            dialog.setTitle("检查更新");
                            dialog.show();

                            View view = inflater.inflate(R.layout.dialog_bj, null);
                            progressText = (TextView) view.findViewById(R.id.dialog_text);
                            // The width is in pixels.
                            progressText.setWidth(58);
                            progressBar = (ProgressBar) view
                                    .findViewById(R.id.checkProgressBar);
                            progressBar.setVisibility(ProgressBar.VISIBLE);
                            progressBar.setProgress(0);

                            dialog.getWindow().setContentView(view);
                            dialog.setCanceledOnTouchOutside(false);

                            // The progress views are stored in fields rather than locals, so code
                            // holding this activity can reach them while the task runs.
                            ApkDownloadTask task = new ApkDownloadTask(ActivityMain.this);
                            task.execute(new String[]{url2.trim()});
                        }
                    }
                    //当前为最新版本
                    else
                    {
                        View view = inflater.inflate(R.layout.dialog_bj, null);
                        TextView textView = (TextView) view.findViewById(R.id.dialog_text);
                        textView.setText("您的软件已经是最新版本!");
                        // Touching the message view hands control to MainDismissTouchListener.
                        view.setOnTouchListener(new MainDismissTouchListener(ActivityMain.this));
                        dialog.getWindow().setContentView(view);
                        dialog.setCanceledOnTouchOutside(false);
                    }

                }
                else
                {
                    return;
                }
            }
        }
        //连接超时
        catch (ClientProtocolException e)
        {
            // ClientProtocolException is a subclass of IOException, so it must be caught first.
            // Here it gets a toast and leaves the dialog unchanged.
            Toast.makeText(context, "超时", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            // Any other I/O failure, including the timeouts set above, replaces the dialog content
            // with a single "确定" button wired to MainCloseClickListener.
            View view = inflater.inflate(R.layout.dialog_bj, null);
            TextView textView = (TextView) view.findViewById(R.id.dialog_text);
            textView.setText("更新超时");
            LinearLayout llt = (LinearLayout) view.findViewById(R.id.lnt_btn);
            llt.setVisibility(LinearLayout.VISIBLE);
            TextView textView2 = (TextView) view.findViewById(R.id.dialog_text2);
            textView2.setText("确定");
            textView2.setOnClickListener(new MainCloseClickListener(ActivityMain.this));

            if (noticeDialog != null)
            {
                // If a separate notice dialog is held, it is closed so that only the shared dialog
                // remains.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browsersetting_activity);
        // This must be loaded before initViews, which reads "browser_key" from it.
        preferences = getSharedPreferences("wgw", MODE_PRIVATE);
        editor = preferences.edit();
        ActivityCollector.register(ActivityMain.this);
        context = ActivityMain.this;
        Intent downloadService = new Intent();
        downloadService.setClass(ActivityMain.this, UserUploadService.class);
        // The service is started on every creation of this activity, not only on first launch.
        startService(downloadService);

        int boot = preferences.getInt("boot", 0);
        // A missing "boot" key reads as 0, so the guide opens once. Storing 1 skips it on later
        // launches.
        if (boot == 0)
        {
            Intent intent2 = new Intent(ActivityMain.this, GuideViewDemoActivity.class);
            startActivity(intent2);
            editor.putInt("boot", 1);
            editor.commit();
        }

        // Views must be found before listeners are bound, since bindListeners uses the fields that
        // initViews sets.
        initViews();
        bindListeners();
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

}
