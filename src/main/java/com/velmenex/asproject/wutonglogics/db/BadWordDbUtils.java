/*
 * Masks sensitive words in text using the rows stored in the BadWord table. The whole table is
 * loaded through the session on every call, and each word found in the content is replaced by
 * asterisks of equal length.
 */
package com.velmenex.asproject.wutonglogics.db;

import android.text.TextUtils;

import java.util.List;

/**
 * describe: 敏感词处理
 */

public class BadWordDbUtils {

    private static final String TAG = BadWordDbUtils.class.getSimpleName();

    private DaoManager mManager;

    private static BadWordDbUtils dbUtils = new BadWordDbUtils();

    public static BadWordDbUtils newInstance(){
        return dbUtils;
    }

    private BadWordDbUtils(){
        mManager = DaoManager.getInstance();
    }

    public List<BadWord> queryAll(){
        return mManager.getDaoSession().loadAll(BadWord.class);
    }

    public String exchangeBadWord(String content, String default_word){
        // Null or empty content returns default_word unchanged.
        if (TextUtils.isEmpty(content)) return default_word;
        List<BadWord> badWords = queryAll();
        // Words are applied in load order, so once a word is masked, a later word that overlaps it
        // no longer matches the asterisks.
        for (BadWord bw : badWords) {
            if (content.contains(bw.getWord())) {
                content = content.replace(bw.getWord(), getStar(bw.getWord()));
            }
        }
        return content;
    }

    private String getStar(String badword){
        // A null or empty word gives an empty mask; otherwise there is one asterisk per char, so
        // "abc" becomes "***".
        if (TextUtils.isEmpty(badword)) return "";

        StringBuilder sb = new StringBuilder();
        for (int i=0; i<badword.length(); i++){
            sb.append("*");
        }
        return sb.toString();
    }
}
