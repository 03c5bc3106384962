/*
 * Checks ChineseLengthFilter with a limit of 6 on an EditText. A Chinese character counts 2 and a
 * Latin letter 1. An edit that would go over the limit is dropped whole, and a replacement counts
 * only the text it leaves.
 */
package cn.com.calvera.android.kindframe.widget;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChineseLengthFilterTest {

    @Test
    public void aChineseCharacterCountsTwoAndTheReplacedTextNoLongerCounts() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setFilters(new InputFilter[]{new ChineseLengthFilter(6)});
        // 2 + 2 + 1 + 1 = 6, exactly the limit, so the text is kept.
        input.setText("汉字ab");
        assertEquals("汉字ab", input.getText().toString());
        // 7 would be over the limit: the whole insertion is refused
        input.getText().append("c");
        assertEquals("汉字ab", input.getText().toString());
        // "汉" (2) replaced by "cd" (2) keeps 6
        input.getText().replace(0, 1, "cd");
        assertEquals("cd字ab", input.getText().toString());
    }
}
