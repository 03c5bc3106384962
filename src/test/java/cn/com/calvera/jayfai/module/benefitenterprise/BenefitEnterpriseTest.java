/*
 * Drives the policy screens after signing in as an enterprise account, on both the screen opened
 * from Home's tab and the older BenefitEnterpriseActivity. Both check that each area tab lists
 * only its own policies. The newer screen also checks an empty tab, that a row starts the detail
 * with id INF007, and that the backend stores the visit for the signed-in user.
 */
package cn.com.calvera.jayfai.module.benefitenterprise;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.signIn;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.texts;
import static cn.com.calvera.jayfai.module.common.Screens.awaitText;
import static cn.com.calvera.jayfai.module.common.Screens.fragmentView;
import static cn.com.calvera.jayfai.module.common.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.calvera.backend.Store;
import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.common.Screens;
import cn.com.calvera.jayfai.module.home.HomeActivity;
import cn.com.calvera.jayfai.module.home.IndexFragment;
import cn.com.calvera.jayfai.module.information.InformationDetailActivity;

import org.junit.Test;

public class BenefitEnterpriseTest extends AppTest {

    @Test
    public void theAreaTabsListTheirPoliciesAndARowOpensItsDetail() {
        // signIn returns Home's intent, and start launches it.
        HomeActivity home = start(signIn("91350200MA2Y000033"));
        tap(home, fragmentView(home, IndexFragment.class), "惠企政策");
        // next waits until the tap has started the policy screen and hands over its intent.
        BenefitEnterpriseNewActivity policies = start(next());
        awaitText(policies, "小微企业增值税减免政策");
        assertTrue(texts(policies).containsAll(java.util.List.of("中央", "福建省", "福州市", "晋安区")));
        // At first only the first tab's policies show; the 福建省 item appears only after its tab is
        // tapped.
        assertFalse(texts(policies).contains("福建省科技型企业研发费用补助"));

        tap(policies, "福建省");
        awaitText(policies, "福建省科技型企业研发费用补助");
        assertFalse(texts(policies).contains("小微企业增值税减免政策"));
        tap(policies, "福州市");
        // The backend holds no policy for this tab, so the list shows its empty text.
        awaitText(policies, "暂无数据");

        tap(policies, "福建省");
        awaitText(policies, "福建省科技型企业研发费用补助");
        tap(policies, "福建省科技型企业研发费用补助");
        Intent intent = next();
        assertEquals("INF007", intent.getStringExtra("id"));
        // The visit reaches the store over the network after the tap, so the test waits for a row
        // of user U0013, the user this account signs in as.
        TestBackend.await(() -> backend.store().where("browser_records", "BR_INFO_ID", "INF007").stream()
                .anyMatch(row -> "U0013".equals(Store.text(row, "OP_NO"))));
        InformationDetailActivity detail = start(intent);
        awaitText(detail, "福建省科技型企业研发费用补助");
    }

    @Test
    public void theOldScreensAreaTabsListTheirPolicies() {
        start(signIn("91350200MA2Y000033"));
        BenefitEnterpriseActivity policies = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BenefitEnterpriseActivity.class));
        awaitText(policies, "小微企业增值税减免政策");
        assertTrue(texts(policies).containsAll(java.util.List.of("惠企政策", "中央", "福建省", "福州市", "晋安区")));
        tap(policies, "福建省");
        // each area's page (kept alive once loaded) lists only its own policies
        androidx.fragment.app.Fragment fujian = policies.getSupportFragmentManager().getFragments().get(1);
        TestBackend.await(() -> Screens.texts(fujian.requireView()).contains("福建省科技型企业研发费用补助"));
        assertFalse(Screens.texts(fujian.requireView()).contains("小微企业增值税减免政策"));
    }
}
