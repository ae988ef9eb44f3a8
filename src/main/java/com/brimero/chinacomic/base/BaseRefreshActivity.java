/*
 * Base activity that builds its view in code: a vertical LinearLayout holding a subclass-supplied
 * title bar above a RefreshLayout that wraps a vertically laid-out RecyclerView.
 */
package com.brimero.chinacomic.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.widget.RefreshLayout;

public abstract class BaseRefreshActivity extends BaseActivity {

	protected RefreshLayout refreshLayout;
	protected RecyclerView recyclerView;
	protected BaseRecyclerAdapter adapter;

	@Override
	protected void setActivityContentView(Bundle savedInstanceState) {
		// The title bar and the list stack in a vertical LinearLayout set as the content view.
		LinearLayout rootView = new LinearLayout(this);
		rootView.setOrientation(LinearLayout.VERTICAL);
		setContentView(rootView);
		addTitleBar(rootView);
		refreshLayout = new RefreshLayout(this);
		recyclerView = new RecyclerView(this);
		// initAdapter must assign adapter here, before setRecyclerView reads it; if it stays null
		// the list is attached with no adapter.
		initAdapter();
		setRecyclerView(recyclerView);
		refreshLayout.addView(recyclerView);
		rootView.addView(refreshLayout);
	}

	private void setRecyclerView(RecyclerView recyclerView) {
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}

	protected abstract void addTitleBar(LinearLayout rootView);
	protected abstract void initAdapter();
}
