package cn.com.calvera.android.kindframe.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * edittext的输入过滤器，以下情况：
 * 1、其中一个字符为汉字，另一个字符为数字字母时，长度=2+1=3
 * 2、当两个字符均为汉字时，长度=2+2=4
 * 3、当两个字符均为数字字母时，长度=1+1=2
 *
 */
public class ChineseLengthFilter implements InputFilter {

    private int maxLength;
    /**
     * Basic CJK range. Each matching char counts as 2 and every other char counts as 1.
     */
    private String chineseCharPattern = "[\\u4e00-\\u9fa5]";

    public ChineseLengthFilter(int maxLength){
        this.maxLength = maxLength;
    }


    /**
     * 计算汉字个数，例如输入：汉字abc汉字  返回：4
     */
    private int countChineseChars(String string){
        Pattern p = Pattern.compile(chineseCharPattern);
        Matcher m = p.matcher(string);
        int count = 0;
        while (m.find()) {
            // The pattern has no groups, so groupCount() is 0 and each match adds exactly 1.
            for (int i = 0; i <= m.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // For example, dest "ab汉" weighs 4 and source "字" weighs 2, for a total of 6. With
        // maxLength 5 the input is rejected. The part of dest being replaced (dstart..dend) no
        // longer counts.
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        String added = source.subSequence(start, end).toString();
        int keep = kept.length() + countChineseChars(kept) + (added.length() + countChineseChars(added));
        if (keep > maxLength) {
            // Rejects the whole insertion instead of truncating it.
            return "";
        }
        return source;
    }
}
