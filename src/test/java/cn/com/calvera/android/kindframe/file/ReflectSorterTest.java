/*
 * Checks ReflectSorter ordering by field name and by getter name. A field whose type is Comparable
 * among other interfaces sorts by compareTo. Null dates sort first in ascending order and last in
 * descending order.
 */
package cn.com.calvera.android.kindframe.file;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ReflectSorterTest {

    /** A number that is Comparable and then Serializable, shown as its digits. */
    static class Version implements Comparable<Version>, Serializable {
        final int number;

        Version(int number) {
            this.number = number;
        }

        @Override
        public int compareTo(Version other) {
            return Integer.compare(number, other.number);
        }

        @Override
        public String toString() {
            return String.valueOf(number);
        }
    }

    /**
     * version is reached only by field name, and date both as a field and through getDate.
     */
    static class Row {
        Version version;
        Date date;

        Row(int version, Date date) {
            this.version = new Version(version);
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }

    @Test
    public void aValueComparableAmongOtherInterfacesSortsInItsOwnOrder() {
        List<Row> rows = new ArrayList<>(Arrays.asList(new Row(10, null), new Row(9, null)));
        ReflectSorter.sortByField(rows, "version");
        // by their text, "10" would come before "9"
        assertEquals(9, rows.get(0).version.number);
        assertEquals(10, rows.get(1).version.number);
    }

    @Test
    public void rowsWithoutADateSortFirst() {
        Row late = new Row(1, new Date(2000)), unset = new Row(2, null), early = new Row(3, new Date(1000));
        List<Row> rows = new ArrayList<>(Arrays.asList(late, unset, early));
        ReflectSorter.sortByField(rows, "date");
        // Ascending order gives the null date, then 1000 ms, then 2000 ms.
        assertEquals(Arrays.asList(unset, early, late), rows);
        ReflectSorter.sortByGetter(rows, "getDate", ReflectSorter.SORT_DESC);
        // Sorting descending through the getter reverses the whole order and puts null last.
        assertEquals(Arrays.asList(late, early, unset), rows);
    }
}
