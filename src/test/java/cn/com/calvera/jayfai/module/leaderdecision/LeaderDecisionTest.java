/*
 * Starts the leader decision screen by its intent and inspects the data the screen gave its
 * PieChart. The chart must hold exactly four entries labelled 第1项 to 第4项, each valued at least 20
 * and below 120. Slice colours come from the VORDIPLOM colour template, and values are shown as
 * percentages through a PercentFormatter.
 */
package cn.com.calvera.jayfai.module.leaderdecision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LeaderDecisionTest extends AppTest {

    @Test
    public void theScreenHandsThePieChartFourLabelledEntriesShownInPercent() {
        // nothing in the app opens this screen: it is started by its intent
        LeaderDecisionActivity screen = TestBackend.start(new Intent(RuntimeEnvironment.getApplication(), LeaderDecisionActivity.class));
        PieChart chart = screen.findViewById(R.id.chart);
        PieDataSet set = chart.getData().getDataSet();
        List<String> labels = new ArrayList<>();
        for (PieEntry entry : set.getEntries()) {
            labels.add(entry.getLabel());
            // Each entry's value must fall in the range 20 inclusive to 120 exclusive.
            assertTrue(entry.getValue() >= 20f && entry.getValue() < 120f);
        }
        assertEquals(List.of("第1项", "第2项", "第3项", "第4项"), labels);
        // The data set's fourth colour must be the template's fourth colour.
        assertEquals(ColorTemplate.VORDIPLOM_COLORS[3], set.getColor(3));
        assertTrue(chart.isUsePercentValuesEnabled());
        assertTrue(chart.getData().getValueFormatter() instanceof PercentFormatter);
    }
}
