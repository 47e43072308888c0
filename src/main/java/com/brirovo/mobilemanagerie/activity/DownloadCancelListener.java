package com.brirovo.mobilemanagerie.activity;

import android.app.AlertDialog;
import android.view.View;

class DownloadCancelListener
  implements View.OnClickListener
{
  private final AlertDialog dialog;
  final ApkDownloadTask task;

  DownloadCancelListener(ApkDownloadTask task, AlertDialog dialog)
  {
    this.task = task;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
