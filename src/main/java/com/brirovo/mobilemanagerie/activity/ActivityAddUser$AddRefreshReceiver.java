package com.brirovo.mobilemanagerie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirovo.mobilemanagerie.state.AppSettings;
import com.brirovo.mobilemanagerie.model.BookmarkItem;
import com.brirovo.mobilemanagerie.service.BrowserService;
import com.brirovo.mobilemanagerie.util.ActivityCollector;
import com.brirovo.mobilemanagerie.util.LoadingDialog;

import java.util.List;

/**
 * Uses ActivityAddUser's static fields, so that activity's onCreate must have run first to set
 * noDataText, browser and the adapters.
 */
public class ActivityAddUser$AddRefreshReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra reads as 0 and takes the reset path.
        int value = intent.getIntExtra("closeAdd", 0);
        if (action.equals("com.brirovo.addUI.closeDialog")) {
            // 1 leaves the page the same way the back key does.
            if (value == 1) {
                // 创建Intent
                Intent intent1 = new Intent();
                intent1.setAction("wgw");
                intent1.setClass(context,
                        BrowserService.class);
                context.startService(intent1);

                ActivityCollector.finishAll();
            } else {

                // Otherwise the view returns to the first folder: only index 0 stays selected.
                ActivityAddUser.folderIndex = 0;
                ActivityAddUser.noDataText.setText("暂无数据，请连接WIFI获取数据");

                for (int i = 0; i < ActivityAddUser.browserFolders.size(); i++) {
                    if (i == 0) {
                        ((BookmarkItem) ActivityAddUser.browserFolders.get(i)).setSelected(1);
                    } else {
                        ((BookmarkItem) ActivityAddUser.browserFolders.get(i)).setSelected(0);
                    }
                    ActivityAddUser.fileAdapter.notifyDataSetChanged();
                }

                List tempList;

                if (ActivityAddUser.browserFolders != null
                        || ActivityAddUser.browserFolders.size() != 0) {
                    // Same query as loadItems(0).
                    tempList = ActivityAddUser.browser.queryWhere(" and isRecommend=1 and isuse=1 order by sortId");

                    if (ActivityAddUser.displayedItems.size() != 0) {
                        // Cleared in place because userAdapter shares this list object.
                        ActivityAddUser.displayedItems.removeAll(ActivityAddUser.displayedItems);
                    }
                    ActivityAddUser.displayedItems.addAll(tempList);
                }
                if (ActivityAddUser.displayedItems == null
                        || ActivityAddUser.displayedItems.size() == 0) {
                    ActivityAddUser.noDataText.setVisibility(View.VISIBLE);
                } else {
                    ActivityAddUser.noDataText.setVisibility(View.GONE);
                }

                ActivityAddUser.userAdapter.notifyDataSetChanged();
                // Closes the dialog opened in onCreate once data is reloaded, and clears
                // loadingState.
                LoadingDialog.dismiss();
                AppSettings.loadingState = 0;
            }
        }
    }
}
