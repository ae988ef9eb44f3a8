/*
 * Holds the chapter list base URL, and File.separator adds a trailing slash on Android.
 */
package com.brimero.chinacomic.callback;

import java.io.File;

public interface ChapterListUrls {
    String chapterListUrl = "http://api.comicapp.example/book/chapterList" + File.separator;
}
