/*
 * Tests of enterprise registration. Before each test, the register link on the welcome screen
 * opens the form, and the test waits for the captcha. Text fields are filled directly, and pickers
 * are worked through the MaterialDialog they open. One test registers, then signs in with the new
 * account. The other checks the refusal messages for an empty name and unequal passwords.
 */
package cn.com.calvera.jayfai.module.login;

import static cn.com.calvera.jayfai.TestBackend.next;
import static cn.com.calvera.jayfai.TestBackend.start;
import static cn.com.calvera.jayfai.TestBackend.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.calvera.jayfai.AppTest;
import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.TestBackend;
import cn.com.calvera.jayfai.module.home.HomeActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class RegisterTest extends AppTest {

    private RegistActivity regist;

    @Before
    public void openRegistration() {
        WelcomeActivity welcome = start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        welcome.findViewById(R.id.tv_regist).performClick();
        regist = start(next());
        TestBackend.awaitCaptcha(regist);
    }

    private void type(int id, String text) {
        ((EditText) regist.findViewById(id)).setText(text);
    }

    /** Opens a picker by its row and chooses the item at the index, once the list is there. */
    private void choose(int rowId, int index) {
        // The row is clicked again on each poll until a MaterialDialog is showing, because a
        // picker's list may still be loading from the backend. Idling the main looper runs the
        // posted work that shows the dialog.
        TestBackend.await(() -> {
            regist.findViewById(rowId).performClick();
            ShadowLooper.idleMainLooper();
            return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Measures the dialog's list at 600 by at most 1200 pixels and lays it out, so that view
        // holders exist. findViewHolderForAdapterPosition returns null for rows that are not laid
        // out.
        items.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 600, 1200);
        // The index must name a row inside the laid-out area.
        items.findViewHolderForAdapterPosition(index).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anEnterpriseRegistersAndThenSignsIn() {
        type(R.id.edt_qymc, "鹭岛新材料有限公司");
        type(R.id.edt_code, "91350200MA2Y0000X9");
        choose(R.id.llayout_hylb, 0);
        type(R.id.edt_pwd, "654321");
        type(R.id.edt_repwd, "654321");
        choose(R.id.tv_bgqy, 0);
        choose(R.id.tv_ly, 0);
        // The third item of the 入驻楼层 picker is chosen.
        choose(R.id.tv_select_rzlc, 2);
        type(R.id.edt_rzfjh, "201");
        // The company address row shows until the agreement switch is toggled.
        assertEquals(View.VISIBLE, regist.findViewById(R.id.llayout_gsszd).getVisibility());
        regist.findViewById(R.id.sw_agreement).performClick();
        // the company is at the office's address: its own address row is hidden
        assertEquals(View.GONE, regist.findViewById(R.id.llayout_gsszd).getVisibility());
        // The form needs the captcha the backend drew for this session.
        type(R.id.edt_verify_cdoe, TestBackend.captcha());
        regist.findViewById(R.id.btn_regist).performClick();
        TestBackend.await(() -> toasts().contains("注册成功"));
        // On success, the screen closes itself after the toast.
        assertTrue(regist.isFinishing());

        LoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The login screen draws a fresh captcha; the account waits until the backend holds one.
        TestBackend.await(() -> TestBackend.captcha() != null);
        ((EditText) login.findViewById(R.id.edtAccount)).setText("91350200MA2Y0000X9");
        ((EditText) login.findViewById(R.id.edtPwd)).setText("654321");
        ((EditText) login.findViewById(R.id.edt_verify_cdoe)).setText(TestBackend.captcha());
        login.findViewById(R.id.btnLogin).performClick();
        // The newly registered credit code and password lead to Home.
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aMissingRequiredFieldIsRefusedWithItsMessage() {
        // On an empty form, the first check that fails is the enterprise name.
        regist.findViewById(R.id.btn_regist).performClick();
        assertTrue(toasts().contains("请输入企业名称"));
        type(R.id.edt_qymc, "鹭岛新材料有限公司");
        type(R.id.edt_code, "91350200MA2Y0000X9");
        choose(R.id.llayout_hylb, 0);
        type(R.id.edt_pwd, "654321");
        // The two passwords differ, so the form is refused and the screen stays open.
        type(R.id.edt_repwd, "123456");
        regist.findViewById(R.id.btn_regist).performClick();
        assertTrue(toasts().contains("密码输入不一致，请重新输入"));
        assertFalse(regist.isFinishing());
    }
}
