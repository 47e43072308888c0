package com.brirovo.mobilemanagerie.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NoticeKeyListener
  implements DialogInterface.OnKeyListener
{
  final ActivityNoticeUpdate activity;

  NoticeKeyListener(ActivityNoticeUpdate activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    return true;
  }
}
