package cn.com.calvera.jayfai.module.leaderdecision;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.Screens;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LeaderDecisionTest extends AppTest {

    @Test
    public void thePieChartDrawsOneSlicePerEntryInItsShareAndColour() {
        // nothing in the app opens this screen: it is started by its intent
        LeaderDecisionActivity screen = TestBackend.start(new Intent(RuntimeEnvironment.getApplication(), LeaderDecisionActivity.class));
        PieChart chart = screen.findViewById(R.id.chart);
        Screens.texts(screen.getWindow().getDecorView());
        List<Float> starts = new ArrayList<>();
        List<Integer> colours = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                starts.add(start);
                colours.add(paint.getColor());
            }
        });
        PieDataSet set = chart.getData().getDataSet();
        assertEquals(4, set.getEntries().size());
        assertEquals(List.of(ColorTemplate.VORDIPLOM_COLORS[0], ColorTemplate.VORDIPLOM_COLORS[1], ColorTemplate.VORDIPLOM_COLORS[2], ColorTemplate.VORDIPLOM_COLORS[3]), colours);
        for (int i = 1; i < 4; i++) {
            // each slice starts where the one before it ends, after its share of the circle
            assertEquals(set.getEntries().get(i - 1).getValue() / set.getValueSum() * 360f, starts.get(i) - starts.get(i - 1), 0.01f);
        }
    }
}
