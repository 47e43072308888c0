/*
 * Screen for adding or editing a custom bookmark. onCreate takes the bookmark id from the "check"
 * extra, defaulting to -1 for a new entry, and then calls initViews and bindData in that order.
 * initViews builds the icon and browser data helpers and locates the views. bindData pre-fills
 * name and URL from the stored bookmark when an id is given and attaches a separate
 * DefinedAddClickListener to back, add and cancel.
 */
package com.brirovo.mobilemanagerie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.activity.base.ActivityBase;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteBrowser;
import com.brirovo.mobilemanagerie.database.sqlitedal.SQLiteUserLoveIcon;
import com.brirovo.mobilemanagerie.model.BookmarkItem;

public class DefinedActivityAdd extends ActivityBase
{
	/**
	 * 页面元素
	 */
	private TextView backView;
	private TextView titleView;
	private Button addButton;
	private Button cancelButton;
	private Intent intent;
	SQLiteBrowser  browserDal;
	SQLiteUserLoveIcon userLoveIconDal;
	EditText nameEdit;
	EditText urlEdit;
	/**
	 * 定义变量
	 */
	BookmarkItem currentBookmark;
	/**
	 * Set from the intent in onCreate before any method reads it.
	 */
	int position=0;
	
	/**
	 * 初始化所有视图
	 */
	private void initViews() {
		userLoveIconDal=new SQLiteUserLoveIcon(DefinedActivityAdd.this);
		browserDal=new SQLiteBrowser(DefinedActivityAdd.this);
		backView = (TextView) findViewById(R.id.common_back);
		addButton = (Button) findViewById(R.id.btn_add);
		cancelButton = (Button) findViewById(R.id.btn_cancel);	
		nameEdit=(EditText) findViewById(R.id.browser_name);
		urlEdit=(EditText) findViewById(R.id.browser_URL);
		titleView = (TextView) findViewById(R.id.common_title);
		titleView.setText("添加自定义书签");
	}
	
	/**
	 * 为视图绑定数据
	 */
	private void bindData() {
           
		        // A value of -1 skips loading and leaves the fields empty. Any other id must exist
		        // in the browser data, since the result is dereferenced without a check.
		        if(position!=-1){			
    		    currentBookmark = browserDal.findById(position);
    			nameEdit.setText(currentBookmark.getName());
    		    urlEdit.setText(currentBookmark.getUrl());
    		    }
				backView.setOnClickListener(new DefinedAddClickListener(DefinedActivityAdd.this));
				addButton.setOnClickListener(new DefinedAddClickListener(DefinedActivityAdd.this));
		        cancelButton.setOnClickListener(new DefinedAddClickListener(DefinedActivityAdd.this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The content view and the id are set up before super.onCreate. The views are looked up
		// afterwards.
		setContentView(R.layout.defined_browser_editor);
				//传递信息，取得书签位置（-1为新建）
		        intent =getIntent(); 
		        position=intent.getIntExtra("check",-1);	
		        super.onCreate(savedInstanceState);
		        
                initViews();
		        bindData();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
