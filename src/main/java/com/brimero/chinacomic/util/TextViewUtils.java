/*
 * Text helpers for views: read trimmed text from widgets, shorten category and tag strings, build
 * update and week-day labels, and cut text to a length. They can also end a long TextView at a
 * chosen line with a trailing image. setEllipsizedText works from the view's current Layout
 * through ellipsizeText. It must therefore run after the view has been laid out with its full
 * text.
 */
package com.brimero.chinacomic.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.widget.VerticalImageSpan;

import java.util.ArrayList;
import java.util.List;

public class TextViewUtils {
    /***
     * 获取view控件上的文字
     *
     * @param view 控件对象
     * @return 控件上的文本
     */
    public static String getViewText(View view) {
        // Returns trimmed text for TextView subclasses, and an empty string for any other view or
        // null.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        } else if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        } else if (view instanceof Button) {
            return ((Button) view).getText().toString().trim();
        }
        return "";
    }

    /**
     * 显示书籍类型
     *
     * @param categories category字段
     * @return 格式化后的文本
     */
    public static String formatCategories(String categories) {
        StringBuilder categoriesBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(categories)) {
            // Only the first two comma-separated categories are kept, joined with "/", so "a,b,c"
            // gives "a/b". The length-0 branch is reached by input such as ",", because split
            // drops trailing empty strings.
            String[] categoryArray = categories.split(",");

            if (categoryArray.length == 0) {
                return "";
            } else if (categoryArray.length == 1) {
                categoriesBuilder.append(categoryArray[0]);
            } else {
                categoriesBuilder.append(categoryArray[0]).append("/").append(categoryArray[1]);
            }
        }

        return categoriesBuilder.toString();
    }

    /**
     * 获取漫画tab项，最多三个
     *
     * @param tags 分类
     * @return Tags
     */
    public static List<String> splitTags(String tags) {
        List<String> tagList = new ArrayList<>();
        if (!TextUtils.isEmpty(tags)) {
            String[] tagArray = tags.split(",");
            // At most the first three tags are returned; null or empty input gives an empty list.
            for (int i = 0; i < tagArray.length && i < 3; i++) {
                tagList.add(tagArray[i]);
            }
        }

        return tagList;
    }

    public static String getUpdateChapterText(Context context, String chapterName) {
        return context.getString(R.string.update_chapter, chapterName);
    }

    public static String formatWeekDays(Context context, List<Integer> days) {
        String[] weekDays = context.getResources().getStringArray(R.array.week_day_items);
        StringBuilder builder = new StringBuilder();
        // Exactly seven entries yield the everyday string, whichever days they are. Otherwise,
        // days are 1-based indexes into week_day_items, so 1 picks the first name. Values must be
        // 1 or more, and values above the array length are skipped.
        if (days.size() == 7) {
            return context.getResources().getString(R.string.everyday);
        }
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i) <= weekDays.length) {
                if (i < days.size() - 1) {
                    builder.append(weekDays[days.get(i) - 1]).append(",");
                } else {
                    builder.append(weekDays[days.get(i) - 1]);
                }
            }
        }

        return builder.toString();
    }

    public static String truncateText(String text, int maxLength) {
        if (!TextUtils.isEmpty(text) && text.length() > maxLength) {
            // The result can be up to maxLength plus three characters; for example, "abcdef" with
            // 4 gives "abcd...".
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }

    private static String ellipsizeText(TextView view, int lines) {
        StringBuilder builder = new StringBuilder();
        Layout layout = view.getLayout();
        String text = view.getText().toString();
        int start = 0;

        if (view.getLineCount() <= 3) {
            return text;
        }
        if (lines > view.getLineCount()) {
            lines = view.getLineCount();
        }
        for (int i = 0; i < lines; i++) {
            int end = layout.getLineEnd(i);
            builder.append(text.substring(start, end));
            start = end;
        }

        String result = builder.toString();

        if (lines == view.getLineCount()) {
            result += "      ";
        } else if (!TextUtils.isEmpty(result) && result.length() > 7) {
            result = result.substring(0, result.length() - 7) + "...    ";
        }

        return result;
    }

    public static void setEllipsizedText(Context context, TextView view, int imageId, int lines) {
        // Views of three lines or fewer are left untouched, matching the check in ellipsizeText.
        if (view.getLineCount() <= 3) {
            return;
        }
        SpannableString span = new SpannableString(ellipsizeText(view, lines));
        int length = span.length();
        if (imageId != 0) {
            Drawable drawable = context.getResources().getDrawable(imageId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(context, imageId, 2);
            // The image span covers only the last character, normally one of the trailing spaces
            // added by ellipsizeText. Strings of two characters or fewer get no image.
            if (length > 2) {
                span.setSpan(verticalImageSpan, length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
    }
}
