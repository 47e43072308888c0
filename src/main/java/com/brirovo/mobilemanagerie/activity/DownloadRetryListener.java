package com.brirovo.mobilemanagerie.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;

class DownloadRetryListener implements View.OnClickListener
{
  private final AlertDialog dialog;
  final ApkDownloadTask task;

  DownloadRetryListener(ApkDownloadTask task, AlertDialog dialog)
  {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.dialog != null)
      this.dialog.dismiss();
    View localView = this.task.activity.inflater.inflate(R.layout.dialog_bj, null);
    this.task.activity.progressText = (TextView)localView.findViewById(R.id.dialog_text);
    this.task.activity.progressText.setWidth(58);
    this.task.activity.progressBar = (ProgressBar)localView.findViewById(R.id.checkProgressBar);
    this.task.activity.progressBar.setVisibility(View.VISIBLE);
    this.task.activity.progressBar.setProgress(0);
    this.task.activity.dialog.show();
    this.task.activity.dialog.getWindow().setContentView(localView);
    this.task.activity.dialog.setCanceledOnTouchOutside(false);
    new ApkDownloadTask(this.task.activity).execute(new String[] { this.task.url.toString() });
  }
}
