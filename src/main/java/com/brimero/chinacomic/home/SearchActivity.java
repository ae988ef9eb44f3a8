/*
 * Runs the search entry screen: a keyword box with live title suggestions, a set of popular-search
 * tags from SearchPresenter and a set of history tags read from SearchHistoryDao. initData builds
 * the tag lists and adapters and asks for popular searches. The presenter answers through
 * responseSuccess for popular tags and getSearchBookNamesSuccess for suggestions. A popular tag, a
 * history tag, a suggested book or the keyboard's search key each ends in saveToSearchHistory and
 * toSearchResultActivity. saveToSearchHistory stores the keyword and rebuilds the history tags.
 * toSearchResultActivity opens SearchResultActivity with the keyword under "search_key".
 */
package com.brimero.chinacomic.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.TagAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.SearchListEntity;
import com.brimero.chinacomic.bean.SearchResultEntity;
import com.brimero.chinacomic.dao.Search;
import com.brimero.chinacomic.dao.SearchHistoryDao;
import com.brimero.chinacomic.databinding.SearchTagsBinding;
import com.brimero.chinacomic.presenter.home.SearchPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.util.DateUtils;
import com.brimero.chinacomic.view.SearchView;
import com.brimero.chinacomic.widget.flowtaglayout.FlowTagLayout;
import com.brimero.chinacomic.widget.flowtaglayout.OnTagClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

/**
 * Acts as its own view for SearchPresenter, as the editor-action listener of the keyword box and
 * as the click listener of the suggestion rows.
 */
public class SearchActivity extends BaseActivity<SearchPresenter, SearchView> implements TextView.OnEditorActionListener, SearchView, BaseAdapterListener<ComicInfoEntity> {

    private SearchTagsBinding binding;
    /**
     * popularTags holds titles in the order they were handed to popularTagAdapter, so a clicked
     * tag position indexes this list directly.
     */
    private TagAdapter<String> popularTagAdapter;
    private List<String> popularTags;

    /**
     * historyTags mirrors what historyTagAdapter shows; addHistoryTags rebuilds both from the DAO
     * together so positions stay aligned.
     */
    private List<String> historyTags;
    private TagAdapter<String> historyTagAdapter;


    private BaseRecyclerAdapter<ComicInfoEntity> matchBookAdapter;
    /**
     * Latest suggestion list from the presenter; each answer replaces it rather than adding to it.
     */
    private List<ComicInfoEntity> matchBooks;


    @Override
    protected void initTitlebar(Bundle savedInstanceState) {

    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
    }

    @Override
    protected void initListeners() {
        binding.etSearch.setOnEditorActionListener(this);
        binding.etSearch.addTextChangedListener(watcher);
        binding.popularTags.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                saveToSearchHistory(popularTags.get(position));
                toSearchResultActivity(popularTags.get(position));
            }
        });

        binding.historyTags.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                saveToSearchHistory(historyTags.get(position));
                toSearchResultActivity(historyTags.get(position));
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Needs matchBookAdapter, which initData creates, so this only works once initData has
        // run.
        matchBookAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showKeyboard();

        presenter.getPopularSearches();

        // Both lists must exist before addHistoryTags fills historyTags and before responseSuccess
        // appends to popularTags.
        popularTags = new ArrayList<>();
        historyTags = new ArrayList<>();
        List<Search> searches = SearchHistoryDao.getAll();
        binding.rlMatchBook.setLayoutManager(new LinearLayoutManager(this));
        binding.rlMatchBook.setAdapter(matchBookAdapter = new BaseRecyclerAdapter<>(R.layout.item_search_match_book, 5, matchBooks));
        binding.popularTags.setAdapter(popularTagAdapter = new TagAdapter<>(this));
        // historyTagAdapter has to be created before addHistoryTags, because that method pushes
        // the rebuilt list into it.
        binding.historyTags.setAdapter(historyTagAdapter = new TagAdapter<>(this));
        addHistoryTags(searches);
        // The history section stays hidden when the DAO returned no saved keywords.
        binding.llHistorySearches.setVisibility(ListUtils.isEmpty(historyTags) ? View.GONE : View.VISIBLE);

    }

    /**
     * Gives the keyword box focus and then opens the soft keyboard on it.
     */
    private void showKeyboard() {
        binding.etSearch.setFocusable(true);
        binding.etSearch.setFocusableInTouchMode(true);
        binding.etSearch.requestFocus();
        final InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Handler handler = new Handler();
        // The keyboard request is posted 200 ms later on the Handler's looper instead of being
        // made at once, giving the window time to take focus first.
        handler.postDelayed(new Runnable() {
            public void run() {
                inputManager.showSoftInput(binding.etSearch, 0);
            }
        }, 200);
    }

    /**
     * Clears historyTags, refills it with each saved keyword in the order the DAO returns them,
     * then replaces the adapter's contents; an empty result leaves both empty.
     */
    private void addHistoryTags(List<Search> searches) {
        if (ListUtils.isNotEmpty(historyTags)) {
            historyTags.clear();
        }
        for (Search search : searches) {
            historyTags.add(search.getKeyword());
        }
        historyTagAdapter.clearAndAddAll(historyTags);
    }

    @Override
    public void responseSuccess(SearchListEntity obj) {
        if (obj != null) {
            List<SearchListEntity.DataBean> popularSearches = obj.getData();
            // The popular section is shown only when the answer holds at least one entry; a null
            // answer changes nothing.
            binding.llPopularSearches.setVisibility(ListUtils.isNotEmpty(popularSearches) ? View.VISIBLE : View.GONE);
            if (ListUtils.isNotEmpty(popularSearches)) {
                for (SearchListEntity.DataBean bean : popularSearches) {
                    popularTags.add(bean.getTitle());
                }
            }
            // Titles are appended to popularTags and onlyAddAll passes the same list to the tag
            // adapter.
            popularTagAdapter.onlyAddAll(popularTags);
        }
    }

    /**
     * A failed popular-search request shows no message and leaves the screen as it was.
     */
    @Override
    public void responseFail(String errMsg) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search, and an empty box is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = TextViewUtils.getViewText(binding.etSearch);
            if (!TextUtils.isEmpty(keyword)) {
                toSearchResultActivity(keyword);
                saveToSearchHistory(keyword);
            }
        }
        // Returning true consumes every editor action, including ones that are not searches.
        return true;
    }


    /**
     * Each edit that leaves text in the box asks the presenter for matching book names; the answer
     * arrives in getSearchBookNamesSuccess.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable inputKey) {
            // Clearing the box sends no request, so the match list keeps its last contents and
            // visibility.
            if (!TextUtils.isEmpty(TextViewUtils.getViewText(binding.etSearch))) {
                presenter.getSearchBookNames(TextViewUtils.getViewText(binding.etSearch));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Stores the keyword with the current time in milliseconds, then reloads the whole history
     * from the DAO so the tags show what was stored.
     */
    private void saveToSearchHistory(String keyword) {
        Search search = new Search();
        search.setCreateTime(DateUtils.getCurrentTimeMillis());
        search.setKeyword(keyword);
        SearchHistoryDao.insert(search);
        addHistoryTags(SearchHistoryDao.getAll());
        // Made visible without checking the list, since an entry was just inserted.
        binding.llHistorySearches.setVisibility(View.VISIBLE);
    }

    private void toSearchResultActivity(String keyword) {
        Map<String, Object> extras = new HashMap<>();
        // SearchResultActivity reads the keyword back with this same "search_key" key.
        extras.put("search_key", keyword);
        ActivityNavigator.startActivityWithExtras(mContext, extras, SearchResultActivity.class);
    }

    @Override
    public void getSearchBookNamesSuccess(SearchResultEntity obj) {
        if (obj != null) {
            matchBooks = obj.getData();
            matchBookAdapter.setData(matchBooks);
            // The match list is hidden when the answer has no books; a null answer leaves the list
            // as it was.
            binding.rlMatchBook.setVisibility(ListUtils.isEmpty(matchBooks) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ComicInfoEntity data) {
        // A tapped suggestion is used as the keyword, so it is saved to history and searched by
        // its book name.
        saveToSearchHistory(data.getBook_name());
        toSearchResultActivity(data.getBook_name());
    }
}
